/*
 * Sends the other-messages query with the caller's parameter map through the shared Retrofit
 * service, and RxHelper subscribes the given observer to the result.
 */
package cn.com.torrovo.page.msg.fragment.other;

import java.util.HashMap;

import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxHelper;

public class OtherMsgModel implements OtherMsgContract.Model {

    @Override
    public void queryOtherMsg(HashMap<String, Object> map, BaseObserver baseObserver) {
        RxHelper.subscribe(RetrofitClient.getService().queryOtherMsg(map), baseObserver);
    }

}
