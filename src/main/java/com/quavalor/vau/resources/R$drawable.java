package com.quavalor.vau.resources;

/**
 * Holds one public static int per name and nothing else: no instance state and no methods. Values
 * rise strictly from the first field to the last, so no two fields in this class share a number.
 * Mapping a value back to a name here is therefore one-to-one. That covers only this class;
 * nothing shown rules out the same number turning up elsewhere.
 */
public final class R$drawable {

    /**
     * Being private, this constructor can only be called from inside the class, and nothing here
     * calls it. Since the class is also final, it cannot be subclassed, and short of reflection no
     * instance is ever made. All use goes through the static fields.
     */
    private R$drawable() {}

    /**
     * None of these fields is final, so in Java none is a compile-time constant. Code that reads
     * one loads its current value at run time instead of having the number copied in when it is
     * compiled. For the same reason they cannot be used as case labels in a switch statement,
     * which needs constants; compare with if/else or key a map on the value instead. Because they
     * are public and mutable, any assignment made anywhere changes what every later reader sees
     * for the rest of the process. There is no volatile and no locking, so a write on one thread
     * has no guaranteed visibility on another. Each field gets its value once, when the class is
     * first initialized.
     */
    public static int ic_account_kyc_done = 2131231442;

    /**
     * Many names here come in pairs, one plain and one with a trailing _d. In this pair the _d
     * value is the plain value plus one (2131231442 and 2131231443), and most pairs in the class
     * follow that pattern. It is not a rule, though; ic_no_search_d below breaks it. Treat each
     * field as independent.
     */
    public static int ic_account_kyc_done_d = 2131231443;

    public static int ic_account_kyc_none = 2131231444;

    public static int ic_account_kyc_none_d = 2131231445;

    public static int ic_account_pending = 2131231446;

    public static int ic_account_pending_d = 2131231447;

    /**
     * The numbers are not contiguous, so no field can be derived from another by arithmetic.
     * ic_account_pending_d is 2131231447, and this next field is 2131231449; the number 2131231448
     * between them names nothing in this class. Names run in ascending character order and values
     * rise with them. A new entry placed by name between two neighbours needs a value strictly
     * between theirs to keep both orders. Where neighbours differ by one, as ic_account_kyc_done
     * and ic_account_kyc_done_d do, no such value exists.
     */
    public static int ic_add_funds = 2131231449;

    public static int ic_agent_line = 2131231450;

    public static int ic_ai_star_fill = 2131231451;

    public static int ic_alert = 2131231452;

    public static int ic_all_alerts = 2131231453;

    public static int ic_all_hollow = 2131231454;

    public static int ic_all_hollow_d = 2131231455;

    public static int ic_area = 2131231457;

    public static int ic_arrow = 2131231458;

    public static int ic_arrow_down_16x16 = 2131231461;

    public static int ic_arrow_down_20x20 = 2131231462;

    public static int ic_arrow_down_fill = 2131231464;

    public static int ic_arrow_down_line_sa_market = 2131231465;

    public static int ic_arrow_down_line_text_disabled = 2131231466;

    public static int ic_arrow_down_right_line = 2131231467;

    public static int ic_arrow_down_s_line = 2131231468;

    public static int ic_arrow_down_text_brand_tertiary = 2131231469;

    public static int ic_arrow_down_text_brand_tertiary_d = 2131231470;

    public static int ic_arrow_left_line = 2131231471;

    public static int ic_arrow_right_s_line = 2131231472;

    public static int ic_arrow_right_s_line_s16 = 2131231473;

    public static int ic_arrow_right_s_line_s20 = 2131231474;

    public static int ic_arrow_trading = 2131231475;

    public static int ic_arrow_up_16x16 = 2131231476;

    public static int ic_arrow_up_fill = 2131231478;

    public static int ic_arrow_up_line_sa_market = 2131231479;

    public static int ic_arrow_up_right_line = 2131231480;

    public static int ic_arrow_up_s_line = 2131231481;

    public static int ic_arrow_up_text_brand_tertiary = 2131231482;

    public static int ic_arrow_up_text_brand_tertiary_d = 2131231483;

    public static int ic_avatar_favorite = 2131231484;

    public static int ic_avatar_favorite_d = 2131231485;

    public static int ic_bank_fill = 2131231486;

    public static int ic_bars = 2131231488;

    public static int ic_baseline = 2131231489;

    public static int ic_button_arrow_right_s_line = 2131231490;

    public static int ic_button_arrow_right_s_line_brand_content = 2131231491;

    public static int ic_calendar_line = 2131231493;

    public static int ic_calendar_pri_high_fill = 2131231494;

    public static int ic_calendar_pri_low_fill = 2131231495;

