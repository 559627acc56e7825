package unnamed

import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.storage.SpManager

class TokenSaveObserver(private val token: String) : BaseObserver() {
    override fun onSubscribe(disposable: g56) {}

    /**
     * Caches the token only once the server has accepted it.
     */
    override fun onResult(bean: BaseBean) {
        SpManager.saveTokenFcm(token)
    }

    override fun onError(error: Throwable) {
        super.onError(error)
    }
}
