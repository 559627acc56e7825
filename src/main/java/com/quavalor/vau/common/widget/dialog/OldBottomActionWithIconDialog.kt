/*
 * Builds a bottom dialog whose body can show a title, an icon, detail text, a custom view, a view
 * in the top-right corner, an underlined link and either one or two action buttons. The icon is a
 * Lottie animation or a drawable. Constructor arguments and the nested Builder fill private
 * fields. Each public setter stores its value and pushes it to the matching view in
 * mContentBinding, while setContentView pushes every field in one pass. Button and link clicks run
 * the caller's callback, may dismiss the dialog, and then report the click to
 * SensorsDataAutoTrackHelper.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.OldDialogBottomActionIconBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils
import unnamed.DialogContract
import unnamed.LottieAnimHelper

/**
 * The icon ids, icon size and autoDismiss are kept as constructor properties. iconWidth and
 * iconHeight have no default, so callers must pass them; null picks the per-icon default size in
 * dp. Only the create and dismiss listeners are handed to BottomDialog, and every other value is
 * held here.
 */
@Deprecated(message = "处理完存量调用，移除掉")
@SuppressLint("ViewConstructor")
class OldBottomActionWithIconDialog(
    context: Context,
    title: CharSequence? = null,
    private var lottieIconRes: Int = 0,
    @DrawableRes private var drawableIconRes: Int = 0,
    content: CharSequence? = null,
    onStartListener: ((TextView) -> Unit)? = null,
    onEndListener: ((TextView) -> Unit)? = null,
    onSingleButtonListener: ((TextView) -> Unit)? = null,
    singleButtonText: CharSequence? = null,
    isSingleButton: Boolean = false,
    startText: CharSequence? = null,
    endText: CharSequence? = null,
    linkText: CharSequence? = null,
    onLinkListener: ((TextView) -> Unit)? = null,
    customView: View? = null,
    rightTopView: View? = null,
    private var iconWidth: Int?,
    private var iconHeight: Int?,
    private var autoDismiss: Boolean = true,
    onCreateListener: ((OldDialogBottomActionIconBinding) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BottomDialog<OldDialogBottomActionIconBinding>(
    context, OldDialogBottomActionIconBinding::inflate,
    null, onCreateListener, onDismissListener
) {

    /**
     * Declared as null and then assigned in init from the constructor argument of the same name.
     */
    private var rightTopView: View? = null

    /**
     * 顶部标题
     */
    private var titleText: CharSequence? = title

    /**
     * 内容文本
     */
    private var contentText: CharSequence? = content

    /**
     * 起始按钮点击
     */
    private var startListener: ((TextView) -> Unit)? = onStartListener

    /**
     * 结束按钮点击
     */
    private var endListener: ((TextView) -> Unit)? = onEndListener

    /**
     * 单个按钮
     */
    private var singleButtonListener: ((TextView) -> Unit)? = onSingleButtonListener

    /**
     * 单个按钮文本
     */
    private var singleButtonText: CharSequence? = singleButtonText

    /**
     * 是否是单个按钮
     */
    private var isSingleButton: Boolean = isSingleButton

    /**
     * 起始按钮文字
     */
    private var startText: CharSequence? = startText

    /**
     * 结束按钮文字
     */
    private var endText: CharSequence? = endText

    /**
     * 链接文本
     */
    private var linkText: CharSequence? = linkText

    /**
     * 链接点击监听器
     */
    private var linkListener: ((TextView) -> Unit)? = onLinkListener

    /**
     * 自定义视图
     */
    private var customView: View? = customView

    /**
     * Inside init the bare name refers to the constructor parameter, so the explicit this is
     * needed to reach the field.
     */
    init {
        this.rightTopView = rightTopView
    }

    /**
     * The return type is the base class, so a chain that starts here can only continue with
     * BottomDialog methods.
     */
    override fun setTitle(title: String?): BottomDialog<OldDialogBottomActionIconBinding> {
        this.titleText = title
        refreshTitle()
        return this
    }

    /**
     * A null or empty title hides the TextView as GONE, so it keeps no space.
     */
    private fun refreshTitle() {
        mContentBinding.tvTitle.visibility =
            if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvTitle.text = titleText
    }

    /**
     * Also re-applies the container's top margin, because that margin depends on whether a corner
     * view is present.
     */
    fun setRightTopView(customView: View?): OldBottomActionWithIconDialog {
        this.rightTopView = customView
        this.refreshRightTopView()
        this.setContainerMarginTop()
        return this
    }

    /**
     * Clearing first stops repeated calls from stacking old corner views. A null view leaves the
     * container empty and GONE.
     */
    private fun refreshRightTopView() {
        mContentBinding.rightTopView.removeAllViews()
        if (this.rightTopView == null) {
            mContentBinding.rightTopView.visibility = View.GONE
            return
        }
        mContentBinding.rightTopView.addView(rightTopView)
        mContentBinding.rightTopView.visibility = View.VISIBLE
    }

    /**
     * A non-negative viewInterval leaves the base spacing untouched. When there is a corner view
     * and the params are margin params, the top margin becomes DensityUtils.dp2px(10). Without a
     * corner view, the base behaviour runs.
     */
    override fun setContainerMarginTop() {
        if (viewInterval >= 0) return
        if (rightTopView == null) {
            super.setContainerMarginTop()
            return
        }
        val layoutParams = rootBinding.container.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = DensityUtils.dp2px(10)
            rootBinding.container.layoutParams = layoutParams
        }
    }

    /**
     * 刷新lottie动画图标
     */
    fun setLottieIcon(lottieRes: Int): OldBottomActionWithIconDialog {
        lottieIconRes = lottieRes
        refreshIcon()
        return this
    }

    /**
     * 刷新Drawable图标
     */
    fun setDrawableIcon(@DrawableRes drawableRes: Int): OldBottomActionWithIconDialog {
        drawableIconRes = drawableRes
        refreshIcon()
        return this
    }

    /**
     * Lottie wins when both ids are positive: with lottie 5 and drawable 7, the animation is
     * shown. If both ids are zero or negative, the icon is hidden.
     */
    private fun refreshIcon() {
        when {
            lottieIconRes > 0 && drawableIconRes > 0 -> {
                showLottieIcon()
            }

            lottieIconRes > 0 -> {
                showLottieIcon()
            }

            drawableIconRes > 0 -> {
                showDrawableIcon()
            }

            else -> {
                mContentBinding.ivIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Defaults to 120 by 128 dp when no size is given, and puts a rounded background drawable
     * behind the image.
     */
    private fun showDrawableIcon() {
        if (drawableIconRes <= 0) {
            mContentBinding.ivIcon.visibility = View.GONE
            return
        }
        val width = iconWidth ?: 120
        val height = iconHeight ?: 128
        setIconSize(width, height)
        mContentBinding.ivIcon.setImageResource(drawableIconRes)
        mContentBinding.ivIcon.setBackgroundResource(R.drawable.draw_shape_cffffff_c1a1d20_r10)
        mContentBinding.ivIcon.visibility = View.VISIBLE
    }

    /**
     * 显示lottie动画图标
     */
    fun showLottieIcon() {
        // The check is repeated because this method is public and can be called without going
        // through refreshIcon. The default size is 80 by 80 dp.
        if (lottieIconRes <= 0) {
            mContentBinding.ivIcon.visibility = View.GONE
            return
        }
        val width = iconWidth ?: 80
        val height = iconHeight ?: 80
        setIconSize(width, height)

        // Clears the background left over from drawable mode, and cancels any running animation
        // before the new raw resource is loaded and played.
        mContentBinding.ivIcon.background = null
        mContentBinding.ivIcon.cancelAnimation()
        LottieAnimHelper.setRawAnimation(mContentBinding.ivIcon, lottieIconRes)
        mContentBinding.ivIcon.playAnimation()
        mContentBinding.ivIcon.visibility = View.VISIBLE
    }

    /**
     * 设置view大小的方法
     */
    private fun setIconSize(width: Int, height: Int) {
        // A negative width or height leaves the current layout size as it is. Otherwise each side
        // is converted from dp, so 80 becomes DensityUtils.dp2px(80) pixels.
        if (width < 0 || height < 0) return
        val layoutParams = mContentBinding.ivIcon.layoutParams
        layoutParams.width = DensityUtils.dp2px(width)
        layoutParams.height = DensityUtils.dp2px(height)
        mContentBinding.ivIcon.layoutParams = layoutParams
    }

    /**
     * 描述内容
     */
    fun setContent(content: CharSequence?): OldBottomActionWithIconDialog {
        contentText = content
        refreshContent()
        return this
    }

    /**
     * Follows the same rule as the title: null or empty text hides tvDetail.
     */
    private fun refreshContent() {
        mContentBinding.tvDetail.visibility =
            if (contentText.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvDetail.text = contentText
    }


    fun setCustomView(customView: View?): OldBottomActionWithIconDialog {
        this.customView = customView
        refreshCustomView()
        return this
    }

    /**
     * Clearing first lets the same view be set again without stacking. The view fills the
     * container in both directions. On Android, a view that still has another parent cannot be
     * added to a ViewGroup; addView throws.
     */
    private fun refreshCustomView() {
        mContentBinding.customView.removeAllViews()
        if (customView == null) {
            mContentBinding.customView.visibility = View.GONE
            return
        }
        mContentBinding.customView.addView(
            customView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        mContentBinding.customView.visibility = View.VISIBLE
    }

    fun setStartListener(onStartListener: ((TextView) -> Unit)?): OldBottomActionWithIconDialog {
        startListener = onStartListener
        bindStartClick()
        return this
    }

    private fun bindStartClick() {
        // Each click runs the callback with tvStart, then dismisses whatever autoDismiss says,
        // then records the click for analytics.
        mContentBinding.tvStart.setOnClickListener { view ->
            startListener?.invoke(mContentBinding.tvStart)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Replaces whatever click listener refreshButtons gave tvEnd, even in single-button mode, with
     * one that always dismisses.
     */
    fun setEndListener(onEndListener: ((TextView) -> Unit)?): OldBottomActionWithIconDialog {
        endListener = onEndListener
        bindEndClick()
        return this
    }

    private fun bindEndClick() {
        mContentBinding.tvEnd.setOnClickListener { view ->
            endListener?.invoke(mContentBinding.tvEnd)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * These three setters each re-run refreshButtons, so the mode, text and click handler stay in
     * step.
     */
    fun setSingleButtonText(singleButtonText: CharSequence?): OldBottomActionWithIconDialog {
        this.singleButtonText = singleButtonText
        refreshButtons()
        return this
    }

    fun setSingleButton(isSingleButton: Boolean = true): OldBottomActionWithIconDialog {
        this.isSingleButton = isSingleButton
        refreshButtons()
        return this
    }

    fun setSingleButtonListener(onSingleButtonListener: ((TextView) -> Unit)?): OldBottomActionWithIconDialog {
        singleButtonListener = onSingleButtonListener
        refreshButtons()
        return this
    }

    /**
     * Null or empty input is ignored, so the earlier field value and the current text both stay.
     */
    fun setStartText(startText: CharSequence?): OldBottomActionWithIconDialog {
        if (!startText.isNullOrEmpty()) {
            this.startText = startText
            mContentBinding.tvStart.text = this.startText
        }
        return this
    }

    fun setEndText(endText: CharSequence?): OldBottomActionWithIconDialog {
        if (!endText.isNullOrEmpty()) {
            this.endText = endText
            mContentBinding.tvEnd.text = this.endText
        }
        return this
    }

    private fun refreshButtons() {
        // Single mode is chosen by the flag or by the presence of a single-button listener. For
        // example, isSingleButton false with a listener set still gives one button. In single mode
        // only tvEnd is shown, bound to the single text and listener.
        val isShowSingleButton = isSingleButton || singleButtonListener != null
        setButtonVisible(isShowSingleButton)
        if (isShowSingleButton) bindButton(mContentBinding.tvEnd, singleButtonText, singleButtonListener)
        else {
            // In two-button mode, tvEnd honours autoDismiss through bindButton. tvStart goes
            // through bindStartClick, which always dismisses.
            bindButton(mContentBinding.tvEnd, endText, endListener)
            setStartText(startText)
            bindStartClick()
        }
    }

    private fun bindButton(
        btn: TextView, btnText: CharSequence?, listener: ((TextView) -> Unit)?
    ) {
        // Empty text keeps whatever text the button already shows.
        if (!btnText.isNullOrEmpty()) {
            btn.text = btnText
        }
        btn.setOnClickListener { view ->
            listener?.invoke(btn)
            // With autoDismiss false, the dialog stays open after the callback.
            if (autoDismiss) dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * tvEnd is visible in both modes; only tvStart is toggled.
     */
    private fun setButtonVisible(isSingleButton: Boolean) {
        mContentBinding.tvStart.visibility = if (isSingleButton) View.GONE else View.VISIBLE
        mContentBinding.tvEnd.visibility = View.VISIBLE
    }

    fun setLinkText(linkText: CharSequence?): OldBottomActionWithIconDialog {
        this.linkText = linkText
        refreshLinkText()
        return this
    }

    /**
     * The text is assigned even when empty. The underline is OR-ed into the existing paint flags,
     * so other flags are kept.
     */
    private fun refreshLinkText() {
        val isVisible = !linkText.isNullOrEmpty()
        mContentBinding.tvLink.visibility = if (isVisible) View.VISIBLE else View.GONE
        mContentBinding.tvLink.text = linkText
        if (isVisible) mContentBinding.tvLink.paintFlags =
            mContentBinding.tvLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun setLinkListener(onLinkListener: ((TextView) -> Unit)?): OldBottomActionWithIconDialog {
        linkListener = onLinkListener
        bindLinkClick()
        return this
    }

    private fun bindLinkClick() {
        // Each click runs the callback, always dismisses, and then records the click.
        mContentBinding.tvLink.setOnClickListener { view ->
            linkListener?.invoke(mContentBinding.tvLink)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun setLinks() {
        refreshLinkText()
        bindLinkClick()
    }

    /**
     * Runs after the base setup and applies every stored field to the views in one pass. Later
     * setter calls update single views.
     */
    override fun setContentView() {
        super.setContentView()
        refreshTitle()
        refreshIcon()
        refreshContent()
        refreshButtons()
        setLinks()
        refreshCustomView()
        refreshRightTopView()
    }

    /**
     * Collects values through chained setters, and createDialog passes all of them to the dialog's
     * constructor. It has no setters for the start and end listeners or texts, the corner view,
     * the icon size or autoDismiss. Those keep their defaults here: null, or true for autoDismiss.
     */
    class Builder(activity: Activity) :
        BaseDialogBuilder(activity) {

        private var title: String? = null
        /**
         * Defaults to a bundled Lottie resource, so a built dialog shows an animated icon unless
         * the id is changed.
         */
        private var lottieIconRes: Int = com.quavalor.vau.common.R.raw.lottie_dialog_ok
        private var drawableIconRes: Int = 0
        private var content: CharSequence? = null
        private var startListener: ((TextView) -> Unit)? = null
        private var endListener: ((TextView) -> Unit)? = null
        private var singleButtonListener: ((TextView) -> Unit)? = null
        private var singleButtonText: CharSequence? = null
        private var isSingleButton: Boolean = false
        private var startText: CharSequence? = null
        private var endText: CharSequence? = null
        private var linkText: CharSequence? = null
        private var linkListener: ((TextView) -> Unit)? = null
        private var customView: View? = null
        private var rightTopView: View? = null
        private var iconWidth: Int? = null
        private var iconHeight: Int? = null
        private var autoDismiss: Boolean = true

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Resets the drawable id so that only the animation is considered.
         */
        fun setLottieIcon(lottieRes: Int): Builder {
            drawableIconRes = 0
            lottieIconRes = lottieRes
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setSingleButtonListener(onSingleButtonListener: ((TextView) -> Unit)?): Builder {
            singleButtonListener = onSingleButtonListener
            return this
        }

        fun setSingleButtonText(singleButtonText: CharSequence?): Builder {
            this.singleButtonText = singleButtonText
            return this
        }

        fun setSingleButton(isSingleButton: Boolean): Builder {
            this.isSingleButton = isSingleButton
            return this
        }

        fun setLinkText(linkText: CharSequence?): Builder {
            this.linkText = linkText
            return this
        }

        fun setLinkListener(onLinkListener: ((TextView) -> Unit)?): Builder {
            linkListener = onLinkListener
            return this
        }

        fun setCustomView(customView: View?): Builder {
            this.customView = customView
            return this
        }

        /**
         * Only title, icon, content, single-button, link and custom-view values come from this
         * Builder. The create and dismiss listeners come from params().
         */
        override fun createDialog(context: Context): DialogContract {
            return OldBottomActionWithIconDialog(
                context,
                title,
                lottieIconRes,
                drawableIconRes,
                content,
                startListener,
                endListener,
                singleButtonListener,
                singleButtonText,
                isSingleButton,
                startText,
                endText,
                linkText,
                linkListener,
                customView,
                rightTopView,
                iconWidth = iconWidth,
                iconHeight = iconHeight,
                autoDismiss = autoDismiss,
                onCreateListener = params().createListener(),
                onDismissListener = params().dismissListener()
            )
        }

        /**
         * Goes through the base create(). The cast holds when create() returns the object made by
         * createDialog.
         */
        fun build(): OldBottomActionWithIconDialog = super.create() as OldBottomActionWithIconDialog
    }
}
