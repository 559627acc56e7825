/*
 * Connects the security settings screen to its model. Each method builds a one-entry parameter
 * map, shows the loading dialog, and subscribes an observer that registers its Disposable with
 * mRxManager. The dialog is hidden on both success and error. Only a recognized success code
 * reaches the View; any other result code shows the server's message as a toast. The two requests
 * expect different success codes.
 */
package cn.com.torrovo.profile.activity.securitySettings;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.profile.bean.whetherSetUpFundsPWD.WhetherSetUpFundsPWDBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SecuritySettingsPresenter extends SecuritySettingsContract.Presenter {

    @Override
    void deletePhone(String userId) {
        mView.showNetDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        mModel.deletePhone(params, new BaseObserver<BaseData>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                // Registers the subscription with mRxManager so the presenter keeps track of the
                // pending request.
                mRxManager.add(d);
            }

            @Override
            public void onNext(BaseData deleteBean) {
                mView.hideNetDialog();
                // Success is exactly "V00000". Any other code, for example "V10001", shows the
                // message and the user stays logged in.
                if (!deleteBean.getResultCode().equals("V00000")) {
                    ToastUtils.showToast(deleteBean.getMsgInfo());
                } else {
                    mView.loginOut();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Hides the dialog after the base error handling; no View callback runs, so the
                // screen stays as it was.
                super.onError(e);
                mView.hideNetDialog();
            }
        });
    }

    @Override
    void whetherSetUpFundsPWD(String userToken) {
        HashMap<String, Object> params = new HashMap<>();
        // The key is "userToken", but the value passed in is the stored login token.
        params.put("userToken", userToken);
        mView.showNetDialog();
        mModel.whetherSetUpFundsPWD(params, new BaseObserver<WhetherSetUpFundsPWDBean>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideNetDialog();
            }

            @Override
            public void onNext(WhetherSetUpFundsPWDBean whetherSetUpFundsPWDBean) {
                mView.hideNetDialog();
                // Success here is "00000000", not the "V00000" used for the phone unbind. Only on
                // a match is data.obj forwarded, and the View compares it with "YES".
                if ("00000000".equals(whetherSetUpFundsPWDBean.getResultCode())) {
                    mView.refreshwhetherSetUpFundsPWD(whetherSetUpFundsPWDBean.getData().getObj());
                } else {
                    ToastUtils.showToast(whetherSetUpFundsPWDBean.getMsgInfo());
                }
            }
        });
    }
}
