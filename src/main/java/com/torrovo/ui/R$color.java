package com.torrovo.ui;

/**
 * Holds color resource identifiers, not color values. A field such as 0x7f06002f is not an ARGB
 * value, so passing it straight to setBackgroundColor gives a meaningless color. Resolve it first
 * with ContextCompat.getColor or Resources.getColor, which returns the value for the current
 * configuration.
 */
public final class R$color {
    /**
     * An id has three parts. For example, 0x7f06002f splits into package byte 0x7f, type byte 0x06
     * (shared by every field in this class) and entry index 0x002f.
     */
    public static int base_bg = 0x7f06002f;
    /**
     * The fields are static but not final, so javac does not inline them as compile-time
     * constants. Callers read them at run time, and they cannot be used as switch case labels;
     * compare with if/else instead.
     */
    public static int base_black = 0x7f060030;
    public static int base_inverse = 0x7f060031;
    public static int base_normal = 0x7f060032;
    public static int base_white = 0x7f060033;
    /**
     * Index 0x7f060034 is absent between base_white and bg_disabled. The ids are not contiguous,
     * so never compute one color id by adding an offset to another.
     */
    public static int bg_disabled = 0x7f060035;
    public static int bg_inverse = 0x7f060036;
    public static int bg_primary = 0x7f060037;
    public static int bg_secondary = 0x7f060038;
    public static int bg_tertiary = 0x7f060039;
    public static int bg_transparent = 0x7f06003a;
    public static int border_dashed = 0x7f060044;
    public static int border_disabled = 0x7f060045;
    public static int border_hover = 0x7f060046;
    public static int border_inverse = 0x7f060047;
    public static int border_pressed = 0x7f060048;
    public static int border_primary = 0x7f060049;
    public static int border_quaternary = 0x7f06004a;
    public static int border_secondary = 0x7f06004b;
    public static int border_tertiary = 0x7f06004c;
    public static int brand_border = 0x7f06004d;
    public static int brand_border_disabled = 0x7f06004e;
    public static int brand_border_hover = 0x7f06004f;
    public static int brand_border_pressed = 0x7f060050;
    public static int brand_content = 0x7f060051;
    public static int brand_content_disabled = 0x7f060052;
    public static int brand_content_hover = 0x7f060053;
    public static int brand_content_pressed = 0x7f060054;
    public static int brand_fill_disabled = 0x7f060055;
    public static int brand_fill_primary = 0x7f060056;
    public static int brand_fill_primary_hover = 0x7f060057;
    public static int brand_fill_primary_pressed = 0x7f060058;
    public static int brand_fill_secondary = 0x7f060059;
    public static int brand_fill_transparent = 0x7f06005a;
    public static int brand_fill_transparent_hover = 0x7f06005b;
    public static int brand_fill_transparent_pressed = 0x7f06005c;
    /**
     * The index jumps from 0x7f06005c to 0x7f06006a here. Ids rise with the alphabetical order of
     * names, but neither a name's position nor the gap size tells you its id.
     */
    public static int business_account = 0x7f06006a;
    public static int business_bg_version = 0x7f06006b;
    public static int business_brand_lighter_fill_default = 0x7f06006c;
    public static int business_brand_lighter_fill_hover = 0x7f06006d;
    public static int business_brand_lighter_fill_pressed = 0x7f06006e;
    public static int business_functional_grid = 0x7f06006f;
    public static int business_line_chart_shadow = 0x7f060070;
    public static int business_live_badge = 0x7f060071;
    public static int business_tabbar_bg = 0x7f060072;
    public static int business_tabbar_content_active = 0x7f060073;
    public static int business_tabbar_content_default = 0x7f060074;
    public static int business_topbar_bg = 0x7f060075;
    public static int business_traders_card_bg_active = 0x7f060076;
    public static int business_traders_card_bg_next = 0x7f060077;
    public static int business_traders_card_bg_rest = 0x7f060078;
    public static int business_traders_card_border_default = 0x7f060079;
    public static int business_traders_slider_border_default = 0x7f06007a;
    public static int business_traders_slider_fill_default = 0x7f06007b;
    public static int business_vip_bg_primary = 0x7f06007c;
    public static int business_vip_bg_secondary = 0x7f06007d;
    public static int business_vip_content_primary = 0x7f06007e;
    public static int business_vip_content_primary_hover = 0x7f06007f;
    public static int business_vip_content_primary_pressed = 0x7f060080;
    public static int business_vip_content_secondary = 0x7f060081;
    public static int business_vip_content_secondary_hover = 0x7f060082;
    public static int business_vip_content_secondary_pressed = 0x7f060083;
    public static int business_vip_fill_primary = 0x7f060084;
    public static int business_vip_fill_primary_disabled = 0x7f060085;
    public static int business_vip_fill_primary_hover = 0x7f060086;
    public static int business_vip_fill_primary_pressed = 0x7f060087;
    public static int business_vip_fill_secondary = 0x7f060088;
    public static int business_vip_fill_secondary_disabled = 0x7f060089;
    public static int business_vip_fill_secondary_hover = 0x7f06008a;
    public static int business_vip_fill_secondary_pressed = 0x7f06008b;
    /**
     * There is another jump, from 0x7f06008b to 0x7f06016e. Only the field itself gives the id of
     * content_content_disabled.
     */
    public static int content_content_disabled = 0x7f06016e;
    public static int content_inverse = 0x7f06016f;
    public static int content_link = 0x7f060170;
    public static int content_link_hover = 0x7f060171;
    public static int content_link_pressed = 0x7f060172;
    public static int content_link_visited = 0x7f060173;
    public static int content_on_color_dark = 0x7f060174;
    public static int content_on_color_light = 0x7f060175;
    public static int content_primary = 0x7f060176;
    public static int content_primary_hover = 0x7f060177;
    public static int content_primary_pressed = 0x7f060178;
    public static int content_quaternary = 0x7f060179;
    public static int content_quaternary_hover = 0x7f06017a;
    public static int content_quaternary_pressed = 0x7f06017b;
    public static int content_secondary = 0x7f06017c;
    public static int content_secondary_hover = 0x7f06017d;
    public static int content_secondary_pressed = 0x7f06017e;
    public static int content_tertiary = 0x7f06017f;
    public static int content_tertiary_alpha = 0x7f060180;
    public static int content_tertiary_hover = 0x7f060181;
    public static int content_tertiary_pressed = 0x7f060182;
    /**
     * Only four categorical entries exist, 01 to 04. Code that maps a series number onto them has
     * no fifth id to fall back on.
     */
    public static int data_categorical_01 = 0x7f06019f;
    public static int data_categorical_02 = 0x7f0601a0;
    public static int data_categorical_03 = 0x7f0601a1;
    public static int data_categorical_04 = 0x7f0601a2;
    public static int function_error_border = 0x7f0601e5;
    public static int function_error_content = 0x7f0601e6;
    public static int function_error_fill_primary = 0x7f0601e7;
    public static int function_error_fill_primary_hover = 0x7f0601e8;
    public static int function_error_fill_primary_pressed = 0x7f0601e9;
    public static int function_error_fill_secondary = 0x7f0601ea;
    public static int function_error_fill_transparent = 0x7f0601eb;
    public static int function_gray_border = 0x7f0601ec;
    public static int function_gray_content = 0x7f0601ed;
    public static int function_gray_fill_primary = 0x7f0601ee;
    public static int function_gray_fill_primary_hover = 0x7f0601ef;
    public static int function_gray_fill_primary_pressed = 0x7f0601f0;
    public static int function_gray_fill_secondary = 0x7f0601f1;
    public static int function_gray_fill_transparent = 0x7f0601f2;
    public static int function_info_border = 0x7f0601f3;
    public static int function_info_content = 0x7f0601f4;
    public static int function_info_fill_primary = 0x7f0601f5;
    public static int function_info_fill_primary_hover = 0x7f0601f6;
    public static int function_info_fill_primary_pressed = 0x7f0601f7;
    public static int function_info_fill_secondary = 0x7f0601f8;
    public static int function_info_fill_transparent = 0x7f0601f9;
    public static int function_success_border = 0x7f0601fa;
    public static int function_success_content = 0x7f0601fb;
    public static int function_success_fill_primary = 0x7f0601fc;
    public static int function_success_fill_primary_hover = 0x7f0601fd;
    public static int function_success_fill_primary_pressed = 0x7f0601fe;
    public static int function_success_fill_secondary = 0x7f0601ff;
    public static int function_success_fill_transparent = 0x7f060200;
    public static int function_warning_border = 0x7f060201;
    public static int function_warning_content = 0x7f060202;
    public static int function_warning_fill_primary = 0x7f060203;
    public static int function_warning_fill_primary_hover = 0x7f060204;
    public static int function_warning_fill_primary_pressed = 0x7f060205;
    public static int function_warning_fill_secondary = 0x7f060206;
    public static int function_warning_fill_transparent = 0x7f060207;
    /**
     * The index jumps again, from 0x7f060207 to 0x7f0604dc, while still rising in name order.
     */
    public static int neutral_border = 0x7f0604dc;
    public static int neutral_border_hover = 0x7f0604dd;
    public static int neutral_border_pressed = 0x7f0604de;
    public static int neutral_content = 0x7f0604df;
    public static int neutral_content_hover = 0x7f0604e0;
    public static int neutral_content_pressed = 0x7f0604e1;
    public static int neutral_fill_primary = 0x7f0604e2;
    public static int neutral_fill_primary_hover = 0x7f0604e3;
    public static int neutral_fill_primary_pressed = 0x7f0604e4;
    public static int neutral_fill_secondary = 0x7f0604e5;
    public static int neutral_fill_secondary_hover = 0x7f0604e6;
    public static int neutral_fill_secondary_pressed = 0x7f0604e7;
    public static int others_carousel_bg_alpha = 0x7f0604f1;
    public static int others_float_panel = 0x7f0604f2;
    public static int others_gray_alpha_default = 0x7f0604f3;
    public static int others_gray_alpha_disabled = 0x7f0604f4;
    public static int others_gray_alpha_hover = 0x7f0604f5;
    public static int others_gray_alpha_pressed = 0x7f0604f6;
    public static int others_overlay_scrim = 0x7f0604f7;
    public static int others_scroll_bar_fill = 0x7f0604f8;
    public static int others_segmented_control_bg = 0x7f0604f9;
    public static int others_segmented_control_slider = 0x7f0604fa;
    public static int others_shadow_color = 0x7f0604fb;
    public static int others_toast_bg = 0x7f0604fc;
    public static int state_focus_ring_brand = 0x7f0605b5;
    public static int state_focus_ring_default = 0x7f0605b6;
    public static int state_focus_ring_error = 0x7f0605b7;
    public static int state_focus_ring_success = 0x7f0605b8;
    public static int state_focus_ring_warning = 0x7f0605b9;
    public static int state_overlay_hover = 0x7f0605ba;
    public static int state_overlay_pressed = 0x7f0605bb;
    public static int state_overlay_selected_brand = 0x7f0605bc;
    public static int state_overlay_selected_neutral = 0x7f0605bd;
    /**
     * The down and up groups each have a fill_tertiary entry, but the static group has none. Code
     * that picks a color by direction cannot assume updown_static_fill_tertiary exists.
     */
    public static int updown_down_border_primary = 0x7f0605d6;
    public static int updown_down_border_secondary = 0x7f0605d7;
    public static int updown_down_content_primary = 0x7f0605d8;
    public static int updown_down_content_primary_disabled = 0x7f0605d9;
    public static int updown_down_content_primary_hover = 0x7f0605da;
    public static int updown_down_content_primary_pressed = 0x7f0605db;
    public static int updown_down_content_secondary = 0x7f0605dc;
    public static int updown_down_fill_primary = 0x7f0605dd;
    public static int updown_down_fill_primary_disabled = 0x7f0605de;
    public static int updown_down_fill_primary_hover = 0x7f0605df;
    public static int updown_down_fill_primary_pressed = 0x7f0605e0;
    public static int updown_down_fill_secondary = 0x7f0605e1;
    public static int updown_down_fill_tertiary = 0x7f0605e2;
    public static int updown_static_border_primary = 0x7f0605e3;
    public static int updown_static_border_secondary = 0x7f0605e4;
    public static int updown_static_content_primary = 0x7f0605e5;
    public static int updown_static_content_primary_disabled = 0x7f0605e6;
    public static int updown_static_content_primary_hover = 0x7f0605e7;
    public static int updown_static_content_primary_pressed = 0x7f0605e8;
    public static int updown_static_content_secondary = 0x7f0605e9;
    public static int updown_static_fill_primary = 0x7f0605ea;
    public static int updown_static_fill_primary_disabled = 0x7f0605eb;
    public static int updown_static_fill_primary_hover = 0x7f0605ec;
    public static int updown_static_fill_primary_pressed = 0x7f0605ed;
    public static int updown_static_fill_secondary = 0x7f0605ee;
    public static int updown_up_border_primary = 0x7f0605ef;
    public static int updown_up_border_secondary = 0x7f0605f0;
    public static int updown_up_content_primary = 0x7f0605f1;
    public static int updown_up_content_primary_disabled = 0x7f0605f2;
    public static int updown_up_content_primary_hover = 0x7f0605f3;
    public static int updown_up_content_primary_pressed = 0x7f0605f4;
    public static int updown_up_content_secondary = 0x7f0605f5;
    public static int updown_up_fill_primary = 0x7f0605f6;
    public static int updown_up_fill_primary_disabled = 0x7f0605f7;
    public static int updown_up_fill_primary_hover = 0x7f0605f8;
    public static int updown_up_fill_primary_pressed = 0x7f0605f9;
    public static int updown_up_fill_secondary = 0x7f0605fa;
    public static int updown_up_fill_tertiary = 0x7f0605fb;

    /**
     * The constructor is private, so there are no instances; the class only carries static fields.
     */
    private R$color() {
    }
}
