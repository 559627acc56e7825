/*
 * Sends the inactive-client query map through the Retrofit service's queryIBClientsCustomer call
 * and hands the resulting stream to HttpUtils.loadData, which delivers it to the presenter's
 * observer.
 */
package cn.com.torrovo.profile.fragment.iBClientsInactive;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;

import java.util.HashMap;

public class IBClientsInactiveModel implements IBClientsInactiveContract.Model {
    @Override
    public void queryIBClientsCustomer(HashMap<String, Object> map, BaseObserver<IBClientsBean> observer) {
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryIBClientsCustomer(map), observer);
    }
}
