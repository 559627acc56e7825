/*
 * Defines the MVP contract for the customer service screen: the presenter's init starts the work,
 * the model fetches the consult data, and the view renders it.
 */
package cn.com.torrovo.page.msg.activity.customerService

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.msg.bean.customerService.CSConsultBean
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface CSContract {
    interface Model: BaseModel {
        /**
         * Returns the Disposable so the caller can cancel the request.
         */
        fun getCSConsult(map: HashMap<String, Any>, subscriber: BaseObserver<CSConsultBean>): Disposable
    }

    interface View: BaseView {
        fun renderView(bean: CSConsultBean)
    }

    abstract class Presenter : BasePresenter<Model, View>(){
        abstract fun init()
    }
}
