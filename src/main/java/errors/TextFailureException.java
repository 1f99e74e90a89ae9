/*
 * Checked exception whose string message must be non-null, otherwise construction throws.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

public final class TextFailureException extends Exception
{
  public TextFailureException(String s){
    super(s);
    Intrinsics.checkNotNull(s, "s");
  }
}
