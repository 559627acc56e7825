/*
 * Bottom popup that wraps caller content in a DialogRootBinding holding an optional title and a
 * content container. Both bindings are inflated at construction; M adds the root to u and the
 * content root into the container. The D override runs super, then initDialog (title, spacing, the
 * onCreateContent hook), PopupHelper.applyPopupStyle, the create listener and, on Android 13+, a
 * back callback. The E override fires the dismiss listener after super. Each size getter treats 0
 * as "use BottomPopupView's value". BottomDialogBuilder takes everything from config() except the
 * title, which it holds itself.
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBinding
import cn.com.torrovo.R
import com.lxj.xpopup.core.BottomPopupView
import unnamed.DensityUtil
import unnamed.DialogBuilder
import unnamed.DialogRootBinding
import unnamed.IDialog
import unnamed.PopupHelper

@SuppressLint("ViewConstructor")
open class BottomDialog<VB : ViewBinding>(
    context: Context,
    viewBinding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    title: CharSequence? = null,
    onCreateListener: ((VB) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    viewInterval: Int = -1,
    private val width: Int = 0,
    private val height: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0
) : BottomPopupView(context), IDialog {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Top margin of the content container, in dp; a negative value, -1 by default, keeps the
     * margin set by the title logic.
     */
    private val viewInterval = viewInterval
    var rootBinding = DialogRootBinding.inflate(layoutInflater, u, false)
    var mContentBinding: VB =
        viewBinding(layoutInflater, rootBinding.contentContainer, false)
    private val onCreateListener = onCreateListener
    private val onDismissListener = onDismissListener
    private var title: CharSequence? = title // 外部设置的 title
    /**
     * Set only when a non-empty title is shown, and stays null otherwise.
     */
    private var tvTitle: TextView? = null

    open fun onCreateContent() {}

    override fun D() {
        super.D()
        // Title, spacing and subclass content are applied before the style and the create
        // listener, so the listener sees the finished layout.
        initDialog()
        PopupHelper.applyPopupStyle(this)
        onCreateListener?.invoke(mContentBinding)
        registerBackCallback()
    }

    override fun E() {
        super.E()
        onDismissListener?.invoke()
    }

    override fun M() {
        // The root goes into u first, then the caller's content into the root's container.
        u.addView(rootBinding.root)
        rootBinding.contentContainer.addView(mContentBinding.root)
    }

    open fun isDismissOnTouchOutside(): Boolean {
        // Defaults to super.B(); subclasses can override it to change the outcome.
        return super.B()
    }

    override fun dismissPopup() {
        super.o()
    }

    override fun dismissIfAttached() {
        a_4 ?: return
        super.J()
    }

    override fun getPopupWidth(): Int {
        return if (width == 0) super.getPopupWidth() else width
    }

    override fun getPopupHeight(): Int {
        return if (height == 0) super.getPopupHeight() else height
    }

    override fun getMaxWidth(): Int {
        return if (maxWidth == 0) super.getMaxWidth() else maxWidth
    }

    override fun getMaxHeight(): Int {
        return if (maxHeight == 0) super.getMaxHeight() else maxHeight
    }

    override fun getContentViewBinding(): VB {
        return mContentBinding
    }

    private fun initDialog() {
        // applyViewInterval runs after setTitleInner, so a viewInterval of 8 gives an 8 dp top
        // margin whether or not a title is shown.
        setTitleInner(title)
        applyViewInterval()
        onCreateContent()
    }

    private fun setTitleInner(title: CharSequence?) {
        // The safe cast yields null when the params are not MarginLayoutParams, and then the
        // margin changes below are skipped.
        val containerLp = rootBinding.contentContainer.layoutParams as? ViewGroup.MarginLayoutParams

        // isEmpty is true for both null and "": a title shows the title row with a 12 dp gap, and
        // no title hides it with an 18 dp gap.
        if (!TextUtils.isEmpty(title)) {
            rootBinding.titleContainer.visibility = View.VISIBLE

            tvTitle = rootBinding.root.findViewById(R.id.tvTitle)
            tvTitle?.text = title

            containerLp?.topMargin = DensityUtil.dp(12).toInt()
        } else {
            rootBinding.titleContainer.visibility = View.GONE

            containerLp?.topMargin = DensityUtil.dp(18).toInt()
        }

        // Assigning the params back makes the container pick up the new margin.
        rootBinding.contentContainer.layoutParams = containerLp
    }

    fun applyViewInterval() {
        // Changes the margin in place on the existing params, and only when they are
        // MarginLayoutParams.
        if (viewInterval < 0) return
        val lp = rootBinding.contentContainer.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = DensityUtil.dp(viewInterval).toInt()
        }
    }


    /**
     * Calling this later resets the margin to 12 or 18 dp, which replaces any viewInterval margin
     * until applyViewInterval runs again.
     */
    fun setTitle(title: String) {
        this.title = title
        setTitleInner(title)
    }

    // Handles the system back gesture on Android 13+
    private fun registerBackCallback() {
        // Same back handling as AttachPopupWindow: nothing is registered below API 33 or when m is
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val dialog = m
            if (dialog != null) {
                dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT
                ) {
                    // Does nothing while C() is true; otherwise, only when a_4.a is set, it calls
                    // p() unless a_4.p exists and its b(this) returns true.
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
    }

    class BottomDialogBuilder(activity: Activity) : DialogBuilder(activity) {
        private var title: CharSequence? = null

        /**
         * The cast throws ClassCastException if create() yields anything other than a
         * BottomDialog.
         */
        fun build(): BottomDialog<*> {
            return super.create() as BottomDialog<*>
        }

        fun title(title: CharSequence?): BottomDialogBuilder {
            this.title = title
            return this
        }

        /**
         * viewInterval is fixed at -1, so dialogs from this builder always use the title-based 12
         * or 18 dp margin.
         */
        override fun createPopup(context: Context): IDialog = BottomDialog(
            context,
            config().viewBinding(),
            title,
            config().onCreateListener(),
            config().onDismissListener(),
            -1,
            config().width(),
            config().height(),
            config().maxWidth(),
            config().maxHeight()
        )
    }
}
