package com.torrovo.ui;

public final class R$integer {
    /**
     * Holds integer resource ids, not the opacities themselves; read the number with
     * Resources.getInteger.
     */
    public static int chip_opacity_disabled = 0x7f0b0006;
    public static int opacity_disabled_opacity = 0x7f0b004a;
    public static int slider_opacity_disabled = 0x7f0b004c;

    private R$integer() {
    }
}
