/*
 * Builds one ThemeColors value when the class loads and exposes a state slot whose default
 * supplier returns it.
 */
package unnamed;

public abstract class DefaultTheme {
   public static final ValueSlotFactory themeState;
   public static final long primaryColor;
   public static final ThemeColors defaultThemeValue;

   public static final ThemeColors createDefaultTheme() {
      return defaultThemeValue;
   }

   public static final ValueSlotFactory getThemeState() {
      return themeState;
   }

   static {
      // The supplier reads defaultThemeValue, which is assigned only two lines below, so it must
      // not be invoked while this initializer is still running.
      themeState = StateHolderFactory.create(null, () -> createDefaultTheme(), 1, null);
      primaryColor = ColorConverter.toColor(4282550004L);
      // The second color is derived from primaryColor through copy with 0.4.
      defaultThemeValue = new ThemeColors(primaryColor, ColorUtilsKt.copy(primaryColor, 0.4F, 0.0F, 0.0F, 0.0F, 14, null), null);
   }
}
