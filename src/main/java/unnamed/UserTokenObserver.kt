/*
 * Handles the response to a user-token sync. Success does nothing, and errors are delegated to
 * BaseObserver.
 */
package unnamed

import com.quavalor.vau.common.model.BaseBean
import cn.com.torrovo.common.base.rx.BaseObserver
import io.reactivex.disposables.Disposable

class UserTokenObserver : BaseObserver() {
    /**
     * The disposable is dropped, so nothing can dispose the sync request early.
     */
    override fun onSubscribe(disposable: Disposable) {}

    override fun onResult(bean: BaseBean) {}

    override fun onError(error: Throwable) {
        super.onError(error)
    }
}
