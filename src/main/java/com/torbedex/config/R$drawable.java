package com.torbedex.config;

/**
 * Drawable resource ids. The fields are not final, so they cannot be switch case labels or
 * annotation arguments. Each value must match the resource table packaged with the app. A wrong
 * number loads another image or makes the lookup throw Resources.NotFoundException.
 */
public final class R$drawable {
  public static int avd_splash = 2131231154;

  public static int ic_banner_placeholder = 2131231487;

  public static int ic_kline_logo = 2131231648;

  public static int ic_launcher_background = 2131231658;

  public static int ic_logomark = 2131231665;

  public static int ic_logomark_dark = 2131231666;

  public static int ic_pic_ferrari = 2131231726;

  public static int ic_pic_raf = 2131231727;

  public static int ic_vantage_card_line = 2131231871;

  public static int ic_vantage_logo = 2131231872;

  public static int ic_vip_mp = 2131231875;

  public static int img_apply_card_tips = 2131232060;

  public static int img_card_cover_lite = 2131232106;

  public static int img_card_cover_vip = 2131232107;

  public static int img_card_intro_hero = 2131232128;

  public static int img_card_operation_logo = 2131232135;

  public static int img_card_operation_logo_d = 2131232136;

  public static int img_cover_finance_card_not_login_dark = 2131232151;

  public static int img_cover_finance_card_not_login_light = 2131232152;

  public static int img_funds_overview_shield = 2131232167;

  public static int img_funds_overview_shield_d = 2131232168;

  public static int img_home_banner_dark = 2131232178;

  public static int img_home_banner_light = 2131232179;

  public static int img_homepage_top_mask = 2131232200;

  public static int img_logo = 2131232247;

  public static int img_logo_d = 2131232248;

  public static int img_logo_mark = 2131232249;

  public static int img_logo_mark_d = 2131232250;

  public static int img_market_spotlight_bg_overview = 2131232253;

  public static int img_market_spotlight_bg_overview_d = 2131232254;

  /**
   * Ids rise in name order but skip numbers, so never derive one id from another. ic_logomark is
   * 2131231665 and ic_logomark_dark is 2131231666, yet img_open_card_exit_diamond_cover at
   * 2131232290 is followed by img_open_card_exit_platinum_cover at 2131232292.
   */
  public static int img_open_card_exit_diamond_cover = 2131232290;

  public static int img_open_card_exit_platinum_cover = 2131232292;

  public static int img_placeholder_lg = 2131232321;

  public static int img_placeholder_lg_d = 2131232322;

  public static int img_placeholder_sm = 2131232323;

  public static int img_placeholder_sm_d = 2131232324;

  public static int img_profile_vantage_rewards = 2131232329;

  public static int img_profile_vantage_rewards_d = 2131232330;

  public static int img_profile_vantage_vip = 2131232331;

  public static int img_profile_vantage_vip_d = 2131232332;

  public static int img_profile_vantage_vip_top = 2131232333;

  public static int img_profile_vantage_vip_top_d = 2131232334;

  public static int img_right_top_logo = 2131232341;

  public static int img_select_asic_mt4_confirm = 2131232350;

  public static int img_select_asic_mt4_confirm_dark = 2131232351;

  public static int img_select_mt4_confirm = 2131232352;

  public static int img_select_mt4_confirm_dark = 2131232353;

  public static int img_share_logo_svg = 2131232355;

  public static int img_share_theme_logo = 2131232360;

  public static int img_share_theme_logo_d = 2131232361;

  public static int img_share_theme_logo_select = 2131232362;

  public static int img_share_theme_logo_select_d = 2131232363;

  public static int img_share_theme_vip = 2131232364;

  public static int img_share_theme_vip_d = 2131232365;

  public static int img_share_theme_vip_select = 2131232366;

  public static int img_share_theme_vip_select_d = 2131232367;

  public static int img_source_card_finger = 2131232379;

  public static int img_v_wallet_earn_dark = 2131232430;

  public static int img_v_wallet_earn_dark_rtl = 2131232431;

  public static int img_v_wallet_earn_normal = 2131232436;

  public static int img_v_wallet_earn_normal_rtl = 2131232437;

  public static int img_vip_default = 2131232451;

  public static int img_vip_not = 2131232452;

  public static int img_vip_yes = 2131232455;

  public static int img_wallet_activate_card = 2131232459;

  public static int img_wallet_activate_card_d = 2131232460;

  public static int main_navbar_card_default = 2131232550;

  public static int main_navbar_earn_default = 2131232551;

  public static int main_navbar_funds_default = 2131232552;

  public static int main_navbar_home_default = 2131232553;

  public static int main_navbar_markets_default = 2131232554;

  public static int main_navbar_trade_default = 2131232555;

  public static int main_navbar_wallet_default = 2131232556;

  public static int mtpush_notification_icon = 2131232579;

  /**
   * Holds only static ids, so it is never instantiated.
   */
  private R$drawable() {}
}
