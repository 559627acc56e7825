/*
 * Computes a stop-and-reverse trailing value for each candle and stores it in the candle's SAR
 * data with trend direction, acceleration and extreme points. calc must run for indexes in
 * ascending order, since each step reads the state stored on the previous bean and past highs and
 * lows from the list. Index 0 seeds defaults and index 1 picks the first trend from two closes.
 * Later indexes either continue the trend, moving the value toward the extreme point, or flip it
 * when price crosses the projected value.
 */
package unnamed;

import com.torrovo.kline.LineDataBean;

import java.util.List;

public final class SarCalculator extends IndicatorBase {
    // --- Configurable Parameters ---
    public double maxAcceleration = 0.2;
    /**
     * Factor used at index 0 and after each trend reversal.
     */
    public double initialAcceleration = 0.02;
    /**
     * Added to the factor each time a continuing trend reaches beyond its stored slow extreme.
     */
    public double accelerationStep = 0.02;

    // --- Core Calculator Logic ---

    @Override
    public final void calc(List<LineDataBean> list,
                     int currentIndex,
                     LineDataBean previousDataBean,
                     LineDataBean currentLineDataBean) {
        double currentHigh = currentLineDataBean.getHigh();
        double currentLow = currentLineDataBean.getLow();

        // --- Initialization at the first data point ---
        if (currentIndex == 0) {
            // Seeds the first candle with no displayed value, zero SAR, a short trend, the initial
            // factor and a zero extreme; the index 1 step works from the list, not from this
            // state.
            currentLineDataBean.getSarData$kline2_release().sarValue = null;
            currentLineDataBean.getSarData$kline2_release().sar = 0.0;
            currentLineDataBean.getSarData$kline2_release().isLong = false;
            currentLineDataBean.getSarData$kline2_release().extremeIndex = 0;
            currentLineDataBean.getSarData$kline2_release().extremeIndex = 0;
            currentLineDataBean.getSarData$kline2_release().accelFactor = initialAcceleration;
            currentLineDataBean.getSarData$kline2_release().refHigh = 0.0;
            currentLineDataBean.getSarData$kline2_release().setCalced$kline2_release(true);
            return;
        }

        // --- Continue calculation for all subsequent points ---
        // Fetch previous state safely
        boolean prevIsLong = previousDataBean != null && previousDataBean.getSarData$kline2_release() != null && previousDataBean.getSarData$kline2_release().isLong;
        // If the previous bean or its SAR data is missing, the step falls back to a short trend,
        // extreme index 0 and zero points.
        int prevExtremeIndex = previousDataBean != null && previousDataBean.getSarData$kline2_release() != null ? previousDataBean.getSarData$kline2_release().extremeIndex : 0;
        double prevExtremePoint = previousDataBean != null && previousDataBean.getSarData$kline2_release() != null ? previousDataBean.getSarData$kline2_release().refHigh : 0.0;
        double prevSlowExtremePoint = previousDataBean != null && previousDataBean.getSarData$kline2_release() != null ? previousDataBean.getSarData$kline2_release().refLow : 0.0;

        // --- Special initialization at the second data point (index 1) ---
        if (currentIndex == 1) {
            // Long only if the second close is higher; equal closes give a short trend.
            boolean newIsLong = list.get(0).getClose() < list.get(1).getClose();
            // Example: lows 9 and 8 with a rising close give 8; a short trend takes the higher of
            // the two highs instead.
            double firstSar = newIsLong ? Math.min(list.get(0).getLow(), list.get(1).getLow()) : Math.max(list.get(0).getHigh(), list.get(1).getHigh());

            currentLineDataBean.getSarData$kline2_release().sarValue = firstSar;
            currentLineDataBean.getSarData$kline2_release().trendUp = newIsLong;
            currentLineDataBean.getSarData$kline2_release().sar = firstSar;
            currentLineDataBean.getSarData$kline2_release().isLong = newIsLong;
            currentLineDataBean.getSarData$kline2_release().extremeIndex = 0; // Reset extreme index
            currentLineDataBean.getSarData$kline2_release().refLow = firstSar;
            currentLineDataBean.getSarData$kline2_release().refHigh = firstSar;
            currentLineDataBean.getSarData$kline2_release().setCalced$kline2_release(true);
            return;
        }

        // --- Main Calculation Logic ---
        boolean newIsLong;
        double newAcceleration;
        double newSar;
        int newExtremeIndex;
        double newExtremePoint;
        double newSlowExtremePoint;

        // Recalculate based on previous candle's values
        double prevSar = previousDataBean != null && previousDataBean.getSarData$kline2_release() != null ? previousDataBean.getSarData$kline2_release().sar : 0.0;
        double prevAcceleration = previousDataBean != null && previousDataBean.getSarData$kline2_release() != null ? previousDataBean.getSarData$kline2_release().accelFactor : 0.0;

        if (prevIsLong) { // --- Case: Previous trend was LONG ---
            // Projects toward the extreme point: prevSar 10, factor 0.02 and extreme 12 give
            // 10.04.
            double potentialSar = prevSar + prevAcceleration * (prevExtremePoint - prevSar);
            // The trend holds only while the low stays strictly above the projection; touching it
            // reverses.
            newIsLong = currentLow > potentialSar;

            if (newIsLong) { // --- Continue LONG trend ---
                // Cap SAR based on lowest low of last two periods
                int startSearch = Math.min(1, currentIndex - prevExtremeIndex);
                // startSearch is normally 1, so the window is the two candles before this one: at
                // index 5 it covers 3 and 4.
                int cappedIndex = currentIndex - 1 - startSearch;
                double minLastTwoLows = list.get(cappedIndex).getLow();
                for (int i = cappedIndex + 1; i <= currentIndex - 1; i++) {
                    minLastTwoLows = Math.min(list.get(i).getLow(), minLastTwoLows);
                }
                // Keeps the value no higher than the lowest of those two lows.
                newSar = potentialSar > minLastTwoLows ? minLastTwoLows : potentialSar;

                // Update extremes
                newExtremePoint = list.get(prevExtremeIndex).getHigh();
                // Scans every high from the stored extreme index to now, so the work grows until a
                // reversal moves that index.
                for (int i = prevExtremeIndex + 1; i <= currentIndex; i++) {
                    newExtremePoint = Math.max(list.get(i).getHigh(), newExtremePoint);
                }
                // The index stays fixed while the trend continues; only a reversal sets it to the
                // current candle.
                newExtremeIndex = prevExtremeIndex;

                // Update acceleration
                if (newExtremePoint > prevSlowExtremePoint) {
                    // Example: 0.18 plus 0.02 gives 0.2, and a further step stays at 0.2 with the
                    // default maximum.
                    newAcceleration = Math.min(prevAcceleration + accelerationStep, maxAcceleration);
                    newSlowExtremePoint = newExtremePoint;
                } else {
                    newAcceleration = prevAcceleration;
                    newSlowExtremePoint = prevSlowExtremePoint;
                }
            } else { // --- Reverse to SHORT trend ---
                // After reversal the value starts at the higher of the stored slow extreme and
                // this high, and both extremes restart at this low.
                newSar = Math.max(prevSlowExtremePoint, currentHigh);
                newExtremePoint = currentLow;
                newSlowExtremePoint = currentLow;
                newAcceleration = initialAcceleration;
                newExtremeIndex = currentIndex;
            }

        } else { // --- Case: Previous trend was SHORT ---
            // Mirrors the long projection: prevSar 10, factor 0.02 and extreme 8 give 9.96.
            double potentialSar = prevSar - prevAcceleration * (prevSar - prevExtremePoint);
            // Unlike the long branch, a high equal to the projection already counts as a reversal.
            newIsLong = currentHigh >= potentialSar;

            if (newIsLong) { // --- Reverse to LONG trend ---
                // The reversed value starts at the lower of the stored slow extreme and this low.
                newSar = Math.min(prevSlowExtremePoint, currentLow);
                newExtremePoint = currentHigh;
                newSlowExtremePoint = currentHigh;
                newAcceleration = initialAcceleration;
                newExtremeIndex = currentIndex;
            } else { // --- Continue SHORT trend ---
                // Cap SAR based on highest high of last two periods
                int startSearch = Math.min(1, currentIndex - prevExtremeIndex);
                // Same two-candle window as the long branch, used here to keep the value no lower
                // than their highest high.
                int cappedIndex = currentIndex - 1 - startSearch;
                double maxLastTwoHighs = list.get(cappedIndex).getHigh();
                for (int i = cappedIndex + 1; i <= currentIndex - 1; i++) {
                    maxLastTwoHighs = Math.max(list.get(i).getHigh(), maxLastTwoHighs);
                }
                newSar = potentialSar < maxLastTwoHighs ? maxLastTwoHighs : potentialSar;

                // Update extremes
                newExtremePoint = list.get(prevExtremeIndex).getLow();
                // Lowest low from the stored extreme index through the current candle.
                for (int i = prevExtremeIndex + 1; i <= currentIndex; i++) {
                    newExtremePoint = Math.min(list.get(i).getLow(), newExtremePoint);
                }

                newExtremeIndex = prevExtremeIndex;

                // Update acceleration
                if (newExtremePoint < prevSlowExtremePoint) {
                    // The factor grows only when the new low is below the stored slow extreme,
                    // which it then replaces.
                    newAcceleration = Math.min(prevAcceleration + accelerationStep, maxAcceleration);
                    newSlowExtremePoint = newExtremePoint;
                } else {
                    newAcceleration = prevAcceleration;
                    newSlowExtremePoint = prevSlowExtremePoint;
                }
            }
        }

        // --- Update the state of the current candle ---
        currentLineDataBean.getSarData$kline2_release().sarValue = newSar;
        // sarValue and sar, and trendUp and isLong, get equal values; refHigh holds the extreme
        // point and refLow the slow extreme.
        currentLineDataBean.getSarData$kline2_release().trendUp = newIsLong;
        currentLineDataBean.getSarData$kline2_release().sar = newSar;
        currentLineDataBean.getSarData$kline2_release().isLong = newIsLong;
        currentLineDataBean.getSarData$kline2_release().extremeIndex = newExtremeIndex;
        currentLineDataBean.getSarData$kline2_release().accelFactor = newAcceleration;
        currentLineDataBean.getSarData$kline2_release().refLow = newSlowExtremePoint;
        currentLineDataBean.getSarData$kline2_release().refHigh = newExtremePoint;
        currentLineDataBean.getSarData$kline2_release().setCalced$kline2_release(true);
    }

    @Override
    public final void resetIndexData(LineDataBean lineDataBean) {
        lineDataBean.getSarData$kline2_release().reset();
    }

    @Override
    public final boolean isNeedRecalc(LineDataBean lineDataBean) {
        return lineDataBean.getSarData$kline2_release().isNeedRecalc();
    }


}
