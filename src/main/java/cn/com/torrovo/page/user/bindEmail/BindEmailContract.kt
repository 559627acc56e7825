/*
 * Defines the MVP contract for binding an email to an account. Model requests take a parameter map
 * and a BaseObserver for the typed result, and return a Disposable. The Presenter's two actions
 * each take an email and a password.
 */
package cn.com.torrovo.page.user.bindEmail

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.bindEmail.bean.BindEmailBean
import cn.com.torrovo.page.user.loginPwd.bean.LoginBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface BindEmailContract {
    interface Model : BaseModel {
        fun bindUser(map: HashMap<String, Any>, baseObserver: BaseObserver<BindEmailBean>): Disposable
        fun bindRegisterEmailUser(map: HashMap<String, Any>, baseObserver: BaseObserver<LoginBean>): Disposable
    }

    interface View : BaseView {
        fun showOrHiddenPwd()
        /**
         * Gets the credentials back together with the LoginBean result.
         */
        fun dealLoginData(email: String, pwd: String, data: LoginBean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun pwdLogin(email: String, pwd: String)
        abstract fun bindEmailPhone(email: String, pwd: String)

    }
}
