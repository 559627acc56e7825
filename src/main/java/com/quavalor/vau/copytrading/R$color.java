package com.quavalor.vau.copytrading;

/**
 * Each field holds a color resource id, not an ARGB color. Resolve it through Resources or a
 * Context before painting with it.
 */
public final class R$color {
    public static int copy_card_blur_overlay = 2131100035;
    public static int copy_card_border_color = 2131100036;
    public static int copy_card_shadow_color_dark = 2131100037;
    public static int copy_card_shadow_color_light = 2131100038;

    /**
     * The private constructor stops instances from being made. Only the static fields are meant
     * for use.
     */
    private R$color() {
    }
}
