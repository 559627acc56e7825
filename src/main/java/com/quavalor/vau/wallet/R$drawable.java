package com.quavalor.vau.wallet;

/**
 * One int per drawable name. The fields are non-final, like the other classes here, so they cannot
 * be used as switch case labels.
 */
public final class R$drawable {
    public static int bg_card_intro_timeline_dot = 2131231158;
    public static int ic_card_fill = 2131231511;
    public static int ic_funding_add_currency = 2131231604;
    public static int img_timer = 2131232391;
    public static int shape_bg_brand_fill_primary_r4 = 2131232708;
    public static int shape_earn_tag_bg = 2131232824;
    public static int shape_in_transit_banner_bg = 2131232857;
    public static int shape_oval_c66ff5e0d = 2131232866;

    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * fields.
     */
    private R$drawable() {
    }
}
