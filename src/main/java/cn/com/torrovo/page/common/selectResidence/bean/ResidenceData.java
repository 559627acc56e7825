/*
 * Holds the obj list of ResidenceObj groups; the list is null until set, and the getter returns
 * the stored reference.
 */
package cn.com.torrovo.page.common.selectResidence.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ResidenceData {
    private List<ResidenceObj> obj;

    public List<ResidenceObj> getObj() {
        return obj;
    }

    public void setObj(List<ResidenceObj> obj) {
        this.obj = obj;
    }
}
