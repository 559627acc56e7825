/*
 * Converts the app's indicator settings into the layer config objects of the chart library, and
 * maps indicator kinds and types in both directions. Each xxxLayerConfigs method reads one option
 * from a KLineOptionData and builds a new config. It always sets a color list and a line width
 * from lineWidthValue, and every method except the AVL and BBI ones also sets an index config
 * holding the periods. Periods and colors come from fixed option getters or from the option's
 * value-color list. That list is read by position, by its first item, or filtered by check state,
 * and several methods use hard-coded periods when the list is short or empty. The mapper keeps no
 * state between calls, so its methods can be called in any order.
 */
package unnamed;

import com.quavalor.vau.trade.bean.kchart.KLineOptionData;
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem;
import com.quavalor.vau.trade.bean.kchart.options.AVLOption;
import com.quavalor.vau.trade.bean.kchart.options.BBIOption;
import com.quavalor.vau.trade.bean.kchart.options.BOLLOption;
import com.quavalor.vau.trade.bean.kchart.options.CCIOption;
import com.quavalor.vau.trade.bean.kchart.options.DMAOption;
import com.quavalor.vau.trade.bean.kchart.options.DMIOption;
import com.quavalor.vau.trade.bean.kchart.options.EMAOption;
import com.quavalor.vau.trade.bean.kchart.options.EMVOption;
import com.quavalor.vau.trade.bean.kchart.options.KDJOption;
import com.quavalor.vau.trade.bean.kchart.options.KDOption;
import com.quavalor.vau.trade.bean.kchart.options.MACDOption;
import com.quavalor.vau.trade.bean.kchart.options.MAOption;
import com.quavalor.vau.trade.bean.kchart.options.MFIOption;
import com.quavalor.vau.trade.bean.kchart.options.MTMOption;
import com.quavalor.vau.trade.bean.kchart.options.OBVOption;
import com.quavalor.vau.trade.bean.kchart.options.RSIOption;
import com.quavalor.vau.trade.bean.kchart.options.RocOption;
import com.quavalor.vau.trade.bean.kchart.options.SAROption;
import com.quavalor.vau.trade.bean.kchart.options.StochRSIOption;
import com.quavalor.vau.trade.bean.kchart.options.VOLOption;
import com.quavalor.vau.trade.bean.kchart.options.WROption;
import com.torrovo.kline.config.AvlLayerConfigs;
import com.torrovo.kline.config.BbiLayerConfigs;
import com.torrovo.kline.config.BollIndexConfig;
import com.torrovo.kline.config.BollLayerConfigs;
import com.torrovo.kline.config.CciIndexConfig;
import com.torrovo.kline.config.CciLayerConfigs;
import com.torrovo.kline.config.DmaIndexConfig;
import com.torrovo.kline.config.DmaLayerConfigs;
import com.torrovo.kline.config.DmiIndexConfig;
import com.torrovo.kline.config.DmiLayerConfigs;
import com.torrovo.kline.config.EmaIndexConfig;
import com.torrovo.kline.config.EmaLayerConfigs;
import com.torrovo.kline.config.EmaOneIndexConfig;
import com.torrovo.kline.config.EmvIndexConfig;
import com.torrovo.kline.config.EmvLayerConfigs;
import com.torrovo.kline.config.KdIndexConfig;
import com.torrovo.kline.config.KdLayerConfigs;
import com.torrovo.kline.config.KdjIndexConfig;
import com.torrovo.kline.config.KdjLayerConfigs;
import com.torrovo.kline.config.MaIndexConfig;
import com.torrovo.kline.config.MaLayerConfigs;
import com.torrovo.kline.config.MaOneIndexConfig;
import com.torrovo.kline.config.MacdIndexConfig;
import com.torrovo.kline.config.MacdLayerConfigs;
import com.torrovo.kline.config.MfiIndexConfig;
import com.torrovo.kline.config.MfiLayerConfigs;
import com.torrovo.kline.config.MtmIndexConfig;
import com.torrovo.kline.config.MtmLayerConfigs;
import com.torrovo.kline.config.ObvIndexConfig;
import com.torrovo.kline.config.ObvLayerConfigs;
import com.torrovo.kline.config.RocIndexConfig;
import com.torrovo.kline.config.RocLayerConfigs;
import com.torrovo.kline.config.RsiIndexConfig;
import com.torrovo.kline.config.RsiLayerConfigs;
import com.torrovo.kline.config.RsiOneIndexConfig;
import com.torrovo.kline.config.SarIndexConfig;
import com.torrovo.kline.config.SarLayerConfigs;
import com.torrovo.kline.config.StochRsiIndexConfig;
import com.torrovo.kline.config.StochRsiLayerConfigs;
import com.torrovo.kline.config.VolIndexConfig;
import com.torrovo.kline.config.VolLayerConfigs;
import com.torrovo.kline.config.WrIndexConfig;
import com.torrovo.kline.config.WrLayerConfigs;
import com.torrovo.kline.enums.MainIndicatorType;
import com.torrovo.kline.enums.SubIndicatorType;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.g;

