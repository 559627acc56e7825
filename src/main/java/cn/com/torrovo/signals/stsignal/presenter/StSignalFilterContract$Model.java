/*
 * Model contract whose single call sends a filter request body, delivers results to the observer
 * and returns a Disposable.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import okhttp3.RequestBody;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;

public interface StSignalFilterContract$Model extends BaseModel {
    Disposable filterSignal(RequestBody requestBody, BaseObserver observer);
}
