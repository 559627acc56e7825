package cn.com.torrovo.signals.stSignal.model;

import cn.com.torrovo.signals.stSignal.presenter.StSignalDiscoverChangeContract;

import unnamed.ApiClient;
import unnamed.BaseObserver;
import unnamed.RequestHelper;
import unnamed.fw0;

/**
 * allSignal and highestList go to getStService. bannerList uses getService.
 */
public final class StSignalDiscoverChangeModel implements StSignalDiscoverChangeContract.Model {
    @Override
    public fw0 allSignal(BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().allSignal(), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 bannerList(String imgType, String userId, String mt4AccountId, BaseObserver baseObserver) {
        // The three ids are passed through unchanged, in the order given.
        RequestHelper.subscribe(ApiClient.getService().bannerList(imgType, userId, mt4AccountId), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }

    @Override
    public fw0 highestList(BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getStService().highestList(), baseObserver);
        fw0 disposable = baseObserver.getDisposable();
        return disposable;
    }
}
