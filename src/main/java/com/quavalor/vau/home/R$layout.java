package com.quavalor.vau.home;

/**
 * Layout ids. Fields are non-final, so they are read at run time and cannot be switch case labels.
 */
public final class R$layout {
    /**
     * Private so the class is never instantiated.
     */
    private R$layout() {
    }

    /**
     * Each value must match the resource table entry for that layout name. Otherwise inflating by
     * this id loads another layout or fails.
     */
    public static int activity_account_activity = 2131558492;
    public static int activity_choose_your_theme_compose = 2131558509;
    public static int activity_config_and_unlock = 2131558511;
    public static int activity_coupons_manager = 2131558524;
    public static int activity_debug_config = 2131558525;
    public static int activity_debug_edit = 2131558526;
    public static int activity_debug_h5 = 2131558527;
    public static int activity_delete_account = 2131558528;
    public static int activity_device_history = 2131558529;
    public static int activity_edit_nickname = 2131558534;
    public static int activity_edit_personal_info = 2131558535;
    public static int activity_fcm_transit = 2131558539;
    public static int activity_feed_back_form = 2131558540;
    public static int activity_language_compose = 2131558558;
    public static int activity_leverage = 2131558559;
    public static int activity_loss_order = 2131558562;
    public static int activity_main = 2131558563;
    public static int activity_mock_push_panel = 2131558565;
    public static int activity_personal_details = 2131558589;
    public static int activity_price_alert_list = 2131558591;
    public static int activity_price_alerts_manage = 2131558592;
    public static int activity_profile = 2131558593;
    public static int activity_security = 2131558597;
    public static int activity_security_code_settings = 2131558598;
    public static int activity_setting_compose = 2131558605;
    public static int activity_splash = 2131558613;
    public static int activity_switch_line = 2131558618;
    public static int activity_voucher_details = 2131558634;
    public static int activity_welcome = 2131558637;
    public static int dialog_bottom_alerts_type_frequency = 2131558735;
    public static int dialog_bottom_create_price_alert = 2131558742;
    public static int dialog_bottom_login_details = 2131558754;
    public static int dialog_bottom_new_version_guide = 2131558757;
    public static int dialog_bottom_pay_verification_code = 2131558761;
    public static int dialog_bottom_verify = 2131558772;
    public static int dialog_dynamic_replace_icon = 2131558787;
    public static int dialog_full_screen_maintenance = 2131558789;
    public static int dialog_full_screen_update = 2131558790;
    public static int dialog_security_status = 2131558818;
    public static int dialog_vip_tier_popup = 2131558825;
    public static int fragment_cfd_price_alerts_manage = 2131558852;
    public static int fragment_main = 2131558914;
    public static int fragment_perp_price_alerts_manage = 2131558930;
    public static int fragment_price_alerts = 2131558936;
    public static int fragment_signal_info = 2131558942;
    public static int header_economic_calendar = 2131558971;
    public static int item_alert_sheet_page = 2131559005;
    public static int item_device_history = 2131559038;
    public static int item_login_details_account = 2131559087;
    public static int item_new_version_guide = 2131559095;
    public static int item_rcy_deal_log = 2131559127;
    public static int item_rcy_loss_order = 2131559130;
    public static int item_recycler_calendar_item = 2131559134;
    public static int item_recycler_coupon = 2131559137;
    public static int item_recycler_kyc_dialog_content = 2131559143;
    public static int item_recycler_pop_calendar = 2131559150;
    public static int item_recycler_price_alert_list = 2131559151;
    public static int item_recycler_price_alerts_manage = 2131559152;
    public static int item_select_create_price_alert = 2131559165;
    public static int item_single_edittext_select = 2131559177;
    public static int item_single_text_select = 2131559178;
    public static int item_welcome_page = 2131559213;
    public static int layout_coupon_progress = 2131559246;
    public static int layout_kyc_dialog_content_view = 2131559300;
    public static int layout_language_search = 2131559303;
    public static int layout_language_skeleton = 2131559304;
    public static int layout_main_trade_tab_guide = 2131559307;
    public static int layout_pattern_unlock = 2131559331;
    public static int merge_profile_vip_center = 2131559405;
    public static int pop_calendar_deal_log = 2131559472;
    public static int popup_bottom_list_with_title = 2131559474;
    public static int popup_fingerprint_unlock = 2131559475;
    public static int reach_activity_economic_calendar = 2131559482;
    public static int reach_activity_kline_analysis_ai_qa = 2131559483;
    public static int reach_activity_living_player = 2131559484;
    public static int reach_activity_normal_video = 2131559485;
    public static int reach_activity_notice = 2131559486;
    public static int reach_activity_notice_setting = 2131559487;
    public static int reach_activity_promo = 2131559488;
    public static int reach_activity_video_details = 2131559489;
    public static int reach_ai_news_activity_insight = 2131559490;
    public static int reach_ai_news_activity_qa = 2131559491;
    public static int reach_ai_news_dialog_market_preview_overview = 2131559492;
    public static int reach_ai_news_dialog_market_preview_type_descriptions = 2131559493;
    public static int reach_ai_news_fragment_analysis = 2131559494;
    public static int reach_ai_news_item_analysis = 2131559495;
    public static int reach_ai_news_item_panel_long_positions = 2131559496;
    public static int reach_ai_news_item_panel_opportunity = 2131559497;
    public static int reach_ai_news_item_qa_reasoning_step = 2131559498;
    public static int reach_ai_news_item_summary_symbol = 2131559499;
    /**
     * The merge_ and vs_ layouts with the same suffix are separate resources.
     * reach_ai_news_merge_insight_header is 2131559502 and reach_ai_news_vs_insight_header is
     * 2131559511, so passing one for the other inflates different content.
     */
    public static int reach_ai_news_merge_insight_bottom = 2131559500;
    public static int reach_ai_news_merge_insight_comment = 2131559501;
    public static int reach_ai_news_merge_insight_header = 2131559502;
    public static int reach_ai_news_merge_insight_image = 2131559503;
    public static int reach_ai_news_merge_insight_main_strategy = 2131559504;
    public static int reach_ai_news_merge_insight_sub_strategy = 2131559505;
    public static int reach_ai_news_merge_panel_long_positions = 2131559506;
    public static int reach_ai_news_merge_panel_opportunity = 2131559507;
    public static int reach_ai_news_merge_panel_summary = 2131559508;
    public static int reach_ai_news_vs_insight_bottom = 2131559509;
    public static int reach_ai_news_vs_insight_comment = 2131559510;
    public static int reach_ai_news_vs_insight_header = 2131559511;
    public static int reach_ai_news_vs_insight_image = 2131559512;
    public static int reach_ai_news_vs_insight_main_strategy = 2131559513;
    public static int reach_ai_news_vs_insight_sub_strategy = 2131559514;
    public static int reach_ai_news_vs_panel_long_positions = 2131559515;
    public static int reach_ai_news_vs_panel_opportunity = 2131559516;
    public static int reach_ai_news_vs_panel_summary = 2131559517;
    public static int reach_dialog_bottom_eco_cal_filters = 2131559518;
    public static int reach_dialog_center_brightness = 2131559519;
    public static int reach_dialog_center_seek = 2131559520;
    public static int reach_dialog_center_volume = 2131559521;
    public static int reach_dialog_input_text_msg = 2131559522;
    public static int reach_fragment_ai_news_analysis = 2131559523;
    public static int reach_fragment_calendar = 2131559524;
    public static int reach_fragment_explore = 2131559525;
    public static int reach_fragment_fx_tv = 2131559526;
    public static int reach_fragment_kline_analysis = 2131559527;
    public static int reach_fragment_live = 2131559528;
    public static int reach_fragment_market_preview = 2131559529;
    public static int reach_fragment_news = 2131559530;
    public static int reach_fragment_notice = 2131559531;
    public static int reach_header_recycler_promo = 2131559532;
    public static int reach_include_activity_history_player_top = 2131559533;
    public static int reach_include_activity_living_player_top = 2131559534;
    public static int reach_item_economy_calendar = 2131559535;
    public static int reach_item_filters_country = 2131559536;
    public static int reach_item_header_banner_promo = 2131559537;
    public static int reach_item_live_list_header = 2131559538;
    public static int reach_item_live_list_item = 2131559539;
    public static int reach_item_live_list_title = 2131559540;
    public static int reach_item_recycler_home = 2131559541;
    public static int reach_item_recycler_live_active = 2131559542;
    public static int reach_item_recycler_live_message = 2131559543;
    public static int reach_item_recycler_notice = 2131559544;
    public static int reach_item_recycler_web_tv = 2131559545;
    public static int reach_kline_analysis_indicators_dashboard_item_period = 2131559546;
    public static int reach_kline_analysis_indicators_dashboard_item_value = 2131559547;
    public static int reach_kline_analysis_indicators_value_item_tab = 2131559548;
    public static int reach_kline_analysis_item_ai_qa = 2131559549;
    /**
     * reach_kline_analysis_merge_ai_qa and reach_kline_analysis_merge_ai_qa_turn are distinct
     * layouts (2131559550, 2131559551).
     */
    public static int reach_kline_analysis_merge_ai_qa = 2131559550;
    public static int reach_kline_analysis_merge_ai_qa_turn = 2131559551;
    public static int reach_kline_analysis_merge_ai_trade = 2131559552;
    public static int reach_kline_analysis_merge_disclaimer = 2131559553;
    public static int reach_kline_analysis_merge_indicators = 2131559554;
    public static int reach_kline_analysis_merge_indicators_dashboard = 2131559555;
    public static int reach_kline_analysis_merge_indicators_summary = 2131559556;
    public static int reach_kline_analysis_merge_indicators_value = 2131559557;
    public static int reach_kline_analysis_merge_strategy = 2131559558;
    public static int reach_kline_analysis_vs_ai_qa = 2131559559;
    public static int reach_kline_analysis_vs_ai_trade = 2131559560;
    public static int reach_kline_analysis_vs_disclaimer = 2131559561;
    public static int reach_kline_analysis_vs_indicators = 2131559562;
    public static int reach_kline_analysis_vs_indicators_summary = 2131559563;
    public static int reach_kline_analysis_vs_strategy = 2131559564;
    public static int reach_layout_item_horizontal_scroll_calendar = 2131559565;
    public static int reach_popup_calendar_date_picker = 2131559566;
    public static int reach_standard_video_layout = 2131559567;
    public static int reach_vs_layout_notice_enable = 2131559568;
    /**
     * Ids jump from 2131559568 to 2131559863 here. Layout ids are not a contiguous range, so never
     * index or count through them arithmetically.
     */
    public static int vs_calendar_refresh_layout = 2131559863;
    public static int vs_fx_tv_refresh_view = 2131559865;
    public static int vs_layout_in_app = 2131559869;
    public static int vs_layout_splash_ad_view = 2131559877;
    public static int vs_layout_splash_logo_view = 2131559878;
    public static int vs_profile_vip_center = 2131559885;
}
