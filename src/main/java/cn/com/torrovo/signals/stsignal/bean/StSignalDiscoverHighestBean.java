/*
 * Wraps a RandomHighestPositiveReturnRateSignal as the data of a BaseData response; the
 * constructor assigns it once and getData is the only way to read it.
 */
package cn.com.torrovo.signals.stSignal.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class StSignalDiscoverHighestBean extends BaseData {
    private final RandomHighestPositiveReturnRateSignal data;

    public StSignalDiscoverHighestBean(RandomHighestPositiveReturnRateSignal data) {
        this.data = data;
    }

    public final RandomHighestPositiveReturnRateSignal getData() {
        return this.data;
    }
}