    public static int ic_calendar_pri_medium_fill = 2131231496;

    public static int ic_calendar_sub_active = 2131231497;

    public static int ic_calendar_sub_inactive = 2131231498;

    public static int ic_calendar_sub_out = 2131231499;

    public static int ic_camera_fill = 2131231506;

    public static int ic_camera_line = 2131231507;

    public static int ic_candles = 2131231508;

    public static int ic_card_add_line = 2131231509;

    public static int ic_card_bonus = 2131231510;

    public static int ic_card_manage_lost = 2131231512;

    public static int ic_card_manage_stolen = 2131231513;

    public static int ic_card_manage_unused = 2131231514;

    public static int ic_card_permission_plus = 2131231515;

    public static int ic_chart = 2131231516;

    public static int ic_chart_action_lock = 2131231517;

    public static int ic_chart_setting = 2131231518;

    public static int ic_chart_setting_full_screen = 2131231519;

    public static int ic_chart_setting_indicator = 2131231520;

    public static int ic_chart_stock_line = 2131231521;

    public static int ic_chart_tick = 2131231522;

    public static int ic_chart_time = 2131231523;

    public static int ic_chart_top_share = 2131231524;

    public static int ic_check_circle_content_disabled = 2131231525;

    public static int ic_check_circle_focus_ring_success = 2131231526;

    public static int ic_check_fill = 2131231527;

    public static int ic_check_fill_d = 2131231528;

    public static int ic_check_green = 2131231529;

    public static int ic_check_icon = 2131231530;

    public static int ic_check_line = 2131231531;

    public static int ic_check_line_12x12 = 2131231532;

    public static int ic_check_line_sa_general_25sep_fg_primary = 2131231533;

    public static int ic_check_line_sa_general_25sep_fg_primary_d = 2131231534;

    public static int ic_checkbox_off = 2131231535;

    public static int ic_checkbox_on = 2131231536;

    public static int ic_circle_6x6 = 2131231537;

    public static int ic_close = 2131231540;

    public static int ic_close_circle_fill = 2131231541;

    public static int ic_close_line = 2131231542;

    public static int ic_close_line_m = 2131231543;

    public static int ic_close_line_s = 2131231544;

    public static int ic_close_only = 2131231545;

    public static int ic_coin_cycle = 2131231546;

    public static int ic_coin_cycle_d = 2131231547;

    public static int ic_contact_us_fill = 2131231548;

    public static int ic_convert_line = 2131231549;

    public static int ic_copiers_fill = 2131231550;

    public static int ic_copy_copiers_line = 2131231551;

    public static int ic_copy_fill = 2131231552;

    public static int ic_copy_filled = 2131231553;

    public static int ic_copy_glossary = 2131231554;

    public static int ic_copy_glossary_dark = 2131231555;

    public static int ic_copy_line = 2131231556;

    public static int ic_copy_line_card_info = 2131231557;

    public static int ic_copy_line_fg_quaternary = 2131231558;

    public static int ic_coupons_line = 2131231563;

    public static int ic_crypto_wallet_line = 2131231564;

    public static int ic_currency_more = 2131231565;

    public static int ic_del_line = 2131231566;

    public static int ic_delete_bin_line = 2131231567;

    public static int ic_deposit_fill = 2131231568;

    public static int ic_deposit_line = 2131231569;

    public static int ic_deposit_line_card = 2131231570;

    public static int ic_direction_down_line = 2131231572;

    public static int ic_direction_left_line = 2131231573;

    public static int ic_direction_right_line = 2131231574;

    public static int ic_direction_up_line = 2131231575;

    public static int ic_down_hollow = 2131231576;

    public static int ic_down_hollow_d = 2131231577;

    public static int ic_drag_line = 2131231578;

    public static int ic_drive_fill = 2131231580;

    public static int ic_earn_line = 2131231581;

    public static int ic_edit_drag_line = 2131231582;

    public static int ic_edit_line = 2131231583;

    public static int ic_edit_one = 2131231584;

    public static int ic_exchange_fill = 2131231585;

    public static int ic_faq_fg_primary = 2131231586;

    public static int ic_faq_fg_primary_d = 2131231587;

    public static int ic_faq_fill = 2131231588;

    public static int ic_faq_line = 2131231589;

    public static int ic_faqs = 2131231590;

    public static int ic_faqs_dark = 2131231591;

    public static int ic_favorite_disabled_utility_gray_300 = 2131231592;

    public static int ic_favorite_disabled_utility_gray_300_d = 2131231593;

    public static int ic_favorite_utility_warning_400 = 2131231594;

    public static int ic_favorite_utility_warning_400_d = 2131231595;

