/*
 * Starts the community screen's requests: adding and removing watches, filtering, and the account
 * type lookup. Each call is subscribed with the caller's observer through RequestHelper. The
 * observer's Disposable is then returned, so the caller can cancel the request.
 */
package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.StSignalCommunityContract;

import java.util.HashMap;

import okhttp3.RequestBody;

import unnamed.AccountManager;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;
import io.reactivex.disposables.Disposable;

public final class StSignalCommunityModel implements StSignalCommunityContract.Model {
    @Override
    public Disposable addWatchFans(RequestBody body, BaseObserver baseObserver) {
        // The token is not passed in. It is read from the AccountManager singleton's current user
        // info at call time, so it follows whichever user is stored then.
        RequestHelper.subscribe(ApiClient.getStService().addWatchFans(body, AccountManager.getInstance().getUserInfo().getToken()), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable filter(RequestBody body, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().filter(body), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable queryMT4AccountType(HashMap<String, String> map, BaseObserver baseObserver) {
        // Only this lookup uses getService; the other three calls go through getStService.
        RequestHelper.subscribe(ApiClient.getService().queryMT4AccountType(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable removeWatchFans(RequestBody body, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().removeWatchFans(body, AccountManager.getInstance().getUserInfo().getToken()), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }
}
