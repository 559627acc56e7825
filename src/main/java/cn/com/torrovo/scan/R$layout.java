package cn.com.torrovo.scan;

/**
 * The layout id is read at run time, never inlined, because it is not final.
 */
public final class R$layout {
    public static int activity_scan = 0x7f0d00c3;

    private R$layout() {
    }
}
