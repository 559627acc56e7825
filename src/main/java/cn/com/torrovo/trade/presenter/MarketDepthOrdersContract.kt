/*
 * Defines the market-depth orders MVP contract: an empty model, a presenter that filters orders,
 * and a view that refreshes its adapter with a Boolean state or deletes past orders.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView

interface MarketDepthOrdersContract {

    interface Model : BaseModel {
    }

    interface View : BaseView {
        fun refreshAdapter(state: Boolean)
        fun deletePastOrder()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun filterOrders()
    }
}
