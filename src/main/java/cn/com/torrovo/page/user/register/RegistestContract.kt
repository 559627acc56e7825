/*
 * Defines the MVP contract for registration. The presenter takes form actions such as code
 * requests, email and code checks, and account creation. The model turns them into Rx requests,
 * and the view receives results through callbacks. Each model call delivers its result to a
 * BaseObserver and returns a Disposable that the caller can dispose to cancel it. Every view
 * callback has an empty default body, so a screen overrides only the ones it needs.
 */
package cn.com.torrovo.page.user.register

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.utils.SendCodeUtil
import cn.com.torrovo.home.bean.VerificationCodeData
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean
import cn.com.torrovo.page.user.loginPwd.bean.LoginBean
import cn.com.torrovo.page.user.loginPwd.bean.LoginObjBean
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheBean

import io.reactivex.disposables.Disposable

import okhttp3.RequestBody

interface RegistestContract {
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getCode(validateCode: String)

        abstract fun mt4Login(account: String)

        abstract fun checkEmail(email: String)

        abstract fun checkSmsCode(smsCode: String)

        abstract fun registerAccount(
            firstName: String,
            lastName: String,
            email: String,
            userPassword: String,
            refereeEmail: String
        )

        /**
         * Receives a LoginObjBean alongside the phone number, country code, code and password as
         * separate strings.
         */
        abstract fun saveData(
            data: LoginObjBean,
            userTel: String,
            phoneCountryCode: String,
            code: String,
            userPassword: String
        )

        /**
         * Besides the form values, takes two flags, isCheckedReferee and isCheckEmail, that travel
         * with refereeEmail and email. How they affect the check is left to the implementation.
         */
        abstract fun checkInfo(
            firstName: String,
            lastName: String,
            email: String,
            userPassword: String,
            isCheckedReferee: Boolean,
            refereeEmail: String,
            isCheckEmail: Boolean,
        )

        /**
         * The listener is supplied here, apart from startSendCodeUtil and stopSendCodeUtil.
         */
        abstract fun initSendCodeUtil(listener: SendCodeUtil.SendCodeListener)

        abstract fun startSendCodeUtil()

        abstract fun stopSendCodeUtil()

        abstract fun getAreaCode()

        abstract fun initAreaCode()

        abstract fun initFacebookInfo()

    }

    /**
     * Each call takes its request parameters as a HashMap, except two. getAreaCode takes none, and
     * bindMT4Login takes a prepared okhttp RequestBody.
     */
    interface Model : BaseModel {
        /**
         * 获取区域码
         */
        fun getAreaCode(baseObserver: BaseObserver<SelectCountryNumberBean>): Disposable

        /**
         * 邮箱身份校验(实名)
         */
        fun checkEmail(map: java.util.HashMap<String, Any>, baseObserver: BaseObserver<RealAccountCacheBean>): Disposable

        /**
         * 验证邮箱验证码是否有效
         */
        fun checkSmsCode(map: java.util.HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable

        /**
         * 获取验证码
         */
        fun getCode(map: java.util.HashMap<String, Any>,baseObserver: BaseObserver<VerificationCodeData>): Disposable

        /**
         * 注册账号
         */
        fun registerAcount(map: java.util.HashMap<String, Any>,baseObserver: BaseObserver<LoginBean>): Disposable

        /**
         * 注册账户-Facebook登录
         */
        fun registerAcountFaceBook(map: java.util.HashMap<String, Any>,baseObserver: BaseObserver<LoginBean>): Disposable

        /**
         * MT4账号绑定登录密码
         */
        fun bindMT4Login(body: RequestBody, baseObserver: BaseObserver<BindMT4Bean>): Disposable
    }

    /**
     * Because every method has a default, an implementing screen compiles without overriding any
     * of them.
     */
    interface View : BaseView {
        fun jumpToLogin(handleType: Int) {}

        fun onRegisterSuccess() {}

        fun setSendCodeViewBackground(color: Int) {}

        fun showBindDialog(email: String) {}

        fun showResidenceDialog() {}

        fun showAreaCode() {}

        fun showFacebookInfo(){}

        fun goFacebookLogin(){}

        fun goSecond(){}

        fun showCaptcha(){}
    }
}
