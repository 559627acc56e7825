/*
 * A bottom-sheet popup built on BottomPopupView that places a caller-supplied ViewBinding inside a
 * shared root layout with an optional title, a divider line and a trailing title icon. Both
 * bindings are inflated in init and attached in addInnerContent, then configured in onCreate
 * before onBindingCreated runs. The size getters return constructor values when they are nonzero
 * and the superclass defaults otherwise. Two posted helpers limit the content container's height
 * using getMaxHeight. The nested builder gathers a title and shared params and constructs the
 * dialog in createDialog.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.quavalor.vau.common.databinding.DialogBottomRootBinding
import com.quavalor.vau.common.databinding.DialogBottomTitleBinding
import com.quavalor.vau.language.R
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.Dimens
import androidx.viewbinding.ViewBinding
import unnamed.PopupHelper
import kotlin.Function3
import unnamed.ViewUtils
import unnamed.dpToPx

/**
 * 自定义底部弹出框
 *
 */
@SuppressLint("ViewConstructor")
open class BottomDialog<VB : ViewBinding>(
    context: Context,
    inflate: Function3<LayoutInflater, ViewGroup, Boolean, VB>,
    private var title: CharSequence? = null,
    private val onBindingCreated: ((VB) -> Unit)? = null,
    private val onDismissCallback: (() -> Unit)? = null,
    val viewInterval: Int = -1,
    private val popupWidth: Int = 0,
    private val popupHeight: Int = 0,
    private val maxWidth: Int = 0,
    private val maxHeight: Int = 0,
    @DrawableRes val titleTrailingIconRes: Int = 0,
    val titleTrailingIconClick: (() -> Unit)? = null
) : BottomPopupView(context), DialogContract {

    /**
     * Inflated against bottomPopupContainer with attachToParent false, so it gets layout params
     * from that container but is only added to it in addInnerContent.
     */
    var rootBinding: DialogBottomRootBinding
    /**
     * Stays null until the title stub inflates; updateTitleIcon does nothing while it is null.
     */
    private var titleBinding: DialogBottomTitleBinding? = null
    /**
     * Produced by the constructor's inflate function with rootBinding.container as parent, and
     * added to that container in addInnerContent.
     */
    var mContentBinding: VB
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    init {
        // Must run before the content inflation below, which needs rootBinding.container as its
        // parent.
        rootBinding = DialogBottomRootBinding.inflate(layoutInflater, bottomPopupContainer, false)
        // 初始化内容 ViewBinding
        mContentBinding = inflate.invoke(layoutInflater, rootBinding.container, false)
    }

    override fun doMeasure() {
        super.doMeasure()
        PopupHelper.applyMeasure(this)
    }

    /**
     * initView sets title, divider and margins first, then the container is attached, and only
     * then does onBindingCreated see the finished views.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        PopupHelper.attachContainer(this, rootBinding.container, 0)
        onBindingCreated?.invoke(mContentBinding)
    }

    /**
     * The caller's callback runs after the superclass dismissal logic.
     */
    override fun onDismiss() {
        super.onDismiss()
        onDismissCallback?.invoke()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // applyViewInterval writes the top margin only when viewInterval >= 0 and
        // setContainerMarginTop only when it is negative, so exactly one of them sets it.
        setTitleInner(title)
        applyViewInterval()
        setViewLine()
        setContentView()
        setContainerMarginTop()
    }

    /**
     * 供子类设置内容, 默认不做处理
     */
    open fun setContentView() {}

    /**
     * A bare setViewLine() call resolves to this no-argument open overload, not the defaulted one
     * below, so subclasses can override the divider's initial state.
     */
    open fun setViewLine() {
        rootBinding.viewLine.isVisible = true
    }

    fun setViewLine(isVisible: Boolean = true) {
        rootBinding.viewLine.isVisible = isVisible
    }

    /**
     * 添加内容视图
     */
    override fun addInnerContent() {
        // The root goes into the popup container first, then the content goes into the root's
        // container.
        bottomPopupContainer.addView(rootBinding.root)
        rootBinding.container.addView(mContentBinding.root)
    }

    /**
     * When popupInfo is null, showing does nothing; dismissDialog and isShowDialog apply the same
     * guard.
     */
    override fun showDialog() {
        if (popupInfo == null) return
        super.show()
    }

    override fun dismissDialog() {
        if (popupInfo == null) return
        super.dismiss()
    }

    override fun isShowDialog(): Boolean {
        if (popupInfo == null) return false
        return super.isShow()
    }

    /**
     * 同步容器高度, 使其不超过最大高度
     */
    fun syncContainerHeight() {
        // Posted so the fit runs after layout, when the root's height is known.
        rootBinding.container.post { fitContainerToMaxHeight(this) }
    }

    /**
     * 根据内容高度自适应
     */
    fun syncContainerHeightByContent() {
        rootBinding.container.post { fitContainerToContent(this) }
    }

    override fun getContentViewBinding(): VB = mContentBinding

    fun getTopView(): View = rootBinding.topView

    /**
     * 设置根布局背景颜色
     */
    fun setRootBackgroundColor(@ColorInt color: Int): BottomDialog<VB> {
        // mutate() keeps the tint from changing other users of the same drawable state; a missing
        // background is skipped. Returns this for chaining.
        rootBinding.root.background?.mutate()?.setTint(color)
        return this
    }

    /**
     * Storing the title matters because the height-fitting helpers check it when they reserve
     * space for the title.
     */
    open fun setTitle(title: String?): BottomDialog<VB> {
        this.title = title
        setTitleInner(title)
        updateTitleIcon()
        setContainerMarginTop()
        return this
    }

    private fun setTitleInner(title: CharSequence?) {
        // A null or empty title hides the stub and leaves any earlier listener or binding as it
        // is.
        if (title.isNullOrEmpty()) {
            rootBinding.stubTitle.isVisible = false
            return
        }
        // Once inflated, the existing binding is updated directly; otherwise a listener binds the
        // stub and sets this call's title when the stub inflates.
        titleBinding?.let { binding ->
            binding.tvTitle?.text = title
            updateTitleIcon()
        } ?: rootBinding.stubTitle.apply {
            setOnInflateListener { _, inflated ->
                titleBinding = DialogBottomTitleBinding.bind(inflated).apply {
                    tvTitle?.text = title
                }
                updateTitleIcon()
            }
        }
        ViewUtils.applyVisibility(rootBinding.stubTitle, View.VISIBLE)
    }

    fun updateTitleIcon() {
        val binding = titleBinding ?: return
        val tvTitle = binding.tvTitle
        val ivTitleTrailingInfo = binding.ivTitleTrailingInfo
        val click = titleTrailingIconClick
        val iconRes = titleTrailingIconRes
        // The icon shows only when both a nonzero resource and a click callback exist; the icon
        // and the title text then share one listener.
        if (iconRes != 0 && click != null) {
            ivTitleTrailingInfo.setImageResource(iconRes)
            ivTitleTrailingInfo.contentDescription = context.getString(R.string.old_disclaimer)
            ivTitleTrailingInfo.isVisible = true
            // runAndTrackClick calls the callback first, then reports the view click to the
            // Sensors Data auto-track helper.
            val clickListener = View.OnClickListener { runAndTrackClick(click, it) }
            ivTitleTrailingInfo.setOnClickListener(clickListener)
            tvTitle.isClickable = true
            tvTitle.isFocusable = true
            tvTitle.setOnClickListener(clickListener)
        } else {
            ivTitleTrailingInfo.isVisible = false
            ivTitleTrailingInfo.setOnClickListener(null)
            tvTitle.isClickable = false
            tvTitle.isFocusable = false
            tvTitle.setOnClickListener(null)
        }
    }

    /**
     * 应用视图间隔
     */
    fun applyViewInterval() {
        // For example, viewInterval 12 sets the top margin to 12.dpToPx(); the default of -1
        // leaves the margin to setContainerMarginTop.
        if (viewInterval >= 0) {
            val layoutParams = rootBinding.container.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = viewInterval.dpToPx()
            }
        }
    }

    /**
     * 未设置视图间隔时使用默认顶部间距
     */
    open fun setContainerMarginTop() {
        if (viewInterval < 0) {
            val layoutParams = rootBinding.container.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = Dimens.ContainerSpacing.defaultTopMargin()
                rootBinding.container.layoutParams = layoutParams
            }
        }
    }

    /**
     * 设置了宽度时使用该值, 否则使用默认值
     */
    override fun getPopupWidth(): Int {
        // Zero means unset in all four size getters, so an explicit size of 0 always falls back to
        // the superclass value.
        if (popupWidth != 0) return popupWidth
        return super.getPopupWidth()
    }

    override fun getMaxWidth(): Int {
        if (maxWidth != 0) return maxWidth
        return super.getMaxWidth()
    }

    /**
     * 设置了高度时使用该值, 否则使用默认值
     */
    override fun getPopupHeight(): Int {
        if (popupHeight != 0) return popupHeight
        return super.getPopupHeight()
    }

    override fun getMaxHeight(): Int {
        if (maxHeight != 0) return maxHeight
        return super.getMaxHeight()
    }

    /**
     * createDialog always passes viewInterval -1, so dialogs from this builder use the default top
     * margin.
     */
    class BottomDialogBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        @DrawableRes private var titleTrailingIconRes: Int = 0
        private var titleTrailingIconClick: (() -> Unit)? = null

        fun setTitleText(title: CharSequence?): BottomDialogBuilder {
            this.title = title
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            return BottomDialog(
                context,
                params().bindingFactory(),
                title,
                params().onBindingCreated(),
                params().onDismissListener(),
                viewInterval = -1,
                popupWidth = params().popupWidth(),
                popupHeight = params().popupHeight(),
                maxWidth = params().maxWidth(),
                maxHeight = params().maxHeight(),
                titleTrailingIconRes = titleTrailingIconRes,
                titleTrailingIconClick = titleTrailingIconClick
            )
        }

        /**
         * The cast relies on create() returning the dialog made by createDialog.
         */
        fun build(): BottomDialog<*> {
            return super.create() as BottomDialog<*>
        }
    }

    companion object {
        /**
         * 执行点击回调, 并上报神策 SDK 的全埋点点击事件
         *
         * @param block 点击回调
         * @param view 被点击的控件
         */
        private inline fun runAndTrackClick(block: () -> Unit, view: View) {
            block()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 高度调整方法
         * 根据其他元素高度(View)适配内容容器的最大高度
         */
        private fun fitContainerToMaxHeight(dialog: BottomDialog<*>) {
            val root = dialog.rootBinding.root
            // Returns early when the root is shorter than the max height, so the container is
            // resized only once the dialog has reached that limit.
            if (root.height < dialog.getMaxHeight()) return
            val maxHeight = dialog.getMaxHeight()
            if (maxHeight > 0) {
                val container = dialog.rootBinding.container
                val params = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                // 预留的上下间距 (8dp + 4dp)
                val paddingSpace = 8.dpToPx() + 4.dpToPx()
                val topMargin = params.topMargin
                val paddingB = root.paddingBottom
                // Uses the stub's laid-out height, or 40dp if it has not been measured yet; a
                // hidden or empty title reserves nothing.
                val titleHeight = if (!dialog.title.isNullOrEmpty() && dialog.rootBinding.stubTitle.isVisible) {
                    dialog.rootBinding.stubTitle.height.takeIf { it > 0 } ?: 40.dpToPx()
                } else {
                    0
                }
                // For example, at density 2 with maxHeight 1200, paddingSpace 24, topMargin 32,
                // paddingBottom 20 and title 80, the container height is 1044.
                val availableHeight = maxHeight - paddingSpace - topMargin - paddingB - titleHeight
                if (availableHeight > 0) {
                    params.height = availableHeight
                    container.layoutParams = params
                }
            }
        }

        /**
         * 高度调整方法
         * 测量内容高度, 超过可用高度时将容器高度限制为可用高度
         */
        private fun fitContainerToContent(dialog: BottomDialog<*>) {
            val maxHeight = dialog.getMaxHeight()
            if (maxHeight <= 0) return
            val container = dialog.rootBinding.container
            val params = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            // Horizontal padding is removed so that the content is measured at the width it
            // actually gets.
            val inset = container.paddingLeft + container.paddingRight
            val innerWidth = container.width - inset
            // Before the first layout the width is 0, so the call returns without changing
            // anything.
            if (innerWidth <= 0) return

            // 预留的上下间距 (8dp + 4dp)
            val paddingSpace = 8.dpToPx() + 4.dpToPx()
            val topMargin = params.topMargin
            val paddingB = dialog.rootBinding.root.paddingBottom
            val titleHeight = if (!dialog.title.isNullOrEmpty() && dialog.rootBinding.stubTitle.isVisible) {
                dialog.rootBinding.stubTitle.height.takeIf { it > 0 } ?: 40.dpToPx()
            } else 0

            val availableHeight = maxHeight - paddingSpace - topMargin - paddingB - titleHeight
            if (availableHeight <= 0) return

            val contentView = dialog.mContentBinding.root
            // Exact width and an unspecified height give the content's natural height, which is
            // not limited by the current container size.
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            val height = container.paddingTop + contentView.measuredHeight + container.paddingBottom
            // Content taller than the available space is capped, e.g. 1500 becomes 1044 from the
            // example above; content that fits, e.g. 600, gets a height of 0 written instead.
            val calRlt = if (height > availableHeight) availableHeight else 0
            // The layout params are reassigned only when the value changes; otherwise
            // requestLayout still triggers a new layout pass.
            if (params.height != calRlt) {
                params.height = calRlt
                container.layoutParams = params
            } else {
                container.requestLayout()
            }
        }
    }
}
