/*
 * Stateless singleton toggle. isEnabled returns true on every call and checks no condition.
 */
package unnamed;

public final class FeatureToggle
{
  public static final FeatureToggle INSTANCE;
  public static final int $stable;
  
  static {
    FeatureToggle instance = new FeatureToggle();
    INSTANCE = instance;
    $stable = 8;
  }
  
  public final boolean isEnabled() {
    return true;
  }
}
