/*
 * Defines the MVP contract for the FAQ help screen. The presenter's initData loads the question
 * list and findAnswer fetches an answer by id, while the view renders the questions and merges the
 * answers in. Both model calls return a Disposable for cancelling the request.
 */
package cn.com.torrovo.page.msg.activity.customerService.help

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.msg.bean.customerService.CSAnswerBean
import cn.com.torrovo.page.msg.bean.customerService.CSQuestsBean
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface HelpContact {
    interface Model : BaseModel {
        fun getCSQuests(map: HashMap<String, String>, subscriber: BaseObserver<CSQuestsBean>): Disposable
        fun getCSAnswer(map: HashMap<String, String>, subscriber: BaseObserver<CSAnswerBean>): Disposable
    }

    interface View : BaseView {
        fun renderQuestionList(bean: CSQuestsBean?)
        fun mergeAnswerList(bean: CSAnswerBean?)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initData()
        abstract fun findAnswer(id: String)
    }
}
