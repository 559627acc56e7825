/*
 * Sends the two network requests for the security settings screen and holds no state. Each method
 * asks RetrofitHelper's HTTP service for an Observable built from the caller's parameter map, then
 * passes it with the caller's observer to HttpUtils.loadData.
 */
package cn.com.torrovo.profile.activity.securitySettings;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.profile.bean.whetherSetUpFundsPWD.WhetherSetUpFundsPWDBean;

import io.reactivex.Observable;

import java.util.HashMap;

public class SecuritySettingsModel implements SecuritySettingsContract.Model {

    @Override
    public void whetherSetUpFundsPWD(HashMap<String, Object> params, BaseObserver<WhetherSetUpFundsPWDBean> observer) {
        // The params map is passed through unchanged; the presenter fills in "userToken".
        Observable<WhetherSetUpFundsPWDBean> observable = RetrofitHelper.getHttpService().whetherSetUpFundsPWD(params);
        HttpUtils.loadData(observable, observer);
    }

    @Override
    public void deletePhone(HashMap<String, Object> params, BaseObserver<BaseData> observer) {
        // The presenter fills the map with "userId".
        Observable<BaseData> observable = RetrofitHelper.getHttpService().deletePhone(params);
        HttpUtils.loadData(observable, observer);
    }
}
