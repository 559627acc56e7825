package cn.com.torrovo.scan;

/**
 * View ids that ActivityScanBinding.bind requires to be present in the inflated activity_scan.
 */
public final class R$id {
    public static int album_group = 0x7f0a009f;

    public static int btn_album = 0x7f0a01e6;

    public static int btn_back = 0x7f0a01e7;

    public static int btn_flashlight = 0x7f0a01e8;

    public static int flashlight_group = 0x7f0a0529;

    public static int overlay_view = 0x7f0a0a18;

    public static int preview_view = 0x7f0a0a52;

    public static int top_bar = 0x7f0a0d67;

    private R$id() {
    }
}
