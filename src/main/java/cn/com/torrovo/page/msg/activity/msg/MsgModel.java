/*
 * Sends the two mark-as-read requests for messages: each method builds a service call from the
 * parameter map and subscribes the caller's observer through RxHelper, returning nothing.
 */
package cn.com.torrovo.page.msg.activity.msg;

import java.util.HashMap;

import cn.com.torrovo.common.base.rx.BaseObserver;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RetrofitClient;
import unnamed.RxHelper;

public final class MsgModel implements MsgContract$Model {

    @Override // cn.com.torrovo.page.msg.activity.msg.MsgContract$Model
    public void updateOtherRead(HashMap<String, Object> map, BaseObserver observer) {
        Intrinsics.checkNotNullParameter(map, "map");
        // Only the map is null-checked; the observer is passed on unchecked.
        RxHelper.subscribe(RetrofitClient.getService().updateOtherRead(map), observer);
    }

    @Override // cn.com.torrovo.page.msg.activity.msg.MsgContract$Model
    public void updateSystemRead(HashMap<String, Object> map, BaseObserver observer) {
        Intrinsics.checkNotNullParameter(map, "map");
        RxHelper.subscribe(RetrofitClient.getService().updateSystemRead(map), observer);
    }
}
