/*
 * Builds lookup tables that map each chart enum constant's ordinal to a small case number starting
 * at 1, for switches over display type, main indicator and y-axis scale. An ordinal whose constant
 * is not listed keeps the entry 0, which matches no case. Each assignment sits in its own try
 * block, so a constant missing at run time (NoSuchFieldError) leaves only that entry at 0 while
 * the rest of the table still gets filled. All three tables are filled once, when the class is
 * initialized.
 */
package unnamed;

import com.torrovo.kline.enums.ChartDisplayType;
import com.torrovo.kline.enums.MainIndicatorType;
import com.torrovo.kline.enums.YAxisScaleType;

/** Ordinal-to-case tables for switches over the chart enums. */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$vau$kline$enums$ChartDisplayType;
    public static final int[] $SwitchMap$com$vau$kline$enums$MainIndicatorType;
    public static final int[] $SwitchMap$com$vau$kline$enums$YAxisScaleType;

    static {
        // The array length follows the enum's constant count at run time, so every ordinal of the
        // loaded enum is in bounds.
        int[] displayTypes = new int[ChartDisplayType.values().length];
        try {
            displayTypes[ChartDisplayType.LINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayTypes[ChartDisplayType.CANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vau$kline$enums$ChartDisplayType = displayTypes;
        // For example, if EMA has ordinal 1, then indicatorTypes[1] becomes 2 and a switch on EMA
        // goes to case 2.
        int[] indicatorTypes = new int[MainIndicatorType.values().length];
        try {
            indicatorTypes[MainIndicatorType.MA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indicatorTypes[MainIndicatorType.EMA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indicatorTypes[MainIndicatorType.SAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indicatorTypes[MainIndicatorType.AVL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indicatorTypes[MainIndicatorType.BOLL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indicatorTypes[MainIndicatorType.BBI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indicatorTypes[MainIndicatorType.MIKE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            indicatorTypes[MainIndicatorType.NONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vau$kline$enums$MainIndicatorType = indicatorTypes;
        int[] scaleTypes = new int[YAxisScaleType.values().length];
        try {
            scaleTypes[YAxisScaleType.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[YAxisScaleType.LOGARITHMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleTypes[YAxisScaleType.PERCENTAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vau$kline$enums$YAxisScaleType = scaleTypes;
    }
}
