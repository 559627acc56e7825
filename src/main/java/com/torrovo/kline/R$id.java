package com.torrovo.kline;

/**
 * View IDs. Generic names such as color, delete and confirm may recur across layouts, and a lookup
 * returns the first match in the tree it searches. The fields are non-final, so they cannot be
 * switch case labels.
 */
public final class R$id {
    public static int baseLine = 2131362172;
    public static int color = 2131362519;
    public static int colorTriangle = 2131362523;
    public static int colorView = 2131362524;
    public static int color_text = 2131362525;
    public static int colorpicker_color_rect = 2131362526;
    public static int confirm = 2131362657;
    public static int delete = 2131362754;
    public static int drag = 2131362819;
    public static int drawToolClose = 2131362829;
    public static int drawToolContinuation = 2131362830;
    public static int drawToolDelete = 2131362831;
    public static int drawToolEye = 2131362832;
    public static int drawToolMagnet = 2131362833;
    public static int drawToolsPenBrush = 2131362834;
    public static int drawToolsText = 2131362835;
    public static int draw_tool_input = 2131362839;
    public static int draw_view = 2131362842;
    public static int fibonacciLine = 2131363011;
    public static int fibonacciSetting = 2131363012;
    public static int fill = 2131363024;
    public static int fillTriangle = 2131363028;
    public static int fillView = 2131363029;
    public static int iconTextBackground = 2131363337;
    public static int iconTextBlod = 2131363338;
    public static int iconTextItalic = 2131363339;
    public static int iconTextSize = 2131363340;
    public static int icon_image_view = 2131363342;
    public static int icon_text_color = 2131363344;
    public static int image = 2131363353;
    public static int item = 2131363398;
    public static int lineStyle = 2131363892;
    public static int lineStyleTriangle = 2131363893;
    public static int lineStyleView = 2131363894;
    public static int lineWidth = 2131363897;
    public static int lineWidthTriangle = 2131363898;
    public static int lineWidthView = 2131363899;
    public static int lock = 2131364053;
    public static int rectLine = 2131364482;
    public static int recyclerView = 2131364485;
    public static int reset = 2131364500;
    public static int selectedCheckbox = 2131364656;
    public static int textBackgroundTriangle = 2131365133;
    public static int textColorTriangle = 2131365137;
    public static int textSizeTriangle = 2131365152;
    public static int text_copy = 2131365167;
    public static int text_paste = 2131365171;
    public static int text_size = 2131365172;
    public static int text_view = 2131365173;
    public static int topContainer = 2131365213;
    public static int topScrollView = 2131365217;
    public static int top_second_tips = 2131365225;
    public static int top_tips = 2131365226;
    public static int trendLine = 2131365259;
    public static int trendLineTriangle = 2131365260;
    public static int valueEt = 2131367153;
    public static int vt_fib_extend2left = 2131367365;
    public static int vt_fib_extend2right = 2131367366;
    public static int vt_kline_draw_text_tools_root = 2131367367;
    public static int vt_kline_draw_tool_del_all_cancel = 2131367368;
    public static int vt_kline_draw_tool_del_all_confirm = 2131367369;
    public static int vt_kline_draw_tool_del_all_message = 2131367370;
    public static int vt_kline_draw_tool_del_all_title = 2131367371;
    public static int vt_kline_draw_tools_right_center_divider = 2131367372;
    public static int vt_kline_draw_tools_root = 2131367373;
    public static int vt_kline_tips_root = 2131367374;
    public static int waveLine = 2131367380;
    public static int waveLineTriangle = 2131367381;
    public static int waves = 2131367382;

    private R$id() {
    }
}
