package com.sensorsdata.analytics.android.thirdparty;

public final class R {
    private R() {
    }

    public static final class id {
        public static int sensors_analytics_debug_mode_cancel = 2131364661;
        public static int sensors_analytics_debug_mode_message = 2131364662;
        public static int sensors_analytics_debug_mode_only = 2131364663;
        public static int sensors_analytics_debug_mode_title = 2131364664;
        public static int sensors_analytics_debug_mode_track = 2131364665;
        public static int sensors_analytics_loading = 2131364666;
        public static int sensors_analytics_pairing_code = 2131364667;
        public static int sensors_analytics_rotate_layout = 2131364668;
        public static int sensors_analytics_tag_view_activity = 2131364669;
        public static int sensors_analytics_tag_view_fragment_name = 2131364671;
        public static int sensors_analytics_tag_view_fragment_name2 = 2131364672;
        public static int sensors_analytics_tag_view_id = 2131364673;
        public static int sensors_analytics_tag_view_ignored = 2131364674;
        public static int sensors_analytics_tag_view_keyboard = 2131364675;
        public static int sensors_analytics_tag_view_onclick_timestamp = 2131364676;
        public static int sensors_analytics_tag_view_properties = 2131364677;
        public static int sensors_analytics_tag_view_rn_key = 2131364678;
        public static int sensors_analytics_tag_view_value = 2131364679;
        public static int sensors_analytics_tag_view_webview = 2131364680;
        public static int sensors_analytics_tag_view_webview_visual = 2131364681;
        public static int sensors_analytics_verification_code_title = 2131364682;
        public static int sensorsdata_analytics_loading_image1 = 2131364683;
        public static int sensorsdata_analytics_loading_image2 = 2131364684;
        public static int sensorsdata_analytics_loading_image3 = 2131364685;
        public static int sensorsdata_analytics_loading_image4 = 2131364686;

        private id() {
        }
    }

