/*
 * Supplies shared border indication objects. createBorder returns one of two preallocated
 * RippleConfig constants when width and color both equal their defaults, choosing by the enabled
 * flag, and builds a new RippleConfig otherwise. createBorder$default fills defaults from a
 * bitmask before delegating, and LocalBorderStyle is a local value slot whose initial state comes
 * from createEmptyState.
 */
package unnamed;

public abstract class BorderDefaults {
   public static final ValueSlotFactory LocalBorderStyle = StateHolderFactory.createLocal$default(null, BorderDefaults::createEmptyState, 1, null);
   public static final RippleConfig DefaultBorder = new RippleConfig(
      true,
      DimensionUtils.Companion.getDefaultValue(),
      ColorUtilsKt.Companion.getDefaultValue(),
      null
   );
   public static final RippleConfig DisabledBorder = new RippleConfig(
      false,
      DimensionUtils.Companion.getDefaultValue(),
      ColorUtilsKt.Companion.getDefaultValue(),
      null
   );

   public static final ValueSlotFactory getLocalBorderStyle() {
      return LocalBorderStyle;
   }

   public static final IndicationFactory createBorder(boolean enabled, float borderWidth, long borderColor) {
      // Reusing the constants avoids an allocation in the default case, e.g. enabled=false with
      // default width and color returns DisabledBorder itself.
      return DimensionUtils.areEqual(borderWidth, DimensionUtils.Companion.getDefaultValue()) && ColorUtilsKt.areEqual(borderColor, ColorUtilsKt.Companion.getDefaultValue()) ? (enabled ? DefaultBorder : DisabledBorder) : new RippleConfig(enabled, borderWidth, borderColor, null);
   }

   // Applies the default for each argument whose bit is set in mask.
   public static IndicationFactory createBorder$default(boolean enabled, float borderWidth, long borderColor, int mask, Object marker) {
      // Example: mask 6 (bits 2 and 4) keeps the passed enabled flag but resets width and color,
      // so the call returns DefaultBorder or DisabledBorder.
      if ((mask & 1) != 0) {
         enabled = true;
      }

      if ((mask & 2) != 0) {
         borderWidth = DimensionUtils.Companion.getDefaultValue();
      }

      if ((mask & 4) != 0) {
         borderColor = ColorUtilsKt.Companion.getDefaultValue();
      }

      return createBorder(enabled, borderWidth, borderColor);
   }

   public static final BorderStyle createEmptyState() {
      return new BorderStyle(0L, null, 3, null);
   }
}
