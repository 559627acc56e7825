/*
 * Computes MACD values per candle and stores dif, dea, histogram and the running slow and fast
 * EMAs in each candle's MACD data. calc depends on being called in index order, because each step
 * reads the earlier EMAs and dea from the dataBeforePrevious entry it is given. isNeedRecalc and
 * resetIndexData read and clear that per-candle state.
 */
package unnamed;

import com.torrovo.kline.LineDataBean;

import java.util.List;

public final class MacdIndicator2 extends IndicatorBase {
    /**
     * The three periods are public and read on every calc call, so changing them affects only
     * later calculations.
     */
    public int slowPeriod = 26;

    public int fastPeriod = 12;

    public int signalPeriod = 9;

    @Override
    public final boolean isNeedRecalc(LineDataBean lineData) {
        return lineData.getMacdData$kline2_release().isNeedRecalc();
    }

    @Override
    public final void resetIndexData(LineDataBean lineData) {
        lineData.getMacdData$kline2_release().reset();
    }

    @Override
    public final void calc(List dataList, int index, LineDataBean dataBeforePrevious, LineDataBean currentData) {
        if (index == 0) {
            // The first candle seeds both EMAs with its close and zeroes dif, dea and histogram.
            currentData.getMacdData$kline2_release().histogram = 0.0D;
            currentData.getMacdData$kline2_release().dif = 0.0D;
            currentData.getMacdData$kline2_release().dea = 0.0D;
            currentData.getMacdData$kline2_release().prevDea = 0.0D;
            currentData.getMacdData$kline2_release().prevSlowEma = currentData.getClose();
            currentData.getMacdData$kline2_release().prevFastEma = currentData.getClose();
        } else {
            // A null dataBeforePrevious, or one without MACD data, seeds all three previous values
            // with 0.
            double prevDea = dataBeforePrevious != null && dataBeforePrevious.getMacdData$kline2_release() != null ? dataBeforePrevious.getMacdData$kline2_release().prevDea : 0.0D;
            double prevSlowEma = dataBeforePrevious != null && dataBeforePrevious.getMacdData$kline2_release() != null ? dataBeforePrevious.getMacdData$kline2_release().prevSlowEma : 0.0D;
            double prevFastEma = dataBeforePrevious != null && dataBeforePrevious.getMacdData$kline2_release() != null ? dataBeforePrevious.getMacdData$kline2_release().prevFastEma : 0.0D;
            // Smoothing factors are computed in float precision.
            double slow = 2.0F / (this.slowPeriod + 1);
            double fast = 2.0F / (this.fastPeriod + 1);
            // Each EMA is close times 2/(n+1) plus the previous EMA times (n-1)/(n+1). For
            // slowPeriod 26, close 10 and previous 8, this gives 10·2/27 + 8·25/27 ≈ 8.148.
            double sEma = currentData.getClose() * slow + (this.slowPeriod - 1.0F) / (this.slowPeriod + 1.0F) * prevSlowEma;
            double fEma = currentData.getClose() * fast + (this.fastPeriod - 1.0F) / (this.fastPeriod + 1.0F) * prevFastEma;
            double dif = fEma - sEma;
            // The signal line with period 9 is 0.2·dif + 0.8·prevDea; for dif 0.5 and prevDea 0.3,
            // dea = 0.34.
            double dea = 2.0F / (this.signalPeriod + 1) * dif + (this.signalPeriod - 1.0F) / (this.signalPeriod + 1.0F) * prevDea;
            currentData.getMacdData$kline2_release().dif = dif;
            currentData.getMacdData$kline2_release().dea = dea;
            // Continuing the example, the histogram is 0.5 − 0.34 = 0.16.
            currentData.getMacdData$kline2_release().histogram = dif - dea;
            // Stored on the current candle so the next call can read it as its previous state.
            currentData.getMacdData$kline2_release().prevDea = dea;
            currentData.getMacdData$kline2_release().prevSlowEma = sEma;
            currentData.getMacdData$kline2_release().prevFastEma = fEma;
        }

        // Runs on both branches, so every processed candle is flagged as calculated.
        currentData.getMacdData$kline2_release().setCalced$kline2_release(true);
    }
}
