/*
 * Base service callback for update requests. Each reply first releases the pending request on the
 * manager's connection, keyed by its completion source, and then logs. This class never completes
 * the source itself; a subclass such as CompleteUpdateCallback overrides a reply to set the result
 * or the exception.
 */
package app.update;

import android.os.Bundle;

import core.UpdateCallbackStub;
import com.google.android.gms.tasks.TaskCompletionSource;

import logging.TagLogger;

/**
 * Base callback that releases the pending request and logs the call.
 */
public class UpdateCallback extends UpdateCallbackStub {

  public final AppUpdateServiceManager manager;
  public final TagLogger logger;
  public final TaskCompletionSource completionSource;

  public UpdateCallback(AppUpdateServiceManager manager, TagLogger logger, TaskCompletionSource completionSource) {
    this.manager = manager;
    this.logger = logger;
    this.completionSource = completionSource;
  }

  @Override
  public void onCompleteUpdate(Bundle bundle) {
    this.manager.connection.finish(this.completionSource);
    this.logger.info("onCompleteUpdate");
  }

  @Override
  public void onRequestInfo(Bundle bundle) {
    this.manager.connection.finish(this.completionSource);
    this.logger.info("onRequestInfo");
  }
}
