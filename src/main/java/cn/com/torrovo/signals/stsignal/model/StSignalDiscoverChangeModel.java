/*
 * Starts the three requests of the discover view: all signals, banners and the highest list. Each
 * one is subscribed with the caller's observer, and that observer's Disposable is returned for
 * cancellation.
 */
package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.StSignalDiscoverChangeContract;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;
import io.reactivex.disposables.Disposable;

public final class StSignalDiscoverChangeModel implements StSignalDiscoverChangeContract.Model {
    @Override
    public Disposable allSignal(BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().allSignal(), baseObserver);
        // The Disposable is read from the observer after subscribing, the order all three methods
        // keep.
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable bannerList(String imgType, String userId, String mt4AccountId, BaseObserver baseObserver) {
        // Banners come from getService rather than getStService, and the three string arguments
        // are forwarded in the order received.
        RequestHelper.subscribe(ApiClient.getService().bannerList(imgType, userId, mt4AccountId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public Disposable highestList(BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().highestList(), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        return disposable;
    }
}
