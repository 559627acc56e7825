package com.torrovo.ui;

/**
 * Holds view and value ids with type byte 0x0a. Because the fields are not final, code comparing a
 * clicked view's getId() against them must use if/else rather than switch case labels.
 */
public final class R$id {
    /**
     * Uppercase letters sort before lowercase in ASCII, so the all-caps names get the lowest
     * indices, from 0x7f0a0009 through 0x7f0a0030.
     */
    public static int DHMS = 0x7f0a0009;
    public static int GRAVITY_CENTER = 0x7f0a000e;
    public static int GRAVITY_END = 0x7f0a000f;
    public static int GRAVITY_START = 0x7f0a0010;
    public static int HMS = 0x7f0a0011;
    /**
     * HORIZONTAL (0x7f0a0012) and horizontal (0x7f0a05ff) are distinct ids, as are VERTICAL and
     * vertical. A check against one never matches the other.
     */
    public static int HORIZONTAL = 0x7f0a0012;
    public static int LINE = 0x7f0a0013;
    public static int OVAL = 0x7f0a0019;
    public static int OnCard = 0x7f0a001a;
    /**
     * Primary (0x7f0a001b) and primary (0x7f0a0a54) are also separate ids despite differing only
     * in case.
     */
    public static int Primary = 0x7f0a001b;
    public static int RECTANGLE = 0x7f0a001c;
    public static int RING = 0x7f0a001d;
    public static int VERTICAL = 0x7f0a0030;
    public static int arrow = 0x7f0a00bd;
    public static int asc = 0x7f0a00c2;
    public static int black = 0x7f0a0189;
    public static int bleach = 0x7f0a018a;
    public static int bold = 0x7f0a0191;
    public static int bottom = 0x7f0a0193;
    public static int bottomCenter = 0x7f0a0196;
    public static int bottomEnd = 0x7f0a0198;
    public static int bottomStart = 0x7f0a019c;
    public static int brand = 0x7f0a01ae;
    public static int button = 0x7f0a01f3;
    public static int buy = 0x7f0a01fa;
    public static int center = 0x7f0a022d;
    public static int center_vertical = 0x7f0a0236;
    public static int circle = 0x7f0a0248;
    public static int dashed = 0x7f0a03b8;
    public static int desc = 0x7f0a03d6;
    /**
     * disable (0x7f0a03ef) and disabled (0x7f0a03f4) are two different ids, so pick the one the
     * caller actually sets.
     */
    public static int disable = 0x7f0a03ef;
    public static int disabled = 0x7f0a03f4;
    public static int dot = 0x7f0a0400;
    public static int dots = 0x7f0a0401;
    public static int end = 0x7f0a0436;
    public static int endBottom = 0x7f0a0437;
    public static int endCenter = 0x7f0a0438;
    public static int endTop = 0x7f0a043c;
    public static int error = 0x7f0a0444;
    public static int extrabold = 0x7f0a04a8;
    public static int extralight = 0x7f0a04a9;
    public static int fill = 0x7f0a04d0;
    public static int filled = 0x7f0a04d8;
    public static int focus = 0x7f0a0535;
    public static int gradient = 0x7f0a0567;
    public static int green = 0x7f0a056b;
    public static int horizontal = 0x7f0a05ff;
    public static int info = 0x7f0a062d;
    public static int infoBlue = 0x7f0a062e;
    public static int ivTabIcon = 0x7f0a0777;
    public static int ivTabIconRight = 0x7f0a0778;
    public static int l = 0x7f0a07ca;
    public static int large = 0x7f0a07dc;
    public static int lg = 0x7f0a0827;
    public static int light = 0x7f0a0828;
    public static int link_black = 0x7f0a0842;
    public static int link_error = 0x7f0a0843;
    public static int link_gray = 0x7f0a0844;
    public static int link_primary = 0x7f0a0845;
    public static int m = 0x7f0a08e3;
    public static int marquee = 0x7f0a0968;
    public static int md = 0x7f0a0988;
    public static int medium = 0x7f0a098b;
    public static int medium22 = 0x7f0a098c;
    public static int middle = 0x7f0a0992;
    public static int neutral = 0x7f0a09cf;
    public static int neutral_ghost = 0x7f0a09d0;
    public static int neutral_lighter = 0x7f0a09d1;
    public static int neutral_stroke = 0x7f0a09d2;
    public static int none = 0x7f0a09df;
    public static int normal = 0x7f0a09e0;
    public static int packed = 0x7f0a0a1a;
    public static int prefix = 0x7f0a0a4f;
    public static int primary = 0x7f0a0a54;
    public static int progress = 0x7f0a0a58;
    public static int readonly = 0x7f0a0a80;
    public static int rect = 0x7f0a0a81;
    public static int regular = 0x7f0a0a8c;
    public static int s = 0x7f0a0af1;
    public static int s18 = 0x7f0a0af2;
    public static int secondary = 0x7f0a0b28;
    public static int sell = 0x7f0a0b32;
    public static int semibold = 0x7f0a0b34;
    public static int shrinkFirst = 0x7f0a0b56;
    public static int sm = 0x7f0a0b76;
    public static int small = 0x7f0a0b77;
    public static int small18 = 0x7f0a0b78;
    public static int solid = 0x7f0a0c66;
    public static int spread = 0x7f0a0c88;
    public static int square = 0x7f0a0c8b;
    public static int start = 0x7f0a0c97;
    public static int startBottom = 0x7f0a0c98;
    public static int startCenter = 0x7f0a0c99;
    public static int startTop = 0x7f0a0c9e;
    public static int stroke = 0x7f0a0cbb;
    public static int strong = 0x7f0a0cbc;
    public static int style = 0x7f0a0cc0;
    public static int success = 0x7f0a0cc7;
    public static int suffix = 0x7f0a0cc8;
    public static int tertiary = 0x7f0a0d06;
    public static int thin = 0x7f0a0d3d;
    public static int top = 0x7f0a0d58;
    public static int topCenter = 0x7f0a0d5c;
    public static int topEnd = 0x7f0a0d5e;
    public static int topStart = 0x7f0a0d63;
    public static int trade = 0x7f0a0d75;
    public static int tvTab = 0x7f0a1397;
    public static int updownDown = 0x7f0a14db;
    public static int updownUp = 0x7f0a14dc;
    public static int vertical = 0x7f0a14f4;
    public static int viewDot = 0x7f0a151e;
    public static int warning = 0x7f0a15d1;
    public static int wrapFirst = 0x7f0a15e3;
    public static int xl = 0x7f0a15ea;
    public static int xlarge = 0x7f0a15eb;
    public static int xs = 0x7f0a15ef;
    public static int xsmall = 0x7f0a15f0;
    public static int xxsmall = 0x7f0a15f1;

    private R$id() {
    }
}
