/*
 * Response wrapper extending BaseData that carries one ArtificialServiceData in data, which stays
 * null until setData is called.
 */
package cn.com.torrovo.page.msg.bean.artificialService;

import cn.com.torrovo.common.base.BaseData;

/**
 * 人工客服
 */
public class ArtificialServiceBean extends BaseData {
    private ArtificialServiceData data;

    public ArtificialServiceData getData() {
        return data;
    }

    public void setData(ArtificialServiceData data) {
        this.data = data;
    }
}
