/*
 * Shows a centered dialog with an optional message, a text input with a clear icon, and either a
 * single button or a start/end pair. setContentView binds the message, hint and length limit
 * before the buttons and input, so updateConfirmState styles tvEnd after its text and listener are
 * in place. The end button is enabled only while the input is non-empty, and a TextWatcher keeps
 * that state and the clear icon in step with each edit. Single-button mode reuses tvEnd and hides
 * tvStart. Button callbacks receive the input's live Editable, read at click time. A nested
 * Builder creates the dialog from PopupDialogBuilder fields.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogCenterInputBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ColorResolver
import unnamed.DialogContract
import unnamed.PopupDialogBuilder

/**
 * 居中输入对话框，支持内容、输入框与按钮配置。
 */
@SuppressLint("ViewConstructor")
class CenterInputDialog(
    context: Context,
    private var content: CharSequence? = null,
    private var hint: CharSequence? = null,
    private var editTextContent: CharSequence? = null,
    private var onStartListener: ((CharSequence?) -> Unit)? = null,
    private var onEndListener: ((DialogContract, CharSequence?) -> Unit)? = null,
    private var isSingleButton: Boolean = false,
    private var onSingleButtonListener: ((DialogContract, CharSequence?) -> Unit)? = null,
    private var singleButtonText: CharSequence? = null,
    private var startText: CharSequence? = null,
    private var endText: CharSequence? = null,
    private var maxInputLength: Int = 0,
    onCreateListener: ((DialogContract) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : CenterDialog<DialogCenterInputBinding>(
    context,
    DialogCenterInputBinding::inflate,
    onCreateListener,
    onDismissListener
) {

    /**
     * The length filter is applied before bindEditText sets the preset text, and refreshButtons
     * runs before updateConfirmState so the enabled state and colors apply to the already bound
     * tvEnd.
     */
    override fun setContentView() {
        super.setContentView()
        bindContent()
        bindHint()
        applyMaxLength()
        refreshButtons()
        bindEditText()
    }

    /**
     * 为什么调用：需要绑定内容区域文案。
     * 做了什么：空文案隐藏内容，否则设置文本。
     */
    private fun bindContent() {
        mContentBinding.tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mContentBinding.tvContent.text = content
    }

    /**
     * 为什么调用：需要绑定输入框内容与清除按钮状态。
     * 做了什么：填充已有内容、设置清除按钮显隐、绑定输入监听与清除点击。
     */
    private fun bindEditText() {
        // A null or empty preset leaves the field untouched; otherwise the text is set and the
        // cursor is placed after it.
        editTextContent?.takeIf { it.isNotEmpty() }?.let {
            mContentBinding.etContent.setText(it)
            mContentBinding.etContent.setSelection(it.length)
        }
        // INVISIBLE rather than GONE keeps the icon's space reserved, so the input width does not
        // shift when it appears.
        mContentBinding.ivClear.visibility = if (mContentBinding.etContent.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        updateConfirmState()
        mContentBinding.ivClear.setOnClickListener { view -> clearInput(view) }
        mContentBinding.etContent.addTextChangedListener(object : TextWatcher {
            /** 输入前回调：当前实现无需处理。 */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            /** 输入中回调：当前实现无需处理。 */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            /** 输入后回调：刷新清除按钮与确认状态。 */
            override fun afterTextChanged(editable: Editable?) {
                // Runs after every change, including setText("") from clearInput, so one clear
                // action both hides the icon and disables tvEnd.
                mContentBinding.ivClear.visibility = if (mContentBinding.etContent.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                updateConfirmState()
            }
        })
    }

    /**
     * 为什么调用：根据输入框内容刷新确认按钮可用状态。
     * 做了什么：空则禁用并切换样式，非空则启用并切换样式。
     */
    fun updateConfirmState() {
        // A disabled tvEnd ignores clicks, so the end or single-button listener never fires with
        // empty input; typing one character takes the else branch and enables it, with the swapped
        // background and theme color.
        if (mContentBinding.etContent.text.isNullOrEmpty()) {
            mContentBinding.tvEnd.isEnabled = false
            mContentBinding.tvEnd.setBackgroundResource(R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
            mContentBinding.tvEnd.setTextColor(ColorResolver.getAttrColor(context, R.attr.color_c1e1e1e_cebffffff))
        } else {
            mContentBinding.tvEnd.isEnabled = true
            mContentBinding.tvEnd.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
            mContentBinding.tvEnd.setTextColor(ColorResolver.getAttrColor(context, R.attr.color_cebffffff_c1e1e1e))
        }
    }

    /**
     * 为什么调用：根据单按钮状态刷新底部按钮。
     * 做了什么：根据单按钮标识或单按钮监听决定绑定单按钮或双按钮流程。
     */
    private fun refreshButtons() {
        // Either condition selects single mode, so setSingleButton(false) leaves single mode on
        // while onSingleButtonListener is non-null.
        val showSingle = isSingleButton || onSingleButtonListener != null
        setButtonVisible(showSingle)
        if (showSingle) {
            // In single mode tvEnd gets the single listener, which replaces any end listener; null
            // or empty singleButtonText keeps tvEnd's current text.
            bindButtonText(mContentBinding.tvEnd, singleButtonText, onSingleButtonListener)
        } else {
            // These setters ignore null or empty text, so layout defaults stay when no button text
            // is given.
            setStartText(startText)
            bindStartClick()
            setEndText(endText)
            bindEndClick()
        }
    }

    /**
     * 为什么调用：需要处理开始按钮点击。
     * 做了什么：触发开始按钮监听并关闭弹窗。
     */
    private fun bindStartClick() {
        // The current text is passed before dismissing; the start button is the only one here that
        // dismisses on its own.
        mContentBinding.tvStart.setOnClickListener { view ->
            onStartListener?.invoke(mContentBinding.etContent.text)
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 为什么调用：需要处理结束按钮点击。
     * 做了什么：触发结束按钮监听。
     */
    private fun bindEndClick() {
        // Does not dismiss; the callback can close the dialog through the DialogContract it
        // receives.
        mContentBinding.tvEnd.setOnClickListener { view ->
            onEndListener?.invoke(this@CenterInputDialog, mContentBinding.etContent.text)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 为什么调用：需要设置输入框提示文本。
     * 做了什么：将提示文本写入输入框。
     */
    private fun bindHint() {
        mContentBinding.etContent.hint = hint
    }

    /**
     * 为什么调用：需要限制输入框最大长度。
     * 做了什么：存在最大长度时设置输入过滤器。
     */
    private fun applyMaxLength() {
        // Zero or negative lengths leave the existing filters unchanged.
        if (maxInputLength > 0) {
            mContentBinding.etContent.filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        }
    }

    /**
     * 为什么调用：需要控制底部按钮可见性。
     * 做了什么：单按钮隐藏开始按钮，双按钮显示两者。
     */
    private fun setButtonVisible(isSingleButton: Boolean) {
        // tvEnd is shown in both modes because it serves as either the end button or the single
        // button.
        mContentBinding.tvEnd.visibility = View.VISIBLE
        mContentBinding.tvStart.visibility = if (isSingleButton) View.GONE else View.VISIBLE
    }

    /**
     * 为什么调用：需要动态更新内容文案。
     * 做了什么：写入内容并刷新文本区域。
     */
    fun setContent(content: CharSequence?): CenterInputDialog {
        this.content = content
        bindContent()
        return this
    }

    /**
     * 为什么调用：需要动态更新提示文本。
     * 做了什么：写入提示并刷新输入框提示。
     */
    fun setHint(hint: CharSequence?): CenterInputDialog {
        this.hint = hint
        bindHint()
        return this
    }

    /**
     * 为什么调用：需要动态更新开始按钮监听。
     * 做了什么：保存监听并刷新点击绑定。
     */
    fun setStartListener(onStartListener: ((CharSequence?) -> Unit)?): CenterInputDialog {
        this.onStartListener = onStartListener
        // Rebinds tvStart immediately; in single mode tvStart is GONE, so the new listener has no
        // visible effect there.
        bindStartClick()
        return this
    }

    /**
     * 为什么调用：需要动态更新结束按钮监听。
     * 做了什么：保存监听并刷新点击绑定。
     */
    fun setEndListener(onEndListener: ((DialogContract, CharSequence?) -> Unit)?): CenterInputDialog {
        this.onEndListener = onEndListener
        // Because bindEditEndClick targets tvEnd, this also replaces a single-button handler if
        // one was bound.
        bindEndClick()
        return this
    }

    /**
     * 为什么调用：需要动态设置输入框文本内容。
     * 做了什么：写入输入框文本并刷新显示状态。
     */
    fun setEditTextContent(editTextContent: CharSequence?): CenterInputDialog {
        this.editTextContent = editTextContent
        // Re-runs the full edit binding, including the clear icon, the confirm state and the click
        // and watcher setup.
        bindEditText()
        return this
    }

    /**
     * 为什么调用：需要动态更新开始按钮文本。
     * 做了什么：有效文本才覆盖原值并刷新控件。
     */
    fun setStartText(startText: CharSequence?): CenterInputDialog {
        if (startText.isNullOrEmpty().not()) {
            this.startText = startText
            mContentBinding.tvStart.text = this.startText
        }
        return this
    }

    /**
     * 为什么调用：需要动态更新结束按钮文本。
     * 做了什么：有效文本才覆盖原值并刷新控件。
     */
    fun setEndText(endText: CharSequence?): CenterInputDialog {
        if (endText.isNullOrEmpty().not()) {
            this.endText = endText
            mContentBinding.tvEnd.text = this.endText
        }
        return this
    }

    /**
     * 为什么调用：需要动态设置最大输入长度。
     * 做了什么：更新长度并应用过滤器。
     */
    fun setMaxInputLength(maxInputLength: Int) {
        this.maxInputLength = maxInputLength
        // Follows the same rule as applyMaxLength: values of zero or less keep the previous
        // filter. Returns Unit, so it cannot be chained.
        if (maxInputLength > 0) {
            mContentBinding.etContent.filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        }
    }

    /**
     * 为什么调用：需要切换单按钮或双按钮模式。
     * 做了什么：更新标识并刷新按钮显示。
     */
    fun setSingleButton(isSingleButton: Boolean = true): CenterInputDialog {
        this.isSingleButton = isSingleButton
        // refreshButtons re-binds texts and listeners for the chosen mode, not just visibility.
        refreshButtons()
        return this
    }

    /**
     * 为什么调用：需要动态配置单按钮监听。
     * 做了什么：保存监听并刷新单按钮逻辑。
     */
    fun setSingleButtonListener(onSingleButtonListener: ((DialogContract, CharSequence?) -> Unit)?): CenterInputDialog {
        this.onSingleButtonListener = onSingleButtonListener
        refreshButtons()
        return this
    }

    /**
     * 为什么调用：需要动态设置单按钮文案。
     * 做了什么：写入文案并刷新按钮绑定。
     */
    fun setSingleText(isSingleText: CharSequence?): CenterInputDialog {
        this.singleButtonText = isSingleText
        refreshButtons()
        return this
    }

    /**
     * 为什么调用：抽取按钮文本与监听绑定。
     * 做了什么：有效文本覆盖原值，绑定点击回调并埋点。
     */
    fun bindButtonText(
        target: TextView,
        value: CharSequence?,
        onClick: ((DialogContract, CharSequence?) -> Unit)?
    ) {
        // Null or empty text keeps the target's current text, but the click listener is replaced
        // regardless.
        if (value.isNullOrEmpty().not()) {
            target.text = value
        }
        // Passes this dialog and the input's current Editable; an onClick of null still installs a
        // handler that only tracks the click.
        target.setOnClickListener { view ->
            onClick?.invoke(this@CenterInputDialog, mContentBinding.etContent.text)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 为什么调用：点击清除按钮时清空内容。
     * 做了什么：清空输入框内容并埋点。
     */
    private fun clearInput(view: View) {
        // Setting empty text triggers afterTextChanged, which hides the clear icon and disables
        // tvEnd.
        mContentBinding.etContent.setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 输入框对话框的构造器。
     */
    class Builder(activity: Activity) : PopupDialogBuilder(activity) {

        /**
         * 返回类型收窄为 [CenterInputDialog] 的对话框实例。
         */
        override fun build(): CenterInputDialog {
            // The cast throws ClassCastException if super.build() returns any type other than
            // CenterInputDialog.
            return super.build() as CenterInputDialog
        }

        /**
         * 做了什么：根据 Builder 中的配置创建输入框对话框实例。
         *
         * @param context 外部提供的 Context，用于适配对话框的宿主环境。
         * @return 返回构造完成的输入框对话框实例。
         */
        override fun createDialog(context: Context): DialogContract {
            // Builder fields are passed to the constructor parameters exactly as paired below;
            // onCreateListener and onDismissListener are always null here.
            return CenterInputDialog(
                context,
                content = content,
                hint = negativeText,
                editTextContent = hint,
                onStartListener = onDismissListener,
                onEndListener = onPositiveListener,
                isSingleButton = isCheckable,
                onSingleButtonListener = onNegativeListener,
                singleButtonText = singleButtonText,
                startText = inputHint,
                endText = subtitle,
                maxInputLength = iconRes,
                onCreateListener = null,
                onDismissListener = null
            )
        }
    }
}
