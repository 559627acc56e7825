/*
 * Declares the model, view and presenter roles for marking messages as read, with separate system
 * and other categories. Each model update takes a parameter map and reports a BaseData result
 * through a BaseObserver, and the view offers hideRedPoint.
 */
package cn.com.torrovo.page.msg.activity.msg

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver

import java.util.HashMap

interface MsgContract {
    interface Model : BaseModel {
        fun updateSystemRead(
            map: HashMap<String, Any>,
            listener: BaseObserver<BaseData>
        )

        fun updateOtherRead(
            map: HashMap<String, Any>,
            listener: BaseObserver<BaseData>
        )
    }

    interface View : BaseView {
        fun hideRedPoint()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun updateSystemRead()
        abstract fun updateOtherRead()
    }
}
