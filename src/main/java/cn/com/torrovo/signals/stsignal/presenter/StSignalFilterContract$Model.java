package cn.com.torrovo.signals.stSignal.presenter;

import okhttp3.RequestBody;

import unnamed.BaseModel;
import unnamed.BaseObserver;
import unnamed.Disposable;

public interface StSignalFilterContract$Model extends BaseModel {
    /**
     * Posts a JSON filter body. The result reaches observer as STSignalListSignalBean.
     */
    Disposable filterSignal(RequestBody requestBody, BaseObserver observer);
}