    /**
     * This spelling is distinct from the ic_favorite_ fields above, and each name keeps its own
     * value. Replacing one name with the other in calling code gives a different number
     * (2131231596 here against 2131231592 to 2131231595 there), not an alias.
     */
    public static int ic_favourite_line = 2131231596;

    public static int ic_fill_direction_down = 2131231597;

    public static int ic_filter_fill = 2131231598;

    public static int ic_filter_line = 2131231599;

    public static int ic_flash_trading_fill_sa_market_25oct = 2131231600;

    public static int ic_floating_panel = 2131231601;

    public static int ic_floating_panel_d = 2131231602;

    public static int ic_freeze = 2131231603;

    public static int ic_funds_fill = 2131231605;

    public static int ic_funds_fill_card = 2131231606;

    public static int ic_funds_history_fill = 2131231607;

    public static int ic_google_pay = 2131231614;

    public static int ic_google_pay_g = 2131231615;

    public static int ic_guide = 2131231616;

    public static int ic_heikin_ashi = 2131231617;

    public static int ic_help_fill = 2131231618;

    public static int ic_hide_fill = 2131231619;

    public static int ic_hilo = 2131231620;

    public static int ic_history = 2131231621;

    public static int ic_hollow_candles = 2131231622;

    public static int ic_ib_line = 2131231623;

    public static int ic_ib_transfer_line = 2131231624;

    public static int ic_icon_alert = 2131231625;

    public static int ic_icon_hot_fill = 2131231626;

    public static int ic_id_fill = 2131231627;

    public static int ic_image_line = 2131231628;

    public static int ic_inapp = 2131231629;

    public static int ic_info = 2131231630;

    public static int ic_info_2_line = 2131231631;

    public static int ic_info_circle_fg_primary = 2131231632;

    public static int ic_info_circle_fg_primary_d = 2131231633;

    public static int ic_info_circle_full = 2131231634;

    public static int ic_info_circle_line = 2131231635;

    public static int ic_info_circle_line_small = 2131231636;

    public static int ic_info_filled = 2131231637;

    public static int ic_info_line = 2131231638;

    public static int ic_info_line_16 = 2131231639;

    public static int ic_info_line_20 = 2131231640;

    public static int ic_info_white_line_16x16 = 2131231641;

    public static int ic_inset_error = 2131231642;

    public static int ic_inset_success = 2131231643;

    public static int ic_kagi = 2131231644;

    public static int ic_kyc_chart_line = 2131231652;

    public static int ic_kyc_retain = 2131231653;

    public static int ic_kyc_retain_d = 2131231654;

    public static int ic_kyc_status_list = 2131231655;

    public static int ic_kyc_status_list_d = 2131231656;

    public static int ic_kyc_wallet_line = 2131231657;

    public static int ic_limit = 2131231659;

    public static int ic_line = 2131231660;

    public static int ic_line_break = 2131231661;

    public static int ic_link = 2131231662;

    public static int ic_lock_line = 2131231664;

    public static int ic_manage = 2131231672;

    public static int ic_margin_high = 2131231673;

    public static int ic_margin_low = 2131231674;

    public static int ic_margin_medium = 2131231675;

    public static int ic_marker_pin = 2131231676;

    public static int ic_market_closed = 2131231679;

    public static int ic_message_fill = 2131231680;

    public static int ic_minus_line = 2131231681;

    public static int ic_mission_center_line = 2131231682;

    public static int ic_monthly_cashback = 2131231683;

    public static int ic_more_horiz = 2131231684;

    public static int ic_must_read = 2131231689;

    public static int ic_must_read_dark = 2131231690;

    public static int ic_new_product_tag = 2131231691;

    public static int ic_new_product_tag_dark = 2131231692;

    public static int ic_new_red_dot = 2131231693;

    public static int ic_no_data = 2131231695;

    public static int ic_no_data_d = 2131231696;

    public static int ic_no_search = 2131231699;

    public static int ic_no_search_country = 2131231700;

    public static int ic_no_search_country_d = 2131231701;

    /**
     * This value is 2131231702, three above ic_no_search at 2131231699, not one above it. The two
     * ic_no_search_country fields sort between the pair by name and take 2131231700 and
     * 2131231701. Always find a _d partner by its own name, never by adding to the plain field's
     * value.
     */
    public static int ic_no_search_d = 2131231702;

    public static int ic_none = 2131231703;

    public static int ic_none_d = 2131231704;

    public static int ic_not_tradable = 2131231705;

    public static int ic_official_website = 2131231706;

    public static int ic_ohlc_chart = 2131231707;

    public static int ic_ohlc_chart_d = 2131231708;

    public static int ic_ongoing_cashback = 2131231709;

    public static int ic_open_account = 2131231710;

    public static int ic_open_account_d = 2131231711;

