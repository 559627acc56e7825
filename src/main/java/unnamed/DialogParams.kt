/*
 * A mutable set of dialog settings that a builder fills before the dialog is created, read back
 * through the getter functions under several names. Only the content layout is required:
 * bindingFactory() fails fast when it was never set.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 弹窗构建参数
 *
 * BaseDialogBuilder 收集的内容布局、回调、尺寸与弹窗行为, 创建弹窗时读取.
 * 尺寸为 0 表示未设置, 使用弹窗库的默认值.
 */
class DialogParams {

    /**
     * 内容布局的 ViewBinding inflate 方法
     */
    var bindingFactory: ((LayoutInflater, ViewGroup, Boolean) -> ViewBinding)? = null

    /**
     * 弹窗创建完成的回调, 参数类型由弹窗决定 (内容 ViewBinding 或弹窗本身)
     */
    var onCreateListener: ((Nothing) -> Unit)? = null

    /**
     * 弹窗关闭的回调
     */
    var onDismissListener: (() -> Unit)? = null

    var title: CharSequence? = null
    var subtitle: CharSequence? = null

    var popupWidth: Int = 0
    var popupHeight: Int = 0
    var maxWidth: Int = 0
    var maxHeight: Int = 0

    /**
     * Defaults: back press and an outside touch close the dialog, the shadow background and
     * dragging are on, and destroyOnDismiss is off.
     */
    var dismissOnBackPressed: Boolean = true
    var dismissOnTouchOutside: Boolean = true
    var hasShadowBg: Boolean = true
    var destroyOnDismiss: Boolean = false
    var enableDrag: Boolean = true

    /**
     * 未设置内容布局时抛出 IllegalStateException
     */
    fun bindingFactory(): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding =
        checkNotNull(bindingFactory) { "bindingFactory is not set" }

    /**
     * The cast is unchecked, so a wrong T is not caught here; it surfaces as ClassCastException
     * when the listener is invoked with an argument of another type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> onCreateListener(): ((T) -> Unit)? = onCreateListener as ((T) -> Unit)?

    fun <T> onBindingCreated(): ((T) -> Unit)? = onCreateListener()

    fun <T> dialogConfig(): ((T) -> Unit)? = onCreateListener()

    fun onDismissListener(): (() -> Unit)? = onDismissListener

    fun dismissListener(): (() -> Unit)? = onDismissListener

    fun dialogCallback(): (() -> Unit)? = onDismissListener

    fun popupWidth(): Int = popupWidth

    fun popupHeight(): Int = popupHeight

    fun maxWidth(): Int = maxWidth

    fun maxHeight(): Int = maxHeight
}
