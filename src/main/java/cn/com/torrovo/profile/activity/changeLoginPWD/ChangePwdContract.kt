/*
 * Declares the model, view and presenter roles for a password change confirmed by a phone
 * verification code. Each Model call takes a request map and a BaseObserver and returns the
 * Disposable, so the caller can hold the subscription. The Presenter takes the raw field values
 * from the screen, such as passwords, code, phone and area code, and reports back through View
 * callbacks like updateAreaCode.
 */
package cn.com.torrovo.profile.activity.changeLoginPWD

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean
import cn.com.torrovo.profile.bean.changePwd.GetMobileBean
import io.reactivex.disposables.Disposable

interface ChangePwdContract {

    interface Model : BaseModel {
        /**
         * The map value types differ between calls: getMobile and checkVerificationCode take Any
         * values, while getVerificationCode and goEditPwd take String values.
         */
        fun getMobile(map: HashMap<String, Any>, baseObserver: BaseObserver<GetMobileBean>): Disposable
        fun getAreaCode(baseObserver: BaseObserver<SelectCountryNumberBean>): Disposable
        fun getVerificationCode(map: HashMap<String, String>, baseObserver: BaseObserver<ForgetPwdVerificationCodeBean>): Disposable
        fun checkVerificationCode(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun goEditPwd(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable
    }

    interface View : BaseView {
        fun updatePhoneNumber()
        fun showCaptcha()
        fun updateAreaCode(obj: List<SelectCountryNumberObj>)
        /**
         * The field and its icon are passed together, so a single call can act on both of them.
         */
        fun showOrHiddenPwd(editText: EditText, imageView: ImageView)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * Unlike the other presenter methods this one is open with an empty body, so a subclass
         * that does not override it makes no request.
         */
        open fun getMobile(){}
        abstract fun getAreaCode()
        /**
         * Both this method and startCountDown receive the TextView widget itself rather than a
         * callback, so the presenter works on the view directly.
         */
        abstract fun getVerificationCode(tvSendCode: TextView, phoneNum: String, validateCode: String)
        /**
         * This check takes the phone number and area code, while goEditPwd takes only the
         * passwords and the code.
         */
        abstract fun checkVerificationCode(pwd: String, pwdAgain: String, verificationCode: String, phoneNo: String, areaCode: String)
        abstract fun goEditPwd(pwd: String, pwdAgain: String, verificationCode: String)
        abstract fun startCountDown(tvResendCode: TextView)
    }
}
