package app.update;

import android.os.Bundle;

import delivery.ServiceException;
import logging.TagLogger;
import result.ResultSource;

/**
 * Callback for the complete-update call; fails the result when the reply carries an error code.
 */
public final class CompleteUpdateCallback extends UpdateCallback {

  public CompleteUpdateCallback(AppUpdateServiceManager manager, ResultSource completionSource) {
    super(manager, new TagLogger("OnCompleteUpdateCallback", 1), completionSource);
  }

  @Override
  public final void onCompleteUpdate(Bundle bundle) {
    this.manager.connection.finish(this.completionSource);
    this.logger.info("onCompleteUpdate");
    // A missing error.code reads as -2, so only an explicit 0 counts as success. Any other code
    // fails the result with a ServiceException.
    if (bundle.getInt("error.code", -2) != 0) {
      this.completionSource.setError(new ServiceException(bundle.getInt("error.code", -2), 1));
      return;
    }
    ResultSource source = this.completionSource;
    source.setValue(null);
  }
}
