/*
 * MVP contract for changing the phone number. ChangePhoneNumberActivity implements View,
 * ChangePhoneNumberPresenter implements Presenter and ChangePhoneNumberModel implements Model. The
 * Presenter turns plain arguments into HashMap requests and answers through the View callbacks.
 */
package cn.com.torrovo.profile.activity.changePhoneNumber;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean;
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj;
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean;

import java.util.HashMap;
import java.util.List;

public interface ChangePhoneNumberContract {

    /**
     * The steps are package-private abstract methods, so the activity and presenter must stay in
     * this package.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getBindingTelSMS(String mobile,String countryCode, String telCode, String type,String recaptcha);
        abstract void updateTel(String userToken,String mobile, String password,String validateCode,String code,String countryCode );
        abstract void getAreaCode();
    }

    interface Model extends BaseModel {
        void getBindingTelSMS(HashMap<String, Object> params, BaseObserver<ForgetPwdVerificationCodeBean> observer);
        void updateTel(HashMap<String, Object> params, BaseObserver<BaseData> observer);
        void getAreaCode( BaseObserver<SelectCountryNumberBean> observer);
    }

    /**
     * The presenter calls showCaptcha when the SMS request needs a captcha, and refreshTel only
     * after the update succeeds.
     */
    interface View extends BaseView {
        //刷新验证码界面
        void refreshSMSCode();
        // 返回修改
        void refreshTel();
        void updateAreaCode(List<SelectCountryNumberObj> list);
        void showCaptcha();
    }

}
