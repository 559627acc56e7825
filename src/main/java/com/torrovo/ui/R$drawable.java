package com.torrovo.ui;

/**
 * Holds drawable resource identifiers with type byte 0x08. Resolve them with
 * ContextCompat.getDrawable or Resources.getDrawable. Like the color ids, these fields are not
 * final and cannot serve as switch case labels.
 */
public final class R$drawable {
    public static int au_alert_close_icon_default = 0x7f080172;
    public static int au_alert_error_fill_icon = 0x7f080173;
    /**
     * The _20 variant is a separate id: 0x7f080174 versus 0x7f080173 for the plain error icon. The
     * feature icon has no _20 variant, so a size switch cannot rely on one existing for every
     * kind.
     */
    public static int au_alert_error_fill_icon_20 = 0x7f080174;
    public static int au_alert_feature_fill_icon = 0x7f080175;
    public static int au_alert_information_fill_icon = 0x7f080176;
    public static int au_alert_information_fill_icon_20 = 0x7f080177;
    public static int au_alert_neutral_icon_20 = 0x7f080178;
    public static int au_alert_success_fill_icon = 0x7f080179;
    public static int au_alert_success_fill_icon_20 = 0x7f08017a;
    public static int au_alert_warning_fill_icon = 0x7f08017b;
    public static int au_alert_warning_fill_icon_20 = 0x7f08017c;
    public static int au_arrow_left_s_line = 0x7f08017d;
    public static int au_arrow_right_s_line = 0x7f08017e;
    public static int au_badge_check_icon = 0x7f08017f;
    public static int au_bg_countdown_item = 0x7f080180;
    public static int au_button_loading = 0x7f080181;
    /**
     * Index 0x7f080182 is skipped after au_button_loading. Do not step from one drawable id to the
     * next by adding one.
     */
    public static int au_checkbox_bg_r4 = 0x7f080183;
    public static int au_checkbox_blank = 0x7f080184;
    public static int au_checkbox_normal = 0x7f080185;
    public static int au_checkbox_selected = 0x7f080186;
    public static int au_dialog_bg_error = 0x7f080187;
    public static int au_dialog_bg_information = 0x7f080188;
    public static int au_dialog_bg_success = 0x7f080189;
    public static int au_dialog_bg_wait = 0x7f08018a;
    public static int au_dialog_bg_warning = 0x7f08018b;
    public static int au_dialog_close_icon = 0x7f08018c;
    public static int au_ic_dropdown_arrow = 0x7f08018d;
    public static int au_ic_radio_circle = 0x7f08018e;
    public static int au_ic_radio_dot = 0x7f08018f;
    public static int au_ic_radio_ring = 0x7f080190;
    public static int au_ic_select_right_arrow_down = 0x7f080191;
    public static int au_ic_select_right_arrow_up = 0x7f080192;
    public static int au_ic_stepper_minus = 0x7f080193;
    public static int au_ic_stepper_minus_disable = 0x7f080194;
    public static int au_ic_stepper_plus = 0x7f080195;
    public static int au_ic_stepper_plus_disable = 0x7f080196;
    public static int au_ic_title_back = 0x7f080197;
    public static int au_ic_title_right_arrow = 0x7f080198;
    public static int au_input_clear_icon = 0x7f080199;
    public static int au_input_clear_icon_small = 0x7f08019a;
    public static int au_input_cursor = 0x7f08019b;
    public static int au_label_info_icon = 0x7f08019c;
    public static int au_password_eye_closed = 0x7f08019d;
    public static int au_password_eye_open = 0x7f08019e;
    public static int au_search_bar_clear = 0x7f08019f;
    public static int au_search_bar_leading_icon = 0x7f0801a0;
    public static int au_search_clear_icon = 0x7f0801a1;
    public static int au_select_normal_right_arrow_down = 0x7f0801a2;
    public static int au_select_normal_right_arrrow_up = 0x7f0801a3;
    public static int au_select_right_arrow = 0x7f0801a4;
    public static int au_select_title_icon = 0x7f0801a5;
    public static int au_shape_number_msg = 0x7f0801a6;
    public static int au_sortbar_asc = 0x7f0801a7;
    public static int au_sortbar_asc_inactive = 0x7f0801a8;
    public static int au_sortbar_desc = 0x7f0801a9;
    public static int au_sortbar_desc_inactive = 0x7f0801aa;
    public static int au_tab_view_dot = 0x7f0801ab;
    public static int au_tabbar_shadow_effect_dark = 0x7f0801ac;
    public static int au_tabbar_shadow_effect_light = 0x7f0801ad;
    public static int au_tag_arrow_down_icon = 0x7f0801ae;
    public static int au_tag_arrow_up_icon = 0x7f0801af;
    /**
     * This name sorts after every au_ name, which is why its id is highest. The jump from
     * 0x7f0801af to 0x7f080420 shows again that indices are not contiguous.
     */
    public static int ic_select_trade_title_info = 0x7f080420;

    private R$drawable() {
    }
}
