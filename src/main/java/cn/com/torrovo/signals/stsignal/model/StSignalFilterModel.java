/*
 * Starts the signal filter request. The given body goes to getStService().filterSignal, the
 * caller's observer is subscribed through RequestHelper, and the observer's Disposable is returned
 * so the caller can cancel the request.
 */
package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.StSignalFilterContract;

import okhttp3.RequestBody;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;
import io.reactivex.disposables.Disposable;

public final class StSignalFilterModel implements StSignalFilterContract.Model {
    @Override
    public Disposable filterSignal(RequestBody body, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().filterSignal(body), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }
}
