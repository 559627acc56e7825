/*
 * A closed set of update states: confirm and cancel, sharing the base class's TAG.
 */
package unnamed

/**
 * 升级 sealed class
 */
sealed class UpdateState : BaseUpdateState() {
    companion object {
        const val TAG = BaseUpdateState.TAG
    }

    /**
     * 升级协议
     */
    data object UpdateConfirm : UpdateState()

    /**
     * 取消升级
     */
    data object UpdateCancel : UpdateState()
}