    public static final class string {
        public static int sensors_analytics_ad_channel = 2131956177;
        public static int sensors_analytics_ad_create_link_callback_missing = 2131956178;
        public static int sensors_analytics_ad_create_link_channel_name_missing = 2131956179;
        public static int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131956180;
        public static int sensors_analytics_ad_create_link_custom_url_error = 2131956181;
        public static int sensors_analytics_ad_create_link_no_network = 2131956182;
        public static int sensors_analytics_ad_create_link_response_data_error = 2131956183;
        public static int sensors_analytics_ad_create_link_success = 2131956184;
        public static int sensors_analytics_ad_create_link_template_id_missing = 2131956185;
        public static int sensors_analytics_ad_create_link_token_missing = 2131956186;
        public static int sensors_analytics_ad_dialog_activate = 2131956187;
        public static int sensors_analytics_ad_dialog_cancel = 2131956188;
        public static int sensors_analytics_ad_dialog_content = 2131956189;
        public static int sensors_analytics_ad_dialog_ok = 2131956190;
        public static int sensors_analytics_ad_dialog_starting = 2131956191;
        public static int sensors_analytics_ad_dialog_title = 2131956192;
        public static int sensors_analytics_ad_error_debug_fail_content = 2131956193;
        public static int sensors_analytics_ad_error_debug_fail_title = 2131956194;
        public static int sensors_analytics_ad_error_network = 2131956195;
        public static int sensors_analytics_ad_error_project = 2131956196;
        public static int sensors_analytics_ad_error_request = 2131956197;
        public static int sensors_analytics_ad_error_retry = 2131956198;
        public static int sensors_analytics_ad_error_url = 2131956199;
        public static int sensors_analytics_ad_error_whitelist = 2131956200;
        public static int sensors_analytics_ad_listener = 2131956201;
        public static int sensors_analytics_ad_whitelist_platform_error = 2131956202;
        public static int sensors_analytics_ad_whitelist_project_error = 2131956203;
        public static int sensors_analytics_ad_whitelist_request_falied = 2131956204;
        public static int sensors_analytics_ad_whitelist_request_success = 2131956205;
        public static int sensors_analytics_common_cancel = 2131956206;
        public static int sensors_analytics_common_continue = 2131956207;
        public static int sensors_analytics_common_no = 2131956208;
        public static int sensors_analytics_common_ok = 2131956209;
        public static int sensors_analytics_common_title = 2131956210;
        public static int sensors_analytics_debug_and_track = 2131956211;
        public static int sensors_analytics_debug_name_default = 2131956212;
        public static int sensors_analytics_debug_name_only = 2131956213;
        public static int sensors_analytics_debug_name_track = 2131956214;
        public static int sensors_analytics_debug_only = 2131956215;
        public static int sensors_analytics_debug_tip_off = 2131956216;
        public static int sensors_analytics_debug_tip_only = 2131956217;
        public static int sensors_analytics_debug_tip_track = 2131956218;
        public static int sensors_analytics_debug_view_title = 2131956219;
        public static int sensors_analytics_encrypt_disable = 2131956220;
        public static int sensors_analytics_encrypt_fail = 2131956221;
        public static int sensors_analytics_encrypt_key_null = 2131956222;
        public static int sensors_analytics_encrypt_pass = 2131956223;
        public static int sensors_analytics_encrypt_verify_fail_type = 2131956225;
        public static int sensors_analytics_encrypt_verify_fail_version = 2131956226;
        public static int sensors_analytics_heatmap = 2131956227;
        public static int sensors_analytics_heatmap_dialog_error = 2131956228;
        public static int sensors_analytics_heatmap_mobile_name = 2131956229;
        public static int sensors_analytics_heatmap_network_fail = 2131956230;
        public static int sensors_analytics_heatmap_sdk_fail = 2131956231;
        public static int sensors_analytics_heatmap_wifi_name = 2131956232;
        public static int sensors_analytics_popwindow_fail = 2131956233;
        public static int sensors_analytics_remote_config = 2131956234;
        public static int sensors_analytics_remote_fail = 2131956235;
        public static int sensors_analytics_remote_other_error = 2131956236;
        public static int sensors_analytics_remote_succeed = 2131956237;
        public static int sensors_analytics_remote_tip_error_appid = 2131956238;
        public static int sensors_analytics_remote_tip_error_disable_network = 2131956239;
        public static int sensors_analytics_remote_tip_error_disable_remote = 2131956240;
        public static int sensors_analytics_remote_tip_error_network = 2131956241;
        public static int sensors_analytics_remote_tip_error_os = 2131956242;
        public static int sensors_analytics_remote_tip_error_project = 2131956243;
        public static int sensors_analytics_remote_tip_error_qrcode = 2131956244;
        public static int sensors_analytics_remote_version_error = 2131956245;
        public static int sensors_analytics_remote_version_tip = 2131956246;
        public static int sensors_analytics_visual = 2131956247;
        public static int sensors_analytics_visual_appid_error = 2131956248;
        public static int sensors_analytics_visual_cache_error = 2131956249;
        public static int sensors_analytics_visual_cache_no_property_error = 2131956250;
        public static int sensors_analytics_visual_code_loading = 2131956251;
        public static int sensors_analytics_visual_code_title = 2131956252;
        public static int sensors_analytics_visual_config_error = 2131956253;
        public static int sensors_analytics_visual_dialog_error = 2131956254;
        public static int sensors_analytics_visual_event_error = 2131956255;
        public static int sensors_analytics_visual_getProperty_error = 2131956256;
        public static int sensors_analytics_visual_mobile_name = 2131956258;
        public static int sensors_analytics_visual_network_fail = 2131956259;
        public static int sensors_analytics_visual_other_error = 2131956260;
        public static int sensors_analytics_visual_parseProperty_error = 2131956261;
        public static int sensors_analytics_visual_property_error = 2131956262;
        public static int sensors_analytics_visual_property_switch_error = 2131956263;
        public static int sensors_analytics_visual_regex_error = 2131956264;
        public static int sensors_analytics_visual_sa_flutter_error = 2131956265;
        public static int sensors_analytics_visual_sa_h5 = 2131956266;
        public static int sensors_analytics_visual_sa_h5_error = 2131956267;
        public static int sensors_analytics_visual_sa_h5_error_link = 2131956268;
        public static int sensors_analytics_visual_sdk_fail = 2131956269;
        public static int sensors_analytics_visual_switch_error = 2131956270;
        public static int sensors_analytics_visual_wifi_name = 2131956271;

        private string() {
        }
    }

    public static final class layout {
        public static int sensors_analytics_debug_mode_dialog_content = 2131559573;
        public static int sensors_analytics_dialog_loading = 2131559574;
        public static int sensors_analytics_verification_code = 2131559575;

        private layout() {
        }
    }
}
