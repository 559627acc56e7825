package com.quavalor.vau.wallet;

/**
 * One int per dimension name. The fields are static but not final, so Java does not treat them as
 * compile-time constants: they cannot be switch case labels, and an assignment at runtime would
 * change the value every reader sees.
 */
public final class R$dimen {
    public static int card_intro_benefit_icon_size = 2131165377;
    public static int card_intro_section_gap = 2131165378;
    public static int card_intro_timeline_dot_size = 2131165379;
    public static int card_intro_timeline_line_width = 2131165380;
    public static int finance_recommend_card_width = 2131165747;
    public static int margin_bottom_card_num = 2131166268;
    public static int wallet_asset_overview_margin_end = 2131166982;

    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * fields.
     */
    private R$dimen() {
    }
}
