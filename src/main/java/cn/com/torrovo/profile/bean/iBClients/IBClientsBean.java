/*
 * Wraps one IBClientsData payload; the presenter reads the result code and message through the
 * inherited BaseData accessors.
 */
package cn.com.torrovo.profile.bean.iBClients;

import cn.com.torrovo.common.base.BaseData;

public class IBClientsBean extends BaseData {
    private IBClientsData data;

    public IBClientsData getData() {
        return data;
    }

    public void setData(IBClientsData data) {
        this.data = data;
    }
}
