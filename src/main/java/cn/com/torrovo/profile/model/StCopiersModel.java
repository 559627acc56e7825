package cn.com.torrovo.profile.model;

import unnamed.StCopiersContract$Model;
import unnamed.fw0;
import unnamed.ApiClient;
import unnamed.BaseObserver;
import unnamed.RequestHelper;

/**
 * Callers get the getDisposable value read after subscribe has run, so the order matters.
 */
public final class StCopiersModel implements StCopiersContract$Model {
    @Override
    public fw0 stProfitSharingProfileFollower(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().stProfitSharingProfileFollower(accountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }
}
