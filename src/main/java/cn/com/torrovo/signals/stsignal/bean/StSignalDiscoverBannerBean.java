/*
 * Wraps a StSignalDiscoverBannerBeanBaseBean as the data of a BaseData response; it is set once in
 * the constructor and only exposed through getData.
 */
package cn.com.torrovo.signals.stSignal.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class StSignalDiscoverBannerBean extends BaseData {
    private final StSignalDiscoverBannerBeanBaseBean data;

    public StSignalDiscoverBannerBean(StSignalDiscoverBannerBeanBaseBean data) {
        this.data = data;
    }

    public final StSignalDiscoverBannerBeanBaseBean getData() {
        return this.data;
    }
}
