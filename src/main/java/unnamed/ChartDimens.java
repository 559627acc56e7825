/*
 * Holds fixed padding, corner and color values that the static initializer builds once from dp
 * amounts and keeps in static fields. INSTANCE exposes some of them through instance getters that
 * just read those statics. Fields without getters, such as sectionPadding, colorScheme and the
 * four-value paddings, are read directly because they are public. Every field is static final, so
 * each must be assigned exactly once in the static block, and a new constant needs both a
 * declaration and an assignment there.
 */
package unnamed;

/**
 * 定义尺寸常量。
 */
public final class ChartDimens {
    /**
     * Instance getters return the shared static values, so any instance gives back the same
     * object.
     */
    public final PaddingValues getLargeIconSize() {
        return largeIconSize;
    }

    public final PaddingValues getMediumIconSize() {
        return mediumIconSize;
    }

    public final PaddingValues getIconSize32() {
        return iconSize32;
    }

    public final PaddingValues getSmallSpacing() {
        return smallSpacing;
    }

    public final PaddingValues getHorizontalPadding16() {
        return horizontalPadding16;
    }

    public final PaddingValues getWideHorizontalPadding() {
        return wideHorizontalPadding;
    }

    public final PaddingValues getChipPadding() {
        return chipPadding;
    }

    public final PaddingValues getSmallHorizontalPadding()  {
        return smallHorizontalPadding;
    }

    public final RoundedShape getRoundedShape48() {
        return roundedShape48;
    }

    public final RoundedShape getRoundedShape28() {
        return roundedShape28;
    }

    public final RoundedShape getRoundedShape32() {
        return roundedShape32;
    }

    public final RoundedShape getRoundedShape4() {
        return roundedShape4;
    }

    public final RoundedShape getRoundedShape16() {
        return roundedShape16;
    }

    public final RoundedShape getRoundedShape20() {
        return roundedShape20;
    }

    public final RoundedShape getRoundedShape12() {
        return roundedShape12;
    }

    public final RoundedShape getRoundedShape0() {
        return roundedShape0;
    }

    public final RoundedShape getRoundedShape8() {
        return roundedShape8;
    }
    /**
     * Single-value paddings come from PaddingFactory.uniform and four-value ones from
     * PaddingFactory.of, whose argument order decides which sides get the non-zero amounts.
     */
    public static final PaddingValues largeIconSize;
    public static final PaddingValues mediumIconSize;
    public static final PaddingValues iconSize32;
    public static final PaddingValues sectionPadding;
    public static final PaddingValues smallSpacing;
    public static final PaddingValues paddingStartEnd4;
    public static final PaddingValues noPadding;
    public static final PaddingValues horizontalPadding16;
    public static final PaddingValues paddingTopBottom;
    public static final PaddingValues wideHorizontalPadding;
    public static final PaddingValues paddingEndStart;
    public static final PaddingValues paddingStartTop;
    public static final PaddingValues chipPadding;
    /**
     * The only value here not built from a dp amount; it comes from DefaultColors2.defaultScheme()
     * during class initialization.
     */
    public static final ColorScheme colorScheme;
    public static final PaddingValues smallHorizontalPadding;
    public static final RoundedShape roundedShape48;
    public static final RoundedShape roundedShape28;
    public static final RoundedShape roundedShape32;
    public static final RoundedShape roundedShape4;
    public static final RoundedShape roundedShape16;
    public static final RoundedShape roundedShape20;
    public static final RoundedShape roundedShape12;
    public static final RoundedShape roundedShape0;
    public static final RoundedShape roundedShape8;

    public static final ChartDimens INSTANCE;

    static {
        // INSTANCE is assigned before the other constants, but its getters only read the statics
        // that the rest of this block fills in.
        INSTANCE = new ChartDimens();
        // Built as PaddingValues through PaddingFactory.uniform from 48 dp, the same amount used
        // for roundedShape48.
        largeIconSize = PaddingFactory.uniform(DimensionUtils.dp(48.0F));
        mediumIconSize = PaddingFactory.uniform(DimensionUtils.dp(28.0F));
        iconSize32 = PaddingFactory.uniform(DimensionUtils.dp(32.0F));
        // Passes 28, 28, 0, 0 dp to PaddingFactory.of; paddingStartEnd4 and paddingStartTop use
        // the same two-non-zero-then-two-zero pattern with 4 and 16 dp.
        sectionPadding = PaddingFactory.of(DimensionUtils.dp(28.0F), DimensionUtils.dp(28.0F), DimensionUtils.dp(0.0F), DimensionUtils.dp(0.0F));
        smallSpacing = PaddingFactory.uniform(DimensionUtils.dp(4.0F));
        paddingStartEnd4 = PaddingFactory.of(DimensionUtils.dp(4.0F), DimensionUtils.dp(4.0F), DimensionUtils.dp(0.0F), DimensionUtils.dp(0.0F));
        // Comes from PaddingFactory.none() rather than from a dp amount.
        noPadding = PaddingFactory.none();
        // Uses PaddingFactory.uniform with one 16 dp amount, like the icon values.
        horizontalPadding16 = PaddingFactory.uniform(DimensionUtils.dp(16.0F));
        // Here the non-zero amounts are the second and third arguments; paddingEndStart puts them
        // first and fourth instead.
        paddingTopBottom = PaddingFactory.of(DimensionUtils.dp(0.0F), DimensionUtils.dp(16.0F), DimensionUtils.dp(16.0F), DimensionUtils.dp(0.0F));
        wideHorizontalPadding = PaddingFactory.uniform(DimensionUtils.dp(20.0F));
        paddingEndStart = PaddingFactory.of(DimensionUtils.dp(16.0F), DimensionUtils.dp(0.0F), DimensionUtils.dp(0.0F), DimensionUtils.dp(16.0F));
        paddingStartTop = PaddingFactory.of(DimensionUtils.dp(16.0F), DimensionUtils.dp(16.0F), DimensionUtils.dp(0.0F), DimensionUtils.dp(0.0F));
        chipPadding = PaddingFactory.uniform(DimensionUtils.dp(12.0F));
        colorScheme = DefaultColors2.defaultScheme();
        smallHorizontalPadding = PaddingFactory.uniform(DimensionUtils.dp(8.0F));
        // Each corner shape comes from CornerSizes.ofAbsolute with one dp radius, and the number
        // in its name matches that amount.
        roundedShape48 = CornerSizes.ofAbsolute(DimensionUtils.dp(48.0F));
        roundedShape28 = CornerSizes.ofAbsolute(DimensionUtils.dp(28.0F));
        roundedShape32 = CornerSizes.ofAbsolute(DimensionUtils.dp(32.0F));
        roundedShape4 = CornerSizes.ofAbsolute(DimensionUtils.dp(4.0F));
        roundedShape16 = CornerSizes.ofAbsolute(DimensionUtils.dp(16.0F));
        roundedShape20 = CornerSizes.ofAbsolute(DimensionUtils.dp(20.0F));
        roundedShape12 = CornerSizes.ofAbsolute(DimensionUtils.dp(12.0F));
        // A 0 dp radius, still created through CornerSizes.ofAbsolute like the others.
        roundedShape0 = CornerSizes.ofAbsolute(DimensionUtils.dp(0.0F));
        roundedShape8 = CornerSizes.ofAbsolute(DimensionUtils.dp(8.0F));
    }
}
