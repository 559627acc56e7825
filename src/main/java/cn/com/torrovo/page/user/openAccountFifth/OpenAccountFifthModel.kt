/*
 * Serves the fifth open-account step with three network calls: fetching real-name info, uploading
 * a multipart file and registering a real account. Each method hands its ApiClient request and the
 * caller's observer to RxSubscriber.subscribe. It then returns the observer's disposable, so the
 * caller can cancel the request. Caching behaviour comes from OpenAccountCacheModel.
 */
package cn.com.torrovo.page.user.openAccountFifth

import cn.com.torrovo.page.user.openAccountFirst.OpenAccountCacheModel
import okhttp3.MultipartBody
import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class OpenAccountFifthModel :
    OpenAccountCacheModel(),
    OpenAccountFifthContract.Model {
    override fun getRealInfo(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getService().getRealInfo(map),
            baseObserver
        )
        // The disposable is read only after subscribe is called, so it reflects what the observer
        // holds once the request has started.
        return baseObserver.getDisposable()
    }

    override fun uploadFile(
        body: MultipartBody,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getService().uploadFile(body),
            baseObserver
        )
        return baseObserver.getDisposable()
    }

    override fun registerRealAccount(
        map: HashMap<String, Any>,
        baseObserver: ApiObserver
    ): Disposable {
        RxSubscriber.subscribe(
            ApiClient.getService().registerRealAccount(map),
            baseObserver
        )
        return baseObserver.getDisposable()
    }
}
