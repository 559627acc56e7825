package com.torrovo.kline;

/**
 * Style resource IDs. They are non-final, so they cannot be used as switch case labels.
 */
public final class R$style {
    public static int Base_Theme_Demo = 2132017313;
    public static int RightSlideDialogAnimation = 2132017817;

    private R$style() {
    }
}
