package unnamed

import androidx.annotation.StringRes

// 吐司提示 as extension calls: the text, or the string resource, shown by ToastUtil.

fun CharSequence?.showToast() = ToastUtil.show(this)

fun @receiver:StringRes Int.showToast() = ToastUtil.show(AppHolder.getAppContext().getString(this))

@JvmName("showToastMessage")
fun showToast(message: CharSequence?) = ToastUtil.show(message)

fun CharSequence?.toast() = ToastUtil.show(this)

@JvmName("toastMessage")
fun toast(message: CharSequence?) = ToastUtil.show(message)
