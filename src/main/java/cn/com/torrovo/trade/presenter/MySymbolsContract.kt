/*
 * Declares the view, model and presenter roles for updating the user's symbol list. The
 * presenter's updOptionalProd takes no arguments and reports back through the view's
 * refreshAdapter.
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

interface MySymbolsContract {
    interface View : BaseView {
        fun refreshAdapter()
    }

    interface Model : BaseModel {
        fun updOptionalProd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable

        /**
         * A second update call: it takes a prebuilt, nullable request body instead of a parameter
         * map, and answers with BaseStBean rather than BaseData.
         */
        fun updSTOptionalProd(requestBody: RequestBody?, baseObserver: BaseObserver<BaseStBean>): Disposable
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun updOptionalProd()
    }
}
