/*
 * Overrides the focused coordinate adapter so every left Y-axis scale label is an empty string;
 * all other label behaviour is inherited.
 */
package cn.com.torrovo.trade.kchart;

import cn.com.torrovo.common.view.kchart.adapter.FocusedCoordinateAdapter;

import java.util.List;

public class MyFocusedCoordinateAdapter extends FocusedCoordinateAdapter {

    //Y轴左边需要展示的内容
    @Override
    public String getYLeftScaleString(List mDataList, int mScrollLeft, int mAreaWidth, int index, int scaleCount) {
        return "";
    }
}
