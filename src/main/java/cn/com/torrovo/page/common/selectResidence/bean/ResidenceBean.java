/*
 * Response wrapper extending BaseData that carries one ResidenceData payload in data, which is
 * null until setData is called.
 */
package cn.com.torrovo.page.common.selectResidence.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public class ResidenceBean extends BaseData {
    private ResidenceData data;

    public ResidenceData getData() {
        return data;
    }

    public void setData(ResidenceData data) {
        this.data = data;
    }
}
