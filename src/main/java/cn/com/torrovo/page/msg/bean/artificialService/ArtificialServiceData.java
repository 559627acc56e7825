/*
 * Holds the obj list of ArtificialServiceObj entries; the list starts null, and the getter returns
 * the stored reference.
 */
package cn.com.torrovo.page.msg.bean.artificialService;

import java.util.List;

/**
 * 人工客服
 */
public class ArtificialServiceData {

    private List<ArtificialServiceObj> obj;

    public List<ArtificialServiceObj> getObj() {
        return obj;
    }

    public void setObj(List<ArtificialServiceObj> obj) {
        this.obj = obj;
    }
}