    public static int ic_page_text = 2131231720;

    public static int ic_passport_fill = 2131231722;

    public static int ic_pause_view_line = 2131231724;

    public static int ic_pic_down = 2131231725;

    public static int ic_pic_up = 2131231728;

    public static int ic_picture_fill = 2131231729;

    public static int ic_plus_line = 2131231730;

    public static int ic_prestige_card = 2131231731;

    public static int ic_price_alerts_line = 2131231732;

    public static int ic_profile_calendar_line = 2131231733;

    public static int ic_profile_copy_line = 2131231734;

    public static int ic_profile_deposit = 2131231735;

    public static int ic_profile_deposit_d = 2131231736;

    public static int ic_profile_edit_line = 2131231737;

    public static int ic_profile_fill = 2131231738;

    public static int ic_profile_funds = 2131231739;

    public static int ic_profile_funds_d = 2131231740;

    public static int ic_profile_transfer = 2131231741;

    public static int ic_profile_transfer_d = 2131231742;

    public static int ic_profile_withdraw = 2131231743;

    public static int ic_profile_withdraw_d = 2131231744;

    public static int ic_public_agent = 2131231745;

    public static int ic_public_agent_d = 2131231746;

    public static int ic_record_fill_24 = 2131231747;

    public static int ic_rectangle_card_left = 2131231748;

    public static int ic_rectangle_card_right = 2131231749;

    public static int ic_red_blue = 2131231750;

    public static int ic_red_blue_d = 2131231751;

    public static int ic_red_green = 2131231752;

    public static int ic_red_green_d = 2131231753;

    public static int ic_red_warning_16x16 = 2131231754;

    public static int ic_referrals_fill = 2131231755;

    public static int ic_referrals_line = 2131231756;

    public static int ic_remove_funds_line = 2131231757;

    public static int ic_renko = 2131231758;

    public static int ic_reserve_line = 2131231760;

    public static int ic_resume_view_line = 2131231761;

    public static int ic_right_part = 2131231764;

    public static int ic_risk_line1 = 2131231765;

    public static int ic_risk_line2 = 2131231766;

    public static int ic_risk_line3 = 2131231767;

    public static int ic_savings_line = 2131231768;

    public static int ic_savings_line_layer = 2131231769;

    public static int ic_security_alert_fill = 2131231772;

    public static int ic_security_check_fill = 2131231773;

    public static int ic_security_line = 2131231775;

    public static int ic_setting_file_line = 2131231777;

    public static int ic_setting_fill = 2131231778;

    public static int ic_setting_line = 2131231779;

    public static int ic_setting_right_arrow = 2131231780;

    public static int ic_settings = 2131231781;

    public static int ic_settings_line_sa_market = 2131231782;

    public static int ic_share = 2131231784;

    public static int ic_share_copy_link = 2131231785;

    public static int ic_share_edit = 2131231786;

    public static int ic_share_line = 2131231787;

    public static int ic_share_more = 2131231788;

    public static int ic_share_save = 2131231789;

    public static int ic_shield_check_fill = 2131231790;

    public static int ic_show_fill = 2131231791;

    public static int ic_show_line = 2131231792;

    public static int ic_signal_alt_2 = 2131231793;

    public static int ic_signal_icon = 2131231794;

    public static int ic_signal_one = 2131231795;

    public static int ic_signal_three = 2131231796;

    public static int ic_signal_two = 2131231797;

    public static int ic_smart_copy = 2131231798;

    public static int ic_smart_copy_d = 2131231799;

    public static int ic_sms = 2131231800;

    public static int ic_sound_close_state_fill = 2131231803;

    public static int ic_sound_open_state_fill = 2131231804;

    public static int ic_stop_view_line = 2131231805;

    public static int ic_switch = 2131231826;

    public static int ic_switch_line = 2131231827;

    public static int ic_switcher_account_loading_bg = 2131231828;

    public static int ic_telegram = 2131231829;

    public static int ic_tfa_binding_failed_result = 2131231830;

    public static int ic_tfa_binding_failed_result_d = 2131231831;

    public static int ic_tfa_binding_step1 = 2131231832;

    public static int ic_tfa_binding_step1_d = 2131231833;

    public static int ic_tfa_changing = 2131231834;

    public static int ic_tfa_changing_d = 2131231835;

    public static int ic_time_line = 2131231836;

    public static int ic_tip_line = 2131231837;

    public static int ic_top_favorite_off = 2131231838;

    public static int ic_top_favorite_on = 2131231839;

    public static int ic_top_layer = 2131231840;

    public static int ic_top_layer_d = 2131231841;

    public static int ic_transfer_fill = 2131231855;

    public static int ic_transfer_ib_line = 2131231856;

