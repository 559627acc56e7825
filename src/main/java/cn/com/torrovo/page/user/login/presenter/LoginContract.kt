/*
 * Declares the MVP contract for the login screen. The presenter queries an event image through the
 * model, which reports a HomeEventImgBean and returns a Disposable. The view can take an image URL
 * through setScrollBack or be reset through setNormalView.
 */
package cn.com.torrovo.page.user.login.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.home.HomeEventImgBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface LoginContract {

    interface View : BaseView {
        fun setScrollBack(imageUrl: String)
        fun setNormalView()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun mainEventImgQuery()
    }

    interface Model : BaseModel {
        fun mainEventImgQuery(map: HashMap<String, Any>, baseObserver: BaseObserver<HomeEventImgBean>): Disposable
    }

}
