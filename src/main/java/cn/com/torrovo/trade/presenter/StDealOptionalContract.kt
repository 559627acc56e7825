/*
 * MVP contract for a list of optional products. The presenter has one load action, and the model
 * offers two loaders, each taking a parameter map and returning a Disposable so the caller can
 * hold the subscription.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.trade.bean.OptionalBean
import cn.com.torrovo.trade.bean.STOptionalBean
import io.reactivex.disposables.Disposable

interface StDealOptionalContract {

    interface Model:BaseModel{
        fun getOptionalProdList(map: HashMap<String, Any>, baseObserver: BaseObserver<OptionalBean>): Disposable
        fun getSTOptionalProdList(map: HashMap<String, Any>, baseObserver: BaseObserver<STOptionalBean>): Disposable
    }

    interface View: BaseView{
        /**
         * The view has separate calls for first filling the adapter and for refreshing it, and
         * each takes a boolean state.
         */
        fun initAdapterData(state:Boolean)
        fun refreshAdapter(state: Boolean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getOptionalProdList()
    }

}
