package com.torrovo.ui;

/**
 * Holds mipmap ids with type byte 0x10, as in 0x7f100000.
 */
public final class R$mipmap {
    public static int au_dropdown_china_flag = 0x7f100000;
    public static int button_loading = 0x7f100001;
    public static int cb_checked = 0x7f100002;
    public static int cb_checked_not = 0x7f100003;
    public static int file_copy_line = 0x7f100004;

    private R$mipmap() {
    }
}
