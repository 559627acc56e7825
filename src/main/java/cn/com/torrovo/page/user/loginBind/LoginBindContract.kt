/*
 * Declares the MVP contract for binding an account during login. The presenter covers area-code
 * selection, a verification-code helper driven through a SendCodeListener, phone-availability
 * checks and the bind request itself. The model exposes one call per request, and each call takes
 * a parameter map and an observer and returns a Disposable.
 */
package cn.com.torrovo.page.user.loginBind

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.utils.SendCodeUtil
import cn.com.torrovo.home.bean.VerificationCodeData
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObjDetail
import cn.com.torrovo.page.user.loginBind.bean.EmailBindBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface LoginBindContract {

    interface View : BaseView {
        fun back()
        fun showCaptcha()
        fun goSecond()
        fun showLocalAreaInfo()
        fun showFacebookInfo()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getLocalAreaInfo()
        abstract fun setSelectAreaData(areaCodeData: SelectCountryNumberObjDetail?)
        abstract fun initSendCodeUtil(listener: SendCodeUtil.SendCodeListener)
        abstract fun bindEmail(userTel: String, randStr: String)
        abstract fun getCode(mobile: String, listener: SendCodeUtil.SendCodeListener, validateCode: String)
        abstract fun startSendCodeUtil()
        abstract fun stopSendCodeUtil()
        /**
         * Takes the bind response together with the entered phone and password; the response may
         * be null, matching the nullable observer types in the model.
         */
        abstract fun dealData(resUserInfoModel: EmailBindBean?, userTel: String, userPassword: String)
        abstract fun phoneIsUsed(mobile: String, listener: SendCodeUtil.SendCodeListener)
        abstract fun initFacebookInfo()
    }

    interface Model : BaseModel {
        fun bindEmail(map: HashMap<String, Any>, baseObserver: BaseObserver<EmailBindBean?>): Disposable
        /**
         * Uses the same parameter and result types as bindEmail, so both bind variants deliver an
         * EmailBindBean.
         */
        fun bindEmailFacebook(map: HashMap<String, Any>, baseObserver: BaseObserver<EmailBindBean?>): Disposable
        fun getCode(map: HashMap<String, Any>, baseObserver: BaseObserver<VerificationCodeData?>): Disposable
        fun phoneIsUsed(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData?>): Disposable
    }

}
