/*
 * MVP contract for managing optional symbols. The presenter drives loading, adding, deleting and
 * updating, and each of these has a model call that takes a parameter map, reports through a
 * BaseObserver and returns its Disposable. The view needs only a single refresh call.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.trade.bean.OptionalBean
import io.reactivex.disposables.Disposable

interface StManageSymbolsContract {

    interface Model:BaseModel{
        fun getOptionalProdList(map: HashMap<String, Any>, baseObserver: BaseObserver<OptionalBean>): Disposable
        fun addOptionalProd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun delOptionalProd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun updOptionalProd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
    }

    interface View: BaseView{
        fun refreshAdapter()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getOptionalProdList()
        /**
         * Add and delete pass both a list position and a product name, whereas update and
         * initAddOptionalData take no arguments.
         */
        abstract fun addOptionalProd(addPosition:Int,prodName:String)
        abstract fun delOptionalProd(delPosition:Int,prodName:String)
        abstract fun updOptionalProd()
        abstract fun initAddOptionalData()
    }

}
