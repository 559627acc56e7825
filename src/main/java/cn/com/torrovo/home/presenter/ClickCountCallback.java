package cn.com.torrovo.home.presenter;

import cn.com.torrovo.common.base.BaseData;

import unnamed.Disposable;
import unnamed.BaseObserver;

// The click count report is fire-and-forget; its result is ignored.
public final class ClickCountCallback extends BaseObserver {

    @Override
    public void onNext(Object o) {
        onResult((BaseData) o);
    }

    /**
     * The disposable is not kept, so nothing cancels this request.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    public void onResult(BaseData data) {
    }
}
