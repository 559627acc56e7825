package cn.com.torrovo.scan;

/**
 * Drawable ids are non-final, so they cannot be used as switch labels.
 */
public final class R$drawable {
    public static int vau_scan_bg_circle_button = 0x7f080a64;

    public static int vau_scan_ic_back = 0x7f080a65;

    public static int vau_scan_ic_flashlight = 0x7f080a66;

    public static int vau_scan_ic_phone_album = 0x7f080a67;

    public static int vau_scan_light = 0x7f080a68;

    private R$drawable() {
    }
}
