/*
 * Positioned popup whose binding and options are set through public properties after construction,
 * not through constructor arguments; the protected constructor leaves creation to subclasses.
 * mContentBinding is lateinit, so it must be assigned before attachContentView or D() runs, or
 * Kotlin throws UninitializedPropertyAccessException. D() runs onContentReady, then the create
 * listener, then the API 33 back callback. Size properties of 0 defer to the superclass.
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBinding
import unnamed.Dialog2

@SuppressLint("ViewConstructor")
open class PositionPopupWindow<VB : ViewBinding> protected constructor() :
    BasePositionPopupWindow(null),
    Dialog2 {

    /**
     * These are read only when D() or E() runs, so they may be assigned any time before then.
     */
    var onCreateListener: ((VB) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    /**
     * A 0 in any of these four makes the matching getter return the superclass value.
     */
    var customWidth: Int = 0
    var customHeight: Int = 0
    var customMaxWidth: Int = 0
    var customMaxHeight: Int = 0

    lateinit var mContentBinding: VB

    override fun attachContentView() {
        // This adds the root to u, and needs mContentBinding assigned by this point.
        u.addView(mContentBinding.root)
    }

    override fun D() {
        super.D()
        onContentReady()
        onCreateListener?.invoke(mContentBinding)
        registerBackCallback()
    }

    private fun registerBackCallback() {
        // Registration is skipped below API 33, where the dispatcher does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Forward the system back gesture to the popup's own back handling
            m?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // This returns if C() is true. When a_4.a is set, it calls p() unless a non-null
                // a_4.p returns true from b(this).
                if (C()) return@registerOnBackInvokedCallback
                if (a_4.a) {
                    val callback = a_4.p
                    if (callback == null || !callback.b(this)) {
                        p()
                    }
                }
            }
        }
    }

    /**
     * Empty hook, run before onCreateListener so the listener can override it.
     */
    open fun onContentReady() {}

    override fun show() {
        super.o()
    }

    override fun dismiss() {
        // Nothing happens while a_4 is null.
        if (a_4 == null) return
        super.J()
    }

    override fun E() {
        // The listener runs after the base dismiss handling.
        super.E()
        onDismissListener?.invoke()
    }

    override fun getPopupWidth(): Int {
        // For example, customWidth 0 returns super.getPopupWidth(), while 250 returns 250.
        return if (customWidth == 0) super.getPopupWidth() else customWidth
    }

    override fun getPopupHeight(): Int {
        return if (customHeight == 0) super.getPopupHeight() else customHeight
    }

    override fun getMaxWidth(): Int {
        return if (customMaxWidth == 0) super.getMaxWidth() else customMaxWidth
    }

    override fun getMaxHeight(): Int {
        return if (customMaxHeight == 0) super.getMaxHeight() else customMaxHeight
    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }
}
