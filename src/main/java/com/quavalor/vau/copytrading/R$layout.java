package com.quavalor.vau.copytrading;

/**
 * Layout resource ids, passed to setContentView or LayoutInflater.inflate. The fields are not
 * final, so they cannot be used as switch case labels.
 */
public final class R$layout {
    public static int activity_copy_become_signal = 2131558513;
    public static int activity_copy_close_history = 2131558514;
    public static int activity_copy_order_detail = 2131558515;
    public static int activity_copy_position_details = 2131558516;
    /**
     * activity_copy_search and copy_kmp_activity_copy_search are separate layouts with separate
     * ids. Inflating one never yields the views of the other.
     */
    public static int activity_copy_search = 2131558517;
    public static int activity_copy_signal_center = 2131558518;
    public static int activity_copy_strategy_add_funds = 2131558519;
    public static int activity_copy_strategy_detail = 2131558520;
    public static int activity_copy_strategy_remove_funds = 2131558521;
    public static int activity_copy_strategy_submit = 2131558522;
    public static int activity_copy_strategy_update_settings = 2131558523;
    public static int activity_guide = 2131558543;
    public static int activity_leverage_st = 2131558560;
    public static int activity_my_copy_public_agent = 2131558569;
    public static int activity_st_create_and_edit_strategy = 2131558615;
    public static int activity_st_strategy_offers = 2131558616;
    public static int copy_item_smart_copy = 2131558708;
    public static int copy_kmp_activity_copy_search = 2131558709;
    public static int copy_kmp_activity_copy_signal_details = 2131558710;
    public static int copy_kmp_fragment_copy_search = 2131558711;
    public static int copy_kmp_fragment_copy_smart_recycle_search = 2131558712;
    public static int copy_layout_smart_copy = 2131558713;
    public static int dialog_bottom_agent_fee_percentage = 2131558733;
    public static int dialog_bottom_offers_select_date = 2131558759;
    public static int dialog_bottom_profile_picture = 2131558762;
    public static int dialog_quick_close_order = 2131558816;
    public static int fragment_copy_discover = 2131558854;
    public static int fragment_copy_discover_top_traders = 2131558855;
    public static int fragment_copy_html = 2131558856;
    public static int fragment_copy_order_positions = 2131558857;
    public static int fragment_copy_order_profit_sharing = 2131558858;
    public static int fragment_copy_order_settings = 2131558859;
    public static int fragment_copy_orders = 2131558860;
    /**
     * fragment_copy_search is distinct from copy_kmp_fragment_copy_search, and
     * fragment_copy_smart_recycle_search is distinct from its copy_kmp_ counterpart.
     */
    public static int fragment_copy_search = 2131558861;
    public static int fragment_copy_smart_recycle_base = 2131558862;
    public static int fragment_copy_smart_recycle_search = 2131558863;
    public static int fragment_my_copy_profit_sharing = 2131558916;
    public static int fragment_my_copy_public_agent = 2131558917;
    public static int fragment_signal_public_agent = 2131558943;
    public static int fragment_st_signal_center_strategies = 2131558944;
    public static int fragment_st_strategy_details_copiers = 2131558945;
    public static int fragment_st_strategy_details_copiers_offer = 2131558946;
    public static int fragment_st_strategy_details_overview = 2131558947;
    public static int fragment_st_strategy_details_watchers = 2131558948;
    public static int fragment_strategy_public_agent = 2131558949;
    public static int header_recycler_close_history = 2131558974;
    public static int header_recycler_search_symbols = 2131558975;
    public static int header_recycler_strategy_details_portfolio = 2131558976;
    public static int item_copy_agent_link_public_agent = 2131559022;
    public static int item_copy_discover_banner = 2131559023;
    public static int item_copy_discover_banner_child = 2131559024;
    public static int item_copy_discover_most_copied = 2131559025;
    public static int item_copy_discover_most_copied_child = 2131559026;
    public static int item_copy_discover_smart_copy = 2131559027;
    public static int item_copy_discover_top_traders = 2131559028;
    public static int item_copy_discover_top_traders_card = 2131559029;
    public static int item_copy_discover_top_traders_child = 2131559030;
    public static int item_copy_discover_top_traders_child_category = 2131559031;
    public static int item_copy_discover_top_traders_footer = 2131559032;
    public static int item_copy_order_history = 2131559033;
    public static int item_copy_search_top = 2131559034;
    public static int item_copy_searching = 2131559035;
    public static int item_copy_searching_symbol = 2131559036;
    public static int item_discover_starter = 2131559041;
    public static int item_discover_starter_child = 2131559042;
    public static int item_my_copy_ongoing = 2131559092;
    public static int item_my_copy_public_agent = 2131559093;
    public static int item_partially_closed = 2131559106;
    public static int item_recycler_fee_order_history = 2131559138;
    public static int item_select_order_type = 2131559169;
    public static int item_select_symbol = 2131559173;
    public static int item_st_signal_center_copier_review_pending = 2131559180;
    public static int item_st_signal_center_strategies_public = 2131559181;
    public static int item_st_signal_strategy_list = 2131559182;
    public static int item_st_strategy_details_copiers = 2131559183;
    public static int item_st_strategy_details_portfolio = 2131559184;
    public static int item_st_strategy_details_watchers = 2131559185;
    public static int item_st_strategy_offers_content = 2131559186;
    public static int item_st_strategy_offers_header = 2131559187;
    public static int item_strategy_detail_tab_badge = 2131559188;
    public static int layout_copy_guide_base = 2131559244;
    public static int layout_custom_bottom_select_publish = 2131559248;
    public static int layout_st_threshold_for_copiers = 2131559359;
    public static int layout_strategy_copy_switch = 2131559361;
    public static int layout_strategy_copymode_investment = 2131559362;
    public static int layout_strategy_risk_management = 2131559363;
    public static int skeleton_list_c10_c15 = 2131559577;
    public static int skeleton_list_c10_c5 = 2131559578;
    public static int skeleton_list_c15 = 2131559579;
    public static int skeleton_list_c15_single = 2131559580;
    public static int skeleton_list_c2_c6_c1_c5_c2 = 2131559581;
    public static int skeleton_list_c5 = 2131559582;
    public static int skeleton_list_c5_5 = 2131559583;
    public static int skeleton_list_c5_c10 = 2131559584;
    public static int skeleton_list_c5_c15 = 2131559585;
    public static int skeleton_list_c5_c6 = 2131559586;
    public static int skeleton_list_c6 = 2131559587;
    public static int skeleton_signal_agent_link_public_fragment = 2131559591;
    public static int skeleton_signal_cpoier_approved_fragment = 2131559592;
    public static int skeleton_signal_cpoier_pending_fragment = 2131559593;
    public static int skeleton_signal_detail_fragment = 2131559594;
    public static int skeleton_signal_strategis_public_fragment = 2131559595;
    public static int skeleton_strategy_detail_copiers_fragment = 2131559596;
    public static int skeleton_strategy_detail_watcher_fragment = 2131559597;
    public static int trade_activity_copy_funding_history = 2131559725;
    public static int trade_copy_item_funding_history = 2131559733;
    public static int trade_copy_item_funding_history_header = 2131559734;
    public static int trade_copy_setting = 2131559735;
    public static int trade_dialog_bottom_square_filter = 2131559738;
    public static int trade_fragment_copy_square = 2131559744;
    public static int trade_fragment_copy_trading = 2131559745;
    public static int trade_item_community_filter_detail = 2131559769;
    public static int trade_item_community_filter_title = 2131559770;
    public static int trade_item_copy_square = 2131559771;
    public static int trade_layout_copy_user_account_pending = 2131559803;
    public static int trade_layout_copy_user_asset = 2131559804;
    public static int trade_layout_copy_user_become_signal = 2131559805;
    public static int trade_layout_copy_user_not_login = 2131559806;
    public static int trade_layout_copy_user_not_open_account = 2131559807;
    public static int trade_layout_copy_user_skeleton = 2131559808;
    public static int trade_merge_copy_user = 2131559815;
    public static int trade_merge_copy_user_asset = 2131559816;
    public static int trade_merge_copy_user_not_login = 2131559817;
    public static int trade_merge_copy_user_not_open_account = 2131559818;
    public static int trade_merge_copy_user_pending_account = 2131559819;
    public static int trade_merge_copy_user_skeleton = 2131559820;
    public static int trade_view_copy_title = 2131559824;
    public static int view_brvah_load_more = 2131559833;
    public static int view_copy_investment = 2131559834;
    public static int view_copy_strategy_header = 2131559835;
    public static int view_copy_strategy_select = 2131559836;
    public static int view_search_bar = 2131559851;
    public static int view_signal_level = 2131559854;

    /**
     * The private constructor stops instances from being made.
     */
    private R$layout() {
    }
}
