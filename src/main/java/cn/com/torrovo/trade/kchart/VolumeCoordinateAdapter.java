/*
 * Formats Y-axis scale labels: the left side is blank and the right side shows evenly spaced
 * values between the focused view's extremes, rounded to mKeepNums decimals.
 */
package cn.com.torrovo.trade.kchart;

import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.common.view.kchart.adapter.FocusedCoordinateAdapter;

import java.util.List;

public class VolumeCoordinateAdapter extends FocusedCoordinateAdapter {
    private int mKeepNums = 3;//保留小数位数

    @Override
    public void setKeepNums(int nums) {
        mKeepNums = nums;
    }

    @Override
    public String getYLeftScaleString(List mDataList, int mScrollLeft, int mAreaWidth, int index, int scaleCount) {
        return "";
    }

    @Override
    public String getYRightScaleString(List mDataList, int mScrollLeft, int mAreaWidth, int index, int scaleCount) {
        // With no chart view attached there are no extremes to read, so every right label falls
        // back to "0".
        if (mChartView == null) {
            return "0";
        }
        float[] array = mChartView.getFocusedView().calculateExtremeY();
        float min = array[0];
        float max = array[1];
        // Labels run from max at index 0 down to min in scaleCount-1 equal steps, e.g. min 0, max
        // 300, scaleCount 4 gives a step of 100, so index 0 is 300 and index 3 is 0.
        float value = max - (max - min) / (scaleCount - 1) * index;
        return DataUtil.format(value + "", mKeepNums,false);
    }
}
