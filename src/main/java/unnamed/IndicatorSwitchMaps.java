/*
 * Lookup tables that turn a SubIndicatorType or MainIndicatorType constant's ordinal into a fixed
 * case number. Code that switches on these numbers therefore does not depend on the order in which
 * the enums declare their constants. Both tables are filled once at class load and sized to the
 * enums' constant counts at that time.
 */
package unnamed;

import com.torrovo.kline.enums.MainIndicatorType;
import com.torrovo.kline.enums.SubIndicatorType;

public abstract class IndicatorSwitchMaps {
    /**
     * Indexed by ordinal: VOL through EMV map to 1 through 15 in the order assigned below, and any
     * constant not assigned stays 0.
     */
    public static final int[] $SwitchMap$com$vau$kline$enums$SubIndicatorType;
    /**
     * Same scheme for the main enum, where MA through NONE map to 1 through 8.
     */
    public static final int[] $SwitchMap$com$vau$kline$enums$MainIndicatorType;

    static {
        // Sized from the sub enum alone, since the two enums have separate lengths.
        int[] subMap = new int[SubIndicatorType.values().length];
        // Each assignment sits in its own try. A constant missing from the enum at run time throws
        // NoSuchFieldError, which skips only that entry while the rest still load.
        try {
            subMap[SubIndicatorType.VOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.MACD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.KDJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.KD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.RSI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.ROC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.CCI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.WR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.OBV.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.STOCH_RSI.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.MFI.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.DMI.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.DMA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.MTM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            subMap[SubIndicatorType.EMV.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // The table is published only after all its entries are written.
        $SwitchMap$com$vau$kline$enums$SubIndicatorType = subMap;
        int[] mainMap = new int[MainIndicatorType.values().length];
        try {
            mainMap[MainIndicatorType.MA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mainMap[MainIndicatorType.EMA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mainMap[MainIndicatorType.BOLL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mainMap[MainIndicatorType.BBI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mainMap[MainIndicatorType.MIKE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mainMap[MainIndicatorType.SAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mainMap[MainIndicatorType.AVL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mainMap[MainIndicatorType.NONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vau$kline$enums$MainIndicatorType = mainMap;
    }
}
