package cn.com.torrovo.page.msg.fragment.system;

import java.util.HashMap;

import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxHelper;

public final class SystemMsgModel implements SystemMsgContract.Model {
    @Override
    public void querySystemMsg(HashMap<String, Object> map, BaseObserver baseObserver) {
        // Sends the map unchanged; the observer gets the result or the error.
        RxHelper.subscribe(RetrofitClient.getService().querySystemMsg(map), baseObserver);
    }
}
