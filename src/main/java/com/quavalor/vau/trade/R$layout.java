package com.quavalor.vau.trade;

/**
 * Layout resource ids for this package, one public static int per layout and named after it. Each
 * value follows the Android resource id format 0xPPTTEEEE. The top byte is the package, the next
 * byte is the resource type, and the low 16 bits are the entry index. Every value in this class
 * has the same upper 16 bits, so all of them are one package and one type and only the entry
 * differs. The fields are static but not final. Under Java rules they are therefore not constant
 * expressions: they cannot be switch case labels, and readers fetch them at run time instead of
 * having the number copied in when they compile. Being public and non-final, they can be
 * reassigned from anywhere. A new value would change what every later lookup by that name returns.
 * This class itself never writes them after initialization. If two fields held the same value, a
 * lookup through either name would get the same resource.
 */
public final class R$layout {
    /**
     * Worked example: 2131559480 is 0x7F0D0438, which is package byte 0x7F, type byte 0x0D and
     * entry 0x0438 (1080). The smallest value in this class, 2131558508, is 0x7F0D006C. The
     * largest, 2131559905, is 0x7F0D05E1. Every field falls between them with the 0x7F0D prefix.
     */
    public static int popup_land_kline_lite_settings = 2131559480;
    /**
     * The values are not contiguous. This one is 2131559479 and the next is 2131559477, with no
     * field here holding 2131559478. Never derive one layout's id by adding to or subtracting from
     * a neighbour's value; read each field by its name.
     */
    public static int popup_land_coordinate_type_setting = 2131559479;
    public static int popup_history_symbols_filter = 2131559477;
    public static int layout_stub_home_trend_chart = 2131559364;
    public static int layout_simple_kline_chart_view = 2131559354;
    public static int layout_questionnaire_verify_guide = 2131559347;
    public static int layout_pop_switch_order_type = 2131559345;
    public static int layout_perp_list_contianer = 2131559344;
    public static int layout_perp_kline_buy_sell = 2131559343;
    public static int layout_perp_guide_base = 2131559342;
    public static int layout_perp_filter_action_bar = 2131559341;
    public static int layout_perp_field_volume_slider = 2131559340;
    public static int layout_perp_field_tpsl = 2131559339;
    public static int layout_perp_field_switch_price_input = 2131559338;
    public static int layout_perp_field_swap_position_card = 2131559337;
    public static int layout_perp_field_submit_button = 2131559336;
    public static int layout_perp_field_price_input = 2131559335;
    public static int layout_perp_field_price_info = 2131559334;
    public static int layout_perp_field_input = 2131559333;
    public static int layout_perp_bottom_amount_keyboard_bar = 2131559332;
    public static int layout_mini_kchart_view = 2131559317;
    public static int layout_market_view_stub_top_guide_view = 2131559315;
    public static int layout_market_maintenance_new = 2131559314;
    public static int layout_kyc_verify_guide = 2131559302;
    public static int layout_kline_one_tap_trade_single = 2131559296;
    /**
     * These five run backwards by one in their listed order. guide4 is 2131559295 down to guide1
     * at 2131559292, and layout_kline_one_tap_guide_view is 2131559291. The numeric suffix in a
     * name does not follow the order of declaration.
     */
    public static int layout_kline_one_tap_trade_guide4 = 2131559295;
    public static int layout_kline_one_tap_trade_guide3 = 2131559294;
    public static int layout_kline_one_tap_trade_guide2 = 2131559293;
    public static int layout_kline_one_tap_trade_guide1 = 2131559292;
    public static int layout_kline_one_tap_guide_view = 2131559291;
    public static int layout_kline_bottom_buy_sell_order_view = 2131559290;
    public static int layout_home_view_stub_top_bg_view = 2131559287;
    /**
     * Declaration order is not numeric order. This field (2131559288) comes after
     * layout_home_view_stub_top_bg_view (2131559287) and before section_title (2131559286). The
     * order in which fields are listed carries no meaning for lookups.
     */
    public static int layout_home_view_stub_top_guide_view = 2131559288;
    public static int layout_home_view_stub_section_title_view = 2131559286;
    public static int layout_home_view_stub_king_kong_view = 2131559285;
    public static int layout_home_view_stub_hot_watchlist_container = 2131559284;
    public static int layout_home_view_stub_header_view = 2131559283;
    public static int layout_home_view_stub_copy_trading_view = 2131559282;
    public static int layout_home_view_stub_banner_view = 2131559281;
    public static int layout_home_top_video_view = 2131559279;
    public static int layout_home_toolbar_view = 2131559278;
    public static int layout_home_no_net_view = 2131559277;
    public static int layout_home_kyc_guide = 2131559276;
    public static int layout_home_head_virtual_user_asset = 2131559275;
    public static int layout_home_head_user_asset_skeleton = 2131559274;
    public static int layout_home_head_user_asset = 2131559273;
    public static int layout_home_head_stub_user_asset = 2131559272;
    public static int layout_home_head_stub_skeleton = 2131559271;
    public static int layout_home_head_stub_no_login = 2131559270;
    public static int layout_home_head_stub_mt5_asset = 2131559269;
    public static int layout_home_head_stub_guide = 2131559268;
    public static int layout_home_head_nologin = 2131559267;
    public static int layout_home_head_account_guide = 2131559266;
    public static int layout_home_head = 2131559265;
    public static int layout_home_group_banner_view = 2131559264;
    public static int layout_home_block_title_view = 2131559263;
    public static int layout_home_account_questionnaire = 2131559262;
    public static int layout_hint_maintenance = 2131559261;
    public static int layout_copy_view_stub_top_guide_view = 2131559245;
    public static int layout_copy_guide_base = 2131559244;
    public static int layout_close_order_by_info_list = 2131559243;
    public static int layout_bottom_tip_marginandfreemargin = 2131559232;
    public static int layout_bottom_tip_glossary = 2131559231;
    public static int layout_bottom_open_volume_preset_lots = 2131559230;
    public static int layout_bottom_dynamic_leverage_tip = 2131559228;
    public static int layout_bottom_au2_order_preview_leverage_tip = 2131559226;
    public static int layout_bottom_all724_leverage_tip = 2131559225;
    /**
     * The fragment_ block spans 2131558853 to 2131558955 and has holes. No field here takes
     * 2131558936 through 2131558949, between fragment_position_history and
     * fragment_symbol_search_container. Adding a field does not mean taking the next free number
     * in this list.
     */
    public static int fragment_symbol_searching_list = 2131558955;
    public static int fragment_symbol_searching_container = 2131558954;
    public static int fragment_symbol_searching = 2131558953;
    public static int fragment_symbol_search_list = 2131558952;
    public static int fragment_symbol_search_container = 2131558951;
    public static int fragment_symbol_search = 2131558950;
    public static int fragment_position_history = 2131558935;
    public static int fragment_perp_trigger_order = 2131558933;
    public static int fragment_perp_trade_entry = 2131558932;
    public static int fragment_perp_tpsl_order = 2131558931;
    public static int fragment_perp_position_partial_tpsl_list = 2131558929;
    public static int fragment_perp_position_partial_tpsl_container = 2131558928;
    public static int fragment_perp_position = 2131558927;
    public static int fragment_perp_order_container = 2131558926;
    public static int fragment_perp_limit_order = 2131558925;
    public static int fragment_perp_base_tp_sl = 2131558924;
    public static int fragment_perp = 2131558923;
    public static int fragment_pending_order = 2131558922;
    public static int fragment_order_theme = 2131558921;
    public static int fragment_order_display_simple = 2131558920;
    public static int fragment_order_display_details = 2131558919;
    public static int fragment_open_trades_order = 2131558918;
    public static int fragment_land_perp_tv_chart = 2131558913;
    public static int fragment_land_perp_kline_chart = 2131558912;
    public static int fragment_land_kline_host = 2131558911;
    public static int fragment_land_kline_chart_new = 2131558910;
    public static int fragment_land_cfd_tv_chart = 2131558909;
    public static int fragment_kline_traingview_portrait = 2131558900;
    public static int fragment_kline_trading_rules = 2131558899;
    public static int fragment_kline_risk_limit = 2131558898;
    public static int fragment_kline_perpetual_details = 2131558897;
    public static int fragment_kline_perp_trades = 2131558896;
    public static int fragment_kline_perp_order_book = 2131558895;
    public static int fragment_kline_perp_depth = 2131558894;
    public static int fragment_kline_pending_order = 2131558893;
    public static int fragment_kline_orders = 2131558892;
    public static int fragment_kline_open_trades_order = 2131558891;
    public static int fragment_kline_insurance_fund_account = 2131558890;
    public static int fragment_kline_info_perp = 2131558889;
    public static int fragment_kline_info = 2131558888;
    public static int fragment_kline_index_price = 2131558887;
    public static int fragment_kline_chart_view_portrait = 2131558886;
    public static int fragment_kline_chart_view_landscape = 2131558885;
    public static int fragment_kline_chart_perp = 2131558884;
    public static int fragment_kline_chart_new = 2131558883;
    public static int fragment_kline_basic_info = 2131558882;
    public static int fragment_homepage_hot_list = 2131558881;
    public static int fragment_home = 2131558880;
    public static int fragment_group_empty = 2131558879;
    public static int fragment_funding_history = 2131558877;
    public static int fragment_free_order = 2131558876;
    public static int fragment_cfds = 2131558853;
    public static int foot_land_kline_more_interval = 2131558838;
    public static int foot_kline_tab_interval_new = 2131558837;
    public static int dialog_take_profit_stop_loss = 2131558823;
    public static int dialog_survey_satisfaction = 2131558821;
    public static int dialog_start_symbol_search = 2131558820;
    public static int dialog_reverse_order = 2131558817;
    public static int dialog_prep_trigger_order_edit = 2131558815;
    public static int dialog_prep_tpsl_order_edit = 2131558814;
    public static int dialog_prep_position_edit_tpsl = 2131558813;
    public static int dialog_prep_limit_order_edit = 2131558812;
    public static int dialog_perp_unrealized_pnl = 2131558811;
    public static int dialog_perp_tpsl_tips = 2131558810;
    public static int dialog_perp_swap_position = 2131558809;
    public static int dialog_perp_position_history_realized_pnl = 2131558808;
    public static int dialog_perp_order_type_intro = 2131558807;
    public static int dialog_perp_order_confirm = 2131558806;
    public static int dialog_perp_order_amount_unit = 2131558805;
    public static int dialog_perp_mark_price_tip = 2131558804;
    public static int dialog_perp_kline_more_interval = 2131558803;
    public static int dialog_perp_funding_rate_tip = 2131558802;
    public static int dialog_perp_close_position_market = 2131558801;
    public static int dialog_perp_close_position = 2131558800;
    public static int dialog_perp_adjust_leverage = 2131558799;
    public static int dialog_order_confirm = 2131558798;
    public static int dialog_open_order_bottom_sheet = 2131558797;
    public static int dialog_land_drawer_time_period_setting = 2131558793;
    public static int dialog_land_drawer_perp_kchart_setting = 2131558792;
    /**
     * This dialog id (2131558824) breaks the descending run around it, sitting between 2131558792
     * and 2131558786. Its place in the list says nothing about its value.
     */
    public static int dialog_trading_view_chart_type_setting = 2131558824;
    public static int dialog_drawer_trading_view_setting = 2131558786;
    public static int dialog_drawer_perp_trading_view_setting = 2131558785;
    public static int dialog_close_positon_confirm = 2131558781;
    public static int dialog_bottom_trading_kline_settings = 2131558771;
    public static int dialog_bottom_trading_chart_type_setting = 2131558770;
    public static int dialog_bottom_symbol_search = 2131558768;
    public static int dialog_bottom_kline_more_interval = 2131558752;
    public static int dialog_bottom_k_line_settings = 2131558751;
    public static int dialog_bottom_k_line_onetap_guide = 2131558750;
    public static int dialog_bottom_k_line_new_guide = 2131558749;
    public static int dialog_bottom_k_line_indicator_faq = 2131558748;
    public static int dialog_bottom_dialog_modify_order = 2131558743;
    public static int dialog_bottom_close_position = 2131558739;
    /**
     * These two fields are far apart numerically, 2131558970 and 2131558654, even though they are
     * adjacent in the source. The shared "close" wording in their names does not group their ids.
     */
    public static int header_close_configuration = 2131558970;
    public static int close_configration_item = 2131558654;
    /**
     * From here to the end of the class, each name-prefix group is listed in ascending id order.
     * The lines above mostly run descending. Both halves draw from the same 0x7F0D range, so which
     * half a field sits in tells nothing about its id.
     */
    public static int activity_chart_candle_landscape = 2131558508;
    public static int activity_close_by_order = 2131558510;
    public static int activity_disclaimer_batch_close = 2131558531;
    public static int activity_history_position_detail = 2131558545;
    public static int activity_histoty = 2131558546;
    public static int activity_indicator_detail = 2131558547;
    public static int activity_kline = 2131558548;
    public static int activity_modified_close_configuration = 2131558566;
    public static int activity_modified_close_configuration_end = 2131558567;
    public static int activity_order_display = 2131558579;
    public static int activity_search_product = 2131558596;
    public static int activity_setting_indicator = 2131558606;
    public static int activity_setting_more = 2131558607;
    public static int activity_setting_time_period = 2131558608;
    public static int activity_trade_setting = 2131558627;
    public static int activity_trades_position_detail = 2131558628;
    /**
     * The include_ fields span 2131558979 to 2131559001 and skip values such as 2131558982 and
     * 2131558989 through 2131558991.
     */
    public static int include_kline_chart_market_state_layout = 2131558979;
    public static int include_kline_chart_ohlc_layout = 2131558980;
    public static int include_kline_chart_trade_sentiment = 2131558981;
    public static int include_land_kline_chart_tips_layout = 2131558983;
    public static int include_land_kline_chart_top_cfds_layout = 2131558984;
    public static int include_land_kline_chart_top_ohlc_ohlc_layout = 2131558985;
    public static int include_land_kline_chart_top_perp_layout = 2131558986;
    public static int include_land_kline_chart_top_tips_layout = 2131558987;
    public static int include_land_kline_drawing_tips = 2131558988;
    public static int include_mini_kline_chart_layout = 2131558992;
    public static int include_portrait_kline_chart_tips_layout = 2131558996;
    public static int include_portrait_kline_chart_tips_top_layout = 2131558997;
    public static int include_setting_color = 2131558999;
    public static int include_setting_normal = 2131559000;
    public static int include_setting_switch = 2131559001;
    /**
     * The item_ block is the largest run here, from 2131559006 to 2131559195, ascending and with
     * gaps. Names that look similar, such as the item_indictor_ and item_indicator_ fields, are
     * separate resources with separate ids. Each must be used exactly as spelled.
     */
    public static int item_all724_leverage_table = 2131559006;
    public static int item_chart_type_layout = 2131559020;
    public static int item_depth_row = 2131559037;
    public static int item_dialog_bottom_info = 2131559039;
    public static int item_funding_history = 2131559053;
    public static int item_funding_history_header = 2131559054;
    public static int item_history_position_detail = 2131559057;
    public static int item_history_position_detail_header = 2131559058;
    public static int item_home_banner_item_view = 2131559059;
    public static int item_index_price_kline_tab_interval = 2131559060;
    public static int item_indicator_color = 2131559061;
    public static int item_indicator_divider = 2131559062;
    public static int item_indicator_item_header = 2131559063;
    public static int item_indicator_line_width = 2131559064;
    public static int item_indicator_opacity = 2131559065;
    public static int item_indicator_three_column_header = 2131559066;
    public static int item_indicator_two_column_header = 2131559067;
    public static int item_indicator_value = 2131559068;
    public static int item_indicator_value_color = 2131559069;
    public static int item_indictor_line_view = 2131559070;
    public static int item_indictor_view = 2131559071;
    public static int item_king_kong_view = 2131559072;
    public static int item_kline_depth_order_book = 2131559073;
    public static int item_kline_index_component_block = 2131559074;
    public static int item_kline_insurance_fund_history = 2131559075;
    public static int item_kline_more_interval = 2131559076;
    public static int item_kline_risk_limit_tier = 2131559077;
    public static int item_kline_tab_chart_type = 2131559078;
    public static int item_kline_tab_interval_new = 2131559079;
    public static int item_kline_trading_rules_row = 2131559080;
    public static int item_land_kline_tab_interval = 2131559085;
    public static int item_mini_kline_tab_interval = 2131559091;
    public static int item_order_preview_leverage_table = 2131559104;
    public static int item_perp_funding_rate_history = 2131559108;
    public static int item_perp_limit_order = 2131559109;
    public static int item_perp_order_type_intro_page = 2131559110;
    public static int item_perp_position = 2131559111;
    public static int item_perp_tpsl_order = 2131559112;
    public static int item_perp_tpsl_partial_order = 2131559113;
    public static int item_perp_trade_row = 2131559114;
    public static int item_perp_trigger_order = 2131559115;
    public static int item_popup_attach_closeall = 2131559120;
    public static int item_popup_close_position_confirm = 2131559121;
    public static int item_position_history = 2131559122;
    public static int item_position_history_header = 2131559123;
    public static int item_quick_lots = 2131559125;
    public static int item_recycler_chart_indictor = 2131559135;
    public static int item_recycler_close_by = 2131559136;
    public static int item_recycler_group_chart_indictor = 2131559139;
    public static int item_recycler_k_line_new_guide = 2131559140;
    public static int item_recycler_k_line_new_guide_indicator = 2131559141;
    public static int item_recycler_open_position = 2131559144;
    public static int item_recycler_open_position_simple = 2131559145;
    public static int item_recycler_open_trades_other = 2131559146;
    public static int item_recycler_order_free_stock = 2131559147;
    public static int item_recycler_pending_orders = 2131559148;
    public static int item_recycler_pending_orders_simple = 2131559149;
    public static int item_recycler_title_chart_indictor = 2131559153;
    public static int item_search_hot = 2131559158;
    public static int item_search_symbol = 2131559159;
    public static int item_select_kline = 2131559166;
    public static int item_select_perp_order_open_type = 2131559170;
    public static int item_select_perp_order_type = 2131559171;
    public static int item_select_perp_time_in_force = 2131559172;
    public static int item_selectable_view = 2131559174;
    public static int item_setting_time_period = 2131559176;
    public static int item_switch_computemode = 2131559189;
    public static int item_switch_indictor_color = 2131559191;
    public static int item_switch_kline_chart_style = 2131559192;
    public static int item_switch_kline_color_style = 2131559193;
    public static int item_symbol_search = 2131559195;
    /**
     * These view-style fields sit between 2131559461 and 2131559466 and are consecutive,
     * open_order_view first.
     */
    public static int open_order_view = 2131559461;
    public static int order_input_view = 2131559462;
    public static int order_pending_view = 2131559463;
    public static int order_price_change_indicator_view = 2131559464;
    public static int order_tp_sl_view = 2131559465;
    public static int order_volume_view = 2131559466;
    public static int scroll_text_layout = 2131559569;
    public static int skeleton_market_watch_fragment = 2131559588;
    public static int skeleton_market_watch_logout_fragment = 2131559589;
    public static int skeleton_market_watch_perp_fragment = 2131559590;
    public static int tp_sl_item_view = 2131559723;
    /**
     * The trade_ block runs 2131559724 to 2131559829, ascending. 2131559725 is absent between
     * trade_activity_add_watch_list and trade_activity_edit_watch_list, so edit is two above add.
     */
    public static int trade_activity_add_watch_list = 2131559724;
    public static int trade_activity_edit_watch_list = 2131559726;
    public static int trade_activity_perp_funding_rate_history = 2131559727;
    public static int trade_activity_perp_order_confirmation_setting = 2131559728;
    public static int trade_activity_perp_order_history_detail = 2131559729;
    public static int trade_activity_perp_orders = 2131559730;
    public static int trade_activity_perp_preferences_setting = 2131559731;
    public static int trade_activity_perp_start = 2131559732;
    public static int trade_dialog_bottom_action_icon_margin_mode_blocked = 2131559736;
    public static int trade_dialog_bottom_markets_upgrade_guide = 2131559737;
    public static int trade_dialog_perp_adjust_isolated_margin = 2131559739;
    public static int trade_dialog_perp_trade_more = 2131559740;
    public static int trade_dialog_watchlist_options = 2131559741;
    public static int trade_fragment_add_watch_list_cfd = 2131559742;
    public static int trade_fragment_add_watch_list_item = 2131559743;
    public static int trade_fragment_kline_analysis = 2131559746;
    public static int trade_fragment_market = 2131559747;
    public static int trade_fragment_markets_cfds = 2131559748;
    public static int trade_fragment_markets_cfds_item = 2131559749;
    public static int trade_fragment_markets_container = 2131559750;
    public static int trade_fragment_markets_hot = 2131559751;
    public static int trade_fragment_markets_new = 2131559752;
    public static int trade_fragment_markets_perp = 2131559753;
    public static int trade_fragment_my_watch_list_content = 2131559754;
    public static int trade_fragment_perp_capital_flow = 2131559755;
    public static int trade_fragment_perp_open_orders_outer = 2131559756;
    public static int trade_fragment_perp_orders_history = 2131559757;
    public static int trade_fragment_perp_position_history = 2131559758;
    public static int trade_fragment_perp_trade_more_futures = 2131559759;
    public static int trade_fragment_perp_trade_more_learn = 2131559760;
    public static int trade_fragment_perp_watchlist = 2131559761;
    public static int trade_fragment_search_product_result_tab = 2131559762;
    public static int trade_fragment_trade = 2131559763;
    public static int trade_fragment_watchlist_container = 2131559764;
    public static int trade_fragment_watchlist_item = 2131559765;
    public static int trade_header_market_refresh_time = 2131559766;
    public static int trade_home_view_more = 2131559767;
    public static int trade_include_land_kline_draw_tools_tips_layout = 2131559768;
    public static int trade_item_edit_watch_list = 2131559772;
    public static int trade_item_kline_analysis = 2131559773;
    public static int trade_item_market_spoltlight = 2131559774;
    public static int trade_item_markets_buysell_row = 2131559775;
    public static int trade_item_markets_classic_row = 2131559776;
    public static int trade_item_markets_favorite_row = 2131559777;
    public static int trade_item_markets_recommend_row = 2131559778;
    public static int trade_item_perp_capital_flow = 2131559779;
    public static int trade_item_perp_classic_row = 2131559780;
    public static int trade_item_perp_order_confirm_switch = 2131559781;
    public static int trade_item_perp_order_deal_detail = 2131559782;
    public static int trade_item_perp_order_history_detail_header = 2131559783;
    public static int trade_item_perp_order_history_normal = 2131559784;
    public static int trade_item_perp_order_history_tp_sl = 2131559785;
    public static int trade_item_perp_order_history_trigger_plan = 2131559786;
    public static int trade_item_perp_position_history = 2131559787;
    public static int trade_item_perp_setting_option_card = 2131559788;
    public static int trade_item_perp_sheet_filter_chip = 2131559789;
    public static int trade_item_perp_sheet_filter_select_row = 2131559790;
    public static int trade_item_perp_trade_more_action = 2131559791;
    public static int trade_item_perp_trade_more_pager = 2131559792;
    public static int trade_item_perp_watchlist_buysell = 2131559793;
    public static int trade_item_search_history_chip = 2131559794;
    public static int trade_item_search_history_toggle = 2131559795;
    public static int trade_item_search_product_result = 2131559796;
    public static int trade_item_select_symbol = 2131559797;
    public static int trade_land_kline_chart_main_indicator_item = 2131559798;
    public static int trade_land_kline_draw_tools_bottom_layout = 2131559799;
    public static int trade_land_kline_draw_tools_right_layout = 2131559800;
    public static int trade_land_kline_draw_tools_text_bottom_layout = 2131559801;
    public static int trade_layout_mini_k_bottom_panel = 2131559809;
    public static int trade_layout_my_watch_list_data = 2131559810;
    public static int trade_layout_perp_swap_position_card = 2131559811;
    public static int trade_layout_search_product_idle = 2131559812;
    public static int trade_layout_search_product_search = 2131559813;
    public static int trade_layout_watchlist_recommend = 2131559814;
    public static int trade_merge_selector_bar = 2131559821;
    public static int trade_popup_perp_history_symbols_filter = 2131559822;
    public static int trade_view_animation_video = 2131559823;
    public static int trade_view_sort_bar = 2131559825;
    public static int trade_watchlist_foot_item = 2131559826;
    public static int trade_watchlist_recommend = 2131559827;
    public static int trade_watchlist_recommend_add_item = 2131559828;
    public static int trading_view_tab_layout = 2131559829;
    public static int view_au2_leverage_tip = 2131559831;
    public static int view_depth_order_book = 2131559837;
    public static int view_depth_order_book_v2_footer = 2131559838;
    public static int view_depth_order_book_v2_header = 2131559839;
    public static int view_kline_depth_order_book = 2131559845;
    public static int view_kline_risk_limit_underline_label = 2131559846;
    public static int view_market_trend_effect = 2131559847;
    public static int view_order_panel = 2131559848;
    public static int view_price_input = 2131559850;
    public static int view_selectable_grid = 2131559852;
    public static int view_selectable_item = 2131559853;
    public static int view_symbol_search_item = 2131559856;
    public static int view_trade_account_info = 2131559857;
    public static int view_trade_product_title = 2131559858;
    public static int view_trade_title = 2131559859;
    public static int view_trade_type = 2131559860;
    /**
     * The vs_ fields are 2131559870 to 2131559872 and then 2131559883 to 2131559884, so the block
     * is split by a gap of ten values.
     */
    public static int vs_layout_kline_one_tap_free_margin = 2131559870;
    public static int vs_layout_kline_one_tap_lots = 2131559871;
    public static int vs_layout_kline_one_tap_preset_lots = 2131559872;
    public static int vs_order_input = 2131559883;
    public static int vs_order_tp_sl_auto_fill_tip = 2131559884;
    /**
     * This is the highest value in the class, 2131559905 (0x7F0D05E1).
     */
    public static int widget_order_volume_input = 2131559905;

    /**
     * The private constructor, together with the final class, means this type is only a holder of
     * static values. No instance is made and nothing extends it.
     */
    private R$layout() {}
}
