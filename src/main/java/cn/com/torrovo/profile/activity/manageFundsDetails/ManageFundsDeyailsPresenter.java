/*
 * Loads one deposit or withdrawal record. It shows the loading dialog, builds a parameter map and
 * sends it through one of two model endpoints, using a single shared observer. That observer hides
 * the dialog on every response, passes the record to refreshDepositDetails on the success code,
 * and otherwise shows the server's message as a toast.
 */
package cn.com.torrovo.profile.activity.manageFundsDetails;

import android.text.TextUtils;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.utils.SystemUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.profile.bean.manageFundsDetails.ManageFundsDetailsBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ManageFundsDeyailsPresenter extends ManageFundsDetailsContract.Presenter {
    @Override
    void queryDepositDetails(String userToken, String accountId, String orderNo, String type) {
        mView.showNetDialog();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userToken", userToken);
        params.put("accountId", accountId);
        params.put("orderNo", orderNo);
        params.put("orderCode", orderNo);
        // The time zone is taken from the device when the request is built, not passed in by the
        // caller.
        params.put("timeZone", SystemUtil.getTimeZoneRawOffsetToHour());
        BaseObserver observer = new BaseObserver<ManageFundsDetailsBean>() {

            @Override
            protected void onHandleSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onNext(ManageFundsDetailsBean manageFundsDetailsBean) {
                mView.hideNetDialog();
                // Hides the dialog before looking at the result code, so it closes even when the
                // response is an error message.
                if (manageFundsDetailsBean.getResultCode().equals("00000000")) {
                    mView.refreshDepositDetails(manageFundsDetailsBean.getData().getObj());
                } else {
                    ToastUtils.showToast(manageFundsDetailsBean.getMsgInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideNetDialog();
            }
        };


        // TextUtils.equals accepts null, so a null type, like any value other than "00", falls
        // through to the withdrawal endpoint. Both branches report to refreshDepositDetails.
        if (TextUtils.equals(type, "00")) {//充值
            mModel.queryDepositDetails(params, observer);
        } else {//提现
            mModel.queryManageFundsWithdrawDetails(params, observer);
        }
    }

}
