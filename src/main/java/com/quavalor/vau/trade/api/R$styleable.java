package com.quavalor.vau.trade.api;

public final class R$styleable {
    public static int AURoundCornerLayout_leftBottomRound;
    public static int AURoundCornerLayout_leftTopRound = 0x1;
    public static int AURoundCornerLayout_rightBottomRound = 0x2;
    public static int AURoundCornerLayout_rightTopRound = 0x3;
    public static int AURoundCornerLayout_round = 0x4;
    public static int AURoundCornerLayout_useShadow = 0x5;
    /**
     * The values match R$attr in this package, so index 0 is leftBottomRound and index 5 is
     * useShadow.
     */
    public static int[] AURoundCornerLayout = {2130970637, 2130970638, 2130971052, 2130971053, 2130971057, 2130971888};

    private R$styleable() {
    }
}
