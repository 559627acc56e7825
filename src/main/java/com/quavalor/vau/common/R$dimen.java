package com.quavalor.vau.common;

/**
 * Dimension resource IDs, not sizes in pixels. Read the real value with getDimension,
 * getDimensionPixelSize or getDimensionPixelOffset, which scale it for the device. Using the int
 * directly as a length would give a huge, meaningless size.
 */
public final class R$dimen {
    private R$dimen() {
    }

    /**
     * As in the other resource classes, these fields are non-final and assigned by the build.
     * Compare and pass them by name only, and never hard-code the numbers elsewhere.
     */
    public static int cut_off_line_height = 2131165514;
    public static int dialog_bottom_pay_content_max_height = 2131165576;
    public static int dimen_10 = 2131165615;
    public static int dimen_12 = 2131165617;
    public static int dimen_14 = 2131165619;
    public static int dimen_16 = 2131165620;
    public static int dimen_18 = 2131165622;
    public static int dimen_2 = 2131165623;
    public static int dimen_20 = 2131165624;
    public static int dimen_21 = 2131165625;
    public static int dimen_24 = 2131165626;
    public static int dimen_28 = 2131165627;
    public static int dimen_29 = 2131165628;
    public static int dimen_3 = 2131165629;
    public static int dimen_32 = 2131165630;
    public static int dimen_33 = 2131165631;
    public static int dimen_36 = 2131165632;
    public static int dimen_4 = 2131165633;
    public static int dimen_40 = 2131165634;
    public static int dimen_41 = 2131165635;
    public static int dimen_44 = 2131165636;
    public static int dimen_48 = 2131165637;
    public static int dimen_49 = 2131165638;
    public static int dimen_5 = 2131165639;
    public static int dimen_6 = 2131165641;
    public static int dimen_60 = 2131165642;
    public static int dimen_7 = 2131165643;
    public static int dimen_8 = 2131165644;
    public static int dimen_8_5 = 2131165645;
    public static int dimen_9 = 2131165646;
    public static int height_button_main = 2131165785;
    public static int height_title_bar = 2131165786;
    public static int indicator_margin_top = 2131165811;
    public static int legacy_alert_padding_horizontal_s = 2131165871;
    public static int line_spacing_extra = 2131165872;
    public static int main_bottom_nav_height = 2131166266;
    public static int main_bottom_nav_spacing = 2131166267;
    public static int margin_bottom_layout = 2131166269;
    public static int margin_bottom_next_to_layout = 2131166270;
    public static int margin_card_to_card_base = 2131166271;
    public static int margin_horizontal_base = 2131166272;
    public static int margin_top_card_title = 2131166273;
    public static int margin_top_title = 2131166274;
    public static int margin_top_title_card = 2131166275;
    public static int margin_vertical_base = 2131166276;
    public static int margin_vertical_base_new = 2131166277;
    public static int margin_vertical_button = 2131166278;
    public static int padding_bottom_button_card = 2131166531;
    public static int padding_card_base = 2131166532;
    public static int padding_horizontal_base = 2131166533;
    public static int padding_horizontal_bottom_dialog_title = 2131166534;
    public static int padding_vertical_base = 2131166535;
    public static int tab_layout_height_base = 2131166830;
}
