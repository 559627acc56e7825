package com.torrovo.kline;

/**
 * String resource IDs. The icon_chart_ entries are separate from the similarly named vt_chart_
 * drawables, so renaming one does not rename the other. The fields are non-final, so they cannot
 * be switch case labels.
 */
public final class R$string {
    public static int icon_chart_action_clear_all = 2131953906;
    public static int icon_chart_action_close_analysis = 2131953907;
    public static int icon_chart_action_delete = 2131953908;
    public static int icon_chart_action_drag = 2131953909;
    public static int icon_chart_action_exit_drawing = 2131953910;
    public static int icon_chart_action_lock = 2131953911;
    public static int icon_chart_action_settings = 2131953912;
    public static int icon_chart_action_unlock = 2131953913;
    public static int icon_chart_action_visibility_hide = 2131953914;
    public static int icon_chart_action_visibility_show = 2131953915;
    public static int icon_chart_action_zoom_in = 2131953916;
    public static int icon_chart_analysis_range_stat = 2131953917;
    public static int icon_chart_candlestick = 2131953918;
    public static int icon_chart_drawing_bg_transparent = 2131953919;
    public static int icon_chart_drawing_brush_color = 2131953920;
    public static int icon_chart_drawing_freehand = 2131953921;
    public static int icon_chart_drawing_line = 2131953922;
    public static int icon_chart_drawing_polyline = 2131953923;
    public static int icon_chart_line_dashed_style1 = 2131953924;
    public static int icon_chart_line_dashed_style2 = 2131953925;
    public static int icon_chart_line_dashed_style3 = 2131953926;
    public static int icon_chart_line_dashed_style4 = 2131953927;
    public static int icon_chart_line_horizontal = 2131953928;
    public static int icon_chart_line_parallel = 2131953929;
    public static int icon_chart_line_price = 2131953930;
    public static int icon_chart_line_solid_style1 = 2131953931;
    public static int icon_chart_line_solid_style2 = 2131953932;
    public static int icon_chart_line_solid_style3 = 2131953933;
    public static int icon_chart_line_solid_style4 = 2131953934;
    public static int icon_chart_line_vertical = 2131953935;
    public static int icon_chart_pattern_five_wave = 2131953936;
    public static int icon_chart_pattern_three_wave = 2131953937;
    public static int icon_chart_shape_ray = 2131953938;
    public static int icon_chart_shape_rectangle = 2131953939;
    public static int icon_chart_snap_to = 2131953940;
    public static int icon_chart_text_font_color = 2131953941;
    public static int icon_chart_text_no_bg = 2131953942;
    public static int icon_chart_text_style_bold = 2131953943;
    public static int icon_chart_text_style_italic = 2131953944;
    public static int icon_chart_time_sharing = 2131953945;
    public static int icon_chart_tool_fibonacci = 2131953946;
    public static int icon_chart_tool_text = 2131953947;
    public static int icon_chart_trend_line = 2131953948;
    public static int icon_chart_trend_line_extended = 2131953949;
    /**
     * vt_ strings follow the icon_ group. They are looked up by field name, so the order here
     * carries no meaning.
     */
    public static int vt_chart_holding_unit = 2131957678;
    public static int vt_kline_cancel = 2131957679;
    public static int vt_kline_confirm = 2131957680;
    public static int vt_kline_copy = 2131957681;
    public static int vt_kline_default_text_display = 2131957682;
    public static int vt_kline_delete_all_confirm_message = 2131957683;
    public static int vt_kline_delete_all_confirm_title = 2131957684;
    public static int vt_kline_draw_complete = 2131957685;
    public static int vt_kline_draw_extend_trend_line = 2131957686;
    public static int vt_kline_draw_fibonacci = 2131957687;
    public static int vt_kline_draw_five_waves = 2131957688;
    public static int vt_kline_draw_free_line = 2131957689;
    public static int vt_kline_draw_horizontal_line = 2131957690;
    public static int vt_kline_draw_parallel_line = 2131957691;
    public static int vt_kline_draw_price_line = 2131957692;
    public static int vt_kline_draw_ray = 2131957693;
    public static int vt_kline_draw_rect = 2131957694;
    public static int vt_kline_draw_selected = 2131957695;
    public static int vt_kline_draw_text = 2131957696;
    public static int vt_kline_draw_text_copy_success = 2131957697;
    public static int vt_kline_draw_text_hint = 2131957698;
    public static int vt_kline_draw_text_paste_success = 2131957699;
    public static int vt_kline_draw_three_waves = 2131957700;
    public static int vt_kline_draw_tool_continue_off = 2131957701;
    public static int vt_kline_draw_tool_continue_on = 2131957702;
    public static int vt_kline_draw_tool_free_line_tips = 2131957703;
    public static int vt_kline_draw_tool_input_hint = 2131957704;
    public static int vt_kline_draw_tool_line_tips = 2131957705;
    public static int vt_kline_draw_tool_magnet_toast_tips = 2131957706;
    public static int vt_kline_draw_tool_selected = 2131957707;
    public static int vt_kline_draw_tool_text_tips = 2131957708;
    public static int vt_kline_draw_trend_line = 2131957709;
    public static int vt_kline_draw_unselected = 2131957710;
    public static int vt_kline_draw_vertical_segment = 2131957711;
    public static int vt_kline_fibonacci_left_extend = 2131957712;
    public static int vt_kline_fibonacci_min_selection_required = 2131957713;
    public static int vt_kline_fibonacci_reset = 2131957714;
    public static int vt_kline_fibonacci_retreat = 2131957715;
    public static int vt_kline_fibonacci_right_extend = 2131957716;
    public static int vt_kline_paste = 2131957717;
    public static int vt_kline_size = 2131957718;
    public static int vt_kline_tips = 2131957719;

    private R$string() {
    }
}
