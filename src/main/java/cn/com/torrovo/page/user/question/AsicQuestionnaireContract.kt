/*
 * Defines the questionnaire contract. The Model issues the load and submit requests with a
 * parameter map and an observer, returning a Disposable. The Presenter, bound to
 * AsicQuestionnaireView, exposes load and submit to the activity.
 */
package cn.com.torrovo.page.user.question

import cn.com.torrovo.data.account.AuditQuestionData

import unnamed.ApiObserver
import unnamed.AsicQuestionnaireView
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import io.reactivex.disposables.Disposable

interface AsicQuestionnaireContract {

    interface Model : BaseModel {
        fun getQustionList(map: HashMap<String, Any?>, observer: ApiObserver<AuditQuestionData>): Disposable
        fun submitAnswer(map: HashMap<String, Any?>, observer: ApiObserver<AuditQuestionData>): Disposable
    }

    abstract class Presenter : BasePresenter<Model, AsicQuestionnaireView>() {
        abstract fun getQustionList()
        abstract fun submitAnswer(selectMap: MutableMap<Int, String>?)
    }

}
