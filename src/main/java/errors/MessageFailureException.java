/*
 * Checked exception holding a message; a null message fails construction with
 * NullPointerException.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFailureException extends Exception {
  public MessageFailureException(String msg){
    super(msg);
    Intrinsics.checkNotNull(msg, "msg");
  }
}
