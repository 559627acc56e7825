/*
 * SystemFontFamily built with a null argument whose string form is always FontFamily.Default.
 */
package unnamed;

/**
 * The default font family.
 */
public final class DefaultFontFamily extends SystemFontFamily {
    public DefaultFontFamily() {
        super(null);
    }

    @Override
    public String toString() {
        return "FontFamily.Default";
    }
}
