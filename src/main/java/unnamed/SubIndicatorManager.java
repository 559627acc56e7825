/*
 * Builds one main layer and one layer for each sub-indicator class from a TradingChartConfigs, all
 * bound to the same chart view, and keeps them for the manager's lifetime. applyConfigs swaps new
 * config objects into every layer. It then rebuilds activeLayers as the main layer followed by the
 * layers for the runtime's sub-plot types, in their listed order. typeOf maps a layer instance
 * back to its SubIndicatorType. The layer instances never change; only their configs and the
 * active list do.
 */
package unnamed;

import com.torrovo.kline.KLineRunTimeConfigs;
import com.torrovo.kline.TradingChartConfigs;
import com.torrovo.kline.TradingChartView;
import com.torrovo.kline.chart.main.MainLayer;
import com.torrovo.kline.config.CciLayerConfigs;
import com.torrovo.kline.config.DmaLayerConfigs;
import com.torrovo.kline.config.DmiLayerConfigs;
import com.torrovo.kline.config.EmvLayerConfigs;
import com.torrovo.kline.config.KdLayerConfigs;
import com.torrovo.kline.config.KdjLayerConfigs;
import com.torrovo.kline.config.MacdLayerConfigs;
import com.torrovo.kline.config.MfiLayerConfigs;
import com.torrovo.kline.config.MtmLayerConfigs;
import com.torrovo.kline.config.ObvLayerConfigs;
import com.torrovo.kline.config.RocLayerConfigs;
import com.torrovo.kline.config.RsiLayerConfigs;
import com.torrovo.kline.config.StochRsiLayerConfigs;
import com.torrovo.kline.config.VolLayerConfigs;
import com.torrovo.kline.config.WrLayerConfigs;
import com.torrovo.kline.enums.SubIndicatorType;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

/**
 * 副图层管理器。
 *
 * @param mainLayer               主图层
 * @param volLayer                成交量指标副图层
 * @param macdLayer               MACD指标副图层
 * @param kdjLayer                KDJ指标副图层
 * @param kdLayer                 KD指标副图层
 * @param rsiLayer                RSI指标副图层
 * @param rocLayer                ROC指标副图层
 * @param cciLayer                CCI指标副图层
 * @param wrLayer                 WR指标副图层
 * @param obvLayer                OBV指标副图层
 * @param stochRsiLayer           StochRSI指标副图层
 * @param mfiLayer                MFI指标副图层
 * @param dmiLayer                DMI指标副图层
 * @param dmaLayer                DMA指标副图层
 * @param mtmLayer                MTM指标副图层
 * @param emvLayer                EMV指标副图层
 * @param activeLayers            当前激活的图层列表，仅包含主图层 + 当前激活的副图层
 */
public final class SubIndicatorManager {
    /**
     * Always placed first in activeLayers by applyConfigs.
     */
    public final MainLayer mainLayer;
    public final VolumeLayer volLayer;
    public final MacdLayer macdLayer;
    public final KdjLayer kdjLayer;
    public final KdIndexLayer kdLayer;
    public final RsiLayer rsiLayer;
    public final RocIndexLayer rocLayer;
    public final CciLayer cciLayer;
    public final WrLayer wrLayer;
    public final ObvLayer obvLayer;
    public final StochRsiLayer stochRsiLayer;
    public final MfiIndicatorLayer mfiLayer;
    public final DmiLayer dmiLayer;
    public final DmaLayer dmaLayer;
    public final MtmIndexLayer mtmLayer;
    public final EmvIndicatorLayer emvLayer;
    /**
     * Holds mainLayer followed by the selected sub-layers once applyConfigs has run, and is empty
     * before then. Its entries are the same instances as the fields above.
     */
    public final ArrayList activeLayers;

