/*
 * Network side of the daily strategy contract: each method builds a service call from the caller's
 * parameter map, subscribes the given observer to it through RxHelper, and returns that observer's
 * Disposable. The Disposable is read only after subscribing, so the observer must already hold it
 * when subscribe returns, or the not-null check throws.
 */
package cn.com.torrovo.home.model;

import cn.com.torrovo.page.user.accountManager.DailyStrategyContract$Model;

import java.util.HashMap;

import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RetrofitClient;
import unnamed.RxHelper;

public final class DailyStrategyModel implements DailyStrategyContract$Model {

    @Override // cn.com.torrovo.page.user.accountManager.DailyStrategyContract$Model
    public Disposable newsLetterAddrecord(HashMap<String, Object> map, BaseObserver baseObserver) {
        // Both arguments are checked before any service call is built, so a null map or observer
        // fails before a request is made.
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RxHelper.subscribe(RetrofitClient.getService().newsLetterAddrecord(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override // cn.com.torrovo.page.user.accountManager.DailyStrategyContract$Model
    public Disposable newsLetterList(HashMap<String, Object> map, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RxHelper.subscribe(RetrofitClient.getService().newsLetterList(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
