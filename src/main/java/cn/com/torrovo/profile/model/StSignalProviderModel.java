package cn.com.torrovo.profile.model;

import okhttp3.RequestBody;

import unnamed.StSignalProviderContract$Model;
import unnamed.fw0;
import unnamed.ApiClient;
import unnamed.BaseObserver;
import unnamed.RequestHelper;

/**
 * Each call starts a request for the given account id or body and returns the observer's
 * getDisposable value, which is read only after subscribe.
 */
public final class StSignalProviderModel implements StSignalProviderContract$Model {
    @Override
    public fw0 publicTradeCondition(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().publicTradeCondition(accountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 stProfitSharingPercentage(RequestBody requestBody, BaseObserver baseObserver) {
        // The presenter builds this body as JSON holding accountId and percentage.
        RequestHelper.subscribe(ApiClient.getService().stProfitSharingPercentage(requestBody), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 stProfitSharingProfileSignal(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().stProfitSharingProfileSignal(accountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 stSignalUpgrade(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().stSignalUpgrade(accountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }
}
