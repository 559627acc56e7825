package cn.com.torrovo.scan;

/**
 * The theme id is also non-final and cannot appear in a switch case.
 */
public final class R$style {
    public static int Theme_Scanner_Scan = 0x7f1403ef;

    private R$style() {
    }
}
