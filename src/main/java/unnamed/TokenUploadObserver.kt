package unnamed

import com.quavalor.vau.common.model.BaseBean

class TokenUploadObserver : BaseObserver() {
    /**
     * The result is ignored; errors go to the base handling.
     */
    override fun onSubscribe(disposable: g56) {}

    override fun onResult(bean: BaseBean) {}

    override fun onError(error: Throwable) {
        super.onError(error)
    }
}
