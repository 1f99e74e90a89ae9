/*
 * Overrides the platform hook so secondary joins primary's suppressed exceptions through
 * Throwable.addSuppressed.
 */
package suppression;

import kotlin.internal.PlatformImplementations;

public class ThrowableSuppressor extends PlatformImplementations
{

  @Override
  public void addSuppressed(Throwable primary, Throwable secondary){
    primary.addSuppressed(secondary);
  }
}
