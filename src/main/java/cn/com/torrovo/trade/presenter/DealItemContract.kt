/*
 * Defines the deal-item MVP contract. The model and presenter add nothing to their bases, and the
 * view only has to refresh its adapter with a Boolean state.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView

interface DealItemContract {

    interface Model : BaseModel {

    }

    interface View : BaseView {

        fun refreshAdapter(state: Boolean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {

    }
}
