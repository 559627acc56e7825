/*
 * Pairs a lettername string with a list of ResidenceObjList entries to form one group. Both fields
 * start null, and the getters return the stored references directly.
 */
package cn.com.torrovo.page.common.selectResidence.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ResidenceObj {
    private String lettername;
    private List<ResidenceObjList> list;

    public String getLettername() {
        return lettername;
    }

    public List<ResidenceObjList> getList() {
        return list;
    }

    public void setLettername(String lettername) {
        this.lettername = lettername;
    }

    public void setList(List<ResidenceObjList> list) {
        this.list = list;
    }
}
