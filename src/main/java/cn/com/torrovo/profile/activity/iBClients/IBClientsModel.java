/*
 * Sends the IB clients query through the shared Retrofit service, passing the caller's map on as
 * the request parameters and leaving all result handling to the given observer through
 * HttpUtils.loadData.
 */
package cn.com.torrovo.profile.activity.iBClients;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;

import java.util.HashMap;

public class IBClientsModel implements IBClientsContract.Model {
    @Override
    public void queryIBClientsCustomer(HashMap<String, Object> params, BaseObserver<IBClientsBean> observer) {
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryIBClientsCustomer(params), observer);
    }
}
