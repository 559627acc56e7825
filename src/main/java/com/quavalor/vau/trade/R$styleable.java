package com.quavalor.vau.trade;

/**
 * Attribute arrays for this package's custom views, each with index constants that name a slot in
 * its array. An index must stay in step with its array's order.
 */
public final class R$styleable {
    /**
     * A field with no initializer holds 0, the first slot of its array. Every group starts this
     * way and counts up by one.
     */
    public static int AnimationVideoView_looping;
    public static int DepthMapView_circle_radius;
    public static int DepthMapView_dot_radius = 1;
    public static int DepthMapView_line_count = 2;
    public static int DepthMapView_line_width = 3;
    public static int DepthMapView_text_size = 4;
    public static int HintMaintenanceView_maintenance_view_content;
    public static int HintMaintenanceView_maintenance_view_time = 1;
    public static int HintMaintenanceView_maintenance_view_title = 2;
    public static int PerpAvailableView_perp_available_icon;
    public static int PerpAvailableView_perp_available_icon_padding = 1;
    public static int PerpAvailableView_perp_available_icon_size = 2;
    public static int PerpAvailableView_perp_available_icon_tint = 3;
    public static int PerpAvailableView_perp_available_max_text_size = 4;
    public static int PerpAvailableView_perp_available_min_text_size = 5;
    public static int PerpAvailableView_perp_available_text_size_step = 6;
    public static int PerpAvailableView_perp_available_title = 7;
    public static int PerpAvailableView_perp_available_title_color = 8;
    public static int PerpAvailableView_perp_available_title_dash = 9;
    public static int PerpAvailableView_perp_available_title_dash_color = 10;
    public static int PerpAvailableView_perp_available_value = 11;
    public static int PerpAvailableView_perp_available_value_color = 12;
    public static int PerpAvailableView_perp_available_value_gap = 13;
    public static int PerpFieldInputView_decimalDigits;
    public static int PerpFieldInputView_enableEllipsize = 1;
    public static int PerpFieldInputView_enableThousandsSeparator = 2;
    public static int PerpFieldInputView_errorTipsHideMode = 3;
    public static int PerpFieldInputView_isModeSelectorEnabled = 4;
    public static int PerpFieldInputView_maxLength = 5;
    public static int PerpFieldInputView_negativeProtection = 6;
    public static int PerpOrderVolumeInputView_perp_order_content_collapsed_label_align;
    public static int PerpOrderVolumeInputView_perp_order_content_label = 1;
    public static int PerpOrderVolumeInputView_perp_order_content_label_align = 2;
    public static int PerpOrderVolumeInputView_perp_order_content_step_buttons = 3;
    public static int PerpOrderVolumeInputView_perp_order_unit_label = 4;
    public static int PerpOrderVolumeInputView_perp_order_unit_section_visible = 5;
    public static int PerpSegmentedOpenCloseSwitchView_switch_anim_duration;
    public static int PerpSegmentedOpenCloseSwitchView_switch_initial_open = 1;
    public static int PerpSegmentedOpenCloseSwitchView_switch_label_text_size = 2;
    public static int PerpSegmentedOpenCloseSwitchView_switch_min_height = 3;
    public static int PerpSegmentedOpenCloseSwitchView_switch_text_inactive_color = 4;
    public static int PerpSegmentedOpenCloseSwitchView_switch_text_on_thumb_color = 5;
    public static int PerpSegmentedOpenCloseSwitchView_switch_thumb_close_color = 6;
    public static int PerpSegmentedOpenCloseSwitchView_switch_thumb_open_color = 7;
    public static int PerpSegmentedOpenCloseSwitchView_switch_thumb_padding = 8;
    public static int PerpSegmentedOpenCloseSwitchView_switch_track_color = 9;
    public static int ScrollTextView_scroll_font_family;
    public static int ScrollTextView_scroll_text_color = 1;
    public static int ScrollTextView_scroll_text_size = 2;
    public static int ToggleButtonGroupView_toggleTextBold;
    public static int ToggleButtonGroupView_toggleTextColorActive = 1;
    public static int ToggleButtonGroupView_toggleTextColorInactive = 2;
    public static int ToggleButtonGroupView_toggleTextSize = 3;
    public static int TradeSelectorBar_selectorBarText;
    public static int ViewStubPro_inflatedId;
    public static int ViewStubPro_layout = 1;
    /**
     * Each array's length is one past its group's highest index. For example, DepthMapView has
     * five entries for indices 0 to 4. The values in every array rise in order, and the indices
     * follow that order.
     */
    public static int[] AnimationVideoView = {2130970683};
    public static int[] DepthMapView = {2130969496, 2130969833, 2130970660, 2130970662, 2130971743};
    public static int[] HintMaintenanceView = {2130970711, 2130970712, 2130970713};
    /**
     * This array has fourteen entries, matching PerpAvailableView indices 0 through 13. Adding an
     * attribute means extending both the array and the index constants.
     */
    public static int[] PerpAvailableView = {2130970960, 2130970961, 2130970962, 2130970963, 2130970964, 2130970965, 2130970966, 2130970967, 2130970968, 2130970969, 2130970970, 2130970971, 2130970972, 2130970973};
    public static int[] PerpFieldInputView = {2130969795, 2130969878, 2130969879, 2130969921, 2130970438, 2130970772, 2130970859};
    public static int[] PerpOrderVolumeInputView = {2130970974, 2130970975, 2130970976, 2130970977, 2130970978, 2130970979};
    public static int[] PerpSegmentedOpenCloseSwitchView = {2130971501, 2130971506, 2130971507, 2130971508, 2130971513, 2130971514, 2130971515, 2130971516, 2130971517, 2130971518};
    public static int[] ScrollTextView = {2130971068, 2130971069, 2130971070};
    public static int[] ToggleButtonGroupView = {2130971801, 2130971802, 2130971803, 2130971804};
    public static int[] TradeSelectorBar = {2130971096};
    public static int[] ViewStubPro = {2130970423, 2130970517};

    /**
     * The private constructor keeps this holder of static fields from being instantiated outside
     * the class.
     */
    private R$styleable() {
    }
}
