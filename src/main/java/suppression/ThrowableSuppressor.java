package suppression;

import platform.SuppressorBase;

public class ThrowableSuppressor extends SuppressorBase
{

  @Override
  public void suppress(Throwable primary, Throwable secondary){
    // addSuppressed throws IllegalArgumentException when secondary is primary, and
    // NullPointerException when secondary is null.
    primary.addSuppressed(secondary);
  }
}
