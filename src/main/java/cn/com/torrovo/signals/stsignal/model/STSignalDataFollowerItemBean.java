/*
 * Wraps one FollowerDataObj in data, on top of the BaseData fields; the payload is null until
 * setData is called.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class STSignalDataFollowerItemBean extends BaseData {
    private FollowerDataObj data;

    public final FollowerDataObj getData() {
        return this.data;
    }

    public final void setData(FollowerDataObj followerDataObj) {
        this.data = followerDataObj;
    }
}
