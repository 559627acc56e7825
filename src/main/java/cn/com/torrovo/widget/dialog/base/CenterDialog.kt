/*
 * Generic centered popup whose content comes from a ViewBinding factory, called at construction
 * with u as the parent but without attaching. D() runs the onContentReady hook for subclasses
 * first, then the create listener, then registers the API 33 back callback, so the listener can
 * override what a subclass set. The four size fields default to 0, and 0 makes each size getter
 * return the superclass value.
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.Dialog2

@SuppressLint("ViewConstructor")
open class CenterDialog<VB : ViewBinding>(
    context: Context,
    viewBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val onCreateListener: ((VB) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
    private val customWidth: Int = 0,
    private val customHeight: Int = 0,
    private val customMaxWidth: Int = 0,
    private val customMaxHeight: Int = 0,
) : CenterPopupView(context), Dialog2 {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The binding is built during construction, so subclasses may already use mContentBinding in
     * their own init blocks. M() adds the root to u afterward.
     */
    var mContentBinding: VB = viewBinding(inflater, u, false)

    override fun M() {
        u.addView(mContentBinding.root)
    }

    override fun D() {
        super.D()
        onContentReady()
        onCreateListener?.invoke(mContentBinding)
        registerBackCallback()
    }

    private fun registerBackCallback() {
        // The dispatcher API exists only from API 33, so earlier versions skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Forward the system back gesture to the popup's own back handling
            m?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // This returns early if C() is true. It acts only when a_4.a is set, and calls p()
                // unless a non-null a_4.p returns true from b(this).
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
     * Empty hook for subclasses to fill views. It runs after super.D() and before
     * onCreateListener.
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
        // The dismiss listener fires only after the base handling finishes.
        super.E()
        onDismissListener?.invoke()
    }

    /**
     * Subclasses may override this with their own answer; the default returns super.B().
     */
    open fun canDismiss(): Boolean {
        return super.B()
    }

    override fun getPopupWidth(): Int {
        // For example, customWidth 0 gives super.getPopupWidth(), while 300 gives 300. The other
        // three getters follow the same rule.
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
