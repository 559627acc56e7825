package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.StSignalFilterContract;

import okhttp3.RequestBody;

import unnamed.ApiClient;
import unnamed.BaseObserver;
import unnamed.RequestHelper;
import unnamed.fw0;

/**
 * The filter body goes to getStService exactly as the caller built it. The observer's disposable
 * is read only after subscribing.
 */
public final class StSignalFilterModel implements StSignalFilterContract.Model {
    @Override
    public fw0 filterSignal(RequestBody body, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().filterSignal(body), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }
}
