package com.quavalor.vau.copytrading;

/**
 * Each field holds a drawable resource id, not a Drawable. Resolve it through Resources or a
 * Context before setting it on a view.
 */
public final class R$drawable {
    public static int copy_shape_card_border = 2131231248;
    public static int draw_copy_discover_trader_card = 2131231282;
    public static int ic_copy_top_traders_footer_more = 2131231559;
    public static int shape_content_primary_r999 = 2131232821;
    public static int shape_neutral_border_r99 = 2131232859;

    /**
     * The private constructor stops instances from being made.
     */
    private R$drawable() {
    }
}
