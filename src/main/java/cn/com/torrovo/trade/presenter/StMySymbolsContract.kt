/*
 * MVP contract for saving the symbol list, with one update action on the presenter and one refresh
 * call on the view.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

interface StMySymbolsContract {

    interface Model:BaseModel{
        /**
         * The model offers two update routes: one sends a parameter map and yields BaseData, the
         * other sends a raw RequestBody and yields BaseStBean.
         */
        fun updOptionalProd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun updSTOptionalProd(requestBody: RequestBody, baseObserver: BaseObserver<BaseStBean>): Disposable
    }

    interface View: BaseView{
        fun refreshAdapter()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun updOptionalProd()

    }

}
