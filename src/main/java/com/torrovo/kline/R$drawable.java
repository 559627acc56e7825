package com.torrovo.kline;

/**
 * Drawable resource IDs. The fields are non-final, so they are not compile-time constants and
 * cannot appear as switch case labels; compare them with if/else instead. The private constructor
 * prevents instantiation.
 */
public final class R$drawable {
    public static int vt_chart_action_clear_all = 2131233385;
    public static int vt_chart_action_delete = 2131233386;
    public static int vt_chart_action_deselection = 2131233387;
    public static int vt_chart_action_drag = 2131233388;
    public static int vt_chart_action_exit = 2131233389;
    /**
     * Show and hide icons are separate IDs, as are lock and unlock below, so reflecting a state
     * change means swapping the ID.
     */
    public static int vt_chart_action_eye_hide = 2131233390;
    public static int vt_chart_action_eye_show = 2131233391;
    public static int vt_chart_action_lock = 2131233392;
    public static int vt_chart_action_unlock = 2131233393;
    /**
     * The night background is its own ID rather than a qualified variant of the same name, so
     * choosing between the two takes explicit code.
     */
    public static int vt_chart_action_view_bg = 2131233394;
    public static int vt_chart_action_view_bg_night = 2131233395;
    public static int vt_chart_action_view_detail_pop_bg = 2131233396;
    public static int vt_chart_action_zoom_in = 2131233397;
    public static int vt_chart_area = 2131233398;
    public static int vt_chart_arrow_triangle_left = 2131233399;
    public static int vt_chart_arrow_triangle_up = 2131233400;
    public static int vt_chart_bars = 2131233401;
    public static int vt_chart_baseline = 2131233402;
    public static int vt_chart_bg_none = 2131233403;
    public static int vt_chart_candles = 2131233404;
    public static int vt_chart_candlestick = 2131233405;
    public static int vt_chart_close_only = 2131233406;
    public static int vt_chart_drawing_bg_transparent = 2131233407;
    public static int vt_chart_drawing_brush_color = 2131233408;
    public static int vt_chart_drawing_line = 2131233409;
    /**
     * Selected and unselected button looks are separate drawables, not one state list.
     */
    public static int vt_chart_fibonacci_btn_selected = 2131233410;
    public static int vt_chart_fibonacci_btn_unselect = 2131233411;
    public static int vt_chart_guide = 2131233412;
    public static int vt_chart_heikin_ashi = 2131233413;
    public static int vt_chart_high_low = 2131233414;
    public static int vt_chart_hollow_candles = 2131233415;
    public static int vt_chart_ic_color_inner_bg = 2131233416;
    public static int vt_chart_ic_color_outer_bg = 2131233417;
    public static int vt_chart_info = 2131233418;
    public static int vt_chart_kagi = 2131233419;
    public static int vt_chart_line = 2131233420;
    public static int vt_chart_line_break = 2131233421;
    public static int vt_chart_line_dashed_style1 = 2131233422;
    public static int vt_chart_line_dashed_style2 = 2131233423;
    public static int vt_chart_line_dashed_style3 = 2131233424;
    public static int vt_chart_line_dashed_style4 = 2131233425;
    public static int vt_chart_line_solid_style1 = 2131233426;
    public static int vt_chart_line_solid_style2 = 2131233427;
    public static int vt_chart_line_solid_style3 = 2131233428;
    public static int vt_chart_line_solid_style4 = 2131233429;
    public static int vt_chart_market_close = 2131233430;
    public static int vt_chart_not_tradable = 2131233431;
    public static int vt_chart_pop_selected_item_bg = 2131233432;
    public static int vt_chart_setting = 2131233433;
    public static int vt_chart_setting_indicator = 2131233434;
    public static int vt_chart_setting_more = 2131233435;
    public static int vt_chart_text_background_transparent = 2131233436;
    public static int vt_chart_text_copy_paster_bg = 2131233437;
    public static int vt_chart_text_style_bold = 2131233438;
    public static int vt_chart_text_style_italic = 2131233439;
    public static int vt_chart_tick = 2131233440;
    public static int vt_chart_tool_3_waves = 2131233441;
    public static int vt_chart_tool_5_waves = 2131233442;
    public static int vt_chart_tool_drawing_continuous = 2131233443;
    public static int vt_chart_tool_drawing_freehand = 2131233444;
    public static int vt_chart_tool_extended_trendline = 2131233445;
    public static int vt_chart_tool_fibonacci = 2131233446;
    public static int vt_chart_tool_horizontal_line = 2131233447;
    public static int vt_chart_tool_parallel_channel = 2131233448;
    public static int vt_chart_tool_price_line = 2131233449;
    public static int vt_chart_tool_rays = 2131233450;
    public static int vt_chart_tool_shape_rectangle = 2131233451;
    public static int vt_chart_tool_snap_to = 2131233452;
    public static int vt_chart_tool_text = 2131233453;
    public static int vt_chart_tool_text_copy = 2131233454;
    public static int vt_chart_tool_text_paste = 2131233455;
    public static int vt_chart_tool_trend_line = 2131233456;
    public static int vt_chart_tool_vertical_line = 2131233457;
    public static int vt_chart_top_alert = 2131233458;
    public static int vt_chart_top_close = 2131233459;
    public static int vt_chart_top_share = 2131233460;
    public static int vt_chart_triangle = 2131233461;
    public static int vt_drawing_line = 2131233462;
    public static int vt_fibonacci_item_cb_checked = 2131233463;
    public static int vt_fibonacci_settings_item_edit_bg = 2131233464;
    public static int vt_kline_dialog_frag_fibonacci_dlg_bg = 2131233465;
    public static int vt_kline_ic_chart_text_background = 2131233466;
    public static int vt_kline_ic_chart_text_background_transparent = 2131233467;
    public static int vt_kline_ic_chart_text_bold = 2131233468;
    public static int vt_kline_ic_chart_text_bold_selected = 2131233469;
    public static int vt_kline_ic_chart_text_italic = 2131233470;
    public static int vt_kline_ic_chart_tool_text = 2131233471;
    public static int vt_kline_ic_full_screen = 2131233472;
    public static int vt_kline_ic_market_price_logo = 2131233473;
    public static int vt_kline_ic_text_underline = 2131233474;
    public static int vt_kline_internal_corner_4 = 2131233475;
    public static int vt_kline_internal_dlg_btn_cancel_selector = 2131233476;
    public static int vt_kline_internal_dlg_btn_confirm_selector = 2131233477;
    public static int vt_kline_interval_statistics_ic_chevron_left = 2131233478;
    public static int vt_kline_interval_statistics_ic_close = 2131233479;
    public static int vt_kline_rounded_triangle = 2131233480;
    public static int vt_trade_bg_gradient_12 = 2131233481;

    private R$drawable() {
    }
}
