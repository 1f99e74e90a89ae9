/*
 * Checked exception wrapping a non-null string message, checked after the superclass constructor.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class StringFailureException extends Exception {
  public StringFailureException(String s){
    super(s);
    Intrinsics.checkNotNull(s, "s");
  }
}
