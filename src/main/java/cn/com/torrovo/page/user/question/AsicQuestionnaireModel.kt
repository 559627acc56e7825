/*
 * Sends the questionnaire requests through ApiClient's service. Each method subscribes the service
 * call to the given observer via RxSubscriber, then returns that observer's Disposable so the
 * caller can track or cancel the request.
 */
package cn.com.torrovo.page.user.question

import cn.com.torrovo.data.account.AuditQuestionData

import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class AsicQuestionnaireModel : AsicQuestionnaireContract.Model {

    override fun getQustionList(
        map: HashMap<String, Any?>,
        observer: ApiObserver<AuditQuestionData>
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().getAuditQuestionList(map), observer)
        return observer.getDisposable()
    }

    override fun submitAnswer(
        map: HashMap<String, Any?>,
        observer: ApiObserver<AuditQuestionData>
    ): Disposable {
        RxSubscriber.subscribe(ApiClient.getService().submitAuditQuestion(map), observer)
        return observer.getDisposable()
    }
}
