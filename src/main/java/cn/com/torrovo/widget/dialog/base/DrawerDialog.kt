/*
 * Generic drawer popup that inflates its content from a ViewBinding factory against v and adds the
 * root in M(). Unlike the centered variant, D() calls the create listener and registers the API 33
 * back callback before the onContentReady hook. A subclass's hook therefore runs last and can
 * overwrite what the listener set. Width, height and their maxima use 0 to mean the superclass
 * value.
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.DrawerPopupView
import unnamed.Dialog2

@SuppressLint("ViewConstructor")
open class DrawerDialog<VB : ViewBinding>(
    context: Context,
    viewBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val onCreateListener: ((VB) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null,
    private val customWidth: Int = 0,
    private val customHeight: Int = 0,
    private val customMaxWidth: Int = 0,
    private val customMaxHeight: Int = 0,
) : DrawerPopupView(context), Dialog2 {

    private val inflater = LayoutInflater.from(context)
    /**
     * The binding is inflated at construction, without attaching, so it is ready before M() adds
     * it to v.
     */
    var mContentBinding: VB = viewBinding(inflater, v, false)

    override fun M() {
        v.addView(mContentBinding.root)
    }

    override fun D() {
        super.D()
        onCreateListener?.invoke(mContentBinding)
        registerBackCallback()
        onContentReady()
    }

    private fun registerBackCallback() {
        // The back callback API exists only from API 33, so nothing is registered below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Forward the system back gesture to the popup's own back handling
            m?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // This returns if C() is true. Otherwise, when a_4.a is set, it calls p() unless a
                // non-null a_4.p returns true from b(this).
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
     * Empty hook, called after the listener and the back registration.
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
        // The caller's listener runs after the base dismiss handling.
        super.E()
        onDismissListener?.invoke()
    }

    override fun getPopupWidth(): Int {
        // A value of 0 falls back to the superclass; any other value, such as 400, is returned as
        // is. The same rule holds for height and both maxima.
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
