package com.torbedex.config;

/**
 * String resource ids, resolved with getString or getText. They are not final, so they cannot
 * serve as switch cases or annotation arguments. Values must match the packaged resource table.
 */
public final class R$string {
  public static int are_you_satisfied_on_vantage = 2131952150;

  public static int are_you_sure_market_price = 2131952158;

  public static int as_part_of_all_for_and_related_issues = 2131952177;

  public static int brand_ai = 2131952334;

  public static int brand_app_name = 2131952335;

  public static int brand_app_name_upper = 2131952336;

  public static int brand_global_prime_pty_ltd = 2131952337;

  public static int card_freezing_or_vantage_app = 2131952447;

  public static int close_position_kline = 2131952626;

  public static int collecting_your_address_the_we_third_parties = 2131952648;

  public static int complete_the_following_more_features = 2131952726;

  public static int complete_the_questionnaire = 2131952727;

  public static int complete_your_profile = 2131952731;

  public static int complete_your_profile_more_features = 2131952732;

  public static int congratulations_youre_now_fully_verified = 2131952774;

  public static int constant_alerts_until_to_you_10_minutes = 2131952784;

  public static int create_a_vantage_few_minutes = 2131952884;

  /**
   * This is the id of a string resource, not the channel id text. Resolve it with getString before
   * passing it where a channel id string is expected.
   */
  public static int default_notification_channel_id = 2131953022;

  public static int draw_horizontal_line = 2131953154;

  public static int easy_access_to_all_devices = 2131953236;

  public static int face_verification_low = 2131953487;

  public static int final_execution_price_actual_execution = 2131953547;

  public static int financial_and_trading_details = 2131953550;

  public static int forgot_your_pattern_please_disabled_automatically = 2131953623;

  public static int get_verified_and_trading_journey = 2131953715;

  public static int high_cashback_with_vantage_card = 2131953822;

  public static int it_seems_something_for_please_thank_your_understanding = 2131954116;

  public static int its_take_profit_be_restored = 2131954118;

  public static int living_share_content = 2131954286;

  public static int no_security_code_vantage_app = 2131954877;

  public static int once_approved_start_card_immediately = 2131955222;

  public static int open_account_brand_deposits_and_withdrawals_policy = 2131955262;

  public static int open_account_brand_financial_services_guide = 2131955263;

  public static int open_account_brand_privacy_policy = 2131955264;

  /**
   * The numbering skips 3. declaration2 is 2131955266 and declaration4 is 2131955267. A loop that
   * builds names from 1 to 8 and looks them up with getIdentifier gets 0 for the missing one, and
   * using 0 as an id throws.
   */
  public static int open_account_declaration1 = 2131955265;

  public static int open_account_declaration2 = 2131955266;

  public static int open_account_declaration4 = 2131955267;

  public static int open_account_declaration5 = 2131955268;

  public static int open_account_declaration6 = 2131955269;

  public static int open_account_declaration7 = 2131955270;

  public static int open_account_declaration8 = 2131955271;

  public static int open_an_account_app_today = 2131955281;

  public static int open_same_agreement2 = 2131955297;

  public static int open_same_agreement3 = 2131955298;

  public static int open_vantage = 2131955304;

  public static int pay_anytime_anywhere_vantage_card = 2131955423;

  public static int pending_order_line = 2131955448;

  public static int please_allow_vantage_minus_album = 2131955543;

  public static int please_allow_vantage_minus_camera = 2131955544;

  public static int please_proceed_to_use_vantage = 2131955637;

  public static int please_select_nationality = 2131955660;

  public static int proof_of_identity_document = 2131955820;

  public static int remove_the_take_pending_order = 2131955953;

  public static int remove_the_take_this_position = 2131955954;

  public static int remove_tp_sl = 2131955955;

  public static int security_code_required_x_mins = 2131956114;

  public static int share_content_type_raf = 2131956352;

  public static int start_your_vantage_in_minutes = 2131956499;

  public static int the_above_information_is = 2131956740;

  public static int the_above_information_needs_we_with_the_despite_your_positions = 2131956741;

  /**
   * The _2 name is a separate string, one id below the unsuffixed name, because ids follow
   * full-name order. The resource system never substitutes one for the other.
   */
  public static int the_available_balance_currently_vantage_each_and_at_the_you_hold_2 = 2131956765;

  public static int the_available_balance_currently_vantage_each_and_at_you_hold = 2131956766;

  public static int the_percentage_difference_calculated_this_disclaimer_trader_investment_advice = 2131956897;

  public static int the_personal_information_we_third_parties = 2131956902;

  public static int the_selected_country_please_another_country = 2131956960;

  public static int this_email_has_would_trading_account = 2131957068;

  public static int to_authorize_this_need_vantage_account = 2131957155;

  public static int to_save_images_allow_privacy_photos = 2131957174;

  public static int trade_smarter_brand = 2131957276;

  public static int trading_account_deposit = 2131957293;

  public static int trading_account_withdrawal = 2131957295;

  public static int unfortunately_we_are_if_please_support_team = 2131957418;

  public static int v_wallet_convert = 2131957567;

  public static int v_wallet_deposit = 2131957568;

  public static int v_wallet_withdrawal = 2131957572;

  public static int vantage_app_only_if_please_as_possible = 2131957575;

  public static int vantage_app_won_and_verification_efficiency = 2131957576;

  public static int vantage_card_spend_it_like_cash = 2131957577;

  public static int vantage_doesnt_current_is_not_permitted = 2131957578;

  public static int vantage_doesnt_current_own_discretion = 2131957579;

  public static int vantage_doesnt_represent_current_and_the_or_or_isnt_permitted = 2131957580;

  public static int vantage_doesnt_represent_current_and_the_or_or_own_discretion = 2131957581;

  public static int vantage_rewards = 2131957582;

  public static int vantage_trading_system = 2131957583;

  public static int vantage_vip = 2131957584;

  public static int verification_completed_complete_corresponding_features = 2131957591;

  public static int verification_for_vantage_markets = 2131957597;

  public static int video_submission = 2131957629;

  public static int video_verification = 2131957630;

  public static int we_could_not_please_and_is_registered = 2131957745;

  public static int welcome_to_vantage = 2131957770;

  public static int with_vantage_cutting_you_your_account = 2131957848;

  public static int you_have_opened_vantage_successfully = 2131957989;

  public static int you_re_about_if_please_us_immediately = 2131958009;

  public static int you_will_be_if_please_notify_us = 2131958021;

  public static int your_biometric_information_for_please_face_id_recognition = 2131958063;

  public static int your_biometric_information_for_please_id_recognition = 2131958064;

  /**
   * Holds only static ids, so it is never instantiated.
   */
  private R$string() {}
}
