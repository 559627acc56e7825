/*
 * Forwards each request map to the matching API call, attaches the caller's observer, and returns
 * that observer's disposable so the caller can cancel the request.
 */
package cn.com.torrovo.page.user.bindEmail

import cn.com.torrovo.data.account.LoginBean
import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.RxSubscriber

class BindEmailModel : BindEmailContract.Model {

    override fun bindUserApi(map: HashMap<String, Any>, baseObserver: ApiObserver<LoginBean>): Disposable {
        RxSubscriber.bindObserver(ApiClient.getService().bindUserApi(map), baseObserver)
        // The disposable is read after bindObserver, so it comes from the subscription just made.
        return baseObserver.getDisposable()
    }

    override fun bindRegisterEmailUserApi(map: HashMap<String, Any>, baseObserver: ApiObserver<LoginBean>): Disposable {
        RxSubscriber.bindObserver(ApiClient.getService().bindRegisterEmailUserApi(map), baseObserver)
        return baseObserver.getDisposable()
    }

}
