/*
 * Wraps a Bean payload on top of the fields BaseData carries, and the data field stays null until
 * setData assigns it.
 */
package cn.com.torrovo.home.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class FaceStatusBean extends BaseData {

    private Bean data;

    public final Bean getData() {
        return data;
    }

    public final void setData(Bean bean) {
        this.data = bean;
    }

}
