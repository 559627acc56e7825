package com.quavalor.vau.trade;

/**
 * Raw resource ids, consecutive from 2131886115 (0x7F120023) to 2131886120; all share the 0x7F12
 * prefix.
 */
public final class R$raw {
    public static int trade_video_markets_upgrade_guide_dark_en = 2131886115;
    public static int trade_video_markets_upgrade_guide_dark_zh = 2131886116;
    public static int trade_video_markets_upgrade_guide_light_en = 2131886117;
    public static int trade_video_markets_upgrade_guide_light_zh = 2131886118;
    public static int trade_video_perp_info_dark = 2131886119;
    public static int trade_video_perp_info_light = 2131886120;

    private R$raw() {}
}
