/*
 * Declares the roles for paging through system messages: the model fetches a SystemMsgBean, and
 * the view either replaces its list or appends one page.
 */
package cn.com.torrovo.page.msg.fragment.system

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.msg.bean.system.SystemMsgBean
import cn.com.torrovo.page.msg.bean.system.SystemMsgObj

import java.util.HashMap

interface SystemMsgContract {
    interface Model : BaseModel {
        fun querySystemMsg(map: HashMap<String, Any>, listener: BaseObserver<SystemMsgBean>)
    }

    interface View : BaseView {
        fun refreshSystemMsg(list: List<SystemMsgObj>, state: Int)
        fun loadMoreSystemMsg(list: List<SystemMsgObj>)

    }

    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * In SystemMsgFragment, state 0 is the first load, 1 is pull-to-refresh and 2 is
         * load-more; createTime is null except for load-more.
         */
        abstract fun querySystemMsg(token: String, createTime: String?, state: Int)
    }
}
