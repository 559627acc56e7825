/*
 * Defines the add-symbols MVP contract. The presenter prepares add data and updates the watchlist
 * by symbol name, the model sends that update as a map, and the view refreshes its adapter.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver

import java.util.HashMap

interface AddSymbolsContract{
    interface Model : BaseModel {
        /**
         * Unlike the model methods in the other contracts, this one returns nothing, so callers
         * get no Disposable back.
         */
        fun updOptionalProd(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        )
    }

    interface View : BaseView {
        fun refreshAdapter()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initAddOptionalData()
        abstract fun updOptionalProd(addSymbol:String)
    }
}
