/*
 * Carries a LiveCountData payload on top of BaseData, fixed at construction because the field is
 * final and no setter exists.
 */
package cn.com.torrovo.home.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class LiveCountBean extends BaseData {

    private final LiveCountData data;

    public LiveCountBean(LiveCountData bean) {
        this.data = bean;
    }

    public final LiveCountData getData() {
        return this.data;
    }
}
