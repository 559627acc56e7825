/*
 * MVP contract for a deal item screen, where only the view adds a member: an adapter refresh that
 * takes a boolean state.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView

interface  StDealItemContract {

    interface Model:BaseModel{


    }

    interface View: BaseView{
        fun refreshAdapter(state:Boolean)

    }

    abstract class Presenter : BasePresenter<Model, View>() {


    }

}
