/*
 * Starts the request for the current account's copier data: the service call and the caller's
 * observer go to RequestHelper, and the observer's Disposable is returned to the caller.
 */
package cn.com.torrovo.profile.model;

import unnamed.StCopiersContract$Model;
import io.reactivex.disposables.Disposable;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;

public final class StCopiersModel implements StCopiersContract$Model {
    @Override
    public Disposable stProfitSharingProfileFollower(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().stProfitSharingProfileFollower(accountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }
}
