/*
 * Computes stochastic RSI one bar at a time. RSI, %K, %D and the running sums are stored on each
 * bar's data so the next bar can continue from them. calc takes the gain and change averages and
 * two running sums from curBean's data, applies smoothing, and writes null outputs until each
 * stage has enough earlier bars. Bars must be calculated in rising index order, because the
 * stochastic window and the sliding sums read values already stored on earlier list entries.
 */
package unnamed;

import com.torrovo.kline.LineDataBean;

import java.util.List;

public final class StochRsiIndicator extends IndicatorBase {
    public int rsiPeriod = 14;
    public int stochPeriod = 14;
    public int kSmoothing = 3;
    public int dSmoothing = 3;

    @Override
    public final boolean isNeedRecalc(LineDataBean lineDataBean) {
        return lineDataBean.getStochRsiData$kline2_release().isNeedRecalc();
    }

    @Override
    public final void resetIndexData(LineDataBean lineDataBean) {
        lineDataBean.getStochRsiData$kline2_release().reset();
    }

    @Override
    public final void calc(List list, int index, LineDataBean curBean, LineDataBean dataBean) {
        double avgChange = 0.0d;
        StochRsiIndicator2 prevData;
        double prevStochRsiSum;
        // A null curBean starts every carried average and sum at zero.
        if (curBean != null && (prevData = curBean.getStochRsiData$kline2_release()) != null) {
            prevStochRsiSum = prevData.stochRsiSum;
        } else {
            prevStochRsiSum = 0.0d;
        }
        double prevKSum;
        if (curBean != null && (prevData = curBean.getStochRsiData$kline2_release()) != null) {
            prevKSum = prevData.kSum;
        } else {
            prevKSum = 0.0d;
        }
        double prevAvgGain;
        if (curBean != null && (prevData = curBean.getStochRsiData$kline2_release()) != null) {
            prevAvgGain = prevData.avgGain;
        } else {
            prevAvgGain = 0.0d;
        }
        double prevAvgChange;
        if (curBean != null && (prevData = curBean.getStochRsiData$kline2_release()) != null) {
            prevAvgChange = prevData.avgChange;
        } else {
            prevAvgChange = 0.0d;
        }
        double close = dataBean.getClose();
        double avgGain;
        double rsi;
        // The first bar has no earlier close, so its averages start at zero.
        if (index == 0) {
            avgGain = 0.0d;
            rsi = 0.0d;
        } else {
            int prevIndex = index - 1;
            double gain = Math.max(0.0d, close - ((LineDataBean) list.get(prevIndex)).getClose());
            double change = Math.abs(close - ((LineDataBean) list.get(prevIndex)).getClose());
            // Example with rsiPeriod 14: a previous average of 2.0 and a gain of 1.0 give
            // (2.0*13+1.0)/14 = 1.9286.
            float period = this.rsiPeriod * 1.0f;
            double previousWeight = period - 1;
            double divisor = period;
            // Smoothed averages of the gain and of the absolute change
            avgGain = (prevAvgGain * previousWeight + gain) / divisor;
            avgChange = (previousWeight * prevAvgChange + change) / divisor;
            // If every change so far is zero, avgChange is 0 and rsi is NaN.
            rsi = avgGain / avgChange * 100;
        }
        dataBean.getStochRsiData$kline2_release().rsi = rsi;
        int rsiLength = this.rsiPeriod;
        // For the first rsiPeriod bars (indices 0 to 13 by default) rsi is stored as null. The
        // averages are still kept so the smoothing continues.
        if (index < rsiLength) {
            StochRsiIndicator2 data = dataBean.getStochRsiData$kline2_release();
            data.rsi = null;
            data.stochRsi = null;
            data.kValue = null;
            data.dValue = null;
            data.stochRsiSum = 0.0d;
            data.kSum = 0.0d;
            data.avgGain = avgGain;
            data.avgChange = avgChange;
            data.setCalced$kline2_release(true);
            return;
        }
        int stochLength = this.stochPeriod;
        // Until the first full stochastic window (index 27 by default), rsi is kept while the sums
        // reset to zero, so %K later starts from a clean sum.
        if (index < rsiLength + stochLength - 1) {
            StochRsiIndicator2 data = dataBean.getStochRsiData$kline2_release();
            data.stochRsi = null;
            data.kValue = null;
            data.dValue = null;
            data.stochRsiSum = 0.0d;
            data.kSum = 0.0d;
            data.avgGain = avgGain;
            data.avgChange = avgChange;
            data.setCalced$kline2_release(true);
            return;
        }
        // Highest and lowest RSI over the stochastic window
        int start = index - (stochLength - 1);
        // A null rsi counts as neither highest nor lowest. With defaults, the first window covers
        // indices 14 to 27, which all have an rsi.
        double highest = -1.7976931348623157E308d;
        double lowest = Double.MAX_VALUE;
        for (int pos = start; pos <= index; pos++) {
            Double value = ((LineDataBean) list.get(pos)).getStochRsiData$kline2_release().rsi;
            highest = Math.max(highest, value != null ? value : -1.7976931348623157E308d);
            Double value2 = ((LineDataBean) list.get(pos)).getStochRsiData$kline2_release().rsi;
            lowest = Math.min(lowest, value2 != null ? value2 : Double.MAX_VALUE);
        }
        double stochRsi;
        // A flat window gives 0 instead of dividing by zero.
        if (highest == lowest) {
            stochRsi = 0.0d;
        } else {
            stochRsi = (rsi - lowest) * 100.0d / (highest - lowest);
        }
        // %K: moving average of the stochastic RSI, kept as a running sum
        double stochRsiSum = prevStochRsiSum + stochRsi;
        int kLength = this.kSmoothing;
        // Default kStart is 14+3+14-2 = 29. The sums run from index 27, so at 29 they hold exactly
        // three values and %K is their mean. After that, the value from kLength bars back is
        // subtracted; for example, index 30 drops index 27.
        int kStart = this.rsiPeriod + kLength + this.stochPeriod - 2;
        Double kValue;
        if (index > kStart) {
            Double oldest = ((LineDataBean) list.get(index - kLength)).getStochRsiData$kline2_release().stochRsi;
            stochRsiSum -= oldest != null ? oldest : 0.0d;
            kValue = stochRsiSum / this.kSmoothing;
        } else if (index == kStart) {
            kValue = stochRsiSum / kLength;
        } else {
            kValue = null;
        }
        // %D: moving average of %K, kept as a running sum
        double kSum = prevKSum + (kValue != null ? kValue : 0.0d);
        int dLength = this.dSmoothing;
        // Default dStart is 3+3+14+14-3 = 31. %K first exists at 29, so at 31 kSum holds three
        // values; from 32 on, the %K from three bars back is removed.
        int dStart = this.kSmoothing + dLength + this.rsiPeriod + this.stochPeriod - 3;
        Double dValue;
        if (index > dStart) {
            Double oldestK = ((LineDataBean) list.get(index - dLength)).getStochRsiData$kline2_release().kValue;
            kSum -= oldestK != null ? oldestK : 0.0d;
            dValue = kSum / this.dSmoothing;
        } else if (index == dStart) {
            dValue = kSum / dLength;
        } else {
            dValue = null;
        }
        StochRsiIndicator2 data = dataBean.getStochRsiData$kline2_release();
        data.rsi = rsi;
        data.stochRsi = stochRsi;
        data.kValue = kValue;
        data.dValue = dValue;
        data.stochRsiSum = stochRsiSum;
        data.kSum = kSum;
        data.avgGain = avgGain;
        data.avgChange = avgChange;
        data.setCalced$kline2_release(true);
    }
}
