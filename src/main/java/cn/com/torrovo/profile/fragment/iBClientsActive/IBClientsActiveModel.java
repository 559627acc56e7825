/*
 * Sends the query map through the Retrofit HTTP service and lets HttpUtils.loadData deliver the
 * response to the given observer; no parameters are added or checked here.
 */
package cn.com.torrovo.profile.fragment.iBClientsActive;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;

import java.util.HashMap;

public class IBClientsActiveModel implements IBClientsActiveContract.Model {
    @Override
    public void queryIBClientsCustomer(HashMap<String, Object> map, BaseObserver<IBClientsBean> observable) {
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryIBClientsCustomer(map), observable);
    }
}
