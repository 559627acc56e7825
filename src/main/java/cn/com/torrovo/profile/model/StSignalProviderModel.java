/*
 * Network side of the signal-provider screen: each of the four methods builds one service call,
 * subscribes the caller's observer to it through RequestHelper, and returns that observer's
 * Disposable. Responses reach the presenter only through the observer, and nothing is stored here.
 */
package cn.com.torrovo.profile.model;

import okhttp3.RequestBody;

import unnamed.StSignalProviderContract$Model;
import io.reactivex.disposables.Disposable;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;

public final class StSignalProviderModel implements StSignalProviderContract$Model {
    @Override
    public Disposable publicTradeCondition(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().publicTradeCondition(accountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable stProfitSharingPercentage(RequestBody requestBody, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().stProfitSharingPercentage(requestBody), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable stProfitSharingProfileSignal(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().stProfitSharingProfileSignal(accountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable stSignalUpgrade(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().stSignalUpgrade(accountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }
}
