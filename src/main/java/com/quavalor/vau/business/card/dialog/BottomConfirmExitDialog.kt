/*
 * Shows a bottom popup built on XPopup's BottomPopupView, with an optional full-size background
 * view, an optional shading view, a card image, one or two buttons and an optional link.
 * ConfirmExitDialogBuilder collects settings, and createDialog passes them to the constructor,
 * which keeps them in mutable fields and inflates the binding at once. The popup attaches the
 * binding root through addInnerContent, and onCreate runs initView to apply every stored setting
 * to the views. setCardRes and setLinkText can change the image and link text later and reapply
 * them right away. A button click runs the caller's listener, then dismisses the popup, then
 * reports the click to Sensors Data analytics.
 */
package com.quavalor.vau.business.card.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.quavalor.vau.common.databinding.DialogBottomConfirmExitBinding
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuButton
import unnamed.BaseDialogBuilder
import unnamed.DialogContract

/**
 * Constructor arguments are copied into private mutable fields so that setCardRes and setLinkText
 * can replace them after construction. The builder passes them by position, and several share a
 * type (four CharSequence texts, three AuButton listeners), so reordering parameters would
 * silently swap values.
 */
@SuppressLint("ViewConstructor")
class BottomConfirmExitDialog(
    context: Context,
    customView: View? = null,
    shadingView: View? = null,
    @DrawableRes cardRes: Int = 0,
    onStartListener: ((AuButton) -> Unit)? = null,
    onEndListener: ((AuButton) -> Unit)? = null,
    isSingleButton: Boolean = false,
    onSingleButtonListener: ((AuButton) -> Unit)? = null,
    singleButtonText: CharSequence? = null,
    startText: CharSequence? = null,
    endText: CharSequence? = null,
    linkText: CharSequence? = null,
    onLinkListener: ((TextView) -> Unit)? = null,
) : BottomPopupView(context), DialogContract {

    /**
     * 自定义布局View
     */
    private var customView: View? = customView

    /**
     * 阴影View
     */
    private var shadingView: View? = shadingView

    /**
     * A value of 0 or less keeps the drawable defined in the layout, and a positive id replaces it
     * (see setupCardImage).
     */
    @DrawableRes
    private var cardRes: Int = cardRes

    /**
     * 开始按钮点击监听
     */
    private var onStartListener: ((AuButton) -> Unit)? = onStartListener

    /**
     * 结束按钮点击监听
     */
    private var onEndListener: ((AuButton) -> Unit)? = onEndListener

    /**
     * 是否只展示一个确定按钮
     */
    private var isSingleButton = isSingleButton

    /**
     * 是否只展示一个确定按钮点击监听
     */
    private var onSingleButtonListener: ((AuButton) -> Unit)? = onSingleButtonListener

    /**
     * Read only in single-button mode, where it becomes the label of tvStart; null or empty keeps
     * the layout's label.
     */
    private var singleButtonText: CharSequence? = singleButtonText

    /**
     * 开始按钮文字
     */
    private var startText: CharSequence? = startText

    /**
     * 结束按钮文字
     */
    private var endText: CharSequence? = endText

    /**
     * 链接文字
     */
    private var linkText: CharSequence? = linkText

    /**
     * 链接文字点击监听
     */
    private var onLinkListener: ((TextView) -> Unit)? = onLinkListener

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Inflated with bottomPopupContainer only as the source of layout parameters (attach false),
     * so nothing shows until addInnerContent adds the root. Because the binding exists from
     * construction, setCardRes and setLinkText can touch views before onCreate.
     */
    private var binding: DialogBottomConfirmExitBinding =
        DialogBottomConfirmExitBinding.inflate(
            layoutInflater, bottomPopupContainer, false
        )

    override fun getContentViewBinding() = binding

    override fun addInnerContent() {
        // Attaches the root inflated above; without this the popup container stays empty.
        bottomPopupContainer.addView(binding.root)
    }

    override fun onCreate() {
        // The base creation step finishes before the stored settings are written to the views.
        super.onCreate()
        initView()
    }

    private fun initView() {
        setupCustomView()
        setupShadingView()
        setupCardImage()
        setupButtons()
        updateLinkText()
        setupLinkClick()
    }

    fun setupCardImage() {
        // Example: the builder default of 0 takes this branch, so ivCard shows whatever drawable
        // the layout gives it. Both branches leave ivCard visible.
        if (cardRes <= 0) {
            // 使用默认图片
            binding.ivCard.visibility = View.VISIBLE
        } else {
            // 使用自定义资源
            binding.ivCard.setImageResource(cardRes)
            binding.ivCard.visibility = View.VISIBLE
        }
    }

    private fun setupButtons() {
        // Single mode is chosen when either the flag is set or a single-button listener is given.
        // For example, isSingleButton false with a non-null onSingleButtonListener still shows one
        // button.
        val shouldShowSingle = isSingleButton || onSingleButtonListener != null
        setButtonVisible(shouldShowSingle)
        if (shouldShowSingle) {
            // Single mode reuses tvStart, so startText, onStartListener, endText and onEndListener
            // are ignored here.
            bindButton(binding.tvStart, singleButtonText, onSingleButtonListener)
        } else {
            bindButton(binding.tvEnd, endText, onEndListener)
            bindButton(binding.tvStart, startText, onStartListener)
        }
    }

    private fun bindButton(
        button: AuButton, text: CharSequence?, listener: ((AuButton) -> Unit)?
    ) {
        // Null or empty text leaves the button's current label in place rather than clearing it.
        if (!text.isNullOrEmpty()) {
            button.setButtonText(text)
        }
        // Click order is the caller's listener first, then dismissal, then analytics. The popup
        // closes even when the listener is null.
        button.setOnClickListener { view ->
            listener?.invoke(button)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun setupLinkClick() {
        // Unlike the buttons, tapping the link does not dismiss the popup.
        binding.tvLink.setOnClickListener { view ->
            onLinkListener?.invoke(binding.tvLink)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun updateLinkText() {
        // Null or empty text hides the link. setLinkText reruns this method, so the link can
        // appear or disappear after creation.
        val hasText = !linkText.isNullOrEmpty()
        binding.tvLink.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.tvLink.text = linkText
    }

    fun setupShadingView() {
        // Clearing first keeps repeated calls from stacking children. The shading view must not
        // already belong to another parent, because addView throws IllegalStateException for such
        // a child.
        binding.shadingView.removeAllViews()
        if (shadingView == null) {
            binding.shadingView.visibility = View.GONE
            return
        }
        // The shading view takes the full width but only its own height, whereas the background
        // view below fills both dimensions.
        binding.shadingView.addView(
            shadingView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
        binding.shadingView.visibility = View.VISIBLE
    }

    private fun setupCustomView() {
        binding.backgroundView.removeAllViews()
        if (customView == null) {
            binding.backgroundView.visibility = View.GONE
            return
        }
        binding.backgroundView.addView(
            customView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        binding.backgroundView.visibility = View.VISIBLE
    }

    private fun setButtonVisible(singleButton: Boolean) {
        // tvStart is shown in both modes because single mode reuses it.
        binding.tvStart.visibility = View.VISIBLE
        binding.tvEnd.visibility = if (singleButton) View.GONE else View.VISIBLE
    }

    /**
     * Applies the change at once through the binding and returns this for chaining. The stored
     * value is also the one initView uses if onCreate runs later.
     */
    fun setCardRes(@DrawableRes cardRes: Int): BottomConfirmExitDialog {
        this.cardRes = cardRes
        setupCardImage()
        return this
    }

    fun setLinkText(linkText: CharSequence?): BottomConfirmExitDialog {
        this.linkText = linkText
        updateLinkText()
        return this
    }

    /**
     * Setters only record values. Nothing is built until createDialog hands every field to the
     * dialog constructor in its parameter order.
     */
    class ConfirmExitDialogBuilder(context: Activity) : BaseDialogBuilder(context) {
        private var customView: View? = null
        private var shadingView: View? = null
        @DrawableRes
        private var cardRes: Int = 0
        private var onStartListener: ((AuButton) -> Unit)? = null
        private var onEndListener: ((AuButton) -> Unit)? = null
        private var isSingleButton = false
        private var onSingleButtonListener: ((AuButton) -> Unit)? = null
        private var singleButtonText: CharSequence? = null
        private var startText: CharSequence? = null
        private var endText: CharSequence? = null
        private var linkText: CharSequence? = null
        private var onLinkListener: ((TextView) -> Unit)? = null

        fun setCardRes(@DrawableRes resId: Int): ConfirmExitDialogBuilder {
            cardRes = resId
            return this
        }

        fun setCustomView(customView: View?): ConfirmExitDialogBuilder {
            this.customView = customView
            return this
        }

        /**
         * The argument is stored as shadingView, not customView.
         */
        fun setShadingView(customView: View?): ConfirmExitDialogBuilder {
            shadingView = customView
            return this
        }

        fun setOnStartListener(onStartListener: ((AuButton) -> Unit)?): ConfirmExitDialogBuilder {
            this.onStartListener = onStartListener
            return this
        }

        fun setOnEndListener(onEndListener: ((AuButton) -> Unit)?): ConfirmExitDialogBuilder {
            this.onEndListener = onEndListener
            return this
        }

        fun setStartText(text: CharSequence?): ConfirmExitDialogBuilder {
            startText = text
            return this
        }

        fun setEndText(text: CharSequence?): ConfirmExitDialogBuilder {
            endText = text
            return this
        }

        fun setSingleButton(single: Boolean): ConfirmExitDialogBuilder {
            isSingleButton = single
            return this
        }

        fun setOnSingleButtonListener(onSingleButtonListener: ((AuButton) -> Unit)?): ConfirmExitDialogBuilder {
            this.onSingleButtonListener = onSingleButtonListener
            return this
        }

        fun setSingleButtonText(text: CharSequence?): ConfirmExitDialogBuilder {
            singleButtonText = text
            return this
        }

        fun setLinkText(text: CharSequence?): ConfirmExitDialogBuilder {
            linkText = text
            return this
        }

        fun setOnLinkListener(onLinkListener: ((TextView) -> Unit)?): ConfirmExitDialogBuilder {
            this.onLinkListener = onLinkListener
            return this
        }

        public override fun createDialog(context: Context): DialogContract {
            return BottomConfirmExitDialog(
                context,
                customView,
                shadingView,
                cardRes,
                onStartListener,
                onEndListener,
                isSingleButton,
                onSingleButtonListener,
                singleButtonText,
                startText,
                endText,
                linkText,
                onLinkListener
            )
        }

        /**
         * The cast holds only if create() returns the object made by createDialog; otherwise it
         * throws ClassCastException.
         */
        fun build(): BottomConfirmExitDialog =
            super.create() as BottomConfirmExitDialog
    }

    override fun dismissDialog() {
        // When popupInfo is null, showDialog and dismissDialog return without doing anything.
        if (popupInfo == null) return
        dismiss()
    }

    override fun isShowDialog(): Boolean {
        // Reports false rather than reading isShow when popupInfo is null.
        if (popupInfo == null) return false
        return isShow
    }

    override fun showDialog() {
        if (popupInfo == null) return
        show()
    }
}
