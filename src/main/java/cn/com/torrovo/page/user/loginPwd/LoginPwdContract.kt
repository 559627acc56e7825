/*
 * Declares the MVP contract for the password login screen. The presenter handles login, area-code
 * lookup, saving user data and loading login history. The view receives results through callbacks
 * such as showPhonePop and showEmailPop, which take the same history records that
 * LoginHistoryAdapter lists. Model calls take a parameter map, or only an observer, and return a
 * Disposable for cancelling the request.
 */
package cn.com.torrovo.page.user.loginPwd

import android.os.Bundle

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.UserEmailHistory
import cn.com.torrovo.common.greendao.dbUtils.UserPhoneHistory
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObjDetail
import cn.com.torrovo.page.user.loginPwd.bean.LoginBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface LoginPwdContract {

    interface View : BaseView {
        fun showFacebookInfo()
        fun showLocalUserInfo(tel: String)
        fun goBind(bundle: Bundle)
        fun close()
        fun showCaptcha()
        /**
         * A null list is allowed here, as it is for the adapter's phoneList.
         */
        fun showPhonePop(data: List<UserPhoneHistory>?)
        fun showEmailPop(data: List<UserEmailHistory>?)
        fun showOrHiddenPwd()
        fun hiddenPop()
        fun switchLoginMethod()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initFacebookInfo()
        abstract fun getLocalTel()
        /**
         * Unlike pwdLogin in the Facebook contract, this one also takes a recaptcha string
         * alongside the credentials.
         */
        abstract fun pwdLogin(mobile: String, pwd: String, recaptcha: String)
        abstract fun dealLoginData(loginBean: LoginBean?, userTel: String, userPassword: String)
        abstract fun setSelectAreaData(areaCodeData: SelectCountryNumberObjDetail?)
        abstract fun getAreaCode()
        abstract fun saveUserData(loginBean: LoginBean?, userPassword: String)
        abstract fun initHistoryData(keyWord: String, inputTypeNumber: Boolean)
    }

    interface Model : BaseModel {
        fun pwdLogin(map: HashMap<String, Any>, baseObserver: BaseObserver<LoginBean>): Disposable
        fun getAreaCode(baseObserver: BaseObserver<SelectCountryNumberBean>): Disposable
        fun bindUser(map: HashMap<String, Any>, baseObserver: BaseObserver<LoginBean>): Disposable
    }

}
