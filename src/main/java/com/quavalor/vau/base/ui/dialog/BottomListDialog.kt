/*
 * Shows a bottom-sheet popup built on XPopup's BottomPopupView, holding an optional title row
 * (title, confirm button, trailing icon), an optional text line and a RecyclerView list. The
 * Builder stores the settings, and createDialog passes them, plus values from the base builder's
 * config, into the constructor. The content binding is inflated when the object is built, but its
 * views are filled only in onCreate: initView runs first, then PopupHelper.setupContentView, then
 * bindingCallback. The public setters can be called after creation and write straight into that
 * binding.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomListRootBinding
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.PopupHelper
import unnamed.ThemeColors
import unnamed.dp
import unnamed.screenWidth

/**
 * Unset values use sentinels: 0 for popupWidth, popupHeight, maxWidth or maxHeight falls back to
 * the base class, 0 for contentColor keeps the layout's text color, 0 for trailingIconRes hides
 * the trailing icon, and a negative horizontalMargin leaves the margins alone.
 */
@SuppressLint("ViewConstructor")
class BottomListDialog(
    context: Context,
    private var title: String? = null,
    private var confirmCallback: (() -> Unit)? = null,
    private var content: CharSequence? = null,
    private var adapter: RecyclerView.Adapter<*>? = null,
    private var layoutManager: RecyclerView.LayoutManager? = null,
    private var contentColor: Int = 0,
    private val bindingCallback: ((DialogBottomListRootBinding) -> Unit)? = null,
    private val dismissCallback: (() -> Unit)? = null,
    private val topMargin: Int = -1, // >=0 有效
    private val popupWidth: Int = 0,
    private val popupHeight: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0,
    private val itemDecoration: RecyclerView.ItemDecoration? = null,
    private val horizontalMargin: Int = -1,
    @DrawableRes private val trailingIconRes: Int = 0,
    private val trailingListener: (() -> Unit)? = null
) : BottomPopupView(context), DialogContract {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflated against bottomPopupContainer so it gets matching layout params, but it is not
     * attached (false); addInnerContent attaches it later.
     */
    var mContentBinding: DialogBottomListRootBinding =
        DialogBottomListRootBinding.inflate(inflater, bottomPopupContainer, false)

    /**
     * Looked up only when the title row is shown, so both stay null while the row is hidden;
     * updateTrailingInfo returns early in that case.
     */
    private var titleView: TextView? = null
    private var confirmView: TextView? = null

    /**
     * For example, popupWidth 0 returns super.getPopupWidth(), while 600 returns 600 pixels
     * unchanged; the three overrides below follow the same rule.
     */
    override fun getPopupWidth(): Int {
        return if (this.popupWidth == 0) {
            super.getPopupWidth()
        } else {
            this.popupWidth
        }
    }

    override fun getPopupHeight(): Int {
        return if (this.popupHeight == 0) {
            super.getPopupHeight()
        } else {
            this.popupHeight
        }
    }

    override fun getMaxWidth(): Int {
        return if (this.maxWidth == 0) {
            super.getMaxWidth()
        } else {
            this.maxWidth
        }
    }

    override fun getMaxHeight(): Int {
        return if (this.maxHeight == 0) {
            super.getMaxHeight()
        } else {
            this.maxHeight
        }
    }

    /**
     * updateTitle sets the list's top margin to 18dp or 4dp, and applyTopMargin runs after it, so
     * an explicit topMargin of zero or more wins over that default.
     */
    private fun initView() {
        updateTitle(this.title, this.confirmCallback)
        setContentInner(this.content)
        setContentColorInner(this.contentColor)
        setupRecyclerView()
        applyTopMargin()
        applyHorizontalMargin()
    }

    /**
     * The trailing action turns on only when both an icon and a listener are present. It is then
     * bound to the icon and to the title text alike; otherwise both listeners are cleared, so a
     * later updateTitle never leaves a stale handler.
     */
    private fun updateTrailingInfo() {
        val trailingView = titleView ?: return
        val trailingInfoView =
            mContentBinding.root.findViewById<ImageView>(R.id.ivTitleTrailingInfo) ?: return
        if (trailingListener == null || trailingIconRes == 0) {
            trailingInfoView.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
            trailingView.apply {
                setClickable(false)
                setFocusable(false)
                setOnClickListener(null)
            }
            return
        }

        trailingInfoView.apply {
            setImageResource(trailingIconRes)
            visibility = View.VISIBLE
            setOnClickListener { view ->
                trailingListener.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        trailingView.apply {
            setClickable(true)
            setFocusable(true)
            setOnClickListener { view ->
                trailingListener.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
    /**
     * topMargin is in dp, so 8 becomes 8.dp. The params are changed in place, which works here
     * because this runs in onCreate, before the first layout pass.
     */
    private fun applyTopMargin() {
        if (topMargin < 0) return
        mContentBinding.recyclerView.layoutParams?.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = topMargin.dp
            }
        }
    }

    private fun setContentColorInner(contentColor: Int) {
        // 0 means no color was set; opaque color ints are negative
        if (contentColor == 0) return
        this.mContentBinding.tvContent.setTextColor(contentColor)
    }
    /**
     * Null or empty content uses GONE, so the text line takes no space at all.
     */
    private fun setContentInner(content: CharSequence?) {
        if (!TextUtils.isEmpty(content)) {
            mContentBinding.tvContent.visibility = View.VISIBLE
            mContentBinding.tvContent.text = content
        } else {
            mContentBinding.tvContent.visibility = View.GONE
        }
    }

    /**
     * Tinting the root background with the theme's dialog color lets the layout's background
     * drawable follow the current theme.
     */
    override fun addInnerContent() {
        bottomPopupContainer.addView(mContentBinding.root)
        mContentBinding.root.backgroundTintList =
            ColorStateList.valueOf(ThemeColors.dialogBackgroundColor())
    }

    override fun dismissDialog() {
        super.dismiss()
    }

    /**
     * PopupHelper.afterMeasure runs only after the base measurement has finished.
     */
    override fun doMeasure() {
        super.doMeasure()
        PopupHelper.afterMeasure(this)
    }

    override fun isShowDialog(): Boolean {
        return super.isShow()
    }

    /**
     * Each call adds itemDecoration to the RecyclerView again. Without a layoutManager it falls
     * back to WrapContentLinearLayoutManager.
     */
    fun setupRecyclerView() {
        itemDecoration?.let {
            this.mContentBinding.recyclerView.addItemDecoration(it)
        }
        this.mContentBinding.recyclerView.layoutManager = layoutManager ?: WrapContentLinearLayoutManager(context)
        this.mContentBinding.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * The whole title row hides only when the title is empty and there is no confirm callback.
     * Example: an empty title with a callback keeps the row, sets the title INVISIBLE, shows the
     * confirm button and gives the list a 4dp top margin.
     */
    fun updateTitle(title: String?, confirmCallback: (() -> Unit)? = null) {
        val hideTitle = TextUtils.isEmpty(title)
        val hideContainer = hideTitle && confirmCallback == null
        val recyclerLayoutParams =
            mContentBinding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams

        mContentBinding.tvContainer.isVisible = !hideContainer
        recyclerLayoutParams?.topMargin = if(hideContainer) 18.dp else 4.dp
        mContentBinding.recyclerView.layoutParams = recyclerLayoutParams
        if (hideContainer) {
            return
        }
        titleView = mContentBinding.root.findViewById(R.id.tvTitle)
        titleView?.let {
            // INVISIBLE rather than GONE keeps the title's space, so the confirm button stays
            // where it is.
            it.visibility = if (TextUtils.isEmpty(title).not()) View.VISIBLE else View.INVISIBLE
            it.text = title
        }

        confirmView = mContentBinding.root.findViewById(R.id.tvConfirm)
        confirmView?.let {
            it.isVisible = confirmCallback != null
            // The callback captured here is the one passed to this call, not the confirmCallback
            // field.
            it.setOnClickListener { view ->
                onConfirmClick(confirmCallback, this, view)
            }
        }
        updateTrailingInfo()
    }

    /**
     * bindingCallback runs last, so a caller's edits to the binding override what initView set.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        PopupHelper.setupContentView(this, mContentBinding.content)
        this.bindingCallback?.invoke(mContentBinding)
    }

    /**
     * dismissCallback runs after the base class has finished its own dismiss handling.
     */
    override fun onDismiss() {
        super.onDismiss()
        this.dismissCallback?.invoke()
    }


    fun applyHorizontalMargin() {
        if (horizontalMargin < 0) return
        mContentBinding.recyclerView.layoutParams?.let { layoutParams ->
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = horizontalMargin.dp
                rightMargin = horizontalMargin.dp
            }
        }
    }

    /**
     * A null adapter is ignored and the current one stays bound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        adapter ?: return
        this.adapter = adapter
        this.mContentBinding.recyclerView.adapter = this.adapter
        adapter.notifyDataSetChanged()
    }

    fun setContent(content: CharSequence?) {
        this.content = content
        setContentInner(this.content)
    }
    fun setContentColor(@ColorInt color: Int) {
        this.contentColor = color
        setContentColorInner(this.contentColor)
    }

    /**
     * updateTitle is called without a confirm callback, so the confirm button hides; with an empty
     * title the whole row hides and the list's top margin becomes 18dp.
     */
    fun setTitle(title: String?) {
        this.title = title
        updateTitle(this.title)
    }

    override fun getContentViewBinding(): DialogBottomListRootBinding {
        return mContentBinding
    }


    /**
     * Returns without showing while popupInfo is null.
     */
    override fun showDialog() {
        popupInfo ?: return
        super.show()
    }

    /**
     * Collects the dialog settings; the negative and zero defaults match the constructor's unset
     * sentinels.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: String? = null
        private var contentColor: Int = 0
        private var confirmCallback: (() -> Unit)? = null
        private var content: CharSequence? = null
        private var adapter: RecyclerView.Adapter<*>? = null
        private var layoutManager: RecyclerView.LayoutManager? = null
        private var itemDecoration: RecyclerView.ItemDecoration? = null
        private var topMargin: Int = -1
        private var horizontalMargin: Int = -1
        private var trailingListener: (() -> Unit)? = null
        private var trailingIconRes: Int = 0

        init {
            // By default the popup spans the full screen width.
            setWidth(screenWidth())
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setAdapter(adapter: RecyclerView.Adapter<*>?): Builder {
            this.adapter = adapter
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setContentColor(@ColorInt contentColor: Int): Builder {
            this.contentColor = contentColor
            return this
        }

        fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?): Builder {
            this.layoutManager = layoutManager
            return this
        }



        fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration?): Builder {
            this.itemDecoration = itemDecoration
            return this
        }


        /**
         * Negative values are ignored, so the -1 default (unset) stays.
         */
        fun setTopMargin(topMargin: Int): Builder {
            if (topMargin < 0) return this
            this.topMargin = topMargin
            return this
        }

        // horizontalMargin < 0 代表不设置
        fun setHorizontalMargin(horizontalMargin: Int): Builder {
            if (horizontalMargin < 0) return this
            this.horizontalMargin = horizontalMargin
            return this
        }

        /**
         * Both are needed; with iconRes 0 or a null listener, the dialog hides the icon.
         */
        fun setTrailingIcon(@DrawableRes iconRes: Int, listener: (() -> Unit)?): Builder {
            this.trailingIconRes = iconRes
            this.trailingListener = listener
            return this
        }

        /**
         * Size limits and the binding and dismiss callbacks come from the base builder's config,
         * not from fields of this Builder.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomListDialog(
                context = context,
                title = title,
                confirmCallback = confirmCallback,
                content = content,
                adapter = adapter,
                layoutManager = layoutManager,
                contentColor = contentColor,
                bindingCallback = config.bindingCallback,
                dismissCallback = config.dismissCallback,
                topMargin = topMargin,
                popupWidth = config.popupWidth,
                popupHeight = config.popupHeight,
                maxWidth = config.maxWidth,
                maxHeight = config.maxHeight,
                itemDecoration = itemDecoration,
                horizontalMargin = horizontalMargin,
                trailingIconRes = trailingIconRes,
                trailingListener = trailingListener
            )
        }

        /**
         * The cast holds when super.create() returns the object built by createDialog.
         */
        fun create(): BottomListDialog {
            return super.create() as BottomListDialog
        }

    }

    companion object {

        /**
         * The callback runs before the dialog is dismissed, and the click is then reported to
         * Sensors analytics.
         */
        fun onConfirmClick(
            confirmCallback: (() -> Unit)?,
            dialogRef: BottomListDialog, view: View
        ) {
            confirmCallback?.invoke()
            dialogRef.dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
}
