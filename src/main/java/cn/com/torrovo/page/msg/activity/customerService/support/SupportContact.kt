/*
 * Declares the model, view and presenter roles for a customer-service reply: presenters receive
 * the reply parameters, and the model's getCSReply reports a BaseData result to a BaseObserver and
 * returns an RxJava Disposable that can cancel the request.
 */
package cn.com.torrovo.page.msg.activity.customerService.support

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface SupportContact {
    interface Model : BaseModel {
        fun getCSReply(map:HashMap<String,String>, listener: BaseObserver<BaseData>): Disposable
    }

    interface View : BaseView {
        fun back()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun reply(params: HashMap<String, String>)
    }
}
