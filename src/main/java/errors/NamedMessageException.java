package errors;

import intrinsics.Checks;

public final class NamedMessageException extends Exception {
  public NamedMessageException(String msg){
    super(msg);
    // This check runs after super(msg), because Java requires the superclass call first.
    Checks.checkNotNull(msg, "msg");
  }
}
