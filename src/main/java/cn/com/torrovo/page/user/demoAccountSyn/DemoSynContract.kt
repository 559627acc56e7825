/*
 * Defines the MVP contract for syncing demo accounts. The Model queries demo accounts, syncs one
 * and adds a new one, each taking a parameter map and a BaseObserver and returning a Disposable.
 * The View exposes freshAccount and goBack.
 */
package cn.com.torrovo.page.user.demoAccountSyn

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.demoAccountSyn.data.DemoAccountBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface DemoSynContract {
    interface Model : BaseModel {
        fun queryDemoAccount(map: HashMap<String, Any>, baseObserver: BaseObserver<DemoAccountBean>): Disposable
        fun synDemo(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun addDemoAccount(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
    }

    interface View : BaseView {
        fun freshAccount()
        fun goBack()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun queryDemoAccount()
        /**
         * Takes a list position, the same index the row binders pass to onItemClick.
         */
        abstract fun synDemo(position: Int)
        abstract fun addDemo()

    }
}
