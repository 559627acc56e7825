/*
 * Fetches notices: queryNotices builds a service call from the parameter map and subscribes the
 * given observer through RxHelper; only the map is null-checked.
 */
package cn.com.torrovo.page.msg.fragment.notices;

import java.util.HashMap;

import cn.com.torrovo.common.base.rx.BaseObserver;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RetrofitClient;
import unnamed.RxHelper;

public final class NoticesModel implements NoticesContract$Model {

    @Override // cn.com.torrovo.page.msg.fragment.notices.NoticesContract$Model
    public void queryNotices(HashMap<String, Object> map, BaseObserver observer) {
        Intrinsics.checkNotNullParameter(map, "map");
        RxHelper.subscribe(RetrofitClient.getService().queryNotices(map), observer);
    }
}
