package com.torrovo.kline;

/**
 * Layout resource IDs. They are non-final, so they are not compile-time constants. Each field name
 * follows its layout file, so renaming the file changes the field and every use of it.
 */
public final class R$layout {
    public static int vt_kine_item_draw_tool_text_size = 2131559890;
    public static int vt_kline_color_item_layout = 2131559891;
    public static int vt_kline_dialog_draw_tools_input = 2131559892;
    public static int vt_kline_dialog_fragment_fibonacci_retreat = 2131559893;
    public static int vt_kline_item_delete_all2 = 2131559894;
    public static int vt_kline_item_draw_tool_text_copy_paste = 2131559895;
    public static int vt_kline_item_fibonacci_layout = 2131559896;
    public static int vt_kline_item_layout = 2131559897;
    public static int vt_kline_layout_draw_text_tools_bottom = 2131559898;
    public static int vt_kline_layout_draw_tools_bottom = 2131559899;
    public static int vt_kline_layout_draw_tools_function_top = 2131559900;
    public static int vt_kline_layout_draw_tools_right = 2131559901;
    public static int vt_kline_layout_tips_draw_tools = 2131559902;
    public static int vt_kline_line_width_item_layout = 2131559903;
    public static int vt_kline_view_draw_view_wrapper = 2131559904;

    private R$layout() {
    }
}