/**
 * 将自定义指标设置配置转换为外部图表库需要的指标配置。
 */
public final class IndicatorConfigMapper {

    /**
     * Shared instance; the mapper has no instance fields, so one object can serve every caller.
     */
    public static final IndicatorConfigMapper INSTANCE = new IndicatorConfigMapper();

    /**
     * Maps each MainIndicatorKind onto the MainIndicatorType of the same name. A null kind makes
     * the enum switch throw NullPointerException, and a constant without a case here reaches the
     * default and throws NoWhenBranchMatchedException.
     */
    public final MainIndicatorType toMainType(MainIndicatorKind kind) {
        switch (kind) {
            case NONE: return MainIndicatorType.NONE;
            case MA: return MainIndicatorType.MA;
            case EMA: return MainIndicatorType.EMA;
            case BOLL: return MainIndicatorType.BOLL;
            case MIKE: return MainIndicatorType.MIKE;
            case BBI: return MainIndicatorType.BBI;
            case SAR: return MainIndicatorType.SAR;
            case AVL: return MainIndicatorType.AVL;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps each SubIndicatorKind onto the SubIndicatorType of the same name, except NONE. A null
     * kind throws NullPointerException from the switch, and a constant without a case throws
     * NoWhenBranchMatchedException.
     */
    public final SubIndicatorType toSubType(SubIndicatorKind kind) {
        switch (kind) {
            case VOL: return SubIndicatorType.VOL;
            case MACD: return SubIndicatorType.MACD;
            case KDJ: return SubIndicatorType.KDJ;
            case RSI: return SubIndicatorType.RSI;
            case CCI: return SubIndicatorType.CCI;
            case KD: return SubIndicatorType.KD;
            case WR: return SubIndicatorType.WR;
            case DMI: return SubIndicatorType.DMI;
            case OBV: return SubIndicatorType.OBV;
            case STOCH_RSI: return SubIndicatorType.STOCH_RSI;
            // NONE has no counterpart here and becomes VOL. fromSubType turns VOL back into VOL,
            // so a round trip that starts at NONE ends at VOL.
            case NONE:
                return SubIndicatorType.VOL;
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Reverse of toMainType for the six types listed. NONE, and any type without its own case,
     * falls back to MainIndicatorKind.NONE instead of throwing.
     */
    public final MainIndicatorKind fromMainType(MainIndicatorType type) {
        switch (type) {
            case MA: return MainIndicatorKind.MA;
            case EMA: return MainIndicatorKind.EMA;
            case BOLL: return MainIndicatorKind.BOLL;
            case MIKE: return MainIndicatorKind.MIKE;
            case BBI: return MainIndicatorKind.BBI;
            case SAR: return MainIndicatorKind.SAR;
            case NONE:
            default:
                return MainIndicatorKind.NONE;
        }
    }

    /**
     * Reverse of toSubType. Any type without its own case falls back to VOL rather than throwing,
     * so a non-null input always yields one of the listed kinds.
     */
    public final SubIndicatorKind fromSubType(SubIndicatorType type) {
        switch (type) {
            case VOL: return SubIndicatorKind.VOL;
            case MACD: return SubIndicatorKind.MACD;
            case KDJ: return SubIndicatorKind.KDJ;
            case RSI: return SubIndicatorKind.RSI;
            case CCI: return SubIndicatorKind.CCI;
            case KD: return SubIndicatorKind.KD;
            case WR: return SubIndicatorKind.WR;
            case DMI: return SubIndicatorKind.DMI;
            case OBV: return SubIndicatorKind.OBV;
            case STOCH_RSI: return SubIndicatorKind.STOCH_RSI;
            default: return SubIndicatorKind.VOL;
        }
    }

    /**
     * Turns a LineStyle into the float held by the matching Dimens2.LineWidths entry. Every layer
     * method below gets its width here, and a null style throws NullPointerException from the
     * switch.
     */
    public final float lineWidthValue(LineStyle style) {
        switch (style) {
            case THIN: return Dimens2.LineWidths.Thin.getValue();
            case MEDIUM: return Dimens2.LineWidths.Medium.getValue();
            case BOLD: return Dimens2.LineWidths.Bold.getValue();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the AVL layer from a single color, passed through g.e, and the option's width. No
     * index config is set.
     */
    public final AvlLayerConfigs avlLayerConfigs(KLineOptionData state) {
        AVLOption option = state.getAvlOption();
        AvlLayerConfigs cfg = new AvlLayerConfigs();
        cfg.setIndexColors(g.e(option.getColor()));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Same shape as avlLayerConfigs, reading the BBI option instead.
     */
    public final BbiLayerConfigs bbiLayerConfigs(KLineOptionData state) {
        BBIOption option = state.getBbiOption();
        BbiLayerConfigs cfg = new BbiLayerConfigs();
        cfg.setIndexColors(g.e(option.getColor()));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * N and P values form the index config. The three colors are listed upper, median, lower, and
     * listOf keeps that order.
     */
    public final BollLayerConfigs bollLayerConfigs(KLineOptionData state) {
        BOLLOption option = state.getBollOption();
        BollLayerConfigs cfg = new BollLayerConfigs();
        cfg.setIndexConfig(new BollIndexConfig(option.getNValue(), option.getPValue()));
        cfg.setIndexColors(CollectionsKt.listOf(
                option.getUpperColor(), option.getMedianColor(), option.getLowerColor()
        ));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Only the first entry of the value-color list is used, giving both the period and the color.
     * Later entries are ignored.
     */
    public final CciLayerConfigs cciLayerConfigs(KLineOptionData state) {
        CCIOption option = state.getCciOption();
        CciLayerConfigs cfg = new CciLayerConfigs();
        List<KlineIndicatorValueItem> list = option.getValueColorList();
        // With an empty list, the period falls back to 14 and the colors to
        // IndicatorColors.defaultColors() through g.e. The width falls back to THIN, so the
        // option's own line width is not read in this case.
        if (list.isEmpty()) {
            cfg.setIndexConfig(new CciIndexConfig(14));
            cfg.setIndexColors(g.e(IndicatorColors.defaultColors()));
            cfg.setIndexLineWidth(lineWidthValue(LineStyle.THIN));
            return cfg;
        }
        // Example: if the first item has num 20, the result is CciIndexConfig(20) with that item's
        // color and the option's width.
        cfg.setIndexConfig(new CciIndexConfig(list.get(0).getNum()));
        cfg.setIndexColors(g.e(list.get(0).getColor()));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * N1, N2 and M values come straight from the option. The colors are DMA first, then AMA.
     */
    public final DmaLayerConfigs dmaLayerConfigs(KLineOptionData state) {
        DMAOption option = state.getDmaOption();
        DmaLayerConfigs cfg = new DmaLayerConfigs();
        cfg.setIndexConfig(new DmaIndexConfig(option.getN1Value(), option.getN2Value(), option.getMValue()));
        cfg.setIndexColors(CollectionsKt.listOf(option.getDmaColor(), option.getAmaColor()));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * DI and ADX values form the index config. Four colors follow in PDI, MDI, ADX, ADXR order.
     */
    public final DmiLayerConfigs dmiLayerConfigs(KLineOptionData state) {
        DMIOption option = state.getDmiOption();
        DmiLayerConfigs cfg = new DmiLayerConfigs();
        cfg.setIndexConfig(new DmiIndexConfig(option.getDiValue(), option.getAdxValue()));
        cfg.setIndexColors(CollectionsKt.listOf(
                option.getPdiColor(), option.getMdiColor(), option.getAdxColor(), option.getAdxrColor()
        ));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Collects one period and one color for each item whose check state is SHOW_CHECKED, in list
     * order. The two lists therefore stay the same length, and entry i of one matches entry i of
     * the other.
     */
    public final EmaLayerConfigs emaLayerConfigs(KLineOptionData state) {
        EMAOption option = state.getEmaOption();
        List<EmaOneIndexConfig> indexConfigs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            // Example: items 5 (checked), 10 (unchecked) and 20 (checked) give periods [5, 20] and
            // those two colors. If no item is checked, both lists are empty.
            if (item.getCheck() == CheckState.SHOW_CHECKED) {
                indexConfigs.add(new EmaOneIndexConfig(item.getNum()));
                colors.add(item.getColor());
            }
        }
        EmaLayerConfigs cfg = new EmaLayerConfigs();
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        cfg.setIndexColors(colors);
        cfg.setIndexConfig(new EmaIndexConfig(indexConfigs));
        return cfg;
    }

    /**
     * Reads the list by position. Item 0 sets the EMV period and the first color, item 1 sets the
     * MA-EMV period and the second color, and later items are skipped.
     */
    public final EmvLayerConfigs emvLayerConfigs(KLineOptionData state) {
        EMVOption option = state.getEmvOption();
        EmvLayerConfigs cfg = new EmvLayerConfigs();
        // Defaults apply when the list is short. An empty list gives EmvIndexConfig(14, 9) with no
        // colors, and a one-item list keeps 9 for the second period and has a single color.
        int emvValue = 14;
        int maEmvValue = 9;
        List<Integer> colors = new ArrayList<>();
        int i = 0;
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            // The counter goes negative only after int overflow past Integer.MAX_VALUE items. At
            // that point the Kotlin helper throws instead of letting the index wrap.
            if (i < 0) CollectionsKt.throwIndexOverflow();
            if (i == 0) {
                emvValue = item.getNum();
                colors.add(item.getColor());
            }
            if (i == 1) {
                maEmvValue =  item.getNum();
                colors.add(item.getColor());
            }
            i++;
        }
        cfg.setIndexConfig(new EmvIndexConfig(emvValue, maEmvValue));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Same positional reading as emvLayerConfigs, with K from item 0 and D from item 1. The
     * defaults are 9 and 3, and items past the second add neither a period nor a color.
     */
    public final KdLayerConfigs kdLayerConfigs(KLineOptionData state) {
        KDOption option = state.getKdOption();
        KdLayerConfigs cfg = new KdLayerConfigs();
        int kValue = 9;
        int dValue = 3;
        List<Integer> colors = new ArrayList<>();
        int i = 0;
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            if (i < 0) CollectionsKt.throwIndexOverflow();
            switch (i) {
                case 0:
                    kValue = item.getNum();
                    colors.add(item.getColor());
                    break;
                case 1:
                    dValue = item.getNum();
                    colors.add(item.getColor());
                    break;
            }
            i++;
        }
        cfg.setIndexConfig(new KdIndexConfig(kValue, dValue));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Items 0, 1 and 2 set K, D and J, which default to 9, 3 and 3 when the list has fewer items.
     */
    public final KdjLayerConfigs kdjLayerConfigs(KLineOptionData state) {
        KDJOption option = state.getKdjOption();
        KdjLayerConfigs cfg = new KdjLayerConfigs();
        List<Integer> colors = new ArrayList<>();
        int kValue = 9;
        int dValue = 3;
        int jValue = 3;
        int i = 0;
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            if (i < 0) CollectionsKt.throwIndexOverflow();
            // Unlike the periods, a color is added for every item. A four-item list therefore
            // yields four colors but only three periods.
            colors.add(item.getColor());
            switch (i) {
                case 0:
                    kValue = item.getNum();
                    break;
                case 1:
                    dValue = item.getNum();
                    break;
                case 2:
                    jValue = item.getNum();
                    break;
            }
            i++;
        }
        cfg.setIndexConfig(new KdjIndexConfig(kValue, dValue, jValue));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Same check-state filtering as emaLayerConfigs, producing MaOneIndexConfig periods.
     */
    public final MaLayerConfigs maLayerConfigs(KLineOptionData state) {
        MAOption option = state.getMaOption();
        List<MaOneIndexConfig> indexConfigs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            if (item.getCheck() == CheckState.SHOW_CHECKED) {
                indexConfigs.add(new MaOneIndexConfig(item.getNum()));
                colors.add(item.getColor());
            }
        }
        MaLayerConfigs cfg = new MaLayerConfigs();
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        cfg.setIndexColors(colors);
        cfg.setIndexConfig(new MaIndexConfig(indexConfigs));
        return cfg;
    }

    /**
     * The S, L and M values are passed in that order. The colors are DIFF first, then DEA.
     */
    public final MacdLayerConfigs macdLayerConfigs(KLineOptionData state) {
        MACDOption option = state.getMacdOption();
        MacdLayerConfigs cfg = new MacdLayerConfigs();
        cfg.setIndexConfig(new MacdIndexConfig(
                option.getSValue(), option.getLValue(), option.getMValue()
        ));
        cfg.setIndexColors(CollectionsKt.listOf(
                option.getDiffColor(), option.getDeaColor()
        ));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Only the first list item is read. An empty list gives period 14 and an empty color list,
     * whereas cciLayerConfigs supplies default colors in that case.
     */
    public final MfiLayerConfigs mfiLayerConfigs(KLineOptionData state) {
        MFIOption option = state.getMfiOption();
        MfiLayerConfigs cfg = new MfiLayerConfigs();
        List<Integer> colors = new ArrayList<>();
        KlineIndicatorValueItem top = CollectionsKt.firstOrNull(option.getValueColorList());
        int num =  14;
        if (null != top) {
            num =  top.getNum();
            colors.add(top.getColor());
        }
        cfg.setIndexConfig(new MfiIndexConfig(num));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Positional reading like emvLayerConfigs. Item 0 sets the MTM period and item 1 the MTM EMA
     * period, with defaults 12 and 6.
     */
    public final MtmLayerConfigs mtmLayerConfigs(KLineOptionData state) {
        MTMOption option = state.getMtmOption();
        MtmLayerConfigs cfg = new MtmLayerConfigs();
        List<Integer> colors = new ArrayList<>();
        int mtmValue = 12;
        int mtmEmaValue = 6;
        int i = 0;
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            if (i < 0) CollectionsKt.throwIndexOverflow();
            if (i == 0) {
                mtmValue = item.getNum();
                colors.add(item.getColor());
            }
            if (i == 1) {
                mtmEmaValue = item.getNum();
                colors.add(item.getColor());
            }
            i++;
        }
        cfg.setIndexConfig(new MtmIndexConfig(mtmValue, mtmEmaValue));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * The MA-OBV period is wrapped in a MaOneIndexConfig inside the OBV index config. The colors
     * are OBV first, then MA-OBV.
     */
    public final ObvLayerConfigs obvLayerConfigs(KLineOptionData state) {
        OBVOption option = state.getObvOption();
        ObvLayerConfigs cfg = new ObvLayerConfigs();
        cfg.setIndexConfig(new ObvIndexConfig(new MaOneIndexConfig(option.getMaObvValue())));
        cfg.setIndexColors(CollectionsKt.listOf(
                option.getObVColor(), option.getMaObvColor()
        ));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Same positional reading with defaults 12 and 6. The second period is wrapped in a
     * MaOneIndexConfig, as in obvLayerConfigs.
     */
    public final RocLayerConfigs rocLayerConfigs(KLineOptionData state) {
        RocOption option = state.getRocOption();
        List<Integer> colors = new ArrayList<>();
        int rocValue = 12;
        int rocEmaValue = 6;
        int i = 0;
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            if (i < 0) CollectionsKt.throwIndexOverflow();
            if (i == 0) {
                rocValue = item.getNum();
                colors.add(item.getColor());
            }
            if (i == 1) {
                rocEmaValue = item.getNum();
                colors.add(item.getColor());
            }
            i++;
        }
        RocLayerConfigs cfg = new RocLayerConfigs();
        cfg.setIndexConfig(new RocIndexConfig(rocValue, new MaOneIndexConfig(rocEmaValue)));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Same check-state filtering as emaLayerConfigs, building RsiOneIndexConfig entries for the
     * checked items only.
     */
    public final RsiLayerConfigs rsiLayerConfigs(KLineOptionData state) {
        RSIOption option = state.getRsiOption();
        RsiLayerConfigs cfg = new RsiLayerConfigs();
        List<RsiOneIndexConfig> indexConfigs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            if (item.getCheck() == CheckState.SHOW_CHECKED) {
                indexConfigs.add(new RsiOneIndexConfig(item.getNum()));
                colors.add(item.getColor());
            }
        }
        cfg.setIndexConfig(new RsiIndexConfig(indexConfigs));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Start and max values are converted to double by way of their string form. The width is fixed
     * to MEDIUM, so no line width from the option is read here.
     */
    public final SarLayerConfigs sarLayerConfigs(KLineOptionData state) {
        SAROption option = state.getSarOption();
        SarLayerConfigs cfg = new SarLayerConfigs();
        // If the getters return float, going through String.valueOf turns 0.02f into the double
        // 0.02 as printed, not the widened 0.019999999552965164. Text that is not a number makes
        // parseDouble throw NumberFormatException.
        cfg.setIndexConfig(new SarIndexConfig(
                Double.parseDouble(String.valueOf(option.getCurrentStartValue())),
                Double.parseDouble(String.valueOf(option.getCurrentMaxValue()))
        ));
        cfg.setIndexColors(g.e(option.getColor()));
        cfg.setIndexLineWidth(lineWidthValue(LineStyle.MEDIUM));
        return cfg;
    }

    /**
     * RSI, stoch, K and D values go into the index config in that order. The colors are K first,
     * then D.
     */
    public final StochRsiLayerConfigs stochRsiLayerConfigs(KLineOptionData state) {
        StochRSIOption option = state.getStochRsiOption();
        StochRsiLayerConfigs cfg = new StochRsiLayerConfigs();
        cfg.setIndexConfig(new StochRsiIndexConfig(
                option.getRsiValue(), option.getStochValue(), option.getKValue(), option.getDValue()
        ));
        cfg.setIndexColors(CollectionsKt.listOf(
                option.getKColor(), option.getDColor()
        ));
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Same check-state filtering, with each checked item becoming a MaOneIndexConfig period for
     * the VOL layer.
     */
    public final VolLayerConfigs volLayerConfigs(KLineOptionData state) {
        VOLOption option = state.getVolOption();
        VolLayerConfigs cfg = new VolLayerConfigs();
        List<MaOneIndexConfig> indexConfigs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (KlineIndicatorValueItem item : option.getValueColorList()) {
            if (item.getCheck() == CheckState.SHOW_CHECKED) {
                indexConfigs.add(new MaOneIndexConfig(item.getNum()));
                colors.add(item.getColor());
            }
        }
        cfg.setIndexConfig(new VolIndexConfig(indexConfigs));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

    /**
     * Mirrors mfiLayerConfigs: only the first item is used, and an empty list gives period 14 and
     * no colors.
     */
    public final WrLayerConfigs wrLayerConfigs(KLineOptionData state) {
        WROption option = state.getWrOption();
        List<Integer> colors = new ArrayList<>();
        KlineIndicatorValueItem top = CollectionsKt.firstOrNull(option.getValueColorList());
        int num = 14;
        if (null != top) {
            num = top.getNum();
            colors.add(top.getColor());
        }
        WrLayerConfigs cfg = new WrLayerConfigs();
        cfg.setIndexConfig(new WrIndexConfig(num));
        cfg.setIndexColors(colors);
        cfg.setIndexLineWidth(lineWidthValue(option.getLineWidth()));
        return cfg;
    }

}
