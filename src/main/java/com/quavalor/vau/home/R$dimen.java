package com.quavalor.vau.home;

/**
 * Dimension ids, non-final for the same reason as the other R classes here. The id is not the
 * size. The size is read from resources at run time and can differ per device configuration.
 */
public final class R$dimen {
    private R$dimen() {
    }

    /**
     * Nothing in these classes ties these ids to the similarly named heart attributes in R$attr.
     */
    public static int heart_anim_bezier_x_rand = 2131165777;
    public static int heart_anim_init_x = 2131165778;
    public static int heart_anim_init_y = 2131165779;
    public static int heart_anim_length = 2131165780;
    public static int heart_anim_length_rand = 2131165781;
    public static int heart_anim_x_point_factor = 2131165782;
    public static int heart_size_height = 2131165783;
    public static int heart_size_width = 2131165784;
    public static int homepage_main_guide_width = 2131165799;
}
