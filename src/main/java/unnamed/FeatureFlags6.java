/*
 * Reports whether a LayoutNodeTree's features contain the key from
 * Descriptors.FieldKey.getFlagKey().
 */
package unnamed;

public abstract class FeatureFlags6 {
  public static final boolean isFlagEnabled(LayoutNodeTree $this$isFlagEnabled) {
    return $this$isFlagEnabled.getFeatures().contains(Descriptors.FieldKey.getFlagKey());
  }
}
