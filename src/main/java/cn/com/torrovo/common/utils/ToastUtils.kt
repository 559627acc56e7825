package cn.com.torrovo.common.utils

import unnamed.ToastUtil

/**
 * 吐司提示 for the older screens: shows the message as ToastUtil does, while showing is switched
 * on (pages switch it on again when they become visible).
 */
object ToastUtils {

    @Volatile
    private var showToast = true

    @JvmStatic
    fun setShowToast(show: Boolean) {
        showToast = show
    }

    @JvmStatic
    fun showToast(message: CharSequence?) {
        if (!showToast) return
        ToastUtil.show(message)
    }
}
