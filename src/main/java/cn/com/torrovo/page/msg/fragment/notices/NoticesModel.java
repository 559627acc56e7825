package cn.com.torrovo.page.msg.fragment.notices;

import java.util.HashMap;

import unnamed.BaseObserver;
import unnamed.Intrinsics;
import unnamed.RetrofitClient;
import unnamed.RxHelper;

public final class NoticesModel implements NoticesContract$Model {

    @Override // cn.com.torrovo.page.msg.fragment.notices.NoticesContract$Model
    public void queryNotices(HashMap<String, Object> map, BaseObserver observer) {
        Intrinsics.checkNotNullParameter(map, "map");
        RxHelper.subscribe(RetrofitClient.getService().queryNotices(map), observer);
    }
}
