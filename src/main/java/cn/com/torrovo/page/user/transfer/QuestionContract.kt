/*
 * Defines the MVP contract for a questionnaire. The presenter loads the questions and submits the
 * chosen answers, and the model sends both requests with map parameters and Rx observers. The view
 * refreshes, shows a failure dialog or receives a result string.
 */
package cn.com.torrovo.page.user.transfer

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.question.data.AuditQuestionData
import cn.com.torrovo.page.user.question.data.QuestionBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface QuestionContract {
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getQustionList()

        /**
         * Each Int key is paired with the chosen answer as a String. The presenter converts this
         * into the HashMap that the model's submitAnswer takes.
         */
        abstract fun submitAnswer(selectMap: Map<Int, String>)

    }

    interface Model : BaseModel {
        fun getQustionList(map: HashMap<String, Any>, baseObserver: BaseObserver<QuestionBean>): Disposable

        fun submitAnswer(map: HashMap<String, Any>, baseObserver: BaseObserver<AuditQuestionData>): Disposable

    }

    interface View : BaseView {
        fun updateView()

        fun showFailedDialog2()

        fun onSubmitResult(result: String)
    }
}
