package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import unnamed.z62;

@Keep
public final class AddAWSData extends BaseData {
    /**
     * Final and set only in the constructor, so getData returns exactly what construction
     * received.
     */
    private final UserChart data;

    public AddAWSData(UserChart data) {
        z62.g(data, "data");
        this.data = data;
    }

    public final UserChart getData() {
        return this.data;
    }
}
