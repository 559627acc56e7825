package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.PersonalDetailsContract;

import java.util.HashMap;

import okhttp3.MultipartBody;

import unnamed.ApiClient;
import unnamed.BaseObserver;
import unnamed.RequestHelper;
import unnamed.fw0;

/**
 * Every method subscribes one request to the caller's observer, then returns what that observer
 * reports from getDisposable. Account-type lookup and profile updates use getService. The follow
 * and signal calls use getStService.
 */
public final class PersonalDetailsModel implements PersonalDetailsContract.Model {
    @Override
    public fw0 becomeFollowSignal(String accountId, BaseObserver baseObserver) {
        // Subscribe must run before getDisposable is read. Swapping the two lines would read the
        // observer before this request is attached to it.
        RequestHelper.subscribe(ApiClient.getStService().becomeFollowSignal(accountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 getSignalInfo(String accountId, String signalId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().getSignalInfo(accountId, signalId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 publicTradeCondition(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().publicTradeCondition(accountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 queryMT4AccountType(HashMap<String, String> map, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().queryMT4AccountType(map), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 stopFollowSignal(String accountId, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().stopFollowSignal(accountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    /**
     * This overload also sends a file part. The map-only overload below sends the same fields
     * without it.
     */
    @Override
    public fw0 updatePersonalInfo(MultipartBody.Part file, HashMap<String, Object> map, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().updatePersonalInfo(file, map), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 updatePersonalInfo(HashMap<String, Object> map, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getService().updatePersonalInfo(map), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }
}
