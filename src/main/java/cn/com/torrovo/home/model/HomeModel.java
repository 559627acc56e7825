/*
 * Forwards the home screen's event list and newsletter record requests to ApiClient.getService(),
 * passing the caller's parameter map through unchanged. Each method subscribes the caller's
 * observer via RequestHelper and returns that observer's disposable for the presenter to track.
 */
package cn.com.torrovo.home.model;

import java.util.HashMap;

import unnamed.HomeContract$Model;
import io.reactivex.disposables.Disposable;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;
import kotlin.jvm.internal.Intrinsics;

public final class HomeModel implements HomeContract$Model {
    @Override
    public Disposable eventListQuery(HashMap<String, Object> map, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        // The map is sent as-is; HomePresenter.queryEvenList decides which keys it holds.
        RequestHelper.subscribe(ApiClient.getService().eventListQuery(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override
    public Disposable newsLetterAddrecord(HashMap<String, Object> map, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RequestHelper.subscribe(ApiClient.getService().newsLetterAddrecord(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
