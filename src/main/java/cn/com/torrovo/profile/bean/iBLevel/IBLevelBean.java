/*
 * Extends BaseData with one IBLevelData payload. That payload is null until setData runs, and
 * getData returns it unchecked.
 */
package cn.com.torrovo.profile.bean.iBLevel;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class IBLevelBean extends BaseData {

    private IBLevelData data;

    public final IBLevelData getData() {
        return this.data;
    }

    public final void setData(IBLevelData data) {
        this.data = data;
    }

}
