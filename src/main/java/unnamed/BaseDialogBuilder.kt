/*
 * The setters only write into the shared params object and return the builder, so calls can be
 * chained in any order. Nothing reaches a popup until create(), which calls createDialog once on
 * each call. The listeners and the binding factory are kept in params for the subclass to read
 * while building its dialog. create() itself passes on the back-press, outside-touch, shadow,
 * destroy and size settings.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * 弹窗构建器基类
 *
 * 子类实现 createDialog 创建具体弹窗, 调用 create() 时把收集到的弹窗行为与尺寸交给弹窗库,
 * 返回可直接 showDialog() 的弹窗.
 */
abstract class BaseDialogBuilder(val activity: Activity) {

    /**
     * 构建参数, 子类创建弹窗时读取
     */
    val params: DialogParams = DialogParams()

    /**
     * This returns the same object as the params property, so changes made through it are seen by
     * create().
     */
    fun params(): DialogParams = params

    /**
     * 创建具体的弹窗
     */
    abstract fun createDialog(context: Context): DialogContract

    /**
     * 创建弹窗并应用弹窗行为与尺寸
     */
    fun create(): DialogContract {
        val dialog = createDialog(activity)
        // Only a dialog that is a BasePopupView gets the library settings; any other
        // DialogContract is returned just as the subclass built it.
        if (dialog is BasePopupView) {
            // A fresh XPopup builder is made on each create(), so settings changed after one
            // create() only affect dialogs from later calls.
            val builder = XPopup.Builder(activity)
                .dismissOnBackPressed(params.dismissOnBackPressed)
                .dismissOnTouchOutside(params.dismissOnTouchOutside)
                .hasShadowBg(params.hasShadowBg)
                .isDestroyOnDismiss(params.destroyOnDismiss)
            // 尺寸为 0 时保留弹窗库的默认值
            if (params.popupWidth > 0) builder.popupWidth(params.popupWidth)
            // A negative size is skipped just like 0; for example, setPopupHeight(-1) leaves the
            // library's own height.
            if (params.popupHeight > 0) builder.popupHeight(params.popupHeight)
            if (params.maxWidth > 0) builder.maxWidth(params.maxWidth)
            if (params.maxHeight > 0) builder.maxHeight(params.maxHeight)
            // The return value of asCustom is unused; the caller receives the dialog object
            // itself.
            builder.asCustom(dialog)
        }
        return dialog
    }

    fun setViewBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding): BaseDialogBuilder {
        // This replaces any factory set before, so the last call wins.
        params.bindingFactory = inflate
        return this
    }

    fun setBindingInflater(inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding): BaseDialogBuilder =
        setViewBinding(inflate)

    /**
     * T is erased once the listener is stored, so nothing here checks it against the value the
     * dialog later passes to it.
     */
    fun <T> setOnCreateListener(listener: ((T) -> Unit)?): BaseDialogBuilder {
        params.onCreateListener = listener
        return this
    }

    fun setOnDismissListener(listener: (() -> Unit)?): BaseDialogBuilder {
        params.onDismissListener = listener
        return this
    }

    /**
     * Setting 0 afterwards undoes an earlier width, because create() skips sizes that are not
     * positive.
     */
    fun setPopupWidth(width: Int): BaseDialogBuilder {
        params.popupWidth = width
        return this
    }

    fun setPopupHeight(height: Int): BaseDialogBuilder {
        params.popupHeight = height
        return this
    }

    fun setMaxWidth(maxWidth: Int): BaseDialogBuilder {
        params.maxWidth = maxWidth
        return this
    }

    fun setMaxHeight(maxHeight: Int): BaseDialogBuilder {
        params.maxHeight = maxHeight
        return this
    }

    /**
     * 不可取消时返回键与点击外部都不关闭弹窗
     */
    fun setCancelable(cancelable: Boolean): BaseDialogBuilder {
        params.dismissOnBackPressed = cancelable
        params.dismissOnTouchOutside = cancelable
        return this
    }

    /**
     * The set-prefixed names forward to the plain ones, so both forms write the same field.
     */
    fun setDismissOnBackPressed(dismiss: Boolean): BaseDialogBuilder = dismissOnBackPressed(dismiss)

    fun setDismissOnTouchOutside(dismiss: Boolean): BaseDialogBuilder = dismissOnTouchOutside(dismiss)

    fun setHasShadowBg(hasShadowBg: Boolean): BaseDialogBuilder = hasShadowBg(hasShadowBg)

    fun setDestroyOnDismiss(destroy: Boolean): BaseDialogBuilder = destroyOnDismiss(destroy)

    fun dismissOnBackPressed(dismiss: Boolean): BaseDialogBuilder {
        params.dismissOnBackPressed = dismiss
        return this
    }

    fun dismissOnTouchOutside(dismiss: Boolean): BaseDialogBuilder {
        params.dismissOnTouchOutside = dismiss
        return this
    }

    fun hasShadowBg(hasShadowBg: Boolean): BaseDialogBuilder {
        params.hasShadowBg = hasShadowBg
        return this
    }

    fun destroyOnDismiss(destroy: Boolean): BaseDialogBuilder {
        params.destroyOnDismiss = destroy
        return this
    }

    /**
     * The drag choice is kept in params for the subclass; create() does not hand it to the XPopup
     * builder.
     */
    fun enableDrag(enable: Boolean): BaseDialogBuilder {
        params.enableDrag = enable
        return this
    }
}
