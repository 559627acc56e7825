/*
 * Declares the MVP contract for a password login. The presenter's pwdLogin takes an account and a
 * password, and the model's pwdLogin sends a parameter map and reports a LoginBean, returning a
 * Disposable. The view adds nothing to BaseView.
 */
package cn.com.torrovo.page.user.login.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.loginPwd.bean.LoginBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface LoginFacebookContract {

    interface View : BaseView

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initLocalTelContent()
        abstract fun pwdLogin(account: String, pwd: String)
    }

    interface Model : BaseModel {
        fun pwdLogin(map: HashMap<String, Any>, baseObserver: BaseObserver<LoginBean>): Disposable
    }

}
