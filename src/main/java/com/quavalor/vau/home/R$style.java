package com.quavalor.vau.home;

/**
 * Style and theme ids. Names differ only in case in places, such as dialog and UpdateDialog, and
 * each is a separate id.
 */
public final class R$style {
    private R$style() {
    }

    public static int AppTransparentTheme = 2132017234;
    public static int MainTheme = 2132017762;
    public static int PriceAlertsManageHeaderTrailingText = 2132017815;
    public static int ProfileVipCenterProgressStyle = 2132017816;
    public static int SplashTheme = 2132017908;
    public static int TintAppTransparentTheme = 2132018280;
    public static int TranslucentStyle = 2132018281;
    public static int TransparentActivityTheme = 2132018282;
    public static int UpdateDialog = 2132018283;
    /**
     * Lower-case dialog (2132018759) is a different style from UpdateDialog (2132018283).
     */
    public static int dialog = 2132018759;
    public static int person_signal_info_desc = 2132018777;
    public static int person_signal_info_title = 2132018778;
    public static int top_image_Style = 2132018788;
}