    public static int ic_transit_alerts = 2131231857;

    public static int ic_triangle = 2131231858;

    public static int ic_triangle_16 = 2131231859;

    public static int ic_triangle_20 = 2131231860;

    public static int ic_triangle_down_12x12 = 2131231861;

    public static int ic_triangle_up_12x12 = 2131231862;

    public static int ic_triangle_up_16 = 2131231863;

    public static int ic_two_factor_authentication = 2131231864;

    public static int ic_two_factor_authentication_d = 2131231865;

    public static int ic_unfreeze = 2131231866;

    public static int ic_up_hollow = 2131231867;

    public static int ic_up_hollow_d = 2131231868;

    public static int ic_upgrade = 2131231869;

    public static int ic_util_bill_fill = 2131231870;

    public static int ic_vantage_rewards_line = 2131231873;

    public static int ic_voice_call = 2131231877;

    public static int ic_wallet_convert = 2131231878;

    public static int ic_whatsapp = 2131231879;

    public static int ic_whatsapp_fill = 2131231880;

    public static int ic_whatsapp_line = 2131231881;

    public static int ic_white_paper = 2131231882;

    public static int ic_withdraw_fill = 2131231883;

    public static int ic_xiala = 2131231884;

    public static int ic_zalo = 2131231885;

    /**
     * The ascending order carries on across prefixes, but the values jump where the ic_ names end.
     * ic_zalo is 2131231885 and this field is 2131232042, a gap of 157. Over the whole class, a
     * range check from 2131231442 to 2131232940 takes in 1499 numbers, while only 583 fields
     * exist. So a value inside that range is not proof that any field here holds it.
     */
    public static int img_ai_news_qa_analyzing_bg = 2131232042;

    public static int img_ai_news_qa_analyzing_bg_d = 2131232043;

    public static int img_ai_news_qa_below = 2131232044;

    public static int img_ai_news_qa_below_d = 2131232045;

    public static int img_arrow_down_red = 2131232061;

    public static int img_arrow_up_green = 2131232067;

    public static int img_asic_poa_example_blurry = 2131232068;

    public static int img_asic_poa_example_blurry_d = 2131232069;

    public static int img_asic_poa_example_correct = 2131232070;

    public static int img_asic_poa_example_correct_d = 2131232071;

    public static int img_asic_poa_example_incomplete = 2131232072;

    public static int img_asic_poa_example_incomplete_d = 2131232073;

    public static int img_asic_poa_example_reflective = 2131232074;

    public static int img_asic_poa_example_reflective_d = 2131232075;

    public static int img_asic_poi_example_blurry = 2131232076;

    public static int img_asic_poi_example_blurry_d = 2131232077;

    public static int img_asic_poi_example_correct = 2131232078;

    public static int img_asic_poi_example_correct_d = 2131232079;

    public static int img_asic_poi_example_incomplete = 2131232080;

    public static int img_asic_poi_example_incomplete_d = 2131232081;

    public static int img_asic_poi_example_reflective = 2131232082;

    public static int img_asic_poi_example_reflective_d = 2131232083;

    public static int img_card_currency = 2131232108;

    public static int img_card_currency_d = 2131232109;

    public static int img_card_fee = 2131232110;

    public static int img_card_fee_d = 2131232111;

    public static int img_card_head_bg = 2131232112;

    public static int img_card_head_bg_d = 2131232113;

    public static int img_card_head_black = 2131232114;

    public static int img_card_head_black_d = 2131232115;

    public static int img_card_head_black_large = 2131232116;

    public static int img_card_head_black_large_d = 2131232117;

    public static int img_card_head_silver = 2131232118;

    public static int img_card_head_silver_d = 2131232119;

    public static int img_card_head_silver_large = 2131232120;

    public static int img_card_head_silver_large_d = 2131232121;

    public static int img_card_intro_1 = 2131232122;

    public static int img_card_intro_1_d = 2131232123;

    public static int img_card_intro_2 = 2131232124;

    public static int img_card_intro_2_d = 2131232125;

    public static int img_card_intro_3 = 2131232126;

    public static int img_card_intro_3_d = 2131232127;

    public static int img_flexible_saving = 2131232163;

    public static int img_flexible_saving_d = 2131232164;

    public static int img_insight_down_line = 2131232201;

    public static int img_insight_down_line_d = 2131232202;

    public static int img_insight_up_line = 2131232203;

    public static int img_insight_up_line_d = 2131232204;

    public static int img_no_content = 2131232256;

    public static int img_no_content_d = 2131232257;

    public static int img_no_network_base = 2131232264;

    public static int img_no_network_base_d = 2131232265;

    public static int img_open_card_funds_growth = 2131232297;

    public static int img_open_card_funds_growth_d = 2131232298;

