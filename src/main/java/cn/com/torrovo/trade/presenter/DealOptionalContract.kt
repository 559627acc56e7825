/*
 * Defines the watchlist MVP contract for the deal screen. The model fetches the product list as
 * either OptionalBean or STOptionalBean, both built from the same string-keyed map and both
 * returning a Disposable. The presenter exposes a single argument-free getOptionalProdList. The
 * view separates the first filling of its adapter from later refreshes, and both take a Boolean
 * state.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.trade.bean.OptionalBean
import cn.com.torrovo.trade.bean.STOptionalBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface DealOptionalContract {
    interface Model : BaseModel {
        fun getOptionalProdList(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<OptionalBean>
        ):Disposable

        fun getSTOptionalProdList(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<STOptionalBean>
        ):Disposable
    }

    interface View : BaseView {
        fun initAdapterData(state: Boolean)

        fun refreshAdapter(state: Boolean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getOptionalProdList()
    }
}
