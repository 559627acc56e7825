/*
 * Lets the user enter take-profit and stop-loss prices for an order, while an OrderViewModel does
 * the checking, stepping, formatting and estimating. Call initOrderTpSlView after construction:
 * until then mViewModel is null and every view-model call is skipped through safe calls or early
 * returns. Typed text goes through formatInput, which trims it, asks the view model to check it
 * and refreshes the estimated-value rows. The view model's check LiveData then sets the error
 * tips, and the input backgrounds follow them. A switch turns the section on and off, clearing
 * inputs and view-model params when turned off, and a lazily inflated auto-fill tip is shown
 * according to the view model.
 */
package com.quavalor.vau.trade.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.OrderTpSlViewBinding
import com.quavalor.vau.trade.databinding.VsOrderTpSlAutoFillTipBinding
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.torrovo.ui.R.attr
import unnamed.ColorResolver
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.EditTextHelper
import unnamed.StringCleaner
import unnamed.TextHelper
import unnamed.TradingAccessState
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.booleanOrDefault
import unnamed.intOrDefault
import unnamed.stringOrDefault

class OrderTpSlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The first access is in init through initView, so the layout is inflated during construction.
     */
    private val mBinding: OrderTpSlViewBinding by lazy {
        OrderTpSlViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Set only by initOrderTpSlView; listeners registered in init run against it and must tolerate
     * null.
     */
    var mViewModel: OrderViewModel? = null
    /**
     * Stays null until updateAutoFillTip first finds the tip should show; after that it is reused
     * and only its visibility changes.
     */
    private var autoFillTipBinding: VsOrderTpSlAutoFillTipBinding? = null

    // 防重入标志
    private var tpTextUpdating = false
    /**
     * applyFormattedText rewrites the field, which fires the same text listener again; while the
     * flag is set that nested call skips formatting, so the check and estimate run once per edit.
     */
    private var slTextUpdating = false

    private val icon2CbSquareUncheck by lazy {
        ColorResolver.resolveResourceId(context, com.quavalor.vau.common.R.attr.icon2CbSquareUncheck)
    }

    /**
     * The three colors below style the estimated values: up for a positive result, down for a
     * negative one, and color_cebffffff_c1e1e1e for everything else.
     */
    val updownUpFillPrimary by lazy {
        ColorResolver.resolveColor(context, attr.updownUpFillPrimary)
    }

    val updownDownFillPrimary by lazy {
        ColorResolver.resolveColor(context, attr.updownDownFillPrimary)
    }

    val color_cebffffff_c1e1e1e by lazy {
        ColorResolver.resolveColor(context, attr.contentInverse)
    }

    /**
     * initView is the first to touch mBinding, so the layout exists before any listener is
     * attached.
     */
    init {
        initView()
        initListener()
    }

    /**
     * Each call adds a new set of observers tied to lifecycleOwner, so call it once per view model
     * and owner.
     */
    fun initOrderTpSlView(viewModel: OrderViewModel, lifecycleOwner: LifecycleOwner) {
        this.mViewModel = viewModel
        observeViewModel(lifecycleOwner)
    }

    private fun observeViewModel(lifecycleOwner: LifecycleOwner) {
        mViewModel?.let { vm ->
            vm.productDataChangeLiveData.observe(lifecycleOwner) {
                // 切换品种后重置数据
                resetTpSlInputValue()
            }

            // Any other product state leaves the entered values as they are.
            vm.productStateLiveData.observe(lifecycleOwner) {
                // 产品不可交易则重置tp/sl
                if (it == TradingAccessState.NoProduct) {
                    resetTpSlInputValue()
                }
            }

            vm.takeProfitCheckLiveData.observe(lifecycleOwner) {
                // Null or empty tip text hides the tip. The background is updated after the
                // visibility because updateTpTipBackground reads it.
                mBinding.tvTPTip.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                ViewUtils.setTextIfChanged(mBinding.tvTPTip, it)
                updateTpTipBackground()
            }

            vm.stopLessCheckLiveData.observe(lifecycleOwner) {
                mBinding.tvSLTip.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                ViewUtils.setTextIfChanged(mBinding.tvSLTip, it)
                updateSlTipBackground()
            }
            // On a product data refresh, only inputs that are showing are checked again, and
            // estimates are recomputed only for rows already visible, so hidden rows stay hidden.
            vm.refreshProductDataLiveData.observe(lifecycleOwner) { _ ->
                if (mBinding.inputViewTp.etInputIsVisible()) {
                    mViewModel?.checkTakeProfit(mBinding.inputViewTp.getInputText())
                }
                if (mBinding.inputViewSl.etInputIsVisible()) {
                    mViewModel?.checkStopLess(mBinding.inputViewSl.getInputText())
                }
                if (mBinding.clSlEstimated.visibility == View.VISIBLE) {
                    updateSlEstimated()
                }
                if (mBinding.clTpEstimated.visibility == View.VISIBLE) {
                    updateTpEstimated()
                }
            }
        }
    }

    private fun initView() {
        // Both inputs share one widget type and differ only in title here.
        mBinding.inputViewTp.setInputTitleText(context.getString(R.string.old_take_profit))
        mBinding.inputViewSl.setInputTitleText(context.getString(R.string.old_stop_loss))

        // 使用默认字体样式
        mBinding.inputViewTp.setInputFontStyle()
        mBinding.inputViewSl.setInputFontStyle()
    }

    private fun initListener() {
        // Both inputs end up calling initTpSlRange on the view model; the two helpers do the same
        // thing.
        mBinding.inputViewTp.setOnInitInput { onTpSlRangeInit() }
        mBinding.inputViewSl.setOnInitInput { requestTpSlRange() }

        // TP 文本实时过滤
        mBinding.inputViewTp.setOnTextChanged { s ->
            if (mBinding.inputViewTp.isFocus()) {
                // Only typing in the focused field dismisses the auto-fill tip; text changes that
                // arrive while the field is unfocused leave it alone.
                dismissAutoFillTipIfShown()
            }
            if (!tpTextUpdating) {
                tpTextUpdating = true
                // The cursor index is taken before formatting so applyFormattedText can put the
                // cursor back after the text shrinks.
                val selectIndex = mBinding.inputViewTp.getSelectIndex()
                val formatted = formatInput(s, true)
                EditTextHelper.applyFormattedText(mBinding.inputViewTp, s, formatted, selectIndex)
                tpTextUpdating = false
            }
        }

        // SL 文本实时过滤
        mBinding.inputViewSl.setOnTextChanged { s ->
            if (mBinding.inputViewSl.isFocus()) {
                dismissAutoFillTipIfShown()
            }
            if (!slTextUpdating) {
                slTextUpdating = true
                val selectIndex = mBinding.inputViewSl.getSelectIndex()
                val formatted = formatInput(s, false)
                EditTextHelper.applyFormattedText(mBinding.inputViewSl, s, formatted, selectIndex)
                slTextUpdating = false
            }
        }

        mBinding.inputViewTp.setOnAddClick { number ->
            mBinding.inputViewTp.setEtInputValue(mViewModel?.addTakeProfit(number).stringOrDefault(number))
            dismissAutoFillTipIfShown()
            mViewModel?.traceAppContractSymbolClick("TakeProfit")
        }

        mBinding.inputViewTp.setOnSubClick { number ->
            mBinding.inputViewTp.setEtInputValue(mViewModel?.subTakeProfit(number).stringOrDefault(number))
            dismissAutoFillTipIfShown()
            mViewModel?.traceAppContractSymbolClick("TakeProfit")
        }

        mBinding.inputViewSl.setOnAddClick { number ->
            mBinding.inputViewSl.setEtInputValue(mViewModel?.addStopLoss(number).stringOrDefault(number))
            dismissAutoFillTipIfShown()
            mViewModel?.traceAppContractSymbolClick("StopLoss")
        }

        mBinding.inputViewSl.setOnSubClick { number ->
            mBinding.inputViewSl.setEtInputValue(mViewModel?.subStopLoss(number).stringOrDefault(number))
            dismissAutoFillTipIfShown()
            mViewModel?.traceAppContractSymbolClick("StopLoss")
        }

        // TP focus 变化：更新预估可见性 + 格式化提交值
        mBinding.inputViewTp.setOnFocus { focused ->
            mBinding.inputViewTp.setSelected(focused)
            // TP recalculates its estimate on both gaining and losing focus, so losing focus hides
            // the row because isFocus is then false.
            updateTpEstimated()

            if (!focused) {
                // On blur the text is normalised by the view model; with no view model the field
                // becomes "0".
                mBinding.inputViewTp.setEtInputValue(
                    mViewModel?.formatTpSl(mBinding.inputViewTp.getInputText()) ?: "0"
                )
            }
        }

        // SL focus 变化：更新预估可见性 + 格式化提交值
        mBinding.inputViewSl.setOnFocus { focused ->
            mBinding.inputViewSl.setSelected(focused)
            // Unlike TP, SL recalculates its estimate only on gaining focus.
            if (focused) {
                updateSlEstimated()
            } else {
                mBinding.inputViewSl.setEtInputValue(
                    mViewModel?.formatTpSl(mBinding.inputViewSl.getInputText()) ?: "0"
                )
            }
        }

        // The click is debounced so a double tap does not flip the switch twice.
        ViewUtils.setDebouncedClickListener(mBinding.ivSwitch) {
            toggleTpSl()
        }

        ViewUtils.setDebouncedClickListener(mBinding.tvTpSl) {
            showTpSlHelpDialog()
        }
    }

    fun updateAutoFillTip() {
        // With no view model the tip is treated as not wanted.
        val shouldShow = mViewModel?.shouldShowAutoFillTip() ?: false

        if (shouldShow && autoFillTipBinding == null) {
            // 延迟加载 ViewStub，仅在首次需要展示时 inflate
            autoFillTipBinding = VsOrderTpSlAutoFillTipBinding.bind(mBinding.vsAutoFillTip.inflate())
            // The cancel button is wired once, at inflation.
            autoFillTipBinding?.let { binding ->
                ViewUtils.setDebouncedClickListener(binding.tvCancelAutoFill) {
                    dismissAutoFillTip()
                }
            }
        }

        // 通过 View.VISIBLE/GONE 切换可见性，而非重复 inflate
        autoFillTipBinding?.root?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun dismissAutoFillTip() {
        // The dismissal is recorded first so that updateAutoFillTip below reads it and hides the
        // tip.
        mViewModel?.dismissAutoFillTip()
        // 取消后同时关闭止盈止损开关
        if (mViewModel?.getTpSlIsCheckEd() == true) {
            // Turning the switch off also clears both inputs and the view-model params through
            // resetTpSlInputValue.
            toggleTpSl()
        }
        updateAutoFillTip()
    }

    /**
     * 格式化 TP/SL 输入文本（去除千分位、限制小数位数与整数长度），
     * 并触发对应的校验与预估更新
     */
    fun formatInput(s: Editable, isTp: Boolean): String {
        // Thousands separators are stripped before any length rule. Example with digits = 2:
        // "12,345.6789" becomes "12345.6789", pointIndex 5, count 4 > 2, so characters from index
        // 8 are deleted, giving "12345.67".
        val content = s.toString().replace(",", "")
        if (content.isEmpty()) {
            if (isTp) {
                mViewModel?.checkTakeProfit("")
            } else {
                mViewModel?.checkStopLess("")
            }
            // Empty input still clears the view model's check with "" but does not touch the
            // estimate rows.
            return ""
        } else {
            val stringBuilder = SpannableStringBuilder(content)
            if (content.contains(".")) {       // 输入数字有小数点
                val pointIndex = content.indexOf(".")
                val count = content.length - pointIndex - 1    // 小数位数
                // count and the delete end use content, which still equals stringBuilder at this
                // point.
                if (count > mViewModel?.digits.intOrDefault()) {
                    // 截取超出小数点特定位数的小数
                    stringBuilder.delete(
                        pointIndex + 1 + mViewModel?.digits.intOrDefault(), content.length
                    )
                }
                // Ten or more integer digits removes exactly one, the digit before the point:
                // "1234567890.5" becomes "123456789.5". Each call removes one digit, so a longer
                // integer part is shortened one edit at a time.
                if (pointIndex > 9) {
                    // 截取超出整数部分最大长度的整数
                    val length: Int = stringBuilder.length
                    val firstDeleteIndex: Int = pointIndex - 1
                    // Bounds guard so delete cannot throw on unexpected indices.
                    if (firstDeleteIndex in 0..length && pointIndex in 0..stringBuilder.length) {
                        // 删除小数点前的一位整数
                        stringBuilder.delete(firstDeleteIndex, pointIndex)
                    }
                }
            } else {
                // Without a point the text is cut to its first 9 characters: "1234567890" becomes
                // "123456789".
                if (content.length > 9) {
                    // 字符长度超出最大允许长度，截断到 9 位
                    stringBuilder.delete(9, content.length)
                }
            }

            // The view model checks the trimmed text before StringCleaner.clean is applied to the
            // value returned for display.
            if (isTp) {
                mViewModel?.checkTakeProfit(stringBuilder.toString())
                // 更新 TP 预估（focus 时可见）
                updateTpEstimated()
            } else {
                mViewModel?.checkStopLess(stringBuilder.toString())
                // 更新 SL 预估（focus 时可见）
                updateSlEstimated()
            }
            return StringCleaner.clean(stringBuilder.toString())
        }
    }

    /**
     * Calls after the first dismissal do nothing, so typing and stepping can call it freely.
     */
    fun dismissAutoFillTipIfShown() {
        mViewModel?.let { vm ->
            if (!vm.isAutoFillTipDismissed()) {
                vm.dismissAutoFillTip()
                updateAutoFillTip()
            }
        }
    }

    /**
     * Rebuilds the section from view-model state. Each input is filled only when its stored value
     * is non-empty, and initInputView runs before its value is set.
     */
    fun syncTpSlSectionFromViewModel() {
        val vm = mViewModel ?: return
        if (vm.getTpSlIsCheckEd()) {
            mBinding.ivSwitch.setChecked(true)
            mBinding.gpTpSl.visibility = View.VISIBLE
            if (vm.getTpInputValue().isNotEmpty()) {
                mBinding.inputViewTp.initInputView()
                mBinding.inputViewTp.setEtInputValue(
                    vm.formatTpSl(vm.getTpInputValue())
                )
            }
            if (vm.getSlInputValue().isNotEmpty()) {
                mBinding.inputViewSl.initInputView()
                mBinding.inputViewSl.setEtInputValue(
                    vm.formatTpSl(vm.getSlInputValue())
                )
            }
            updateTpTipBackground()
            updateSlTipBackground()
        } else {
            mBinding.ivSwitch.setChecked(false)
            mBinding.gpTpSl.visibility = View.GONE
            // gpOther is hidden together with the TP/SL group whenever the switch is off.
            mBinding.gpOther.visibility = View.GONE
        }
        updateAutoFillTip()
    }

    fun toggleTpSl() {
        // Flips the flag, then reads it back; a null read counts through booleanOrDefault.
        mViewModel?.setTpSlIsCheckEd(!mViewModel?.getTpSlIsCheckEd().booleanOrDefault())
        if (mViewModel?.getTpSlIsCheckEd() == true) {
            mBinding.ivSwitch.setChecked(true)
            // Turning on only shows the group; values cleared when it was turned off are not
            // restored.
            mBinding.gpTpSl.visibility = View.VISIBLE
        } else {
            mBinding.ivSwitch.setChecked(false)
            // Inputs are cleared before the backgrounds are updated, so the backgrounds follow the
            // current tip visibility.
            resetTpSlInputValue()
            mBinding.gpTpSl.visibility = View.GONE
            mBinding.gpOther.visibility = View.GONE
            updateTpTipBackground()
            updateSlTipBackground()
            dismissAutoFillTipIfShown()
        }
    }

    fun resetTpSlInputValue() {
        // Text is cleared, the widgets are reset and focus is dropped, and only then are the
        // view-model params reset.
        mBinding.inputViewTp.setEtInputValue("")
        mBinding.inputViewSl.setEtInputValue("")

        mBinding.inputViewTp.resetInputView()
        mBinding.inputViewSl.resetInputView()

        // 关闭开关或切换品种时，清空 TP/SL 输入框的焦点
        mBinding.inputViewTp.clearEtFocus()
        mBinding.inputViewSl.clearEtFocus()

        mViewModel?.resetTpSlParams()
    }

    fun requestTpSlRange() {
        mViewModel?.initTpSlRange()
    }

    fun onTpSlRangeInit() {
        mViewModel?.initTpSlRange()
    }

    fun showTpSlHelpDialog() {
        // The cast requires the view to be hosted with an Activity as its context; any other
        // context throws ClassCastException here.
        BottomContentDialog.Builder(context as Activity)
            .setTitleText(context.getString(R.string.tp_sl))
            .setContent6(context.getString(R.string.set_a_take_a_position))
            .create()
            .showDialog()
    }

    /**
     * Shows the estimated result at the TP price, colored and signed by DecimalMath.compare
     * against "0". A positive value gets the up color and a "+", a negative one the down color and
     * keeps its own sign, and zero stays neutral. A null estimate is shown as "0" followed by the
     * currency unit.
     */
    fun updateTpEstimated() {
        // Hide entirely for guests/logged-out
        if (UserSession.current.isGuest() || !UserSession.isLoggedIn()) {
            mBinding.clTpEstimated.visibility = View.GONE
            return
        }

        // Visible only while focused, with non-empty input and no error tip
        mBinding.clTpEstimated.visibility = if (
            mBinding.inputViewTp.isFocus()
            && mBinding.inputViewTp.getInputText().isNotEmpty()
            && mBinding.tvTPTip.visibility != View.VISIBLE
        ) View.VISIBLE else View.GONE

        // The estimate is computed only when the row ends up visible.
        if (mBinding.clTpEstimated.visibility == View.VISIBLE) {
            val tpEstimated = mViewModel?.getTpEstimated(mBinding.inputViewTp.getInputText())

            var colorRes = color_cebffffff_c1e1e1e
            var signPrefix = ""

            if (DecimalMath.compare(tpEstimated, "0") == -1) {
                colorRes = updownDownFillPrimary
            }

            if (DecimalMath.compare(tpEstimated, "0") == 1) {
                colorRes = updownUpFillPrimary
                signPrefix = "+"
            }

            mBinding.tvTpEstimatedValue.setTextColor(colorRes)
            mBinding.tvTpEstimatedValue.text = TextHelper.trimSeparated(
                " " + signPrefix + (tpEstimated?.let { DecimalFormatUtils.formatDecimal(it) } ?: "0") + " "
                        + UserSession.currencyUnit(), " "
            )
        }
    }

    fun slTipsIsInvalid(): Boolean {
        // True while the stop-loss error tip is visible, meaning the view model's last check
        // returned a message.
        return mBinding.tvSLTip.visibility == View.VISIBLE
    }

    fun tpTipsIsInvalid(): Boolean {
        // True while the take-profit error tip is visible, meaning the view model's last check
        // returned a message.
        return mBinding.tvTPTip.visibility == View.VISIBLE
    }

    fun updateTpTipBackground() {
        // The error border is shown while the tip is visible; otherwise the default selector
        // background is used.
        if (mBinding.tvTPTip.visibility == View.VISIBLE) {
            mBinding.inputViewTp.setBackgroundResource(
                com.quavalor.vau.trade.R.drawable.shape_stroke_function_error_border_solid_container_bg_default_r10
            )
        } else {
            mBinding.inputViewTp.setBackgroundResource(
                com.quavalor.vau.trade.R.drawable.select_open_order_et_bg
            )
        }
    }

    fun updateSlTipBackground() {
        // The same rule as the TP background, driven by the SL tip.
        if (mBinding.tvSLTip.visibility == View.VISIBLE) {
            mBinding.inputViewSl.setBackgroundResource(
                com.quavalor.vau.trade.R.drawable.shape_stroke_function_error_border_solid_container_bg_default_r10
            )
        } else {
            mBinding.inputViewSl.setBackgroundResource(
                com.quavalor.vau.trade.R.drawable.select_open_order_et_bg
            )
        }
    }

    /**
     * Lets the host reveal the TP field directly.
     */
    fun showTpInputView() {
        mBinding.inputViewTp.showInputView()
    }

    fun showSlInputView() {
        mBinding.inputViewSl.showInputView()
    }

    /**
     * Mirrors updateTpEstimated for the SL field, with the same visibility rules.
     */
    fun updateSlEstimated() {
        // Hide entirely for guests/logged-out
        if (UserSession.current.isGuest() || !UserSession.isLoggedIn()) {
            mBinding.clSlEstimated.visibility = View.GONE
            return
        }

        // Visible only while focused, with non-empty input and no error tip
        mBinding.clSlEstimated.visibility = if (
            mBinding.inputViewSl.isFocus()
            && mBinding.inputViewSl.getInputText().isNotEmpty()
            && mBinding.tvSLTip.visibility != View.VISIBLE
        ) View.VISIBLE else View.GONE

        if (mBinding.clSlEstimated.visibility == View.VISIBLE) {
            // The SL row also takes its value from getTpEstimated, passing the SL input.
            var tpEstimated = mViewModel?.getTpEstimated(mBinding.inputViewSl.getInputText())

            var colorRes = color_cebffffff_c1e1e1e

            if (DecimalMath.compare(tpEstimated, "0") == -1) {
                colorRes = updownDownFillPrimary
            }

            if (DecimalMath.compare(tpEstimated, "0") == 1) {
                // Here the "+" is added before formatDecimal, whereas TP adds it after formatting.
                tpEstimated = "+$tpEstimated"
                colorRes = updownUpFillPrimary
            }

            mBinding.tvSlEstimatedValue.setTextColor(colorRes)
            mBinding.tvSlEstimatedValue.text = TextHelper.trimSeparated(
                " " + (tpEstimated?.let { DecimalFormatUtils.formatDecimal(it) } ?: "0") + " "
                        + UserSession.currencyUnit(), " "
            )
        }
    }

    /**
     * 清除 TP/SL 输入框的 EditText 焦点。
     */
    fun clearEtFocus() {
        // Drops focus from both fields without clearing their text, unlike resetTpSlInputValue.
        mBinding.inputViewTp.clearEtFocus()
        mBinding.inputViewSl.clearEtFocus()
    }
}
