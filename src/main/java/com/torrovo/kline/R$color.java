package com.torrovo.kline;

/**
 * Each button has normal and pressed colors as separate IDs. The fields are non-final, so they
 * cannot be switch case labels.
 */
public final class R$color {
    public static int vt_kline_interval_button_normal_bg = 2131101186;
    public static int vt_kline_interval_button_normal_stroke = 2131101187;
    public static int vt_kline_interval_cancel_button_pressed_bg = 2131101188;
    public static int vt_kline_interval_cancel_button_pressed_stroke = 2131101189;
    public static int vt_kline_interval_confirm_button_pressed_bg = 2131101190;
    public static int vt_kline_interval_confirm_button_pressed_stroke = 2131101191;
    public static int vt_kline_interval_msg_dlg_background = 2131101192;
    public static int vt_kline_interval_msg_dlg_border = 2131101193;
    public static int vt_kline_interval_msg_dlg_button_cancel_text = 2131101194;
    public static int vt_kline_interval_msg_dlg_button_confirm_text = 2131101195;

    private R$color() {
    }
}