    public SubIndicatorManager(final TradingChartConfigs tradingChartConfigs, final TradingChartView tradingChartView) {
        // Every layer gets its own section of the same TradingChartConfigs and shares the one
        // chart view; because the fields are final, these instances are never replaced.
        this.mainLayer = new MainLayer(tradingChartConfigs.getMainLayerConfigs(), tradingChartView);
        this.volLayer = new VolumeLayer(tradingChartConfigs.getVolLayerConfigs(), tradingChartView);
        this.macdLayer = new MacdLayer(tradingChartConfigs.getMacdLayerConfigs(), tradingChartView);
        this.kdjLayer = new KdjLayer(tradingChartConfigs.getKdjLayerConfigs(), tradingChartView);
        this.kdLayer = new KdIndexLayer(tradingChartConfigs.getKdLayerConfigs(), tradingChartView);
        this.rsiLayer = new RsiLayer(tradingChartConfigs.getRsiLayerConfigs(), tradingChartView);
        this.rocLayer = new RocIndexLayer(tradingChartConfigs.getRocLayerConfigs(), tradingChartView);
        this.cciLayer = new CciLayer(tradingChartConfigs.getCciLayerConfigs(), tradingChartView);
        this.wrLayer = new WrLayer(tradingChartConfigs.getWrLayerConfigs(), tradingChartView);
        this.obvLayer = new ObvLayer(tradingChartConfigs.getObvLayerConfigs(), tradingChartView);
        this.stochRsiLayer = new StochRsiLayer(tradingChartConfigs.getStochRsiLayerConfigs(), tradingChartView);
        this.mfiLayer = new MfiIndicatorLayer(tradingChartConfigs.getMfiLayerConfigs(), tradingChartView);
        this.dmiLayer = new DmiLayer(tradingChartConfigs.getDmiLayerConfigs(), tradingChartView);
        this.dmaLayer = new DmaLayer(tradingChartConfigs.getDmaLayerConfigs(), tradingChartView);
        this.mtmLayer = new MtmIndexLayer(tradingChartConfigs.getMtmLayerConfigs(), tradingChartView);
        this.emvLayer = new EmvIndicatorLayer(tradingChartConfigs.getEmvLayerConfigs(), tradingChartView);
        // Starts empty, so no layer counts as active until applyConfigs is called.
        this.activeLayers = new ArrayList();
    }

    /**
     * 获取指定图层的类型。
     */
    public static SubIndicatorType typeOf(final ChartLayer chartLayer) {
        // Branches are tested in order and the first instanceof match wins, so if one listed class
        // extended another, the earlier branch would decide. A layer of none of these classes, or
        // a null argument, yields null, since instanceof is false for null.
        SubIndicatorType subIndicatorType;
        if (chartLayer instanceof VolumeLayer) {
            subIndicatorType = SubIndicatorType.VOL;
        } else if (chartLayer instanceof MacdLayer) {
            subIndicatorType = SubIndicatorType.MACD;
        } else if (chartLayer instanceof KdjLayer) {
            subIndicatorType = SubIndicatorType.KDJ;
        } else if (chartLayer instanceof RsiLayer) {
            subIndicatorType = SubIndicatorType.RSI;
        } else if (chartLayer instanceof RocIndexLayer) {
            subIndicatorType = SubIndicatorType.ROC;
        } else if (chartLayer instanceof CciLayer) {
            subIndicatorType = SubIndicatorType.CCI;
        } else if (chartLayer instanceof WrLayer) {
            subIndicatorType = SubIndicatorType.WR;
        } else if (chartLayer instanceof ObvLayer) {
            subIndicatorType = SubIndicatorType.OBV;
        } else if (chartLayer instanceof StochRsiLayer) {
            subIndicatorType = SubIndicatorType.STOCH_RSI;
        } else if (chartLayer instanceof MfiIndicatorLayer) {
            subIndicatorType = SubIndicatorType.MFI;
        } else if (chartLayer instanceof DmiLayer) {
            subIndicatorType = SubIndicatorType.DMI;
        } else if (chartLayer instanceof DmaLayer) {
            subIndicatorType = SubIndicatorType.DMA;
        } else if (chartLayer instanceof MtmIndexLayer) {
            subIndicatorType = SubIndicatorType.MTM;
        } else if (chartLayer instanceof EmvIndicatorLayer) {
            subIndicatorType = SubIndicatorType.EMV;
        } else {
            subIndicatorType = null;
        }
        return subIndicatorType;
    }

