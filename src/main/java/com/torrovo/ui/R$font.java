package com.torrovo.ui;

/**
 * Holds font resource ids with type byte 0x09; load them with ResourcesCompat.getFont. Here the
 * indices run without gaps from 0x7f090000 to 0x7f090012, 19 entries in name order.
 */
public final class R$font {
    public static int intertight_black = 0x7f090000;
    public static int intertight_blackitalic = 0x7f090001;
    public static int intertight_bold = 0x7f090002;
    public static int intertight_bolditalic = 0x7f090003;
    public static int intertight_extrabold = 0x7f090004;
    public static int intertight_extrabolditalic = 0x7f090005;
    public static int intertight_extralight = 0x7f090006;
    public static int intertight_extralightitalic = 0x7f090007;
    /**
     * The font_family entry is an id like its neighbours. Its place in the list comes only from
     * alphabetical order.
     */
    public static int intertight_font_family = 0x7f090008;
    public static int intertight_italic = 0x7f090009;
    public static int intertight_light = 0x7f09000a;
    public static int intertight_lightitalic = 0x7f09000b;
    public static int intertight_medium = 0x7f09000c;
    public static int intertight_mediumitalic = 0x7f09000d;
    public static int intertight_regular = 0x7f09000e;
    public static int intertight_semibold = 0x7f09000f;
    public static int intertight_semibolditalic = 0x7f090010;
    public static int intertight_thin = 0x7f090011;
    public static int intertight_thinitalic = 0x7f090012;

    private R$font() {
    }
}
