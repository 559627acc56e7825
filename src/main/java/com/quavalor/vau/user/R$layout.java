package com.quavalor.vau.user;

/**
 * Layout IDs, one per layout name. Values rise with the names in character order and have gaps:
 * account_activity_kyc_auth_under_review is 2131558447, then account_dialog_bottom_st_account_list
 * is 2131558449. Never compute one ID from another. The fields are static but not final and may be
 * reassigned.
 */
public final class R$layout {
    public static int account_activity_asic_auth_center = 2131558445;
    public static int account_activity_kyc_auth_center = 2131558446;
    public static int account_activity_kyc_auth_under_review = 2131558447;
    public static int account_dialog_bottom_st_account_list = 2131558449;
    public static int account_dialog_center_start_kyc_error = 2131558450;
    public static int account_fragment_kyc_auth_plus = 2131558462;
    public static int account_fragment_kyc_auth_standard = 2131558463;
    public static int account_item_kyc_auth_center = 2131558472;
    public static int account_item_kyc_auth_center_features = 2131558473;
    public static int account_item_open_acco_desc = 2131558474;
    public static int account_item_recycler_kyc_dialog_content = 2131558475;
    public static int account_layout_kyc_auth_center_features_view = 2131558479;
    public static int account_layout_kyc_auth_center_header = 2131558480;
    public static int account_layout_kyc_auth_center_limit_view = 2131558481;
    public static int account_layout_kyc_dialog_content_view = 2131558482;
    public static int account_layout_select_country_view = 2131558483;
    public static int activity_account_error_dialog = 2131558493;
    public static int activity_asic_questionnaire = 2131558494;
    public static int activity_bind_email = 2131558495;
    public static int activity_change_funds_pwd = 2131558506;
    public static int activity_change_login_pwd = 2131558507;
    public static int activity_contact_us = 2131558512;
    public static int activity_disclaimer = 2131558530;
    public static int activity_edd_detail = 2131558532;
    public static int activity_edd_upload = 2131558533;
    public static int activity_enter_password = 2131558536;
    public static int activity_face_verification = 2131558537;
    public static int activity_faqs = 2131558538;
    public static int activity_help_center = 2131558544;
    public static int activity_kyc_bind_email = 2131558549;
    public static int activity_kyc_bind_phone = 2131558550;
    public static int activity_kyc_change_login_pwd = 2131558551;
    public static int activity_kyc_set_funds_pwd = 2131558555;
    public static int activity_kyc_update_email = 2131558556;
    public static int activity_kyc_update_phone = 2131558557;
    public static int activity_login_bind_phone = 2131558561;
    public static int activity_manage_account = 2131558564;
    public static int activity_open_acco_asic = 2131558571;
    public static int activity_open_acco_asic_fifth = 2131558572;
    public static int activity_open_acco_asic_upload = 2131558573;
    public static int activity_open_acco_demo = 2131558574;
    public static int activity_open_acco_same_name_account = 2131558575;
    public static int activity_open_account_success_asic = 2131558576;
    public static int activity_open_upload_preview = 2131558578;
    public static int activity_otp = 2131558580;
    public static int activity_passkey_auth_verification = 2131558581;
    public static int activity_passkey_creating = 2131558582;
    public static int activity_passkey_setting = 2131558583;
    public static int activity_passkey_verification = 2131558584;
    public static int activity_pwd_reset = 2131558594;
    public static int activity_select_country = 2131558599;
    public static int activity_select_country_num = 2131558600;
    public static int activity_select_country_residence = 2131558601;
    public static int activity_set_funds_pwd_asic = 2131558604;
    /**
     * activity_sign_up, activity_sign_up_asic, activity_sign_up_asic_pwd and activity_sign_up_pwd
     * are four separate layouts with separate IDs.
     */
    public static int activity_sign_up = 2131558609;
    public static int activity_sign_up_asic = 2131558610;
    public static int activity_sign_up_asic_pwd = 2131558611;
    public static int activity_sign_up_pwd = 2131558612;
    public static int activity_src_passkey_setting = 2131558614;
    public static int activity_sumsub_prompt = 2131558617;
    public static int activity_tfa_binding = 2131558619;
    public static int activity_tfa_binding_failed_result = 2131558620;
    public static int activity_tfa_binding_prompt = 2131558621;
    public static int activity_tfa_binding_success = 2131558622;
    public static int activity_tfa_changing_prompt = 2131558623;
    public static int activity_tfa_unbinding_confirm = 2131558624;
    public static int activity_tfa_verify = 2131558625;
    public static int activity_tfa_verifying = 2131558626;
    /**
     * activity_verify_sms_code and activity_verify_sms_code_new are separate layouts. A view ID
     * found in one is not guaranteed in the other.
     */
    public static int activity_verify_email_code = 2131558631;
    public static int activity_verify_sms_code = 2131558632;
    public static int activity_verify_sms_code_new = 2131558633;
    public static int dialog_bottom_additional_note = 2131558732;
    public static int dialog_bottom_asic_example = 2131558736;
    public static int dialog_bottom_asic_questionnaire = 2131558737;
    public static int dialog_bottom_info_with_icon_list = 2131558746;
    public static int dialog_bottom_input = 2131558747;
    public static int dialog_bottom_modify_nickname = 2131558755;
    public static int dialog_bottom_not_receive_code_tips = 2131558758;
    public static int dialog_bottom_select_mt4_confirm = 2131558765;
    public static int dialog_bottom_send_sms_not_receive_otp = 2131558766;
    public static int dialog_bottom_send_sms_switch_method = 2131558767;
    public static int dialog_demo_input_password = 2131558784;
    public static int dialog_edd_entry = 2131558788;
    public static int dialog_kyc_status_list = 2131558791;
    public static int dialog_loading_switcher_account = 2131558795;
    /**
     * ID order follows spelling, not step order. fragment_asic_step_fifth_poa (2131558840) and
     * fifth_poi come before first (2131558842), and fourth comes before second and third. Code
     * that picks a step fragment must map each step to its named field.
     */
    public static int fragment_asic_step_fifth_poa = 2131558840;
    public static int fragment_asic_step_fifth_poi = 2131558841;
    public static int fragment_asic_step_first = 2131558842;
    public static int fragment_asic_step_first_second = 2131558843;
    public static int fragment_asic_step_fourth = 2131558844;
    public static int fragment_asic_step_second = 2131558845;
    public static int fragment_asic_step_third = 2131558846;
    public static int fragment_edd_resolution_center = 2131558864;
    public static int fragment_edd_restriction_management = 2131558865;
    public static int fragment_edd_result = 2131558866;
    public static int fragment_edd_upload_step = 2131558867;
    public static int fragment_edd_verification_history = 2131558868;
    public static int fragment_pwd_forget = 2131558937;
    public static int fragment_sign_in_pwd = 2131558940;
    public static int fragment_sign_up_pwd = 2131558941;
    /**
     * These three step layouts are consecutive and in step order (2131558956 to 2131558958)
     * because first, second and third also sort that way. Rely on the names, not the numbers.
     */
    public static int fragment_tfa_binding_step_first = 2131558956;
    public static int fragment_tfa_binding_step_second = 2131558957;
    public static int fragment_tfa_binding_step_third = 2131558958;
    public static int include_login_input_content = 2131558989;
    public static int include_login_input_mobile = 2131558990;
    public static int include_login_input_pwd = 2131558991;
    public static int include_mobile_email_input = 2131558993;
    public static int include_password_check = 2131558995;
    public static int include_select_open_account_layout = 2131558998;
    public static int item_account_manage_live_normal = 2131559002;
    public static int item_adapter_cs_answer = 2131559004;
    public static int item_asic_answer = 2131559007;
    public static int item_asic_openaccount_option = 2131559008;
    public static int item_asic_question = 2131559009;
    public static int item_asic_step_fifth_id_type = 2131559010;
    public static int item_asic_upload_slot = 2131559011;
    public static int item_bottom_list_single_text = 2131559013;
    public static int item_edd_card_section = 2131559043;
    public static int item_edd_detail_file_row = 2131559044;
    public static int item_edd_detail_group = 2131559045;
    public static int item_edd_history_row = 2131559046;
    public static int item_edd_order = 2131559047;
    public static int item_edd_requirement_section = 2131559048;
    public static int item_edd_restriction_row = 2131559049;
    public static int item_edd_upload_row = 2131559050;
    public static int item_kyc_feature_textview = 2131559081;
    public static int item_login_history = 2131559088;
    public static int item_manage_account_live_applying = 2131559089;
    public static int item_manage_account_live_virtual_mt5 = 2131559090;
    public static int item_open_lv1_acco_currency = 2131559101;
    public static int item_open_lv1_acco_type = 2131559102;
    public static int item_otp_switch_method = 2131559105;
    public static int item_passkey_layout = 2131559107;
    public static int item_quick_account_switcher_normal = 2131559124;
    public static int item_rcy_account_platform = 2131559126;
    public static int item_rcy_info_icon_list_bottom = 2131559128;
    public static int item_recycler_asic_questionnaire = 2131559132;
    public static int item_recycler_kyc_auth_standard = 2131559142;
    public static int item_recycler_xpopup_account_tip = 2131559154;
    public static int item_recyclerview_kyc_status_list = 2131559157;
    public static int item_select_country_num_content = 2131559161;
    public static int item_select_country_num_header = 2131559162;
    public static int item_select_open_account = 2131559167;
    public static int item_select_open_currency = 2131559168;
    public static int item_send_sms_switch_method = 2131559175;
    public static int item_src_passkey_layout = 2131559179;
    public static int item_switch_verify = 2131559194;
    /**
     * lauout_pop_login_history sorts among the "la" names, before
     * layout_custom_bottom_select_mt4_confirm. References must use this exact spelling.
     */
    public static int lauout_pop_login_history = 2131559223;
    public static int layout_custom_bottom_select_mt4_confirm = 2131559247;
    public static int layout_google_authenticator_verifying = 2131559253;
    public static int layout_kyc_auth_features_view = 2131559297;
    public static int layout_kyc_auth_limit_view = 2131559298;
    public static int layout_kyc_auth_requirements_view = 2131559299;
    public static int layout_kyc_status_list_dialog_view = 2131559301;
    public static int layout_manage_account_copy_trading_empty = 2131559308;
    public static int layout_manage_account_demo_empty = 2131559309;
    public static int layout_manage_account_live_empty = 2131559310;
    /**
     * layout_passkey_* and layout_src_passkey_* are parallel sets with separate IDs. The same
     * holds for item_passkey_layout and item_src_passkey_layout.
     */
    public static int layout_passkey_auth_verification = 2131559327;
    public static int layout_passkey_introduce = 2131559328;
    public static int layout_passkey_list = 2131559329;
    /**
     * layout_passkey_verfication is spelled differently from activity_passkey_verification. They
     * are separate layouts, and neither name resolves to the other.
     */
    public static int layout_passkey_verfication = 2131559330;
    public static int layout_quick_account_switcher_dialog = 2131559348;
    public static int layout_src_passkey_delete_sheet = 2131559355;
    public static int layout_src_passkey_introduce = 2131559356;
    public static int layout_src_passkey_list = 2131559357;
    public static int layout_src_passkey_rename_sheet = 2131559358;
    public static int layout_step_open_account = 2131559360;
    public static int layout_tfa_bind_verify = 2131559365;
    public static int layout_verification_code_password_input = 2131559369;
    public static int view_edd_upload_frontback = 2131559841;
    public static int view_edd_upload_list = 2131559842;
    public static int vs_account_manage_bottom_button = 2131559861;
    public static int vs_account_manage_nested_scroll_view = 2131559862;

    /**
     * Private, so the class is never instantiated.
     */
    private R$layout() {}
}
