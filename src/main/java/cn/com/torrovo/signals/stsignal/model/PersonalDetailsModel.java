/*
 * Starts each network request of the personal details screen and hands back a handle for it. Every
 * method builds a call from an ApiClient service and passes it, with the caller's observer, to
 * RequestHelper.subscribe. It then returns the Disposable read from that same observer. Results
 * reach the caller only through the observer, never as return values.
 */
package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.PersonalDetailsContract;

import java.util.HashMap;

import okhttp3.MultipartBody;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;
import io.reactivex.disposables.Disposable;

public final class PersonalDetailsModel implements PersonalDetailsContract.Model {
    @Override
    public Disposable becomeFollowSignal(String accountId, BaseObserver baseObserver) {
        // The disposable is read from the observer only after subscribe runs, the order every
        // method here keeps; disposing the returned handle is the usual RxJava way to stop further
        // results.
        RequestHelper.subscribe(ApiClient.getStService().becomeFollowSignal(accountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable getSignalInfo(String accountId, String signalId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().getSignalInfo(accountId, signalId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable publicTradeCondition(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().publicTradeCondition(accountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable queryMT4AccountType(HashMap<String, String> map, BaseObserver baseObserver) {
        // Unlike the follow and signal calls, which go through getStService, this lookup and both
        // updatePersonalInfo overloads use getService.
        RequestHelper.subscribe(ApiClient.getService().queryMT4AccountType(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable stopFollowSignal(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().stopFollowSignal(accountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable updatePersonalInfo(MultipartBody.Part file, HashMap<String, Object> map, BaseObserver baseObserver) {
        // This overload passes the file part along with the map; the overload below sends the map
        // alone.
        RequestHelper.subscribe(ApiClient.getService().updatePersonalInfo(file, map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable updatePersonalInfo(HashMap<String, Object> map, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().updatePersonalInfo(map), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }
}
