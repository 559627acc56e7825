/*
 * Holds an IconData payload as the data of a BaseData response; unlike the sibling beans, its
 * setter can replace the value after construction.
 */
package cn.com.torrovo.signals.stSignal.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class StSignalAllDiscoverBean extends BaseData {
    private IconData data;

    public StSignalAllDiscoverBean(IconData data) {
        this.data = data;
    }

    public final IconData getData() {
        return this.data;
    }

    public final void setData(IconData iconData) {
        this.data = iconData;
    }
}
