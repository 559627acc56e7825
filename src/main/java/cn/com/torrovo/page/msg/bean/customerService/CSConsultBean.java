/*
 * Extends BaseData with one CSConsultData payload that is read and replaced directly; unlike the
 * final sibling wrappers, this class and its accessors can be overridden.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public class CSConsultBean extends BaseData{

    private CSConsultData data;

    public CSConsultData getData() {
        return data;
    }

    public void setData(CSConsultData data) {
        this.data = data;
    }
}
