/*
 * Presenter that asks the model to mark messages as read, in two variants that differ only in the
 * model method called. Each puts the current user's token in a map and passes it to the model with
 * an observer that registers its subscription in mRxManager and takes no action on the result. If
 * mModel is null the request is skipped without notice.
 */
package cn.com.torrovo.page.msg.activity.msg;

import cn.com.torrovo.data.BaseBean;

import java.util.HashMap;

import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserDataManager;

public final class MsgPresenter extends MsgContract$Presenter {

    @Override // cn.com.torrovo.page.msg.activity.msg.MsgContract$Presenter
    public void updateOtherRead() {

        HashMap<String, Object> map = new HashMap<>();

        String token = UserDataManager.getInstance().getUserInfo().getToken();
        if (token == null) {
            // A missing token is sent as an empty string, so the map always carries the token key.
            token = "";
        }
        map.put("token", token);
        MsgContract$Model model = (MsgContract$Model) this.mModel;
        if (model != null) {
            model.updateOtherRead(map, new BaseObserver() {
                @Override // unnamed.BaseObserver
                public void onResult(Object result) {
                    handleResult((BaseBean) result);
                }

                @Override // unnamed.BaseObserver
                public void onSubscribed(Disposable d) {
                    Intrinsics.checkNotNullParameter(d, "d");

                    // The subscription's Disposable goes into the presenter's mRxManager rather
                    // than being kept by the observer.
                    MsgPresenter.this.mRxManager.add(d);
                }

                public void handleResult(BaseBean bean) {
                }
            });
        }
    }

    @Override // cn.com.torrovo.page.msg.activity.msg.MsgContract$Presenter
    public void updateSystemRead() {

        HashMap<String, Object> map = new HashMap<>();

        // Same token handling as updateOtherRead: null becomes an empty string.
        String token = UserDataManager.getInstance().getUserInfo().getToken();
        if (token == null) {
            token = "";
        }
        map.put("token", token);
        MsgContract$Model model = (MsgContract$Model) this.mModel;
        if (model != null) {
            model.updateSystemRead(map, new BaseObserver() {
                @Override // unnamed.BaseObserver
                public void onResult(Object result) {
                    handleResult((BaseBean) result);
                }

                @Override // unnamed.BaseObserver
                public void onSubscribed(Disposable d) {
                    Intrinsics.checkNotNullParameter(d, "d");

                    MsgPresenter.this.mRxManager.add(d);
                }

                public void handleResult(BaseBean bean) {
                }
            });
        }
    }
}
