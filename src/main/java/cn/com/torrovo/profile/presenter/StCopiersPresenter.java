/*
 * Asks the model for the current trade account's follower data and passes it to the view when the
 * server answers with code "200". The anonymous observer hands its Disposable to mRxManager when
 * the request is subscribed, casts the response to its typed bean, and shows the server message as
 * a toast for any other code.
 */
package cn.com.torrovo.profile.presenter;

import cn.com.torrovo.trade.st.bean.ProfileSharingFollowerData;

import unnamed.StCopiersContract$Model;
import unnamed.StCopiersContract$Presenter;
import unnamed.StCopiersContract$View;
import io.reactivex.disposables.Disposable;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AccountManager;

public final class StCopiersPresenter extends StCopiersContract$Presenter {
    @Override
    public void stProfitSharingProfileFollower() {
        StCopiersContract$Model model = (StCopiersContract$Model) this.mModel;

        // A missing account id is sent as an empty string rather than null.
        String accountId = AccountManager.getInstance().getTradeAccount().getAccountId();

            model.stProfitSharingProfileFollower(accountId == null ? "" : accountId, new BaseObserver() {

                @Override
                public void onHandleSuccess(Object t) {
                    this.handleFollowerData((ProfileSharingFollowerData) t);
                }

                @Override
                public void onHandleSubscribe(Disposable disposable) {
                    StCopiersPresenter.this.mRxManager.add(disposable);
                }

                public void handleFollowerData(ProfileSharingFollowerData data) {
                    // A null response also fails this check, so the toast then gets a null message
                    // and the method stops.
                    if (!Intrinsics.areEqual("200", data != null ? data.getCode() : null)) {
                        ToastUtil.showToast(data != null ? data.getMsg() : null);
                        return;
                    }
                    ProfileSharingFollowerData.Data body = data.getData();
                    // Nothing is shown when the payload is empty or the view has been detached.
                    if (body != null) {
                        StCopiersContract$View view = (StCopiersContract$View) StCopiersPresenter.this.mView;
                        if (view != null) {
                            view.showFollowerData(body);
                        }
                    }
                }

                @Override
                public void onError(Throwable th) {
                    super.onError(th);
                }
            });
    }
}
