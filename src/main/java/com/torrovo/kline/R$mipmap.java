package com.torrovo.kline;

/**
 * Plain and round launcher icon IDs. They are non-final like the other resource fields.
 */
public final class R$mipmap {
    public static int ic_kline_launcher = 2131755013;
    public static int ic_kline_launcher_round = 2131755014;

    private R$mipmap() {
    }
}
