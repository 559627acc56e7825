/*
 * Defines the manage-symbols MVP contract. The model fetches, updates, deletes and adds watchlist
 * products, each from a string-keyed map and each returning a Disposable. The presenter's delete
 * and add calls take a list position together with the product name, while the view offers only a
 * full refreshAdapter.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.trade.bean.OptionalBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface ManageSymbolsContract{
    interface Model : BaseModel {
        fun getOptionalProdList(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<OptionalBean>
        ):Disposable

        fun updOptionalProd(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        ):Disposable

        fun delOptionalProd(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        ):Disposable

        fun addOptionalProd(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        ):Disposable
    }

    interface View : BaseView {
        fun refreshAdapter()
    }

    /**
     * Alongside the four calls that mirror the model, the presenter also prepares add data through
     * initAddOptionalData, as in AddSymbolsContract.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initAddOptionalData()
        abstract fun getOptionalProdList()
        abstract fun updOptionalProd()
        abstract fun delOptionalProd(delPosition:Int,prodName:String)
        abstract fun addOptionalProd(addPosition:Int,prodName:String)
    }
}
