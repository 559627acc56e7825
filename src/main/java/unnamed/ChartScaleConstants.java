/*
 * Fixed float settings in four groups (low, mid, high and top), each holding some of a scale, a
 * ratio and size bounds. The values are set once in the static block and read through instance
 * getters on INSTANCE. Those getters return the shared static fields, so every caller sees the
 * same numbers.
 */
package unnamed;

public final class ChartScaleConstants {
    public static final ChartScaleConstants INSTANCE = new ChartScaleConstants();
    public static final float highMaxSize;
    public static final float highMinSize;
    public static final float highRatio;
    public static final float highScale;
    public static final float lowRatio;
    public static final float lowSize;
    public static final float lowScale;
    public static final float midMaxSize;
    public static final float midMinSize;
    public static final float midRatio;
    public static final float midScale;
    public static final float topSize;

    public final float getHighMaxSize() {
        return highMaxSize;
    }

    public final float getHighMinSize() {
        return highMinSize;
    }

    public final float getHighRatio() {
        return highRatio;
    }

    public final float getHighScale() {
        return highScale;
    }

    public final float getLowRatio() {
        return lowRatio;
    }

    public final float getLowScale() {
        return lowScale;
    }

    public final float getLowSize() {
        return lowSize;
    }

    public final float getMidMaxSize() {
        return midMaxSize;
    }

    public final float getMidMinSize() {
        return midMinSize;
    }

    public final float getMidRatio() {
        return midRatio;
    }

    public final float getMidScale() {
        return midScale;
    }

    public final float getTopSize() {
        return topSize;
    }

    static {
        // Every ratio is 0.9 and every scale is 1.0. The mid min and max sizes are 1400 and 1600,
        // the high ones are 300 and 3800, the low size is 700 and the top size is 800.
        lowScale = 1.0f;
        lowRatio = 0.9f;
        lowSize = 700.0f;
        midMaxSize = 1600.0f;
        midRatio = 0.9f;
        midScale = 1.0f;
        midMinSize = 1400.0f;
        highMaxSize = 3800.0f;
        highRatio = 0.9f;
        highScale = 1.0f;
        highMinSize = 300.0f;
        topSize = 800.0f;
    }
}
