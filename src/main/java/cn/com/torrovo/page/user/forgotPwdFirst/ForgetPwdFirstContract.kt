/*
 * Defines the MVP contract for the first password-reset step, where a verification code is
 * requested either by mobile number with a captcha value or by email. The View can switch login
 * method and show the captcha, the phone number, an email dialog or Facebook info.
 */
package cn.com.torrovo.page.user.forgotPwdFirst

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObjDetail
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface ForgetPwdFirstContract {
    interface Model : BaseModel {
        /**
         * Unlike the bind and demo contracts, these maps hold String values only.
         */
        fun getVerificationCode(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<ForgetPwdVerificationCodeBean>
        ): Disposable
    /**
     * The email request reports a plain BaseData rather than a code bean.
     */
    fun getVerificationCodeEmail(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable
    }

    interface View : BaseView {
        fun goForgetSecond();

        /**
         * 显示验证码图片
         */
        fun showCaptcha();

        /**
         * 展示手机号码
         */
        fun showTel();

        fun showEmailDialog(msgInfo:String);

        fun showFacebookInfo();

        fun switchLoginMethod()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initCode()

        //修改密码，获取验证码
        abstract fun getVerificationCode(mobile: String, validateCode: String);
        //根据邮箱获取验证码
        abstract fun getEmailCode(email: String);

        abstract fun initFacebookInfo()
        /**
         * Accepts null area data.
         */
        abstract fun setSelectAreaData(areaCodeData: SelectCountryNumberObjDetail?)
    }
}
