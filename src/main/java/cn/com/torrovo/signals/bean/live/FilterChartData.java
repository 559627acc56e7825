package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import unnamed.z62;

@Keep
public final class FilterChartData extends BaseData {
    /**
     * Assigned once in the constructor after the z62.g call; it never changes afterwards.
     */
    private final Content data;

    public FilterChartData(Content data) {
        z62.g(data, "data");
        this.data = data;
    }

    public final Content getData() {
        return this.data;
    }
}
