package com.quavalor.vau.home;

/**
 * Holds the resource ids of custom XML attributes. Every field is public static but not final, so
 * none is a compile-time constant. None can be a switch case label or an annotation value, and
 * every use reads the field at run time.
 */
public final class R$attr {
    /**
     * Private so the class is never instantiated. It only carries static ids.
     */
    private R$attr() {
    }

    /**
     * Each value must equal the id the resource table holds for that attribute name. A different
     * number would make attribute lookups miss or hit another attribute.
     */
    public static int animLength = 2130968633;
    public static int animLengthRand = 2130968634;
    /**
     * Shares its name with R$integer.anim_duration but has a different id (2130968635 against
     * 2131427330). The two are not interchangeable.
     */
    public static int anim_duration = 2130968635;
    public static int arrow_height = 2130968649;
    public static int arrow_round = 2130968650;
    public static int arrow_width = 2130968651;
    public static int back_color = 2130969223;
    public static int bezierFactor = 2130969298;
    public static int bgColorActive = 2130969299;
    public static int bgColorNormal = 2130969300;
    public static int borderColor = 2130969334;
    public static int borderWidth = 2130969346;
    public static int cipherEnable = 2130969493;
    public static int commonStyle = 2130969678;
    public static int content_max_lines = 2130969724;
    public static int content_text = 2130969725;
    public static int cursorColor = 2130969765;
    public static int cursorFlashTime = 2130969767;
    public static int cursorWidth = 2130969768;
    public static int dashGap = 2130969781;
    public static int dashLength = 2130969782;
    public static int dashThickness = 2130969783;
    public static int divider_line_color = 2130969825;
    public static int divider_orientation = 2130969826;
    public static int heart_height = 2130970107;
    public static int heart_width = 2130970108;
    public static int hyperlink_color = 2130970137;
    public static int initX = 2130970424;
    public static int initY = 2130970425;
    public static int isCursorEnable = 2130970430;
    public static int isLoop = 2130970433;
    public static int isScroll = 2130970439;
    public static int item_detail = 2130970473;
    public static int item_detail_text_color = 2130970474;
    public static int item_detail_text_size = 2130970475;
    public static int item_line_show = 2130970476;
    public static int item_right_status_icon = 2130970477;
    public static int item_show_right_arrow = 2130970478;
    public static int item_start_icon = 2130970479;
    public static int item_title = 2130970480;
    public static int item_title_margin_vertical = 2130970481;
    public static int item_title_size = 2130970482;
    public static int line_broken_color = 2130970658;
    public static int line_broken_width = 2130970659;
    public static int line_straight_color = 2130970661;
    public static int maskLayerColor = 2130970718;
    public static int mode = 2130970795;
    /**
     * The ndsv_ and ndv_ families are separate attributes. ndsv_icon is 2130970855 and ndv_icon is
     * 2130970858.
     */
    public static int ndsv_bottomButtonText = 2130970853;
    public static int ndsv_hintMessage = 2130970854;
    public static int ndsv_icon = 2130970855;
    public static int ndv_bottomButtonText = 2130970856;
    public static int ndv_hintMessage = 2130970857;
    public static int ndv_icon = 2130970858;
    public static int passwordColor = 2130970917;
    public static int passwordLength = 2130970918;
    public static int passwordPadding = 2130970919;
    public static int rectFillColor = 2130971034;
    public static int rectIsFill = 2130971035;
    public static int rectRound = 2130971036;
    public static int scrollOrientation = 2130971067;
    public static int serial_text = 2130971098;
    public static int serial_text_color = 2130971099;
    public static int speed = 2130971355;
    public static int src = 2130971375;
    public static int stuv_arrowDrawable = 2130971476;
    public static int stuv_text = 2130971477;
    /**
     * Also sits in the R$styleable.TabLayout array at index 13, since 2130971519 + 13 =
     * 2130971532.
     */
    public static int tabLineOffset = 2130971532;
    public static int textActive = 2130971673;
    public static int textNormal = 2130971732;
    public static int text_color = 2130971738;
    public static int text_data_color = 2130971739;
    public static int text_data_size = 2130971740;
    public static int text_date_color = 2130971741;
    public static int text_date_size = 2130971742;
    public static int threshold = 2130971750;
    public static int thumbDrawableActive = 2130971752;
    public static int thumbDrawableNormal = 2130971753;
    public static int xPointFactor = 2130971953;
    public static int xRand = 2130971954;
}
