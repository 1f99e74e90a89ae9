/*
 * Callback receiving a result Bundle together with its string key.
 */
package app.callbacks;

import android.os.Bundle;

public interface ResultCallback {

  void onResult(final String resultKey, final Bundle result);

}
