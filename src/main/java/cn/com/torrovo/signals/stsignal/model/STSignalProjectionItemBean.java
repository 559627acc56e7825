/*
 * Wraps one ProjectionObj payload in data, on top of BaseData; the field stays null until setData
 * assigns it.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class STSignalProjectionItemBean extends BaseData {
    private ProjectionObj data;

    public final ProjectionObj getData() {
        return this.data;
    }

    public final void setData(ProjectionObj projectionObj) {
        this.data = projectionObj;
    }
}
