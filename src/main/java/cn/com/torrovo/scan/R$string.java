package cn.com.torrovo.scan;

/**
 * String resource ids. The fields are non-final ints, so every reference reads the current value
 * at run time rather than a copy fixed at compile time.
 */
public final class R$string {
    public static int WFC_2693_camera_is_unavailble = 0x7f13000d;

    public static int WFC_2693_camera_permission_required = 0x7f13000e;

    public static int WFC_2693_cancel = 0x7f13000f;

    public static int WFC_2693_no_code_found_in_image = 0x7f130010;

    public static int WFC_2693_open_settings = 0x7f130011;

    public static int WFC_2693_photo_access_required = 0x7f130012;

    public static int WFC_2693_scanning_needs_the_app_settings = 0x7f130013;

    public static int WFC_2693_to_scan_photos_in_settings = 0x7f130014;

    public static int vau_scan_back = 0x7f131751;

    public static int vau_scan_flashlight = 0x7f131752;

    public static int vau_scan_photo_album = 0x7f131753;

    private R$string() {
    }
}
