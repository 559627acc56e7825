/*
 * Starts the requests of the signal source detail screen: loading details, pausing, resuming and
 * removing a follow, adding and removing a watch, and the account type lookup. Each method
 * subscribes the caller's observer to one service call through RequestHelper. It then returns the
 * Disposable read from that observer.
 */
package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.StSignalSourceDetailContract;

import java.util.HashMap;

import okhttp3.RequestBody;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;
import io.reactivex.disposables.Disposable;

public final class StSignalSourceDetailModel implements StSignalSourceDetailContract.Model {
    @Override
    public Disposable pauseFollowing(RequestBody body, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().pauseFollowing(body), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable queryMT4AccountType(HashMap<String, String> map, BaseObserver baseObserver) {
        // This is the only call here made through getService; the others use getStService.
        RequestHelper.subscribe(ApiClient.getService().queryMT4AccountType(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable resumeFollowing(RequestBody body, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().resumeFollowing(body), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable stAccountRemoveFollower(String portfolioID, BaseObserver baseObserver) {
        // Forwards portfolioID to removeFollower with no other arguments.
        RequestHelper.subscribe(ApiClient.getStService().removeFollower(portfolioID), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable stAccountWatchFans(RequestBody body, String token, BaseObserver baseObserver) {
        // The community model reads the token from AccountManager, but these watch calls take it
        // from the caller, so the caller decides which user's token is sent.
        RequestHelper.subscribe(ApiClient.getStService().addWatchFans(body, token), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable stSignalGetSignalDetails(String accountId, String signalId, BaseObserver baseObserver) {
        // Forwards accountId and signalId, in that order, to getSignalDetails.
        RequestHelper.subscribe(ApiClient.getStService().getSignalDetails(accountId, signalId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable watchFansRemove(RequestBody body, String token, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().removeWatchFans(body, token), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }
}