    public static int img_open_live_account = 2131232303;

    public static int img_open_live_account_d = 2131232304;

    public static int img_result_success = 2131232338;

    public static int img_result_waiting = 2131232339;

    public static int img_result_warning = 2131232340;

    public static int img_verify_lv1 = 2131232446;

    public static int img_verify_lv2 = 2131232447;

    public static int img_verify_lv3 = 2131232448;

    public static int img_vip_avatar = 2131232449;

    public static int img_wallet_currency_aed = 2131232461;

    public static int img_wallet_currency_aud = 2131232462;

    public static int img_wallet_currency_btc = 2131232463;

    public static int img_wallet_currency_cad = 2131232464;

    public static int img_wallet_currency_crypto_default = 2131232465;

    public static int img_wallet_currency_eth = 2131232466;

    public static int img_wallet_currency_eur = 2131232467;

    public static int img_wallet_currency_fiat_default = 2131232468;

    public static int img_wallet_currency_gbp = 2131232469;

    public static int img_wallet_currency_hkd = 2131232470;

    public static int img_wallet_currency_inr = 2131232471;

    public static int img_wallet_currency_jpy = 2131232472;

    public static int img_wallet_currency_nzd = 2131232473;

    public static int img_wallet_currency_pln = 2131232474;

    public static int img_wallet_currency_sgd = 2131232475;

    public static int img_wallet_currency_usd = 2131232476;

    public static int img_wallet_currency_usdc = 2131232477;

    public static int img_wallet_currency_usdt = 2131232478;

    public static int img_wallet_currency_xaut = 2131232479;

    public static int img_wallet_earn_arrow_top = 2131232480;

    public static int img_wallet_earn_arrow_top_d = 2131232481;

    public static int img_wallet_earn_banner = 2131232482;

    public static int img_wallet_earn_banner_d = 2131232483;

    public static int img_wallet_earn_faq_dual = 2131232484;

    public static int img_wallet_earn_faq_dual_d = 2131232485;

    public static int img_wallet_earn_faq_flexible = 2131232486;

    public static int img_wallet_earn_faq_flexible_d = 2131232487;

    public static int progress_bg_secondary_function_gain_green_r6 = 2131232641;

    public static int progress_bg_secondary_r6 = 2131232642;

    public static int progress_content_quaternary_bg_secondary_r6 = 2131232644;

    public static int select_border_primary_content_primary_r10 = 2131232673;

    public static int select_border_primary_content_primary_r16 = 2131232674;

    public static int select_border_primary_neutral_border_16 = 2131232675;

    public static int select_border_secondary_content_primary_r10 = 2131232676;

    public static int select_border_secondary_content_primary_r16 = 2131232677;

    public static int shape_alpha_functional_grid_9_r20 = 2131232701;

    public static int shape_alpha_functional_grid_9_r9999 = 2131232702;

    public static int shape_base_bg_b20 = 2131232703;

    public static int shape_base_bg_r12 = 2131232704;

    public static int shape_base_bg_stroke_secondary_r4 = 2131232705;

    public static int shape_base_bg_t16 = 2131232706;

    public static int shape_bg_active_r8 = 2131232707;

    public static int shape_bg_brand_fill_primary_r6 = 2131232709;

    public static int shape_bg_brand_fill_primary_r9999 = 2131232710;

    public static int shape_bg_brand_fill_secondary_r8 = 2131232711;

    public static int shape_bg_brand_primary_r8 = 2131232712;

    public static int shape_bg_disabled_r10 = 2131232713;

    public static int shape_bg_disabled_r16 = 2131232714;

    public static int shape_bg_disabled_r20 = 2131232715;

    public static int shape_bg_disabled_r6 = 2131232716;

    public static int shape_bg_functional_grid_r20 = 2131232718;

    public static int shape_bg_functional_grid_r9999 = 2131232719;

    public static int shape_bg_gain_green_alpha_r4 = 2131232720;

    public static int shape_bg_inverse_r10 = 2131232721;

    public static int shape_bg_live_badge_r20 = 2131232722;

    public static int shape_bg_loss_red_alpha_r4 = 2131232723;

    public static int shape_bg_neutral_fill_secondary_r999 = 2131232724;

    public static int shape_bg_other_float_panel_r16 = 2131232725;

    public static int shape_bg_other_float_panel_r8 = 2131232726;

    /**
     * Names sort by character, not by the number written in them. "r100" comes before "r12"
     * because '0' precedes '2'. So shape_bg_primary_r100 (2131232728) sits right after
     * shape_bg_primary_r10 (2131232727) and before shape_bg_primary_r12 (2131232729). In the same
     * way, r9999 follows r8 in the shape_bg_secondary run.
     */
    public static int shape_bg_primary_r10 = 2131232727;

