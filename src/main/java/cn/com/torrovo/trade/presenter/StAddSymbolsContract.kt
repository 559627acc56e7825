/*
 * Declares the contract for adding symbols in the st flow. The presenter prepares data with
 * initAddOptionalData, adds one symbol per call through updOptionalProd, and the view redraws
 * through refreshAdapter.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver

interface StAddSymbolsContract {
    interface View : BaseView {
        fun refreshAdapter()
    }

    interface Model : BaseModel {
        /**
         * Unlike the MySymbolsContract model, this call returns no Disposable to the caller.
         */
        fun updOptionalProd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initAddOptionalData()

        abstract fun updOptionalProd(addSymbol:String)
    }
}
