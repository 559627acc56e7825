/*
 * Presenter for the phone-change screen. Each step builds a HashMap of request fields and hands it
 * to the model, and its observer reads the result code to choose the View callback. Subscriptions
 * are registered with mRxManager. Between a captcha-required reply and the captcha retry, the SMS
 * step keeps an smsCodeId in SPUtil.
 */
package cn.com.torrovo.profile.activity.changePhoneNumber;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.utils.SPUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean;
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ChangePhoneNumberPresenter extends ChangePhoneNumberContract.Presenter {

    @Override
    void getBindingTelSMS(String mobile,String countryCode, String telCode, String type,String recaptcha) {
        HashMap<String, Object> params = new HashMap<>();
        // recaptcha must be non-null. An empty string marks the first attempt, while a token marks
        // the captcha retry, which also sends the smsCodeId stored by the previous reply.
        if (!recaptcha.isEmpty()) {
            params.put("recaptcha",recaptcha);
            params.put("smsCodeId", SPUtil.getData(getContext(),"smsCodeId",""));
        }
        params.put("userTel", mobile);
        params.put("type", type);
        params.put("phoneCountryCode", countryCode);
        params.put("code", telCode);
        mModel.getBindingTelSMS(params, new BaseObserver<ForgetPwdVerificationCodeBean>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                mRxManager.add(d);
            }
            @Override
            public void onNext(ForgetPwdVerificationCodeBean bean) {
                // Cleared on every reply before the code is checked, so a stored id serves at most
                // one retry; a V10060 reply then stores a new one.
                SPUtil.saveData(getContext(),"smsCodeId","");
                // V00000 starts the countdown, V10060 opens the captcha, and any other code only
                // shows the server message.
                if("V00000".equals(bean.getResultCode())){
                    ToastUtils.showToast(bean.getMsgInfo());
                    mView.refreshSMSCode();
                } else if("V10060".equals(bean.getResultCode())){
                    // The id is saved only when the reply carries one; the captcha opens either
                    // way.
                    if (bean.getData() != null && bean.getData().getObj() != null) {
                        SPUtil.saveData(getContext(),"smsCodeId",bean.getData().getObj().getSmsCodeId());
                    }
                    mView.showCaptcha();
                }else{
                    ToastUtils.showToast(bean.getMsgInfo());
                }
            }
        });
    }

    @Override
    void updateTel(String userToken,String mobile, String password,String validateCode,String code,String countryCode) {
        // The dialog is hidden in both onNext and onError, so it does not stay up after a reply or
        // a failure.
        mView.showNetDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("phone", mobile);
        params.put("password", password);
        params.put("validateCode", validateCode);
        params.put("code", code);
        params.put("countryCode", countryCode);
        mModel.updateTel(params, new BaseObserver<BaseData>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                mRxManager.add(d);
            }
            @Override
            public void onNext(BaseData data) {
                mView.hideNetDialog();
                // Success here is 00000000, not the V00000 used by the other two calls, and only
                // success triggers refreshTel.
                if("00000000".equals(data.getResultCode()) ){
                    ToastUtils.showToast(data.getMsgInfo());
                    mView.refreshTel();
                }else{
                    ToastUtils.showToast(data.getMsgInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideNetDialog();
            }
        });
    }


    @Override
    void getAreaCode() {
        // The dialog calls are guarded against a null mView.
        if(mView!=null){
            mView.showNetDialog();
        }
        mModel.getAreaCode(new BaseObserver<SelectCountryNumberBean>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onNext(SelectCountryNumberBean bean) {
                if(mView!=null){
                    mView.hideNetDialog();
                }
                // On V00000 the grouped list goes to updateAreaCode; other codes are ignored
                // without a message.
                if("V00000".equals(bean.getResultCode())){
                    mView.updateAreaCode(bean.getData().getObj());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mView!=null){
                    mView.hideNetDialog();
                }
            }
        });

    }
}
