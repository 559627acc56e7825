package cn.com.torrovo.home.presenter;

import cn.com.torrovo.common.base.BaseData;

import io.reactivex.disposables.Disposable;
import cn.com.torrovo.common.base.rx.BaseObserver;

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
