package app.update;

import com.google.android.play.core.install.model.InstallErrorCode;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import logging.TagLogger;

/**
 * Callback for the complete-update call; fails the result when the reply carries an error code.
 */
public final class CompleteUpdateCallback extends UpdateCallback {

  public CompleteUpdateCallback(AppUpdateServiceManager manager, TaskCompletionSource completionSource) {
    super(manager, new TagLogger("OnCompleteUpdateCallback", 1), completionSource);
  }

  @Override
  public final void onCompleteUpdate(Bundle bundle) {
    this.manager.connection.finish(this.completionSource);
    this.logger.info("onCompleteUpdate");
    // A missing error.code reads as ERROR_UNKNOWN, so only an explicit NO_ERROR counts as
    // success. Any other code fails the result with an InstallException.
    if (bundle.getInt("error.code", InstallErrorCode.ERROR_UNKNOWN) != InstallErrorCode.NO_ERROR) {
      this.completionSource.setException(new InstallException(bundle.getInt("error.code", InstallErrorCode.ERROR_UNKNOWN)));
      return;
    }
    TaskCompletionSource source = this.completionSource;
    source.setResult(null);
  }
}
