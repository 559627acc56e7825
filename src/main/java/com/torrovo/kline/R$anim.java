package com.torrovo.kline;

/**
 * The fields are non-final, so they are not compile-time constants and cannot be switch case
 * labels.
 */
public final class R$anim {
    public static int slide_in_right = 2130772031;
    public static int slide_out_right = 2130772034;

    private R$anim() {
    }
}
