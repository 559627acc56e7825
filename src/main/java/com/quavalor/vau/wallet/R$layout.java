package com.quavalor.vau.wallet;

/**
 * Each layout name maps to its own int. The values rise as listed, with gaps; for example,
 * account_dialog_add_currency is 2131558448 and the next entry is 2131558451. The fields are
 * non-final, so they cannot be switch case labels.
 */
public final class R$layout {
    public static int account_dialog_add_currency = 2131558448;
    public static int account_dialog_crypto_activation_privacy = 2131558451;
    public static int account_dialog_fiat_activation_privacy = 2131558452;
    public static int account_dialog_select_deposit_currency = 2131558453;
    public static int account_dialog_select_withdraw_currency = 2131558454;
    public static int account_footer_blank = 2131558455;
    public static int account_footer_recycler_overview_assets_shield = 2131558456;
    public static int account_fragment_funds_contract = 2131558457;
    public static int account_fragment_funds_copy = 2131558458;
    public static int account_fragment_funds_overview = 2131558459;
    public static int account_fragment_funds_overview_asset = 2131558460;
    public static int account_fragment_funds_perpetual = 2131558461;
    public static int account_item_add_currency = 2131558464;
    public static int account_item_funds_contract_account = 2131558465;
    public static int account_item_funds_copy_account = 2131558466;
    public static int account_item_funds_overview_assets_fiat = 2131558467;
    public static int account_item_funds_overview_assets_fiat_child = 2131558468;
    /**
     * account_item_funds_overview_assets_percent (2131558469) and the _h variant on the next line
     * (2131558470) are two separate layouts.
     */
    public static int account_item_funds_overview_assets_percent = 2131558469;
    public static int account_item_funds_overview_assets_percent_h = 2131558470;
    public static int account_item_funds_perpetual_account = 2131558471;
    public static int account_item_select_deposit_currency = 2131558476;
    public static int account_item_select_withdraw_currency = 2131558477;
    public static int account_layout_funds_overview_fiat_empty_view = 2131558478;
    public static int account_merge_funds_overview_assets_chart = 2131558484;
    /**
     * account_merge_funds_overview_assets_percent and account_vs_funds_overview_assets_percent_v
     * are further separate layouts, distinct from the two item layouts above.
     */
    public static int account_merge_funds_overview_assets_percent = 2131558485;
    public static int account_view_head_funds_total_value = 2131558486;
    public static int account_vs_funds_overview_assets_fiat_child = 2131558487;
    public static int account_vs_funds_overview_assets_percent_v = 2131558488;
    public static int account_vs_funds_overview_assets_total = 2131558489;
    /**
     * The trend chart layouts, _big (2131558490) and _small (2131558491), are separate IDs.
     */
    public static int account_vs_funds_overview_trend_chart_big = 2131558490;
    public static int account_vs_funds_overview_trend_chart_small = 2131558491;
    public static int activity_card_address = 2131558496;
    public static int activity_card_freeze_result = 2131558497;
    public static int activity_card_main_container = 2131558498;
    public static int activity_card_open_guide = 2131558499;
    public static int activity_card_operation_details = 2131558500;
    /**
     * The name is kept exactly as spelled; any reference must match it letter for letter to
     * resolve.
     */
    public static int activity_card_operation_hisotry = 2131558501;
    public static int activity_card_pay_auth = 2131558502;
    /**
     * activity_card_pay_pwd and fragment_card_pay_pwd (2131558850) are different layouts; the same
     * holds for activity_card_pay_result and fragment_card_pay_result.
     */
    public static int activity_card_pay_pwd = 2131558503;
    public static int activity_card_pay_result = 2131558504;
    public static int activity_card_pay_setting_transparent = 2131558505;
    public static int activity_funds_history = 2131558541;
    public static int activity_kyc_poa_verification = 2131558552;
    public static int activity_kyc_poi_verification = 2131558553;
    public static int activity_kyc_result = 2131558554;
    public static int activity_open_card_result = 2131558577;
    public static int activity_perp_adjust_details = 2131558586;
    public static int activity_perp_transfer_details = 2131558587;
    public static int activity_perpetual_funds_history = 2131558588;
    public static int activity_transfer_details = 2131558629;
    public static int activity_upgrade_card_result = 2131558630;
    public static int activity_wallet_currency_detail = 2131558635;
    public static int activity_wallet_main = 2131558636;
    public static int dialog_bottom_card_limit = 2131558738;
    public static int dialog_my_card = 2131558796;
    public static int dialog_service_agreements_content = 2131558819;
    public static int dialog_switch_currency = 2131558822;
    public static int foot_recycler_wallet_asset_flow_list = 2131558839;
    public static int fragment_card_intro = 2131558847;
    public static int fragment_card_main = 2131558848;
    public static int fragment_card_open_guide = 2131558849;
    public static int fragment_card_pay_pwd = 2131558850;
    public static int fragment_card_pay_result = 2131558851;
    public static int fragment_finance_card = 2131558869;
    public static int fragment_finance_earn = 2131558870;
    public static int fragment_finance_earn_banner_view = 2131558871;
    public static int fragment_finance_earn_foot = 2131558872;
    public static int fragment_finance_earn_header = 2131558873;
    public static int fragment_finance_earn_item = 2131558874;
    public static int fragment_finance_tab = 2131558875;
    public static int fragment_funds = 2131558878;
    /**
     * The kyc fragment layouts split into separate poa and poi sets, each with applicant, document
     * and upload variants. All six IDs, 2131558903 through 2131558908, are distinct.
     */
    public static int fragment_kyc_error = 2131558901;
    public static int fragment_kyc_in_progress = 2131558902;
    public static int fragment_kyc_poa_verification_applicant = 2131558903;
    public static int fragment_kyc_poa_verification_document = 2131558904;
    public static int fragment_kyc_poa_verification_upload = 2131558905;
    public static int fragment_kyc_poi_verification_applicant = 2131558906;
    public static int fragment_kyc_poi_verification_document = 2131558907;
    public static int fragment_kyc_poi_verification_upload = 2131558908;
    public static int fragment_multiple_accounts = 2131558915;
    public static int fragment_perpetual_funds_history = 2131558934;
    public static int fragment_wallet_account_list = 2131558959;
    public static int fragment_wallet_activation = 2131558960;
    public static int fragment_wallet_asset_list = 2131558961;
    public static int fragment_wallet_card_entrance = 2131558962;
    public static int fragment_wallet_earn = 2131558963;
    public static int fragment_wallet_funding = 2131558964;
    public static int fragment_wallet_funding_container = 2131558965;
    public static int fragment_wallet_overview = 2131558966;
    public static int fragment_wallet_unactivated_container = 2131558967;
    public static int header_open_card_result_layout = 2131558972;
    public static int header_recycler_card_main_top = 2131558973;
    public static int include_kyc_verify_reject_reason = 2131558982;
    public static int include_open_card_result_upgrade = 2131558994;
    public static int item_account_switcher_normal = 2131559003;
    public static int item_card_banner_view = 2131559016;
    public static int item_card_main = 2131559017;
    public static int item_card_manage_freeze_reason = 2131559018;
    public static int item_card_operation_history_layout = 2131559019;
    public static int item_finance_earn_dual_item = 2131559051;
    public static int item_finance_earn_recommend_card = 2131559052;
    public static int item_funds_account_type_list = 2131559055;
    public static int item_funds_history_content = 2131559056;
    public static int item_kyc_identity_verification_document_type_item = 2131559082;
    public static int item_kyc_poa_upload = 2131559083;
    public static int item_kyc_poi_upload = 2131559084;
    public static int item_open_card_payment_diamond_permission_full_layout = 2131559096;
    public static int item_open_card_payment_permission_full_layout = 2131559097;
    public static int item_open_card_permission_layout = 2131559098;
    public static int item_open_card_result_benefits_layout = 2131559099;
    public static int item_open_card_threshold_permission_full_layout = 2131559100;
    public static int item_perpetual_funds_history_adjust = 2131559116;
    public static int item_perpetual_funds_history_deposit = 2131559117;
    public static int item_perpetual_funds_history_transfer = 2131559118;
    public static int item_switch_currency = 2131559190;
    public static int item_wallet_currency_detail_history = 2131559201;
    public static int item_wallet_earn_asset_child_list = 2131559202;
    public static int item_wallet_earn_asset_product_row = 2131559203;
    public static int item_wallet_earn_assets = 2131559204;
    public static int item_wallet_earn_currency_header = 2131559205;
    public static int item_wallet_earn_dci_row = 2131559206;
    public static int item_wallet_earn_flexible_row = 2131559207;
    public static int item_wallet_earn_product_child_list = 2131559208;
    public static int item_wallet_earn_product_type_header = 2131559209;
    public static int item_wallet_in_transit_banner = 2131559210;
    public static int item_wallet_overview_account = 2131559211;
    public static int item_wallet_overview_assets = 2131559212;
    public static int layout_account_switcher_dialog = 2131559224;
    public static int layout_card_information_view = 2131559234;
    public static int layout_card_limit = 2131559235;
    public static int layout_card_main_banner = 2131559236;
    public static int layout_card_main_rebates = 2131559237;
    public static int layout_card_manage_freeze_reason = 2131559238;
    public static int layout_card_pay_pwd_footer = 2131559239;
    public static int layout_card_pay_pwd_header = 2131559240;
    public static int layout_card_pay_pwd_transaction_details = 2131559241;
    public static int layout_card_recent_transactions_footer = 2131559242;
    public static int layout_funds_guide_base = 2131559252;
    public static int layout_length_edit_text_open_account = 2131559305;
    public static int layout_open_card_exit_content = 2131559323;
    public static int layout_open_card_exit_shading = 2131559324;
    public static int layout_open_card_identity_verification = 2131559325;
    public static int layout_open_card_vip_referral_code = 2131559326;
    public static int layout_select_open_account = 2131559352;
    public static int layout_wallet_activation_agree_privacy = 2131559370;
    public static int layout_wallet_earn_and_analysis_entrance = 2131559371;
    public static int layout_wallet_earn_entrance = 2131559372;
    public static int merge_layout_wallet_asset_overview = 2131559403;
    public static int merge_layout_wallet_function_entrance = 2131559404;
    public static int tooltip_funds_funding = 2131559722;
    public static int view_animation_video = 2131559830;
    public static int view_banner_with_indicator = 2131559832;
    public static int view_funds_video = 2131559843;
    public static int view_password_input = 2131559849;
    public static int vs_funds_open_account = 2131559864;
    public static int vs_layout_card_manage_prompt = 2131559866;
    public static int vs_layout_card_prompt = 2131559867;
    public static int vs_layout_card_upgrade = 2131559868;
    /**
     * The four vs_layout_wallet_card_entrance layouts are distinct, 2131559879 through 2131559882;
     * choosing the wrong one inflates a different layout.
     */
    public static int vs_layout_wallet_card_entrance_activated = 2131559879;
    public static int vs_layout_wallet_card_entrance_not_activated = 2131559880;
    public static int vs_layout_wallet_card_entrance_pending_review = 2131559881;
    public static int vs_layout_wallet_card_entrance_rejected = 2131559882;
    /**
     * The four vs_wallet_activation_service_intro layouts are likewise separate IDs, 2131559886
     * through 2131559889.
     */
    public static int vs_wallet_activation_service_intro_card = 2131559886;
    public static int vs_wallet_activation_service_intro_default = 2131559887;
    public static int vs_wallet_activation_service_intro_earn = 2131559888;
    public static int vs_wallet_activation_service_intro_earn_card = 2131559889;

    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * fields.
     */
    private R$layout() {
    }
}
