/*
 * Handles the upload response for a push token. It stores the token locally only after the server
 * reports a result, and it leaves errors to BaseObserver.
 */
package unnamed

import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.storage.SpManager
import cn.com.torrovo.common.base.rx.BaseObserver
import io.reactivex.disposables.Disposable

class TokenSaveObserver(private val token: String) : BaseObserver() {
    override fun onSubscribe(disposable: Disposable) {}

    override fun onResult(bean: BaseBean) {
        // Saving here, not before the request, lets a failed upload leave the old cached token, so
        // the next fetchToken sees a mismatch again.
        SpManager.saveTokenFcm(token)
    }

    override fun onError(error: Throwable) {
        super.onError(error)
    }
}
