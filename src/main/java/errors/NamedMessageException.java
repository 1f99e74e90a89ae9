/*
 * Checked exception carrying a required message; null is rejected after super runs.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class NamedMessageException extends Exception {
  public NamedMessageException(String msg){
    super(msg);
    Intrinsics.checkNotNull(msg, "msg");
  }
}