    public static int shape_bg_primary_r100 = 2131232728;

    public static int shape_bg_primary_r12 = 2131232729;

    public static int shape_bg_primary_r16 = 2131232730;

    public static int shape_bg_primary_r20 = 2131232731;

    public static int shape_bg_primary_r4 = 2131232732;

    public static int shape_bg_primary_r6 = 2131232733;

    public static int shape_bg_primary_r8 = 2131232734;

    public static int shape_bg_primary_r999 = 2131232735;

    public static int shape_bg_secondary_r10 = 2131232736;

    public static int shape_bg_secondary_r12 = 2131232737;

    public static int shape_bg_secondary_r16 = 2131232738;

    public static int shape_bg_secondary_r2 = 2131232739;

    public static int shape_bg_secondary_r20 = 2131232740;

    public static int shape_bg_secondary_r4 = 2131232741;

    public static int shape_bg_secondary_r6 = 2131232742;

    public static int shape_bg_secondary_r8 = 2131232743;

    public static int shape_bg_secondary_r9999 = 2131232744;

    public static int shape_bg_secondary_top_r6 = 2131232745;

    public static int shape_bg_stroke_border_primary_r16 = 2131232748;

    public static int shape_bg_stroke_border_primary_r999 = 2131232749;

    public static int shape_bg_stroke_border_secondary_r8 = 2131232750;

    public static int shape_bg_stroke_neutral_border_r16 = 2131232755;

    public static int shape_bg_tertiary_r12 = 2131232759;

    public static int shape_bg_tertiary_r2 = 2131232760;

    public static int shape_bg_tertiary_r6 = 2131232761;

    public static int shape_bg_tertiary_r8 = 2131232762;

    public static int shape_bg_tertiary_r999 = 2131232763;

    public static int shape_bg_version_r20 = 2131232765;

    public static int shape_border1_bg_inverse_bg_secondary_r10 = 2131232768;

    public static int shape_border1_bg_secondary_bg_inverse_r9999 = 2131232769;

    public static int shape_border1_border_primary900_r8 = 2131232770;

    public static int shape_border1_border_primary_r10 = 2131232771;

    public static int shape_border1_border_primary_r11 = 2131232772;

    public static int shape_border1_border_primary_r16 = 2131232773;

    public static int shape_border1_border_primary_r6 = 2131232774;

    public static int shape_border1_border_primary_r8 = 2131232775;

    public static int shape_border1_border_secondary_r10 = 2131232776;

    public static int shape_border1_border_secondary_r16 = 2131232777;

    public static int shape_border1_border_secondary_r8 = 2131232778;

    public static int shape_border1_border_tertiary_r8 = 2131232779;

    public static int shape_border1_content_primary_r10 = 2131232780;

    public static int shape_border1_content_primary_r11 = 2131232781;

    public static int shape_border1_content_primary_r16 = 2131232782;

    public static int shape_border1_content_quaternary_r16 = 2131232783;

    public static int shape_border1_function_error_fill_primary_bg_secondary_r10 = 2131232784;

    public static int shape_border1_neutral_border_r10 = 2131232785;

    public static int shape_border_secondary_l16_tr16 = 2131232787;

    public static int shape_brand_fill_transparent_r4 = 2131232788;

    public static int shape_brand_fill_transparent_r6 = 2131232789;

    public static int shape_brand_fill_transparent_r999 = 2131232790;

    public static int shape_brand_fill_transparent_radius = 2131232791;

    public static int shape_business_vip_fill_primary_r999 = 2131232792;

    public static int shape_content_on_color_dark_r99 = 2131232818;

    public static int shape_content_quaternary_r6 = 2131232822;

    public static int shape_down_content_primary_r2 = 2131232823;

    public static int shape_error_transparent_r6 = 2131232825;

    public static int shape_float_panel_r10 = 2131232826;

    public static int shape_float_panel_r12 = 2131232827;

    public static int shape_function_error_fill_secondary_r12 = 2131232828;

    public static int shape_function_error_fill_secondary_r8 = 2131232829;

    public static int shape_function_error_fill_transparent_r6 = 2131232830;

    public static int shape_function_gain_green_alpha_r4 = 2131232831;

    public static int shape_function_gain_green_alpha_r9999 = 2131232832;

    public static int shape_function_gain_green_r2 = 2131232833;

    public static int shape_function_gain_green_r6 = 2131232834;

    public static int shape_function_gray_fill_secondary_r12 = 2131232835;

    public static int shape_function_gray_fill_secondary_r8 = 2131232836;

    public static int shape_function_gray_fill_transparent_l8r10 = 2131232837;

    public static int shape_function_gray_fill_transparent_r4 = 2131232838;

