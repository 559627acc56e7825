/*
 * Shows a bottom-anchored popup with an optional title, an optional line of text and a
 * RecyclerView list, all held in one DialogBinding that is inflated at construction. Constructor
 * values only fill fields. The views are written in D(), which runs applyContent before
 * PopupHelper.setup and the create listener, so the listener sees finished content. Later writes
 * to title, content, adapter or contentColor go through setters that update the views at once. The
 * nested Builder collects text, color and adapter and passes them, with the sizes and listeners
 * from params(), into the constructor.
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
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import unnamed.DensityUtil
import unnamed.Dialog2
import unnamed.DialogBinding
import unnamed.DialogBuilder
import unnamed.PopupHelper

@SuppressLint("ViewConstructor")
class BottomListDialog(
    context: Context,
    title: String?,
    content: CharSequence?,
    adapter: RecyclerView.Adapter<*>?,
    contentColor: Int,
    onCreateListener: ((DialogBinding) -> Unit)?,
    onDismissListener: (() -> Unit)?,
    private val viewInterval: Int,
    width: Int,
    height: Int,
    maxWidth: Int,
    maxHeight: Int,
) : BottomPopupView(context), Dialog2 {

    /**
     * These are sizes from the builder. A 0 in any of these four makes the matching getter below
     * return the superclass value instead.
     */
    private val customWidth: Int = width
    private val customHeight: Int = height
    private val customMaxWidth: Int = maxWidth
    private val customMaxHeight: Int = maxHeight

    private val onCreateListener: ((DialogBinding) -> Unit)? = onCreateListener
    private val onDismissListener: (() -> Unit)? = onDismissListener
    private var titleView: TextView? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * It is inflated against u without attaching, so the binding exists before M() adds its root.
     * It depends on inflater being declared above it, because property initializers run from top
     * to bottom.
     */
    var mContentBinding: DialogBinding = DialogBinding.inflate(inflater, u, false)

    /**
     * Like content, adapter and contentColor below, the initializer stores the constructor value
     * without running the setter, so the views get it only when D() calls applyContent; later
     * assignments update the views at once.
     */
    var title: String? = title
        set(value) {
            field = value
            setTitleInner(value)
        }

    var content: CharSequence? = content
        set(value) {
            field = value
            setContentInner(value)
        }

    var adapter: RecyclerView.Adapter<*>? = adapter
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // A null assignment is ignored, and the adapter already attached stays in place.
            if (value == null) return
            field = value
            mContentBinding.recyclerView.adapter = value
            value.notifyDataSetChanged()
        }

    var contentColor: Int = contentColor
        set(value) {
            field = value
            setContentColorInner(value)
        }

    override fun M() {
        u.addView(mContentBinding.root)
    }

    /**
     * Content is applied before onCreateListener so the listener can read or overwrite the final
     * views. The back callback is registered last.
     */
    override fun D() {
        super.D()
        applyContent()
        PopupHelper.setup(this)
        onCreateListener?.invoke(mContentBinding)
        registerBackCallback()
    }

    private fun applyContent() {
        setTitleInner(title)
        setContentInner(content)
        setContentColorInner(contentColor)
        setupRecyclerView()
        // This runs after setTitleInner, so a non-negative viewInterval replaces the 4 or 18 dp
        // margin the title step set. For example, with viewInterval 3 the list gets dp2px(3)
        // whether or not a title is shown.
        applyTopMargin()
    }

    private fun registerBackCallback() {
        // OnBackInvokedDispatcher exists only from API 33 (TIRAMISU), so older versions register
        // nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Forward the system back gesture to the popup's own back handling
            m?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // Each back invocation stops here if C() returns true. It does nothing unless
                // a_4.a is set, and it calls p() unless a non-null a_4.p returns true from
                // b(this).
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

    private fun setupRecyclerView() {
        mContentBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        mContentBinding.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    private fun applyTopMargin() {
        // A negative value, such as the builder default of -1, keeps the margin that setTitleInner
        // chose.
        if (viewInterval < 0) return
        val layoutParams = mContentBinding.recyclerView.layoutParams
        // Only margin-capable layout params can carry a top margin; any other kind is left alone.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = DensityUtil.dp2px(viewInterval).toInt()
        }
    }

    private fun setContentColorInner(contentColor: Int) {
        // Only a positive value is applied; 0, the builder default, keeps the text color from the
        // layout.
        if (contentColor <= 0) return
        mContentBinding.tvContent.setTextColor(contentColor)
    }

    private fun setContentInner(content: CharSequence?) {
        // TextUtils.isEmpty treats null and "" alike, and either one hides the view with GONE so
        // it takes no space.
        if (!TextUtils.isEmpty(content)) {
            mContentBinding.tvContent.visibility = View.VISIBLE
            mContentBinding.tvContent.text = content
        } else {
            mContentBinding.tvContent.visibility = View.GONE
        }
    }

    /**
     * This also sets the list's top margin: 4 dp under a shown title, and 18 dp when the title is
     * null or empty. Assigning title after the dialog is shown therefore replaces any viewInterval
     * margin.
     */
    private fun setTitleInner(title: String?) {
        val layoutParams = mContentBinding.recyclerView.layoutParams
        val params = layoutParams as? ViewGroup.MarginLayoutParams

        if (!TextUtils.isEmpty(title)) {
            mContentBinding.titleLayout.visibility = View.VISIBLE
            // The title view is looked up from the root each time a non-empty title arrives.
            titleView = mContentBinding.root.findViewById<TextView>(R.id.tvTitle)
            titleView?.text = title
            params?.topMargin = DensityUtil.dp2px(4).toInt()
        } else {
            mContentBinding.titleLayout.visibility = View.GONE
            params?.topMargin = DensityUtil.dp2px(18).toInt()
        }

        mContentBinding.recyclerView.layoutParams = params
    }

    override fun show() {
        super.o()
    }

    override fun dismiss() {
        // Nothing happens while a_4 is null.
        if (a_4 == null) return
        super.J()
    }

    /**
     * Base handling runs first, then the caller's dismiss listener.
     */
    override fun E() {
        super.E()
        onDismissListener?.invoke()
    }

    override fun getMaxHeight(): Int {
        // For example, customMaxHeight 0 returns super.getMaxHeight(), while 800 returns 800
        // whatever the superclass says.
        return if (customMaxHeight == 0) super.getMaxHeight() else customMaxHeight
    }

    override fun getMaxWidth(): Int {
        return if (customMaxWidth == 0) super.getMaxWidth() else customMaxWidth
    }

    override fun getPopupHeight(): Int {
        return if (customHeight == 0) super.getPopupHeight() else customHeight
    }

    override fun getPopupWidth(): Int {
        return if (customWidth == 0) super.getPopupWidth() else customWidth
    }

    override fun getContentViewBinding(): DialogBinding {
        return mContentBinding
    }

    /**
     * Each setter returns this for chaining. The fields are read only when create() runs, so
     * setters called after build() do not change a dialog already built.
     */
    class Builder(activity: Activity) : DialogBuilder(activity) {

        private var title: String? = null
        private var content: CharSequence? = null
        private var contentColor: Int = 0
        private var adapter: RecyclerView.Adapter<*>? = null
        /**
         * The default of -1 keeps applyTopMargin inactive for dialogs made from this Builder.
         */
        private var viewInterval: Int = -1

        fun build(): BottomListDialog {
            // The cast holds only when buildDialog returns the object made by create() below.
            return super.buildDialog() as BottomListDialog
        }

        init {
            // This runs when the Builder is made, before any setter, so sizes start from
            // DensityUtil.defaultSize().
            initSize(DensityUtil.defaultSize())
        }

        fun setTitle2(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent2(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setContentColor2(contentColor: Int): Builder {
            this.contentColor = contentColor
            return this
        }

        fun setAdapter2(adapter: RecyclerView.Adapter<*>?): Builder {
            this.adapter = adapter
            return this
        }

        /**
         * Listeners and the four sizes come from params(); title, content, color and adapter come
         * from this Builder's own fields.
         */
        override fun create(context: Context): Dialog2 {
            return BottomListDialog(
                context,
                title,
                content,
                adapter,
                contentColor,
                params().onCreateListener(),
                params().onDismissListener(),
                viewInterval,
                params().width(),
                params().height(),
                params().maxWidth(),
                params().maxHeight(),
            )
        }
    }
}
