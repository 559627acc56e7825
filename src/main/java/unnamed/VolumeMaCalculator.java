/*
 * Computes volume moving averages for each configured period over a candle list, one candle at a
 * time. calc builds each candle's averages from the previous candle's running sums, so candles
 * must be processed in index order, with prev being the candle just before. Each period's running
 * sum covers the volumes of the last period candles.
 */
package unnamed;

import com.torrovo.kline.LineDataBean;

import java.util.List;

public final class VolumeMaCalculator extends IndicatorBase {

    /**
     * Default periods are 5 and 10 candles; each period gets its own slot in vdata and tempsum.
     */
    public int[] periods = new int[]{5, 10};

    @Override
    public final boolean isNeedRecalc(LineDataBean datum) {
        return datum.getVolMaData$kline2_release().isNeedRecalc();
    }

    @Override
    public final void resetIndexData(LineDataBean datum) {
        datum.getVolMaData$kline2_release().reset();
    }

    @Override
    public final void calc(List data, int index,
                                        LineDataBean prev, LineDataBean datum) {
        // Both arrays are replaced with zeros on every call, so recalculating a candle starts
        // fresh.
        Double zero = 0.0D;
        double vol = datum.getVol();
        VolumeMaIndicator maData = datum.getVolMaData$kline2_release();
        int length = this.periods.length;
        Double[] values = new Double[length];
        for (int k = 0; k < length; k++) {
            values[k] = zero;
        }
        maData.vdata = values;
        Double[] sums = new Double[length];
        for (int k = 0; k < length; k++) {
            sums[k] = zero;
        }
        maData.tempsum = sums;

        int i = 0;
        for (int period : this.periods) {
            VolumeMaIndicator prevData;
            double prevSum;
            // The first candle, or one whose previous candle has no volume MA data, starts its sum
            // at 0.
            if (prev != null && (prevData = prev.getVolMaData$kline2_release()) != null) {
                prevSum = prevData.tempsum[i];
            } else {
                prevSum = 0.0D;
            }
            double sum = prevSum + vol;
            // Example with period 5: indexes 0 to 3 store null; index 4 stores five volumes
            // divided by 5; from index 5 on, the volume at index minus 5 is subtracted first.
            if (index == period - 1) {
                datum.getVolMaData$kline2_release().vdata[i] = sum / (double)period;
            } else if (index >= period) {
                sum -= ((LineDataBean) data.get(index - period)).getVol();
                datum.getVolMaData$kline2_release().vdata[i] = sum / (double)period;
            } else {
                datum.getVolMaData$kline2_release().vdata[i] = null;
            }

            // The window sum is stored even while the average is still null, so the next candle
            // can extend it.
            datum.getVolMaData$kline2_release().tempsum[i] = sum;
            ++i;
        }

        // Marks the candle as calculated only after every period's slot is filled.
        datum.getVolMaData$kline2_release().setCalced$kline2_release(true);
    }
}