    public static int shape_function_gray_fill_transparent_r6 = 2131232839;

    public static int shape_function_gray_fill_transparent_r9999 = 2131232840;

    public static int shape_function_info_fill_transparent_r6 = 2131232842;

    public static int shape_function_loss_red_alpha_r4 = 2131232843;

    public static int shape_function_loss_red_alpha_r9999 = 2131232844;

    public static int shape_function_loss_red_r2 = 2131232845;

    public static int shape_function_success_fill_secondary_r12 = 2131232847;

    public static int shape_function_success_fill_transparent_r6 = 2131232848;

    public static int shape_function_warning_fill_secondary_r12 = 2131232849;

    public static int shape_function_warning_fill_secondary_r8 = 2131232850;

    public static int shape_function_warning_fill_transparent_r6 = 2131232851;

    public static int shape_functional_grid_r10 = 2131232852;

    public static int shape_gradient_c000000_transparent_angle90 = 2131232853;

    public static int shape_gradient_cfef6ee_cffe8ca_a0_r12 = 2131232854;

    public static int shape_gradient_transparent_base_bg_a270 = 2131232855;

    public static int shape_gray_fill_r16 = 2131232856;

    public static int shape_info_fill_transparent_r6 = 2131232858;

    public static int shape_neutral_fill_primary_r999 = 2131232860;

    public static int shape_neutral_fill_primary_r9999 = 2131232861;

    public static int shape_other_float_panel_l16 = 2131232862;

    public static int shape_other_float_panel_rr16 = 2131232863;

    public static int shape_other_float_panel_t16 = 2131232864;

    public static int shape_oval_content_primary = 2131232869;

    public static int shape_solid_c181d27_r9999 = 2131232876;

    public static int shape_stroke_border_neutra_r16 = 2131232881;

    public static int shape_stroke_border_primary_900_r12 = 2131232882;

    public static int shape_stroke_border_primary_r16 = 2131232883;

    public static int shape_stroke_border_primary_r20 = 2131232884;

    public static int shape_stroke_border_secondary_r16 = 2131232885;

    public static int shape_stroke_border_secondary_r9999 = 2131232886;

    public static int shape_stroke_content_primary_r10 = 2131232888;

    public static int shape_stroke_content_primary_r16 = 2131232889;

    public static int shape_stroke_neutral_border_r10 = 2131232891;

    public static int shape_stroke_neutral_border_r16 = 2131232892;

    public static int shape_stroke_text_primary_900_bg_tertiary_r8 = 2131232893;

    public static int shape_stroke_utility_brand_500_r8 = 2131232894;

    public static int shape_up_content_primary_r2 = 2131232900;

    /**
     * In this run the values step by two: 2131232904, 2131232906, 2131232908, 2131232910. The odd
     * numbers between them name nothing here, so a gap can fall even between adjacent names that
     * share a long prefix. Character order also puts "l9999" before "pressed", and "pressed"
     * before "r2".
     */
    public static int shape_updown_down_fill_primary_l9999 = 2131232904;

    public static int shape_updown_down_fill_primary_pressed_r9999 = 2131232906;

    public static int shape_updown_down_fill_primary_r2 = 2131232908;

    public static int shape_updown_down_fill_primary_r9999 = 2131232910;

    public static int shape_updown_down_fill_secondary_r4 = 2131232912;

    public static int shape_updown_down_fill_secondary_r6 = 2131232913;

    public static int shape_updown_up_fill_primary_pressed_r9999 = 2131232919;

    public static int shape_updown_up_fill_primary_r2 = 2131232921;

    public static int shape_updown_up_fill_primary_r9999 = 2131232923;

    public static int shape_updown_up_fill_secondary_r4 = 2131232925;

    public static int shape_updown_up_fill_secondary_r6 = 2131232926;

    public static int shape_utility_blue_100_r4 = 2131232927;

    public static int shape_utility_brand_100_r4 = 2131232928;

    public static int shape_utility_brand_100_r8 = 2131232929;

    public static int shape_utility_brand_100_r9999 = 2131232930;

    public static int shape_utility_brand_50_r12 = 2131232931;

    public static int shape_utility_brand_50_r8 = 2131232932;

    public static int shape_utility_gray_100_r10 = 2131232933;

    public static int shape_utility_gray_100_r4 = 2131232934;

    public static int shape_utility_gray_100_r9999 = 2131232935;

    public static int shape_utility_gray_200_r4 = 2131232936;

    public static int shape_utility_gray_900_r10 = 2131232937;

    public static int shape_utility_gray_900_r6 = 2131232938;

    public static int shape_utility_gray_900_r8 = 2131232939;

    public static int shape_utility_purple_100_r4 = 2131232940;
}
