/*
 * Wraps a CommunityFilterTotalBean as the data of a BaseData response; the final field is fixed at
 * construction and only read afterwards.
 */
package cn.com.torrovo.signals.stSignal.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class StSignalCommunityFilterBean extends BaseData {
    private final CommunityFilterTotalBean data;

    public StSignalCommunityFilterBean(CommunityFilterTotalBean data) {
        this.data = data;
    }

    public final CommunityFilterTotalBean getData() {
        return this.data;
    }
}
