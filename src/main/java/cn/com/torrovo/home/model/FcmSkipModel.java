/*
 * Wraps the server calls made when a push notification is opened: a display check, a click-count
 * report, a promo tab query, an MT4 account state query, a pro-client query and a signal lookup.
 * Every method pairs a service from ApiClient with the caller's BaseObserver through
 * RequestHelper.subscribe. All but queryUserIsProclient then return the observer's disposable.
 * stSignalGet goes through the getStService() client, and the rest go through getService().
 */
package cn.com.torrovo.home.model;

import java.util.HashMap;

import okhttp3.RequestBody;

import unnamed.FcmSkipContract$Model;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import unnamed.RequestHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FcmSkipModel implements FcmSkipContract$Model {
    @Override
    public Disposable isShowSt(String value, BaseObserver baseObserver) {
        // Only the observer is null-checked, so value reaches isShowSt as given, null included.
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RequestHelper.subscribe(ApiClient.getService().isShowSt(value), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override
    public Disposable notificationMarketingClickCntUpdate(RequestBody body, BaseObserver baseObserver) {
        // The body is not null-checked here, unlike the map arguments of the query methods below.
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RequestHelper.subscribe(ApiClient.getService().notificationMarketingClickCntUpdate(body), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override
    public Disposable promoTab(HashMap<String, Object> map, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        // The map is forwarded as built by the caller, with no keys added or checked here.
        RequestHelper.subscribe(ApiClient.getService().promoTab(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override
    public Disposable queryMT4AccountState(HashMap<String, String> map, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RequestHelper.subscribe(ApiClient.getService().queryMT4AccountState(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override
    public void queryUserIsProclient(HashMap<String, Object> map, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        // Unlike its siblings this method returns nothing, so any handle on the subscription stays
        // with the observer passed in.
        RequestHelper.subscribe(ApiClient.getService().queryUserIsProclient(map), baseObserver);
    }

    @Override
    public Disposable stSignalGet(String accountId, String signalId, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        // This uses the getStService() client instead of getService(), and it passes accountId and
        // signalId as separate arguments rather than in a map.
        RequestHelper.subscribe(ApiClient.getStService().stSignalGet(accountId, signalId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
