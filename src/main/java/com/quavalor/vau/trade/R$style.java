package com.quavalor.vau.trade;

/**
 * Style ids; the two values are adjacent, 2132018285 and 2132018286.
 */
public final class R$style {
    public static int ViewTradeAccountInfoTitle = 2132018286;
    public static int ViewTradeAccountInfoContent = 2132018285;

    private R$style() {}
}
