package com.torrovo.ui;

/**
 * Holds raw resource ids; read their bytes through Resources.openRawResource.
 */
public final class R$raw {
    public static int dialog_error = 0x7f120001;
    public static int dialog_information = 0x7f120002;
    public static int dialog_success = 0x7f120003;
    public static int dialog_wait = 0x7f120004;
    public static int dialog_warning = 0x7f120005;

    private R$raw() {
    }
}
