package com.torrovo.ui;

/**
 * Holds layout ids with type byte 0x0d, as in 0x7f0d00f1. Pass them to LayoutInflater.inflate.
 */
public final class R$layout {
    public static int au_item_image_scale_style = 0x7f0d00f1;
    public static int au_item_primary = 0x7f0d00f2;
    public static int au_item_secondary = 0x7f0d00f3;
    public static int au_item_segment_icon_style = 0x7f0d00f4;
    public static int au_item_segment_text_style = 0x7f0d00f5;
    public static int au_item_tertiary_m = 0x7f0d00f6;
    public static int au_item_tertiary_s = 0x7f0d00f7;

    private R$layout() {
    }
}
