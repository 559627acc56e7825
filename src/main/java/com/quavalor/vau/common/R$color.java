package com.quavalor.vau.common;

/**
 * Color resource IDs. Every field is a resource ID, not a color value. Passing one straight to a
 * setter that expects an ARGB int would draw the ID's bits as a color. Resolve it through
 * Resources or ContextCompat first.
 */
public final class R$color {
    /**
     * The private constructor stops instantiation, because the class only holds static fields.
     */
    private R$color() {
    }

    /**
     * The fields are static but not final, so they are not compile-time constants. They cannot be
     * used as switch case labels, and they are read at run time instead of being inlined into
     * callers. Their values can therefore change between builds without breaking code that refers
     * to them by name.
     */
    public static int c000000 = 2131099790;
    public static int c005cb8 = 2131099791;
    public static int c0068d1 = 2131099792;
    public static int c007fff = 2131099793;
    public static int c00c79c = 2131099794;
    public static int c00ffe100 = 2131099795;
    public static int c034854 = 2131099796;
    public static int c070707 = 2131099797;
    public static int c087b4d = 2131099798;
    public static int c0a1e1e1e = 2131099799;
    public static int c0ab2b2b2 = 2131099800;
    public static int c0affffff = 2131099801;
    public static int c0c2c4d = 2131099802;
    public static int c0e00c79c = 2131099803;
    public static int c11935f = 2131099804;
    public static int c13161b = 2131099805;
    public static int c15181d = 2131099806;
    public static int c15b374 = 2131099807;
    public static int c16181b = 2131099808;
    public static int c181d27 = 2131099809;
    public static int c1a1a1e = 2131099810;
    public static int c1a1d20 = 2131099811;
    public static int c1a6f8ecc = 2131099812;
    public static int c1a8b7755 = 2131099813;
    public static int c1aa8b4f8 = 2131099814;
    public static int c1affcb77 = 2131099815;
    public static int c1b231e = 2131099816;
    public static int c1e00c79c = 2131099817;
    public static int c1e1e1e = 2131099818;
    public static int c1f000000 = 2131099819;
    public static int c1f007fff = 2131099820;
    public static int c1f00c79c = 2131099821;
    public static int c1f15b374 = 2131099822;
    public static int c1f1e1e1e = 2131099823;
    public static int c1fe35728 = 2131099824;
    public static int c1ff44040 = 2131099825;
    public static int c1fff8e5c = 2131099826;
    public static int c1fffffff = 2131099827;
    public static int c20232b = 2131099828;
    public static int c222327 = 2131099829;
    public static int c26272b = 2131099830;
    public static int c262930 = 2131099831;
    public static int c272b34 = 2131099832;
    public static int c283b3d = 2131099833;
    public static int c2c1c21 = 2131099834;
    public static int c2e96ff = 2131099835;
    public static int c331e1e1e = 2131099836;
    public static int c3325d366 = 2131099837;
    public static int c33ffdda6 = 2131099838;
    public static int c33ffffff = 2131099839;
    public static int c3b2f2f = 2131099840;
    public static int c3c2d32 = 2131099841;
    public static int c3e3535 = 2131099842;
    public static int c3fc18d = 2131099843;
    public static int c414348 = 2131099844;
    public static int c424a57 = 2131099845;
    public static int c46454A = 2131099846;
    public static int c4d1b2f56 = 2131099847;
    public static int c4d1e1e1e = 2131099848;
    public static int c4d96a3b4 = 2131099849;
    public static int c4dff7700 = 2131099850;
    public static int c4dffe033 = 2131099851;
    public static int c4dffffff = 2131099852;
    public static int c515561 = 2131099853;
    public static int c535b6d = 2131099854;
    public static int c61ffffff = 2131099855;
    public static int c62e6b1 = 2131099856;
    public static int c6f7686 = 2131099857;
    public static int c70707b = 2131099858;
    public static int c731e1e1e = 2131099859;
    public static int c8000a108 = 2131099860;
    public static int c80e2003f = 2131099861;
    public static int c83bcf7 = 2131099862;
    public static int c848484 = 2131099863;
    public static int c94a4eb = 2131099864;
    public static int c99000000 = 2131099865;
    public static int c99ffffff = 2131099866;
    public static int cA6A2A2 = 2131099867;
    public static int cEBFFFFFF = 2131099868;
    public static int cFF8112 = 2131099869;
    public static int ca0a0ab = 2131099870;
    public static int ca2a6b1 = 2131099871;
    public static int ca2abd2 = 2131099872;
    public static int ca313c7 = 2131099873;
    public static int ca57f03 = 2131099874;
    public static int ca61e1e1e = 2131099875;
    public static int cae1111 = 2131099877;
    public static int cb617de = 2131099884;
    public static int cb6bdcf = 2131099885;
    public static int cbf25d366 = 2131099886;
    public static int cc34914 = 2131099887;
    public static int cc83434 = 2131099888;
    public static int ccf34f6 = 2131099889;
    public static int ccfa10a = 2131099890;
    public static int cd1744b = 2131099891;
    public static int cd4e0ff = 2131099892;
    public static int cd85cf7 = 2131099893;
    public static int cd9d9d9 = 2131099894;
    public static int cdcdde1 = 2131099895;
    public static int cde9a61 = 2131099896;
    public static int ce0eee1 = 2131099897;
    public static int ce0f0ff = 2131099898;
    public static int ce18bf7 = 2131099899;
    public static int ce2e2e3 = 2131099900;
    public static int ce35728 = 2131099901;
    public static int ce4e4e4 = 2131099902;
    public static int ce5f7f3 = 2131099903;
    public static int ce6e5ea = 2131099904;
    public static int ce7e8eb = 2131099905;
    public static int ce8e8e8 = 2131099906;
    public static int cebffffff = 2131099907;
    public static int cececed = 2131099908;
    public static int cedf7ff = 2131099909;
    public static int ceeeef0 = 2131099910;
    public static int cf3ab6f = 2131099911;
    public static int cf3f3f3 = 2131099912;
    public static int cf3f3f4 = 2131099913;
    public static int cf3f5f7 = 2131099914;
    public static int cf44040 = 2131099915;
    public static int cf4d7ab = 2131099916;
    public static int cf5f5f5 = 2131099917;
    public static int cf66262 = 2131099918;
    public static int cf7f7f7 = 2131099919;
    public static int cf8efe2 = 2131099920;
    public static int cf8fbff = 2131099921;
    public static int cf9e4eb = 2131099922;
    public static int cf9ebe6 = 2131099923;
    public static int cfae9e8 = 2131099924;
    public static int cfafafa = 2131099925;
    public static int cfbdaa5 = 2131099926;
    public static int cfccaca = 2131099927;
    public static int cfccda4 = 2131099928;
    public static int cfcebe5 = 2131099929;
    public static int cfcffdcbc = 2131099930;
    public static int cfcfffcf9 = 2131099931;
    public static int cff8e5c = 2131099932;
    public static int cffa279 = 2131099933;
    public static int cffc300 = 2131099934;
    public static int cffcab2 = 2131099935;
    public static int cffcb77 = 2131099936;
    public static int cffd64f = 2131099937;
    public static int cffdc6c = 2131099938;
    public static int cfffcf9 = 2131099939;
    public static int cffffff = 2131099940;
    /**
     * The values rise in the same order as the names sort, and some numbers are skipped. Code must
     * never compute an ID from a neighbour's value or assume IDs are contiguous. Always refer to
     * the field by name.
     */
    public static int colorPrimary = 2131099945;
    /**
     * A resource named as a selector may be a state list rather than a single color. Load it with
     * getColorStateList so the selected, pressed and default states all apply. Reading it as one
     * color keeps only the default.
     */
    public static int select_color_selected_bg_inverse_default_alpha = 2131100967;
    public static int select_color_selected_content_primary_default_border_secondary = 2131100969;
    public static int select_color_selected_content_primary_default_content_quaternary = 2131100970;
    public static int select_color_selected_content_primary_default_neutral_border = 2131100971;
    public static int selector_login_btn_tv_color = 2131100978;
    public static int transparent = 2131101140;
}
