/*
 * An MVP contract for a settings screen. The Model declares four request methods. Each takes a
 * parameter map and a BaseObserver and returns a Disposable, which lets the caller cancel the
 * request. The Presenter is bound to this Model and View through BasePresenter and declares
 * language sync, version check and FCM unbinding. The View exposes only showUpdateFlag.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import com.quavalor.vau.business.init.bean.AppVersionBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface SettingContract {

    interface View : BaseView {
        fun showUpdateFlag()
    }

    interface Model : BaseModel {
        /**
         * checkVersion delivers an AppVersionBean to its observer; the other three Model calls
         * deliver BaseData.
         */
        fun checkVersion(map: HashMap<String, Any>, baseObserver: BaseObserver<AppVersionBean>): Disposable
        fun systemSetting(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun synSetting(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun unBindFcmService(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun synLanguage()

        abstract fun checkVersion()

        abstract fun unBindFcmService()
    }

}
