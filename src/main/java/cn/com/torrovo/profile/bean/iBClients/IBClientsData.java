/*
 * Holds the page of IBClientsObj rows that the presenter hands to the fragment unchanged.
 */
package cn.com.torrovo.profile.bean.iBClients;

import java.util.List;

public class IBClientsData {
    private List<IBClientsObj> obj;

    public List<IBClientsObj> getObj() {
        return obj;
    }

    public void setObj(List<IBClientsObj> obj) {
        this.obj = obj;
    }
}