    /**
     * Must run before activeLayers is read. Each call replaces every layer's config and rebuilds
     * the active list from scratch.
     */
    public final void applyConfigs(
            final KLineRunTimeConfigs lineRunTimeConfigs,
            final TradingChartConfigs chartConfigsDef
    ) {
        // The main layer takes its configs through setConfigs, while each sub-layer below has a
        // public field assigned directly, with no method call on the layer.
        this.mainLayer.setConfigs(chartConfigsDef.getMainLayerConfigs());
        VolumeLayer volumeLayer = this.volLayer;
        VolLayerConfigs volLayerConfigs = chartConfigsDef.getVolLayerConfigs();
        // The config field name differs by layer class (configs, macdConfigs, kdConfigs,
        // cciConfigs, obvConfigs and others), so check the right field when adding a layer.
        volumeLayer.configs = volLayerConfigs;
        MacdLayer macdLayer = this.macdLayer;
        MacdLayerConfigs macdLayerConfigs = chartConfigsDef.getMacdLayerConfigs();
        macdLayer.macdConfigs = macdLayerConfigs;
        KdjLayer kdjLayer = this.kdjLayer;
        KdjLayerConfigs kdjLayerConfigs = chartConfigsDef.getKdjLayerConfigs();
        kdjLayer.configs = kdjLayerConfigs;
        KdIndexLayer kdIndexLayer = this.kdLayer;
        KdLayerConfigs kdLayerConfigs = chartConfigsDef.getKdLayerConfigs();
        kdIndexLayer.kdConfigs = kdLayerConfigs;
        RsiLayer rsiLayer = this.rsiLayer;
        RsiLayerConfigs rsiLayerConfigs = chartConfigsDef.getRsiLayerConfigs();
        rsiLayer.configs = rsiLayerConfigs;
        RocIndexLayer rocLayer = this.rocLayer;
        RocLayerConfigs rocLayerConfigs = chartConfigsDef.getRocLayerConfigs();
        rocLayer.configs = rocLayerConfigs;
        CciLayer cciLayer = this.cciLayer;
        CciLayerConfigs cciLayerConfigs = chartConfigsDef.getCciLayerConfigs();
        cciLayer.cciConfigs = cciLayerConfigs;
        WrLayer wrLayerConfigs = this.wrLayer;
        WrLayerConfigs wrLayerConfigs2 = chartConfigsDef.getWrLayerConfigs();
        wrLayerConfigs.configs = wrLayerConfigs2;
        ObvLayer obvLayer = this.obvLayer;
        ObvLayerConfigs obvLayerConfigs = chartConfigsDef.getObvLayerConfigs();
        obvLayer.obvConfigs = obvLayerConfigs;
        StochRsiLayer stochRsiLayer = this.stochRsiLayer;
        StochRsiLayerConfigs stochRsiLayerConfigs = chartConfigsDef.getStochRsiLayerConfigs();
        stochRsiLayer.stochRsiConfigs = stochRsiLayerConfigs;
        MfiIndicatorLayer mfiIndicatorLayer = this.mfiLayer;
        MfiLayerConfigs mfiLayerConfigs = chartConfigsDef.getMfiLayerConfigs();
        mfiIndicatorLayer.configs = mfiLayerConfigs;
        DmiLayer dmiLayer = this.dmiLayer;
        DmiLayerConfigs dmiLayerConfigs = chartConfigsDef.getDmiLayerConfigs();
        dmiLayer.configs = dmiLayerConfigs;
        DmaLayer dmaLayer = this.dmaLayer;
        DmaLayerConfigs dmaLayerConfigs = chartConfigsDef.getDmaLayerConfigs();
        dmaLayer.configs = dmaLayerConfigs;
        MtmIndexLayer mtmIndexLayer = this.mtmLayer;
        MtmLayerConfigs mtmLayerConfigs = chartConfigsDef.getMtmLayerConfigs();
        mtmIndexLayer.configs = mtmLayerConfigs;
        EmvIndicatorLayer emvIndicatorLayer = this.emvLayer;
        EmvLayerConfigs emvLayerConfigs = chartConfigsDef.getEmvLayerConfigs();
        emvIndicatorLayer.emvConfigs = emvLayerConfigs;
        // Clearing first keeps repeated calls from piling up entries; e.g. types [MACD, RSI] give
        // [mainLayer, macdLayer, rsiLayer] on every call.
        this.activeLayers.clear();
        this.activeLayers.add(this.mainLayer);
        // Layers are added in the order the runtime list gives them, and a type listed twice adds
        // the same layer instance twice.
        for (SubIndicatorType type : lineRunTimeConfigs.getSubPlotIndexTypes()) {
            // Null entries are skipped because a switch on a null enum value would throw
            // NullPointerException.
            if (type == null) {
                continue;
            }
            switch (type) {
                case VOL:
                    this.activeLayers.add(this.volLayer);
                    break;
                case MACD:
                    this.activeLayers.add(this.macdLayer);
                    break;
                case KDJ:
                    this.activeLayers.add(this.kdjLayer);
                    break;
                case KD:
                    this.activeLayers.add(this.kdLayer);
                    break;
                case RSI:
                    this.activeLayers.add(this.rsiLayer);
                    break;
                case ROC:
                    this.activeLayers.add(this.rocLayer);
                    break;
                case CCI:
                    this.activeLayers.add(this.cciLayer);
                    break;
                case WR:
                    this.activeLayers.add(this.wrLayer);
                    break;
                case OBV:
                    this.activeLayers.add(this.obvLayer);
                    break;
                case STOCH_RSI:
                    this.activeLayers.add(this.stochRsiLayer);
                    break;
                case MFI:
                    this.activeLayers.add(this.mfiLayer);
                    break;
                case DMI:
                    this.activeLayers.add(this.dmiLayer);
                    break;
                case DMA:
                    this.activeLayers.add(this.dmaLayer);
                    break;
                case MTM:
                    this.activeLayers.add(this.mtmLayer);
                    break;
                case EMV:
                    this.activeLayers.add(this.emvLayer);
                    break;
                // Reached only by an enum constant that has no case here. The exception leaves
                // activeLayers holding the main layer plus any layers added before it.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
