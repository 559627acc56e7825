/*
 * Sends the order-history request by subscribing the caller's observer to the API client's
 * getHistory call, then returns that observer's disposable so the caller can cancel the request.
 */
package cn.com.torrovo.trade.model;

import okhttp3.RequestBody;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OrderHistoryContract;
import unnamed.RequestHelper;

public final class OrderHistoryModel implements OrderHistoryContract.Model {

    @Override
    public Disposable getHistory(RequestBody body, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RequestHelper.subscribe(ApiClient.getInstance().getHistory(body), baseObserver);
        // The disposable is read only after subscribing; the check throws if the observer holds
        // none at that point.
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
