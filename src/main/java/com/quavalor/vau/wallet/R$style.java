package com.quavalor.vau.wallet;

/**
 * The two style IDs are distinct. TintAppTransparentTheme is a separate style, not an alias of
 * AppTransparentTheme.
 */
public final class R$style {
    public static int AppTransparentTheme = 2132017234;
    public static int TintAppTransparentTheme = 2132018280;

    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * fields.
     */
    private R$style() {
    }
}
