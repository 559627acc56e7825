package cn.com.torrovo.scan;

/**
 * Colour ids are mutable static fields, not compile-time constants.
 */
public final class R$color {
    public static int vau_scan_color_bg = 0x7f0605fd;

    public static int vau_scan_color_button_bg = 0x7f0605fe;

    private R$color() {
    }
}
