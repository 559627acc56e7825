package com.quavalor.vau.trade.api;

/**
 * AURoundCornerLayout in this package's R$styleable reuses these ids in this order.
 */
public final class R$attr {
    public static int leftBottomRound = 2130970637;
    public static int leftTopRound = 2130970638;
    public static int rightBottomRound = 2130971052;
    public static int rightTopRound = 2130971053;
    public static int round = 2130971057;
    public static int useShadow = 2130971888;

    private R$attr() {
    }
}
