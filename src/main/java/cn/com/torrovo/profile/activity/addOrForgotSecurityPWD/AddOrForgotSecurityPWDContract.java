/*
 * MVP contract for the security-password screen. The Presenter's abstract steps take plain
 * arguments, the Model's methods take a HashMap of request parameters plus a BaseObserver for the
 * typed reply, and the View exposes refresh callbacks. The step comments give the order: first
 * fetch the mobile number, then add or reset the funds password, with the SMS request and captcha
 * in between.
 */
package cn.com.torrovo.profile.activity.addOrForgotSecurityPWD;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean;
import cn.com.torrovo.profile.bean.changePwd.GetMobileBean;
import cn.com.torrovo.profile.bean.withdrawal.WithdrawalBean;

import java.util.HashMap;

public interface AddOrForgotSecurityPWDContract {

    /**
     * These abstract methods are package-private, so only classes in this package can implement or
     * call them.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        // 第一步，获取手机号码
        abstract void getMobile();
        //获取短信验证码
        abstract void getBindingTelSMS(String userPhone,String phoneCountryCode,String code,String type,String recaptcha);
        // 第二步，新增或者忘记资金密码
        abstract void insertFundPWD(String token,String telPwd, String validateCode, String fundsPwd,String code,String phoneCountryCode,String captchaVerifyParam);
        /**
         * Unlike insertFundPWD, this takes a new funds password alongside fundsPwd and has no
         * telPwd or code argument.
         */
        abstract void forgotFundPWD(String userToken, String newFundsPwd, String validateCode,String fundsPwd,String phoneCountryCode,String captchaVerifyParam);
        /**
         * Takes every withdrawal field by position: 22 Strings, one boolean and an int mode. Many
         * Strings sit side by side, so swapping two arguments still compiles; the order must match
         * exactly between caller and implementation.
         */
        abstract void withdrawal(String bank, String transferMode, String userBank,
                                 boolean bindingCard, String cardName, String bankName,
                                 String openBank, String openBankProv,
                                 String openBankCity, String bankCode,
                                 String swiftCode, String cardNumber,
                                 String userPwd, String dealServer,
                                 String dealPlatform, String dealAccount,
                                 String dealAmount, String vtype, String verificationCode,
                                 String dealType, String userToken,String calCard,String calCardType, int mode);
    }

    /**
     * Each call takes the request fields as a HashMap and reports the typed response through the
     * given observer.
     */
    interface Model extends BaseModel {
        void getMobile(HashMap<String, Object> maps, BaseObserver<GetMobileBean> observer);
        //获取短信验证码
        void getBindingTelSMS(HashMap<String, Object> maps, BaseObserver<ForgetPwdVerificationCodeBean> observer);
        // 第二步，新增或者忘记资金密码
        void  insertFundPWD(HashMap<String, Object> maps,BaseObserver<BaseData> observer);
        void  forgotFundPWD(HashMap<String, Object> maps,BaseObserver<BaseData> observer);
        /**
         * Replies with a WithdrawalBean, unlike the two password calls, which reply with BaseData.
         */
        void withdrawal(HashMap<String, Object> params, BaseObserver<WithdrawalBean> observer);
    }

    /**
     * The only callbacks that carry data are refreshFundPWD, with its mode, and refreshWithdrawal,
     * with its message.
     */
    interface View extends BaseView {
        //获取手机号码成功
        void showMobile();
        //刷新验证码界面
        void refreshSMSCode();
        // 返回新增或者忘记资金密码
        void refreshFundPWD(int currentMode);
        void refreshWithdrawal(String msg);
        //打开滑块验证码
        void showCaptcha();

    }
}
