/*
 * Wraps one StAllSignalDataList payload in data, on top of BaseData; getData yields null until a
 * value is set.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class StAllSignalBean extends BaseData {
    private StAllSignalDataList data;

    public final StAllSignalDataList getData() {
        return this.data;
    }

    public final void setData(StAllSignalDataList stAllSignalDataList) {
        this.data = stAllSignalDataList;
    }
}
