package com.torbedex.config;

/**
 * Raw resource ids, opened through Resources.openRawResource. They are not final, so they are not
 * compile-time constants.
 */
public final class R$raw {
  public static int lottie_chart_line_loading = 2131886089;

  public static int lottie_chart_line_loading_d = 2131886090;

  /**
   * Each plain name is followed by its _d name at the next id, for example 2131886096 and
   * 2131886097. Code picking between them should pick by field, not by adding one.
   */
  public static int lottie_main_navbar_card = 2131886096;

  public static int lottie_main_navbar_card_d = 2131886097;

  public static int lottie_main_navbar_earn = 2131886098;

  public static int lottie_main_navbar_earn_d = 2131886099;

  public static int lottie_main_navbar_funds = 2131886100;

  public static int lottie_main_navbar_funds_d = 2131886101;

  public static int lottie_main_navbar_home = 2131886102;

  public static int lottie_main_navbar_home_d = 2131886103;

  public static int lottie_main_navbar_markets = 2131886104;

  public static int lottie_main_navbar_markets_d = 2131886105;

  public static int lottie_main_navbar_trade = 2131886106;

  public static int lottie_main_navbar_trade_d = 2131886107;

  public static int lottie_main_navbar_wallet = 2131886108;

  public static int lottie_main_navbar_wallet_d = 2131886109;

  public static int lottie_preloading = 2131886110;

  public static int lottie_preloading_d = 2131886111;

  public static int video_finance_card_not_login_dark = 2131886123;

  public static int video_finance_card_not_login_light = 2131886124;

  public static int video_finance_card_open_dark = 2131886125;

  public static int video_finance_card_open_light = 2131886126;

  public static int video_finance_card_open_vip_dark = 2131886127;

  public static int video_finance_card_open_vip_light = 2131886128;

  public static int video_funds_open_account = 2131886129;

  public static int video_funds_open_account_d = 2131886130;

  public static int video_homepage_not_login_dark = 2131886131;

  public static int video_homepage_not_login_light = 2131886132;

  public static int video_welcome_abstract1 = 2131886133;

  public static int video_welcome_abstract2 = 2131886134;

  public static int video_welcome_abstract3 = 2131886135;

  public static int video_welcome_abstract4 = 2131886136;

  private R$raw() {}
}
