package com.quavalor.vau.home;

/**
 * Integer resource ids. The field holds the id, not the integer, and the value comes from
 * resources at run time.
 */
public final class R$integer {
    private R$integer() {
    }

    /**
     * A different id from R$attr.anim_duration despite the same name.
     */
    public static int anim_duration = 2131427330;
    public static int heart_anim_bezier_factor = 2131427342;
}
