package com.quavalor.vau.wallet;

/**
 * One int per attribute name. The same values reappear inside the R$styleable arrays, so a value
 * changed here alone no longer matches those arrays, and lookups by index there stop reaching this
 * attribute.
 */
public final class R$attr {
    public static int background_color = 2130969235;
    public static int end_content = 2130969888;
    public static int end_title = 2130969889;
    public static int limit_progress = 2130970654;
    public static int looping = 2130970683;
    public static int progress_color = 2130971013;
    public static int progress_text_color = 2130971014;
    public static int progress_text_size_dp = 2130971015;
    public static int start_content = 2130971445;
    public static int start_title = 2130971446;
    public static int stroke_width = 2130971474;

    /**
     * The private constructor keeps the class from being instantiated; it only carries static
     * fields.
     */
    private R$attr() {
    }
}
