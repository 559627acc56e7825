package com.quavalor.vau.wallet;

/**
 * Each int[] lists attribute values from R$attr, and each Name_attr int is that attribute's
 * position in the Name array. The array and its index constants must change together, or an index
 * will read the wrong attribute.
 */
public final class R$styleable {
    /**
     * AnimationVideoView_looping is 0 because AnimationVideoView holds a single entry, 2130970683,
     * which is the same value as R$attr.looping.
     */
    public static int AnimationVideoView_looping = 0;
    /**
     * The CardLimitView indices follow its array: end_content 2130969888 is at 0, end_title at 1,
     * limit_progress at 2, start_content at 3, and start_title 2130971446 at 4.
     */
    public static int CardLimitView_end_content = 0;
    public static int CardLimitView_end_title = 1;
    public static int CardLimitView_limit_progress = 2;
    public static int CardLimitView_start_content = 3;
    public static int CardLimitView_start_title = 4;
    /**
     * The RingProgressBar indices follow its array: background_color 2130969235 is at 0 and
     * stroke_width 2130971474 is at 4. Index 0 also appears under AnimationVideoView and
     * CardLimitView, so an index only has meaning against its own array.
     */
    public static int RingProgressBar_background_color = 0;
    public static int RingProgressBar_progress_color = 1;
    public static int RingProgressBar_progress_text_color = 2;
    public static int RingProgressBar_progress_text_size_dp = 3;
    public static int RingProgressBar_stroke_width = 4;
    /**
     * The entries in each array rise in value, as CardLimitView does from 2130969888 to
     * 2130971446. The index constants follow that numeric order, not the order in which a view
     * reads its attributes.
     */
    public static int[] AnimationVideoView = {2130970683};
    public static int[] CardLimitView = {2130969888, 2130969889, 2130970654, 2130971445, 2130971446};
    public static int[] RingProgressBar = {2130969235, 2130971013, 2130971014, 2130971015, 2130971474};

    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * fields.
     */
    private R$styleable() {
    }
}
