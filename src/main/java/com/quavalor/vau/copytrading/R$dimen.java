package com.quavalor.vau.copytrading;

/**
 * Each field holds a dimension resource id, not a size in pixels or dp. Convert it through
 * Resources (for example getDimensionPixelSize) before using it as a measurement.
 */
public final class R$dimen {
    public static int copy_guide_width_base = 2131165500;
    public static int copy_smart_card_elevation = 2131165501;
    public static int copy_smart_illustration_height = 2131165502;
    public static int copy_smart_illustration_width = 2131165503;
    public static int copy_starter_guide_card_width = 2131165504;
    public static int copy_top_traders_footer_height = 2131165505;
    public static int copy_top_traders_footer_icon_size = 2131165506;
    public static int copy_top_traders_footer_visible_width = 2131165507;
    public static int copy_top_traders_footer_width = 2131165508;

    /**
     * The private constructor stops instances from being made.
     */
    private R$dimen() {
    }
}
