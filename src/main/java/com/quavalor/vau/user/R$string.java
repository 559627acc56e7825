package com.quavalor.vau.user;

/**
 * One string ID; static but not final, so not a constant.
 */
public final class R$string {
    public static int account_file_upload_progress = 2131951762;

    private R$string() {}
}
