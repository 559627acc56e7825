package com.quavalor.vau.home;

/**
 * Attribute arrays for custom views, each paired with index constants. An index constant is a
 * position in its array, not an attribute id. It is the argument to TypedArray getters after the
 * array is passed to obtainStyledAttributes.
 */
public final class R$styleable {
    /**
     * Entries run in ascending id order, and each index constant names one position. Here index 3
     * holds 2130969223, the id of R$attr.back_color.
     */
    public static int[] BarChart = {
            2130968649,
            2130968650,
            2130968651,
            2130969223
    };
    /**
     * These four constants must stay equal to the positions in BarChart above. Reordering the
     * array without them reads the wrong attribute.
     */
    public static int BarChart_arrow_height = 0;
    public static int BarChart_arrow_round = 1;
    public static int BarChart_arrow_width = 2;
    public static int BarChart_back_color = 3;
    /**
     * Seven entries, indices 0 to 6. Entry 2 is 2130970661, the id of line_straight_color, even
     * though 2130970660 is absent.
     */
    public static int[] CalendarLineChart = {
            2130970658,
            2130970659,
            2130970661,
            2130971739,
            2130971740,
            2130971741,
            2130971742
    };
    public static int CalendarLineChart_line_broken_color = 0;
    public static int CalendarLineChart_line_broken_width = 1;
    public static int CalendarLineChart_line_straight_color = 2;
    public static int CalendarLineChart_text_data_color = 3;
    public static int CalendarLineChart_text_data_size = 4;
    public static int CalendarLineChart_text_date_color = 5;
    public static int CalendarLineChart_text_date_size = 6;
    public static int[] DividerView = {
            2130969781,
            2130969782,
            2130969783,
            2130969825,
            2130969826
    };
    public static int DividerView_dashGap = 0;
    public static int DividerView_dashLength = 1;
    public static int DividerView_dashThickness = 2;
    public static int DividerView_divider_line_color = 3;
    public static int DividerView_divider_orientation = 4;
    /**
     * Order follows the ids, not the names. heart_height (2130970107) is index 4 and heart_width
     * (2130970108) is index 5.
     */
    public static int[] HeartLayout = {
            2130968633,
            2130968634,
            2130968635,
            2130969298,
            2130970107,
            2130970108,
            2130970424,
            2130970425,
            2130971953,
            2130971954
    };
    public static int HeartLayout_animLength = 0;
    public static int HeartLayout_animLengthRand = 1;
    public static int HeartLayout_anim_duration = 2;
    public static int HeartLayout_bezierFactor = 3;
    public static int HeartLayout_heart_height = 4;
    public static int HeartLayout_heart_width = 5;
    public static int HeartLayout_initX = 6;
    public static int HeartLayout_initY = 7;
    public static int HeartLayout_xPointFactor = 8;
    public static int HeartLayout_xRand = 9;
    public static int[] NoDataScrollView = {
            2130970853,
            2130970854,
            2130970855
    };
    public static int NoDataScrollView_ndsv_bottomButtonText = 0;
    public static int NoDataScrollView_ndsv_hintMessage = 1;
    public static int NoDataScrollView_ndsv_icon = 2;
    public static int[] NoDataView = {
            2130970856,
            2130970857,
            2130970858
    };
    public static int NoDataView_ndv_bottomButtonText = 0;
    public static int NoDataView_ndv_hintMessage = 1;
    public static int NoDataView_ndv_icon = 2;
    /**
     * Fourteen entries, so valid indices are 0 to 13. PasswordView_rectRound = 13 is the last.
     */
    public static int[] PasswordView = {
            2130969334,
            2130969346,
            2130969493,
            2130969765,
            2130969767,
            2130969768,
            2130970430,
            2130970795,
            2130970917,
            2130970918,
            2130970919,
            2130971034,
            2130971035,
            2130971036
    };
    public static int PasswordView_borderColor = 0;
    public static int PasswordView_borderWidth = 1;
    public static int PasswordView_cipherEnable = 2;
    public static int PasswordView_cursorColor = 3;
    public static int PasswordView_cursorFlashTime = 4;
    public static int PasswordView_cursorWidth = 5;
    public static int PasswordView_isCursorEnable = 6;
    public static int PasswordView_mode = 7;
    public static int PasswordView_passwordColor = 8;
    public static int PasswordView_passwordLength = 9;
    public static int PasswordView_passwordPadding = 10;
    public static int PasswordView_rectFillColor = 11;
    public static int PasswordView_rectIsFill = 12;
    public static int PasswordView_rectRound = 13;
    /**
     * The two ids are far apart (2130969678, 2130970433) but still take indices 0 and 1. Positions
     * do not depend on id gaps.
     */
    public static int[] PickerView = {
            2130969678,
            2130970433
    };
    public static int PickerView_commonStyle = 0;
    public static int PickerView_isLoop = 1;
    public static int[] SettingItemView = {
            2130970473,
            2130970474,
            2130970475,
            2130970476,
            2130970477,
            2130970478,
            2130970479,
            2130970480,
            2130970481,
            2130970482
    };
    public static int SettingItemView_item_detail = 0;
    public static int SettingItemView_item_detail_text_color = 1;
    public static int SettingItemView_item_detail_text_size = 2;
    public static int SettingItemView_item_line_show = 3;
    public static int SettingItemView_item_right_status_icon = 4;
    public static int SettingItemView_item_show_right_arrow = 5;
    public static int SettingItemView_item_start_icon = 6;
    public static int SettingItemView_item_title = 7;
    public static int SettingItemView_item_title_margin_vertical = 8;
    public static int SettingItemView_item_title_size = 9;
    public static int[] SlideToConfirmLayout = {
            2130969299,
            2130969300,
            2130971673,
            2130971732,
            2130971750,
            2130971752,
            2130971753
    };
    public static int SlideToConfirmLayout_bgColorActive = 0;
    public static int SlideToConfirmLayout_bgColorNormal = 1;
    public static int SlideToConfirmLayout_textActive = 2;
    public static int SlideToConfirmLayout_textNormal = 3;
    public static int SlideToConfirmLayout_threshold = 4;
    public static int SlideToConfirmLayout_thumbDrawableActive = 5;
    public static int SlideToConfirmLayout_thumbDrawableNormal = 6;
    public static int[] SlideToUpdateView = {
            2130971476,
            2130971477
    };
    public static int SlideToUpdateView_stuv_arrowDrawable = 0;
    public static int SlideToUpdateView_stuv_text = 1;
    /**
     * Only 2130971532 of these ids appears in R$attr, as tabLineOffset. It sits at index 13
     * because 2130971519 + 13 = 2130971532.
     */
    public static int[] TabLayout = {
            2130971519,
            2130971520,
            2130971521,
            2130971522,
            2130971523,
            2130971524,
            2130971525,
            2130971526,
            2130971527,
            2130971528,
            2130971529,
            2130971530,
            2130971531,
            2130971532,
            2130971533,
            2130971534,
            2130971535,
            2130971536,
            2130971537,
            2130971538,
            2130971539,
            2130971540,
            2130971541,
            2130971543,
            2130971544,
            2130971546,
            2130971547,
            2130971548
    };
    public static int TabLayout_tabBackground = 0;
    public static int TabLayout_tabContentStart = 1;
    public static int TabLayout_tabGravity = 2;
    public static int TabLayout_tabIconTint = 3;
    public static int TabLayout_tabIconTintMode = 4;
    public static int TabLayout_tabIndicator = 5;
    public static int TabLayout_tabIndicatorAnimationDuration = 6;
    public static int TabLayout_tabIndicatorAnimationMode = 7;
    public static int TabLayout_tabIndicatorColor = 8;
    public static int TabLayout_tabIndicatorFullWidth = 9;
    public static int TabLayout_tabIndicatorGravity = 10;
    public static int TabLayout_tabIndicatorHeight = 11;
    public static int TabLayout_tabInlineLabel = 12;
    public static int TabLayout_tabLineOffset = 13;
    public static int TabLayout_tabMaxWidth = 14;
    public static int TabLayout_tabMinWidth = 15;
    public static int TabLayout_tabMode = 16;
    public static int TabLayout_tabPadding = 17;
    public static int TabLayout_tabPaddingBottom = 18;
    public static int TabLayout_tabPaddingEnd = 19;
    public static int TabLayout_tabPaddingStart = 20;
    public static int TabLayout_tabPaddingTop = 21;
    public static int TabLayout_tabRippleColor = 22;
    /**
     * From here the index no longer equals id minus 2130971519, because 2130971542 is absent.
     * Index 23 holds 2130971543, and after the second gap at 2130971545, index 25 holds
     * 2130971546.
     */
    public static int TabLayout_tabSelectedTextAppearance = 23;
    public static int TabLayout_tabSelectedTextColor = 24;
    public static int TabLayout_tabTextAppearance = 25;
    public static int TabLayout_tabTextColor = 26;
    public static int TabLayout_tabUnboundedRipple = 27;
    /**
     * Five entries matching the view_text_serial_ constants 0 to 4. Entry 2 is hyperlink_color's
     * id 2130970137.
     */
    public static int[] view_text_serial = {
            2130969724,
            2130969725,
            2130970137,
            2130971098,
            2130971099
    };
    public static int view_text_serial_content_max_lines = 0;
    public static int view_text_serial_content_text = 1;
    public static int view_text_serial_hyperlink_color = 2;
    public static int view_text_serial_serial_text = 3;
    public static int view_text_serial_serial_text_color = 4;

    /**
     * Private so the class is never instantiated.
     */
    private R$styleable() {
    }
}
