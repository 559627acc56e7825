/*
 * Shows a bottom sheet dialog that can hold a status animation or a Lottie icon, a title, content
 * text, a primary button, link text and a custom view. The Builder collects these values and
 * createDialog passes them to the private constructor. The setContentView override applies every
 * stored value through the same public setters that callers can chain later. A non-null status
 * takes over the icon area: it picks the animation and background, and setContainerMarginTop uses
 * it to drop the container's top margin.
 */
package com.quavalor.vau.home.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.home.databinding.DialogBottomVerifyBinding
import com.torrovo.ui.R
import kotlin.jvm.functions.Function0
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.DialogStatus
import unnamed.LottieAnimHelper
import unnamed.ThemeUtils2
import unnamed.setDebouncedClickListener

/**
 * 通用的底部 Dialog
 */
@SuppressLint("ViewConstructor")
class BottomVerifyDialog private constructor(
    activity: Activity,
    val icon: Int?,
    val title: CharSequence?,
    val content: CharSequence?,
    val buttonStr: CharSequence?,
    val linkStr: CharSequence?,
    val buttonClick: (() -> Unit)?,
    val customView: View?,
    private var status: DialogStatus?,
    onDismissListener: Function0<kotlin.Unit>? = null,
) :
    BottomDialog<DialogBottomVerifyBinding>(
        activity,
        DialogBottomVerifyBinding::inflate,
        onDismissListener = onDismissListener
    ) {

    /**
     * 设置 状态 的边距
     */
    override fun setContainerMarginTop() {
        // A non-negative viewInterval from the base class leaves the margin alone. Only a negative
        // value lets this method choose 0 when a status is set, or 10 dp when it is not.
        if (viewInterval >= 0) return
        if (status != null) setContainerMarginTop(0) else setContainerMarginTop(10) // status 的话 不需要 顶部边距
    }

    /**
     * 设置 container 的顶部边距
     */
    private fun setContainerMarginTop(status: Int) {
        // The argument is a dp amount. 0 is written as 0 px with no conversion; any other value,
        // such as 10, goes through DensityUtils2.dp2px. If the params are not MarginLayoutParams,
        // nothing changes. Assigning layoutParams back makes the view pick up the new margin.
        val layoutParams = rootBinding.container.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin =
                if (status == 0) 0 else DensityUtils2.dp2px(status) // 转换 dp -> px
            rootBinding.container.layoutParams = layoutParams
        }
    }

    /**
     *  绑定点击事件
     */
    fun setButtonClick(buttonClick: (() -> Unit)?): BottomVerifyDialog {
        // This replaces any earlier listener on tvNext. A debounced click runs the callback first
        // (nothing if it is null) and then always dismisses, so the button closes the dialog even
        // without a callback.
        mContentBinding.tvNext.setDebouncedClickListener {
            buttonClick?.invoke()
            dismissDialog()
        }
        return this
    }

    /**
     *  底部按钮的文本
     */
    fun setButtonStr(buttonStr: CharSequence?): BottomVerifyDialog {
        // Unlike the other setters, a null text does not hide tvNext. It keeps whatever text the
        // button already shows.
        if (buttonStr != null) {
            mContentBinding.tvNext.setButtonText(buttonStr)
        }
        return this
    }

    /**
     * 设置 展示文本
     */
    fun setContent(content: CharSequence?): BottomVerifyDialog {
        // A null value hides the view with GONE, so it takes no layout space.
        if (content != null) {
            mContentBinding.tvContent.text = content
            mContentBinding.tvContent.visibility = View.VISIBLE
        } else {
            mContentBinding.tvContent.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置提示文本
     */
    fun setContentTitle(title: CharSequence?): BottomVerifyDialog {
        if (title != null) {
            mContentBinding.tvTitle.text = title
            mContentBinding.tvTitle.visibility = View.VISIBLE
        } else {
            mContentBinding.tvTitle.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置展示UI
     */
    override fun setContentView() {
        // Running every value through the public setters means building with the Builder and
        // calling setters afterwards follow the same path. setIcon runs first, so a status
        // replaces the icon before the rest of the content is filled in.
        super.setContentView()
        mContentBinding.apply {
            setIcon(icon)
            setContentTitle(title)
            setContent(content)
            setButtonStr(buttonStr)
            setButtonClick(buttonClick)
            setLinkStr(linkStr)
            setCustomView(customView)
        }
    }

    /**
     *  设置自定义View
     */
    fun setCustomView(customView: View?): BottomVerifyDialog {
        // Each non-null call adds the view to flCustom without removing earlier children, so
        // repeated calls stack them. The view must not already have a parent, because
        // ViewGroup.addView throws in that case.
        if (customView != null) {
            mContentBinding.flCustom.addView(customView)
            mContentBinding.flCustom.visibility = View.VISIBLE
        } else {
            mContentBinding.flCustom.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置 图标
     * icon null 不显示图标
     */
    fun setIcon(@RawRes icon: Int?): BottomVerifyDialog {
        // A non-null status always wins over the icon argument. For example, status ERROR with an
        // icon set still shows dialog_error.
        if (status != null) {
            status?.let {
                applyStatus(it)
            }
            return this
        }
        // setAnimation takes this id as a raw Lottie resource, as the @RawRes annotation marks.
        // The animation starts playing as soon as it is set.
        if (icon != null) {
            mContentBinding.ivIcon.visibility = View.VISIBLE
            mContentBinding.ivIcon.setAnimation(icon)
            mContentBinding.ivIcon.playAnimation()
        } else {
            mContentBinding.ivIcon.visibility = View.GONE
        }
        return this
    }

    /**
     * 设置 文本做超链接
     */
    fun setLinkStr(linkStr: CharSequence?): BottomVerifyDialog {
        // tvLink is shown only when link text is given.
        if (linkStr != null) {
            mContentBinding.tvLink.setButtonText(linkStr)
            mContentBinding.tvLink.visibility = View.VISIBLE
        } else {
            mContentBinding.tvLink.visibility = View.GONE
        }
        return this
    }

    /**
     * 横线
     */
    override fun setViewLine() {
        super.setViewLine()
        // After the base styling, the divider's tint is replaced with the theme's transparent fill
        // color.
        rootBinding.viewLine.backgroundTintList =
            ColorStateList.valueOf(ThemeUtils2.ThemeColors.getTransparentFillColor())
    }

    /**
     * DialogStatus 根据 status 的状态 设置对应的UI 与 动画
     */
    private fun applyStatus(status: DialogStatus) {
        // A non-positive animation id hides both the icon and the status background layer, and no
        // animation is loaded.
        val status2RawRes = status.statusRawRes()
        val status2Background = status.statusBackground()
        if (status2RawRes > 0) {
            // Cancelling the running animation and clearing both icon backgrounds first keeps an
            // earlier icon or status from showing under the new one. The status background goes on
            // layoutDialogBg in the root binding, not on lyDialogIcBg.
            mContentBinding.ivIcon.background = null
            mContentBinding.ivIcon.cancelAnimation()
            LottieAnimHelper.loadRawAnimation(mContentBinding.ivIcon, status2RawRes)
            mContentBinding.ivIcon.playAnimation()
            mContentBinding.ivIcon.visibility = View.VISIBLE
            mContentBinding.lyDialogIcBg.background = null
            rootBinding.layoutDialogBg.setBackgroundResource(status2Background)
            rootBinding.layoutDialogBg.visibility = View.VISIBLE
        } else {
            mContentBinding.ivIcon.visibility = View.GONE
            rootBinding.layoutDialogBg.visibility = View.GONE
        }
    }

    /**
     * 状态对应的动画资源
     */
    private fun DialogStatus.statusRawRes(): Int {
        // WAIT reuses the information animation, so WAIT and INFORMATION look the same. The when
        // has no else branch, so a new DialogStatus value needs a branch here and in
        // statusBackground.
        return when (this) {
            DialogStatus.DIALOG_STATUS_WAIT -> R.raw.dialog_information
            DialogStatus.DIALOG_STATUS_ERROR -> R.raw.dialog_error
            DialogStatus.DIALOG_STATUS_INFORMATION -> R.raw.dialog_information
            DialogStatus.DIALOG_STATUS_WARNING -> R.raw.dialog_warning
            DialogStatus.DIALOG_STATUS_SUCCESS -> R.raw.dialog_success
        }
    }

    /**
     * 状态对应的背景
     */
    private fun DialogStatus.statusBackground(): Int {
        return when (this) {
            // WAIT also shares the INFORMATION background.
            DialogStatus.DIALOG_STATUS_WAIT -> R.drawable.au_dialog_bg_information
            DialogStatus.DIALOG_STATUS_ERROR -> R.drawable.au_dialog_bg_error
            DialogStatus.DIALOG_STATUS_INFORMATION -> R.drawable.au_dialog_bg_information
            DialogStatus.DIALOG_STATUS_WARNING -> R.drawable.au_dialog_bg_warning
            DialogStatus.DIALOG_STATUS_SUCCESS -> R.drawable.au_dialog_bg_success
        }
    }

    /**
     * 构建Dialog Builder
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        /**
         * Every field starts as null, and each with-method overwrites one field and returns the
         * builder for chaining.
         */
        private var icon: Int? = null
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var buttonStr: CharSequence? = null
        private var linkStr: CharSequence? = null
        private var buttonClick: (() -> Unit)? = null
        private var customView: View? = null
        private var status: DialogStatus? = null

        /**
         * 状态
         */
        fun withStatus(status: DialogStatus?) = apply {
            this.status = status
        }

        /**
         * 标题
         */
        fun withTitle(title: CharSequence?) = apply {
            this.title = title
        }

        /**
         * 内容
         */
        fun withContent(content: CharSequence?) = apply {
            this.content = content
        }

        /**
         * 底部按钮的文本
         */
        fun withButtonStr(buttonStr: CharSequence?) = apply {
            this.buttonStr = buttonStr
        }

        /**
         * 超链接文本
         */
        fun withLinkStr(linkStr: CharSequence?) = apply {
            this.linkStr = linkStr
        }

        /**
         * 点击事件
         */
        fun withButtonClick(buttonClick: (() -> Unit)?) = apply {
            this.buttonClick = buttonClick
        }

        /**
         * 创建自定义的 view
         */
        fun withCustomView(customView: View?) = apply {
            this.customView = customView
        }

        /**
         * This passes the activity held by the base builder rather than the context argument,
         * along with the dismiss listener taken from params().
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomVerifyDialog(
                activity,
                icon,
                title,
                content,
                buttonStr,
                linkStr,
                buttonClick,
                customView,
                status,
                params().onDismissListener()
            )
        }

        /**
         * The cast holds as long as create() returns the object built by createDialog.
         */
        fun build() = super.create() as BottomVerifyDialog
    }
}
