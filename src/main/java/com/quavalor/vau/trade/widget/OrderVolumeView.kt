/*
 * A ConstraintLayout widget for entering an order quantity, either in lots or as an amount in the
 * account currency, chosen by the shared isUseOrderVolumeType flag on TradeCommonViewModel.
 * initOrderVolumeView must run first: it attaches the OrderViewModel and observes its LiveData,
 * and until then most actions return early or do nothing through null-safe calls. Each text edit
 * goes through a watcher that limits the input, converts between volume and amount with
 * MarginCalculator, writes inputVolume and inputAmount back into the view model, and asks it to
 * revalidate and recompute margin and fees. The seek bar and the text box drive each other as a
 * percentage of the max open value, and a bottom dialog switches the unit.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.OrderVolumeViewBinding
import com.quavalor.vau.trade.dialog.All724LeverageTipDialog
import com.quavalor.vau.trade.dialog.BottomAu2OrderPreviewLeverageTipDialog
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import java.math.RoundingMode
import unnamed.CommaTextSetter
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.InputValidator
import unnamed.Logger4
import unnamed.MarginCalculator
import unnamed.NetworkStatus
import unnamed.OrderTypeAdapter
import unnamed.OrderVolumeUnit
import unnamed.ProviderHolder
import unnamed.ServerUrlConfig
import unnamed.SimpleTextWatcher
import unnamed.TextHelper
import unnamed.TradeEventLogger
import unnamed.UserSession
import androidx.lifecycle.LifecycleOwner
import unnamed.doubleOrDefault
import unnamed.intOrDefault
import unnamed.setDebouncedClickListener
import unnamed.setTextValue
import unnamed.stringOrDefault

/**
 * Volume input.
 */
@SuppressLint("NotifyDataSetChanged")
class OrderVolumeView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The getter logs a debug warning outside the test environment while no view model is
     * attached, but still returns the null field, so callers must keep null-safe access.
     */
    var mViewModel: OrderViewModel? = null
        get() {
            if (field == null && !ServerUrlConfig.isTestEnv()) {
                Logger4.d("OrderViewModel", "OpenOrderView 未初始化，请调用initOpenOrderView初始化")
            }
            return field
        }
    /**
     * Inflates with this view as parent, and is first touched during construction through
     * initListener, so child views exist before any public method runs.
     */
    private val binding by lazy { OrderVolumeViewBinding.inflate(LayoutInflater.from(context), this) }

    val clVolume: ConstraintLayout
        get() = binding.clVolume
    val etVolume: AppCompatEditText
        get() = binding.etVolume

    // 焦点回调
    private var focusChangeListener: ((Boolean) -> Unit)? = null

    // 数量值回调
    private var volumeTextListener: ((String) -> Unit)? = null

    /**
     * A shared instance, so the lots/amount choice read here is the same one any other user of
     * TradeCommonViewModel.shared() sees.
     */
    private val tradeCommonViewModel by lazy { TradeCommonViewModel.shared() }

    /**
     * Built on first use and reads unitTypeList from mViewModel at that moment, so the view model
     * should be attached before the popup or refreshUnitType first runs. Position 0 maps to lots
     * and every other position maps to amount.
     */
    private val unitAdapter: OrderTypeAdapter by lazy {
        OrderTypeAdapter().apply {
            // 初始化数据
            data = mViewModel?.unitTypeList
            selectedType = mViewModel?.unitTypeList?.getOrNull(0)?.showItemValue
            // 设置点击监听
            setOnItemClickListener { _, _, position ->
                val inputType = if (position == 0) OrderVolumeUnit.VOLUME else OrderVolumeUnit.AMOUNT
                // 事件跟踪
                TradeEventLogger.trackUnitClick(if (inputType == OrderVolumeUnit.VOLUME) "Lots" else "USD")
                // 已是当前单位，直接关闭
                if (if (tradeCommonViewModel.isUseOrderVolumeType) inputType == OrderVolumeUnit.VOLUME else inputType == OrderVolumeUnit.AMOUNT) {
                    unitTypePopup.dismiss()
                    return@setOnItemClickListener
                }
                val volumeType = if (position == 0) OrderVolumeUnit.VOLUME else OrderVolumeUnit.AMOUNT
                // The shared flag is switched before updateUnitLabel runs, because that method
                // branches on it to treat the current text as the old unit and convert it. For
                // example, after switching to amount, text "0.10" is read as volume and turned
                // into an amount.
                TradeCommonViewModel.shared().updateVolumeType(volumeType)
                selectedType = data.getOrNull(position)?.showItemValue
                notifyDataSetChanged()
                if (binding.etVolume.visibility != View.VISIBLE) {
                    setVolumeInputVisible(true)
                }
                updateUnitLabel(selectedType ?: context.getString(R.string.lots))
                mViewModel?.traceAppContractSelectClick("VolumeUnit", if (tradeCommonViewModel.isUseOrderVolumeType) "Lots" else "Currency")
                unitTypePopup.dismiss()
            }
        }
    }

    /**
     * initUintTypeList runs before the builder so the adapter has its list. The context must be an
     * Activity, or the cast throws.
     */
    private val unitTypePopup: BottomListDialog by lazy {
        mViewModel?.initUintTypeList(context)
        BottomListDialog.Builder(context as Activity)
            .setTitle3(context.getString(R.string.volume_unit))
            .setAdapter2(unitAdapter)
            .create()
    }

    /**
     * 根据单双币设置默认后缀
     */
    private val volumeUnit: String
        get() = if (!tradeCommonViewModel.isUseOrderVolumeType) UserSession.getCurrency() else context.getString(R.string.lots)

    /**
     * Falls back through stringOrDefault while no view model is attached.
     */
    private val inputPrice: String
        get() = mViewModel?.inputPrice.stringOrDefault()

    private val volumeWatcher by lazy {
        object : SimpleTextWatcher() {
            /**
             * The seek bar is synced first, then the external listener gets the raw text, and then
             * the handler for the active unit updates the view model.
             */
            override fun afterTextChanged(s: Editable) {
                updateSeekBarFromVolume()
                volumeTextListener?.invoke(s.toString())
                if (!tradeCommonViewModel.isUseOrderVolumeType) {
                    onAmountInputEdited(s)
                } else {
                    onVolumeInputEdited(s)
                }
            }
        }
    }

    init {
        initListener()
    }

    /** Allowed decimals follow the minimum volume, capped at 8. */
    private fun onVolumeInputEdited(s: Editable) {
        // Decimals allowed follow the minimum volume. For example, "0.010" gives 2 and "1" gives
        // 0; with no view model it is 2, and the cap of 8 applies either way.
        val maxDigits = mViewModel?.let { vm ->
            countSignificantDecimals(vm.minVolume)
        } ?: 2
        // Conversion, validation and margin refresh run only for input the validator accepts, so
        // rejected text leaves the view model values unchanged.
        if (InputValidator.isValid(s, maxDigits.coerceAtMost(8))) {
            updateTransferAmount(inputPrice)
            mViewModel?.checkVolume()
            refreshMarginAndFees()
            updateTransferVisibility()
        }
    }

    /**
     * Amount mode limits decimals to currencyDigits (default 2) and the integer part to 9
     * characters, removing one character per call. Changing the Editable here fires the watchers
     * again, which repeats the check on the shortened text.
     */
    fun onAmountInputEdited(s: Editable) {
        val text = s.toString()
        if (text.contains(".")) {
            val index = text.indexOf(".")
            val decimalCount = text.length - index - 1
            // Example with 2 digits: "12.345" has its dot at 2 and 3 decimals, so the range [5,6)
            // is deleted, leaving "12.34".
            if (decimalCount > mViewModel?.currencyDigits.intOrDefault(2)) {
                val deleteStart = index + 1 + mViewModel?.currencyDigits.intOrDefault(2)
                val deleteEnd = index + 2 + mViewModel?.currencyDigits.intOrDefault(2)
                if (deleteEnd <= s.length) {
                    s.delete(deleteStart, deleteEnd)
                }
            }
            // An integer part longer than 9 characters loses the character just before the dot.
            // For example, "1234567890.5" becomes "123456789.5".
            if (index > 9) {
                val deleteStart = index - 1
                val deleteEnd = index
                if (deleteStart >= 0 && deleteStart <= s.length && deleteEnd >= 0 && deleteEnd <= s.length) {
                    s.delete(deleteStart, deleteEnd)
                }
            }
        } else {
            // Without a dot, the last typed character is dropped once the text exceeds 9
            // characters.
            if (s.length > 9) {
                s.delete(s.length-1, s.length)
            }
        }
        // Unlike the volume path, these updates run for every edit, whether or not the text was
        // trimmed.
        updateTransferAmount(inputPrice)
        mViewModel?.checkVolume()
        refreshMarginAndFees()
        updateTransferVisibility()
    }

    /**
     * 刷新数量类型缓存UI
     */
    fun refreshUnitType() {
        // Logged-out users always get the list rebuilt and the unit forced back to lots.
        if (!UserSession.isLoggedIn()) {
            mViewModel?.initUintTypeList(context)
            TradeCommonViewModel.shared().updateVolumeType(OrderVolumeUnit.VOLUME)
        }
        // Index 0 is lots and index 1 is amount, matching the mapping in the adapter's click
        // handler.
        unitAdapter.selectedType = mViewModel?.unitTypeList?.getOrNull(if (tradeCommonViewModel.isUseOrderVolumeType) 0 else 1)?.showItemValue
        unitAdapter.notifyDataSetChanged()
        // The label is refreshed only in amount mode or when logged out. updateUnitLabel also
        // rewrites and clamps the text.
        if (!tradeCommonViewModel.isUseOrderVolumeType || !UserSession.isLoggedIn()) {
            updateUnitLabel(unitAdapter.selectedType ?: context.getString(R.string.lots))
        }
    }

    /**
     * 产品切换时初始化Volume显示
     */
    fun initVolumeIfEmpty() {
        // Runs when the box is empty or numerically zero. For example, "0.00" compares equal to
        // "0" and is replaced.
        if (!(binding.etVolume.text.toString().isNotEmpty() && DecimalMath.compare(binding.etVolume.text.toString(), "0") != 0)) {
            val value = mViewModel?.initVolume()
            setVolumeInputVisible(true)
            val volumeDigit = mViewModel?.productData?.volumeDigit ?: 2
            // FLOOR keeps the default from rounding up. For example, 0.019 with 2 volume digits
            // becomes "0.01".
            val formatNumber = DecimalFormatUtils.formatNumber(value.doubleOrDefault(), volumeDigit, RoundingMode.FLOOR)
            binding.etVolume.setTextValue(formatNumber)
            // Stores the same formatted string that is shown, so the view model matches the box.
            mViewModel?.inputVolume = formatNumber
        }
    }

    /**
     * 产品切换时保证MaxOpen值的正确显示
     */
    fun refreshMaxOpen() {
        mViewModel?.reCalculateMaxOpen()
    }

    /**
     * 最小值切换导致，进度跟着改变
     */
    fun updateSeekBarFromVolume() {
        // Skipped while the user drags, so the value the drag listener writes does not move the
        // bar back under the finger.
        if (binding.volSeekBar.seekBarIsDragging()) {
            return
        }
        // The maximum follows the active unit. A null maximum falls through to progress 0.
        val maxStr = if (tradeCommonViewModel.isUseOrderVolumeType) mViewModel?.maxOpenVolume else mViewModel?.maxOpenAmount
        val progress = maxStr?.let {
            try {
                // A zero maximum avoids division: progress becomes 100 if the input is above zero,
                // otherwise 0.
                if (it.toFloat() == 0.0F) {
                    if (DecimalMath.compare(binding.etVolume.text.toString(), it) > 0) {
                        100.0F
                    } else {
                        0.0F
                    }
                } else {
                    if (binding.etVolume.text.toString().isEmpty()) {
                        0.0F
                    } else {
                        (binding.etVolume.text.toString().toFloat() / it.toFloat() * 100)
                    }
                }
                    .let { resultF ->
                        binding.volSeekBar.setProgress((if (resultF > 100) 100.0F else resultF).toInt())
                    }
            } catch (e: Exception) {
                // Text that toFloat cannot parse, such as a number with a thousands comma, ends up
                // here and resets the bar.
                binding.volSeekBar.setProgress(0)
            }
        } ?: binding.volSeekBar.setProgress(0)
    }

    /**
     * 清除相关UI
     */
    fun clearVolumeInfo() {
        binding.volSeekBar.setProgress(0)
        // Shows the max open label with "--" in place of a value until the view model reports one.
        binding.tvMaxOpen.setTextValue("${context.getString(R.string.old_max_open)} -- $volumeUnit")
        setVolumeInputVisible(false)
        binding.etVolume.setTextValue("")
    }

    /**
     * Show/hide volume input; [shouldShow]=true also shrinks the quantity title.
     */
    fun setVolumeInputVisible(shouldShow: Boolean) {
        // Acts only on a real change, so the title size is not reapplied when visibility already
        // matches.
        if ((binding.etVolume.visibility == View.VISIBLE) != shouldShow) {
            binding.etVolume.visibility = if (shouldShow) View.VISIBLE else View.GONE
            binding.tvVolumeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (shouldShow) 10f else 14f)
        }
    }

    /**
     * Clear input focus.
     */
    fun clearEtFocus() {
        binding.etVolume.clearFocus()
    }

    /**
     * Recalculate margin and handling fees.
     */
    fun refreshMarginAndFees() {
        // Uses the view model's stored inputVolume and inputPrice, not the box text, so
        // updateTransferAmount must sync them first, as the edit handlers do.
        mViewModel?.getMargin(mViewModel?.inputVolume.stringOrDefault(), mViewModel?.inputPrice.stringOrDefault())
        mViewModel?.getFees()
    }

    /**
     * Show the quantity conversion tip.
     */
    fun updateTransferVisibility() {
        // The conversion hint appears only while the box has focus and holds non-blank text.
        binding.tvTransfer.visibility =  if (binding.etVolume.hasFocus() && binding.etVolume.text.toString().isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Show the quantity conversion hint text.
     */
    fun updateTransferAmount(price: String?) {
        // With no view model or product data, nothing is converted and the hint keeps its old
        // text.
        mViewModel ?: return
        val productData = mViewModel?.productData ?: return
        val result: String
        // In lots mode the text is the volume and the amount is derived from it. Otherwise the
        // text is the amount and the volume comes from calcMinVolume.
        if (tradeCommonViewModel.isUseOrderVolumeType) {
            mViewModel?.inputVolume = binding.etVolume.text.toString()
            mViewModel?.inputAmount = MarginCalculator.calcTradeValue(productData, mViewModel?.inputVolume.stringOrDefault(), mViewModel?.tradeType.stringOrDefault(), price)
            result = "≈ ${mViewModel?.inputAmount?.let { DecimalFormatUtils.formatDecimal(it) }} ${UserSession.getCurrency()}"
        } else {
            val volumeDigit = mViewModel?.productData?.volumeDigit ?: 2
            mViewModel?.inputAmount = binding.etVolume.text.toString()
            mViewModel?.inputVolume = MarginCalculator.calcMinVolume(binding.etVolume.text.toString(), productData, mViewModel?.tradeType.stringOrDefault(), price)
            result = "≈ ${mViewModel?.inputVolume?.let { DecimalFormatUtils.formatDecimal(it, volumeDigit) }} ${context.getString(R.string.lots)}"
        }
        binding.tvTransfer.setTextValue(result)
    }

    /**
     * Show the quantity unit selection popup.
     */
    fun showUnitTypePopup() {
        // Clearing focus first runs the focus listener, which reformats the text and hides the
        // hint, before the dialog opens.
        binding.etVolume.clearFocus()
        unitTypePopup.show()
        mViewModel?.traceAppContractSelectView("VolumeUnit")
    }

    // 减少数量
    fun minusVolume() {
        mViewModel ?: return
        if (binding.etVolume.visibility != View.VISIBLE) {
            setVolumeInputVisible(true)
        }
        // Marks the value as typed. The seek bar listener checks this flag and will not overwrite
        // the text while it is true.
        mViewModel?.isInputVolumeFromKeyBoard = true
        binding.etVolume.setTextValue(mViewModel?.subVolume(binding.etVolume.text.toString(), mViewModel?.inputPrice))
        // Puts the cursor at the end of the new text.
        binding.etVolume.setSelection(binding.etVolume.text.toString().length)
        mViewModel?.tradePagePlusMinusBtnClick("Volume", "Minus")
    }

    // 增加数量
    fun plusVolume() {
        mViewModel ?: return
        if (binding.etVolume.visibility != View.VISIBLE) {
            setVolumeInputVisible(true)
        }
        mViewModel?.isInputVolumeFromKeyBoard = true
        binding.etVolume.setTextValue(mViewModel?.addVolume(binding.etVolume.text.toString(), mViewModel?.inputPrice))
        binding.etVolume.setSelection(binding.etVolume.text.toString().length)
        mViewModel?.tradePagePlusMinusBtnClick("Volume", "Plus")
    }

    /**
     * 展示最新数量单位
     */
    fun updateUnitLabel(value: String) {
        // The label changes even without a view model. All the conversion below needs one.
        binding.tvLots.setTextValue(value)
        mViewModel ?: return
        // Called after the shared flag has switched. In amount mode the current text is read as
        // volume and converted to an amount; in lots mode it is read as an amount and converted to
        // volume. The hint shows the value in the previous unit.
        if (!tradeCommonViewModel.isUseOrderVolumeType) {
            mViewModel?.inputVolume = binding.etVolume.text.toString()
            mViewModel?.inputAmount = MarginCalculator.calcTradeValue(mViewModel?.productData, mViewModel?.inputVolume, mViewModel?.tradeType, inputPrice)
            binding.tvTransfer.setTextValue("≈ ${mViewModel?.inputVolume} ${context.getString(R.string.lots)}")
        } else {
            mViewModel?.inputAmount = binding.etVolume.text.toString()
            mViewModel?.inputVolume = MarginCalculator.calcMinVolume(binding.etVolume.text.toString(), mViewModel?.productData, mViewModel?.tradeType, inputPrice)
            binding.tvTransfer.setTextValue("≈ ${mViewModel?.inputAmount} ${UserSession.getCurrency()}")
        }
        // Asks the view model to recompute max open before the value is clamped against
        // maxOpenAmount or maxOpenVolume.
        refreshMaxOpen()
        if (!tradeCommonViewModel.isUseOrderVolumeType) {
            var ma = mViewModel?.inputAmount
            // 补足最小委托数量
            if (DecimalMath.compare(ma, mViewModel?.getMinAmount(inputPrice)) == -1) {
                ma = mViewModel?.getMinAmount(inputPrice)
                mViewModel?.inputAmount = ma
            }
            // 大于最大数量
            if (DecimalMath.compare(ma, mViewModel?.maxOpenAmount) == 1) {
                ma = mViewModel?.maxOpenAmount
                mViewModel?.inputAmount = ma
            }
            binding.etVolume.setTextValue(TextHelper.formatMoney(ma))
        } else {
            var mv = mViewModel?.inputVolume
            // The same clamp for volume. For example, with a minimum of 0.01 and a maximum of 2,
            // an input of 3 becomes 2, which is then formatted with FLOOR to volumeDigit places.
            if (DecimalMath.compare(mv, mViewModel?.minVolume) == -1) {
                mv = mViewModel?.minVolume
                mViewModel?.inputVolume = mv
            }
            if (DecimalMath.compare(mv, mViewModel?.maxOpenVolume) == 1) {
                mv = mViewModel?.maxOpenVolume
                mViewModel?.inputVolume = mv
            }
            val volumeDigit = mViewModel?.productData?.volumeDigit ?: 2
            binding.etVolume.setTextValue(DecimalFormatUtils.formatString(mv, volumeDigit, RoundingMode.FLOOR))
        }
        // Tells the view model that the unit has just been switched.
        mViewModel?.switchUnit = true
    }

    // MVVM:嵌入VM
    fun initOrderVolumeView(vm: OrderViewModel, lifeOwner: LifecycleOwner) {
        // The order matters: the view model is stored first, so the list build and the observers
        // below find it, and observing comes last.
        mViewModel = vm
        vm.initUintTypeList(context)
        observeViewModel(lifeOwner)
    }

    /**
     * 监听VM层状态
     */
    private fun observeViewModel(owner: LifecycleOwner) {
        mViewModel ?: return
        /**
         * 监听数量最大值
         */
        mViewModel?.maxOpenChangeLiveData?.observe(owner) { maxOpen ->
            val volumeDigit = mViewModel?.productData?.volumeDigit ?: 2
            // Amounts use the default decimal formatting, and volumes use the product's
            // volumeDigit (2 if unknown).
            var displayStr = if (!tradeCommonViewModel.isUseOrderVolumeType) {
                DecimalFormatUtils.formatDecimal(maxOpen)
            } else {
                DecimalFormatUtils.formatDecimal(maxOpen, volumeDigit)
            }
            // 断网时"--"需显示
            if (!NetworkStatus.isConnected && binding.tvMaxOpen.text.toString().contains("--")) {
                displayStr = "--"
            }
            // If the display config is hidden, the value is masked as "--".
            val visibleVolume = if (!ProviderHolder.getDelegate().getConfig().getDisplay().isHidden()) displayStr else "--"
            binding.tvMaxOpen.setTextValue("${context.getString(R.string.old_max_open)} $visibleVolume $volumeUnit")
            // 重新校验数量
            mViewModel?.checkVolume()
            // 数量最大值变更时，进度跟着变化
            updateSeekBarFromVolume()
        }

        /**
         * 监听数量不合法的状态返回
         */
        mViewModel?.volumeInvalidChangeLiveData?.observe(owner) { result ->
            binding.tvVolumeTip.visibility = if (result.first) View.VISIBLE else View.GONE
            // The pair's first value is the invalid flag and its second is the message shown in
            // the tip.
            binding.tvVolumeTip.setTextValue(result.second)
            // An invalid quantity always hides both 724 views. Otherwise they show only for 724
            // products.
            if (result.first) { // 非法数量
                binding.tv724Tip.visibility = View.GONE
                binding.iv724info.visibility = View.GONE
            } else {
                binding.tv724Tip.visibility = if (mViewModel?.is724Product() == true) View.VISIBLE else View.GONE
                binding.iv724info.visibility = if (mViewModel?.is724Product() == true) View.VISIBLE else View.GONE
            }
            setVolumeBg(result.first)
            // The leverage tip is fetched only for a valid quantity on a 724 product.
            if (!result.first && mViewModel?.is724Product() == true) {
                val leverageTip = mViewModel?.get724LeverageTip() ?: ""
                // 1.tradeType切换 2.提示内容变化
                if (sensorsIndex != mViewModel?.tradeTypeIndex || (binding.tv724Tip.text != leverageTip && leverageTip.isNotEmpty())) {
                    sensorsIndex = mViewModel?.tradeTypeIndex
                    mViewModel?.traceIv724info()
                }
                binding.tv724Tip.text = leverageTip
                // The info icon stays visible only when there is tip text.
                binding.iv724info.visibility = if (leverageTip.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        // 产品数据刷新时更新换算结果
        mViewModel?.refreshProductDataLiveData?.observe(owner) {
            // New product data changes the conversion, so the hint is recomputed and the volume
            // revalidated.
            updateTransferAmount(inputPrice)
            mViewModel?.checkVolume()
        }

        // 监听ATPrice获取价格after事件，此时也需要更新
        mViewModel?.atPriceChangeLiveData?.observe(owner) {
            // A new price changes the margin, the fees and the max open value.
            refreshMarginAndFees()
            refreshMaxOpen()
        }

        /**
         * 触发价修改
         */
        mViewModel?.stopLimitPriceChangeLiveData?.observe(owner) {
            // A changed trigger price has the same effects as a new price.
            refreshMarginAndFees()
            refreshMaxOpen()
        }
    }

    /**
     * Runs from init, before any view model is attached, which is why the listeners guard against
     * a null mViewModel.
     */
    private fun initListener() {
        // 映入千分位逗号
        CommaTextSetter.setup(binding.etVolume)
        // 监听数量变化
        binding.etVolume.addTextChangedListener(volumeWatcher)
        // 监听输入框焦点状态改变
        binding.etVolume.setOnFocusChangeListener { _, hasFocus ->
            mViewModel ?: return@setOnFocusChangeListener
            // The container's selected state mirrors the focus of the box.
            binding.clVolume.setSelected(hasFocus)
            // Reformats the text on every focus change, which also fires the text watcher.
            val formattedVolume = mViewModel?.formatVolume(binding.etVolume.text.toString())
            binding.etVolume.setTextValue(formattedVolume)
            if (hasFocus) {
                mViewModel?.isInputVolumeFromKeyBoard = true
                updateTransferAmount(inputPrice)
            } else {
                // On blur an empty box collapses, and the flag is cleared so the seek bar can
                // write text again.
                resetInputView()
                mViewModel?.isInputVolumeFromKeyBoard = false
            }
            focusChangeListener?.invoke(hasFocus)
            updateTransferVisibility()
        }
        // 点击输入框区域，独立于输入监听事件
        binding.clVolume.setDebouncedClickListener {
            // 获得焦点，显示弹起键盘
            showInputView()
        }
        // 数量增加
        binding.ivAdd.setDebouncedClickListener {
            // The view model computes the new value. Tracking is sent after the text is set.
            plusVolume()
            mViewModel?.traceAppContractSymbolClick("Volume")
        }
        // 数量减少
        binding.ivSub.setDebouncedClickListener {
            minusVolume()
            mViewModel?.traceAppContractSymbolClick("Volume")
        }
        // 724i图标点击
        binding.iv724info.setDebouncedClickListener {
            // The info icon and the tip text open the same preview dialog.
            mViewModel?.traceIv724infoClick()
            showOrderPreviewLeverageDialog()
        }
        // 724iTip点击
        binding.tv724Tip.setDebouncedClickListener {
            mViewModel?.traceIv724infoClick()
            showOrderPreviewLeverageDialog()
        }
        // 数量切换
        binding.tvLots.setDebouncedClickListener {
            // The unit label and the arrow next to it both open the unit picker.
            showUnitTypePopup()
        }
        binding.ivVolumeDown.setDebouncedClickListener {
            showUnitTypePopup()
        }

        // 进度条-拖动变动数量
        binding.volSeekBar.setOnSeekBarChangeListener { _, progress, fromUser ->
            if (binding.etVolume.visibility != View.VISIBLE) {
                setVolumeInputVisible(true)
            }
            // A user touch hides the keyboard and drops focus, so the drag takes over the value
            // from typing.
            if (fromUser) {
                KeyboardUtil.hideSoftInput(binding.etVolume)
                binding.etVolume.clearFocus()
                mViewModel?.isInputVolumeFromKeyBoard = false
                // 拖动时重新计算最大可开
                refreshMaxOpen()
                mViewModel?.tradePageVolumeControlClick()
                mViewModel?.traceAppContractMiddleClick("Slider")
            }
            // Only an active drag writes text. Programmatic setProgress calls stop here.
            if (!binding.volSeekBar.seekBarIsDragging()) {
                return@setOnSeekBarChangeListener
            }
            // 如果是从键盘输入的则不改变
            if (mViewModel?.isInputVolumeFromKeyBoard != false) {
                return@setOnSeekBarChangeListener
            }
            // The target value is the maximum times the progress fraction. For example, a maximum
            // of 2 at progress 37 gives 0.74.
            val maxVolume = if (tradeCommonViewModel.isUseOrderVolumeType) mViewModel?.maxOpenVolume else mViewModel?.maxOpenAmount
            val supposedVolume = DecimalMath.multiply2(maxVolume, (progress / 100.0f).toString())
            if (tradeCommonViewModel.isUseOrderVolumeType) {
                // Lots are snapped down to a multiple of stepVolume. For example, 0.74 with a step
                // of 0.05 divides to "14.80", is cut to "14", and multiplies back to "0.70".
                // Values below the minimum show "0.00".
                if (DecimalMath.compare(supposedVolume, mViewModel?.minVolume) != -1) {
                    val volumeDigit = mViewModel?.productData?.volumeDigit ?: 2
                    // 按步长向下取整
                    DecimalMath.divide(supposedVolume, mViewModel?.stepVolume, volumeDigit)
                        .let {
                            TextHelper.safeSubstring(it, 0, it.indexOf("."), it)
                        }
                        .let {
                            DecimalFormatUtils.formatString(DecimalMath.multiply2(it, mViewModel?.stepVolume), volumeDigit, RoundingMode.FLOOR)
                        }.let {
                            binding.etVolume.setTextValue(it)
                        }
                } else {
                    binding.etVolume.setTextValue("0.00")
                }
            } else {
                // Amounts are not snapped to a step. Values below the minimum amount for the
                // current price show a formatted zero.
                if (DecimalMath.compare(supposedVolume, mViewModel?.getMinAmount(inputPrice)) != -1) {
                    binding.etVolume.setTextValue(TextHelper.formatMoney(supposedVolume))
                } else {
                    binding.etVolume.setTextValue(TextHelper.formatMoney("0"))
                }
            }
        }
    }

    /**
     * 显示未展示全的杠杆信息
     */
    fun showAu2AllLeverageDialog() {
        // The cast requires an Activity context.
        All724LeverageTipDialog.Builder(context as Activity)
                .setTitle(context.getString(R.string.old_leverage))
                .setLeverageBean(mViewModel?.m724LeverageBean)
                .setProductData(mViewModel?.productData)
                .build()
                .showDialog()
    }

    @SuppressLint("SetTextI18n")
    fun resetOrderVolumeView() {
        // Unlike clearVolumeInfo, this leaves the seek bar as it is, but it rebuilds the unit list
        // and refreshes the unit selection.
        binding.tvMaxOpen.setTextValue("${context.getString(R.string.old_max_open)} -- $volumeUnit")
        setVolumeInputVisible(false)
        binding.etVolume.setTextValue("")
        mViewModel?.initUintTypeList(context)
        refreshUnitType()
    }

    /**
     * 焦点回调
     * @param listener 回调
     */
    fun setEtFocusChangeListener(listener: (Boolean) -> Unit) {
        // Called by the focus listener after the view model is updated.
        focusChangeListener = listener
    }

    /**
     * 设置数量值回调
     * @param listener 回调
     */
    fun setEtVolumeTextWatcher(listener: (String) -> Unit) {
        // Called with the raw text on every edit, before the unit-specific handling.
        volumeTextListener = listener
    }

    /**
     * 724产品仅在数量有效的时候才展示724i
     */
    fun shouldHide724LeverageInfoIcon(): Boolean {
        // True only while the error tip is visible with non-blank text.
        if (binding.tvVolumeTip.visibility == View.VISIBLE && binding.tvVolumeTip.text?.toString()?.trim().orEmpty().isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * The trade type index last sent to traceIv724info. It is null until the first trace.
     */
    var sensorsIndex: Int? = null

    /**
     * 展示订单委托杠杆信息以及仓位影响信息弹窗
     */
    fun showOrderPreviewLeverageDialog() {
        val pairList = mViewModel?.orderPreviewList
        mViewModel?.traceOrderPreviewView()
        // Trade type index 0 picks one of four messages, based on whether the preview list has
        // exactly one entry and whether its first leverage is at most zero. Any other index uses
        // one fixed message.
        val bottomContent = if (mViewModel?.tradeTypeIndex == 0) {
            if (pairList != null && pairList.size == 1) {
                // 同一杠杆结果
                if (DecimalMath.compare(pairList.firstOrNull()?.leverage, "0") <= 0) {
                    context.getString(R.string.this_order_fully_no_margin_required)
                } else {
                    context.getString(R.string.order_will_be_current_leverage)
                }
            } else {
                // 多杠杆结果
                if (DecimalMath.compare(pairList?.firstOrNull()?.leverage, "0") <= 0) {
                    context.getString(R.string.no_margin_for_margin_position_only)
                } else {
                    context.getString(R.string.order_volume_exceeds_different_leverage)
                }
            }
        } else {
            context.getString(R.string.order_preview_data_margin_upon_execution)
        }
        BottomAu2OrderPreviewLeverageTipDialog.LeverageTipBuilder(context as Activity)
            .setTitle(context.getString(R.string.order_preview))
            .setLeverageList(pairList)
            .setBottomContent(bottomContent)
            .setOnClickLink { _ ->
                mViewModel?.traceOrderPreviewClick()
                // The link in the preview dialog opens the full leverage dialog.
                showAu2AllLeverageDialog()
            }
            .setOnDismissListener {
                // 关闭不任何操作
            }
            .build()
            .showDialog()
    }

    /**
     * 设置不合法的背景
     */
    private fun setVolumeBg(isInvalid: Boolean) {
        // Invalid input gets the error border, and valid input returns to the normal background.
        if (isInvalid) {
            binding.clVolume.setBackgroundResource(TradeR.drawable.shape_stroke_function_error_border_solid_container_bg_default_r10)
        } else {
            binding.clVolume.setBackgroundResource(TradeR.drawable.select_open_order_et_bg)
        }
    }

    /**
     * 显示输入框并弹出键盘
     */
    fun showInputView() {
        // Shows the box, raises the keyboard and puts the cursor at the end.
        setVolumeInputVisible(true)
        KeyboardUtil.showKeyboard(binding.etVolume)
        binding.etVolume.setSelection(binding.etVolume.text.toString().length)
    }

    private fun resetInputView() {
        // Collapses only when the text is empty. Null text also counts as empty.
        if (binding.etVolume.text?.isNotEmpty() != true) {
            setVolumeInputVisible(false)
        }
    }

    /**
     * 产品数据配置
     */
    fun showProductData() {
        // clearVolumeInfo empties the box first, so initVolumeIfEmpty always fills in the default
        // volume for the new product.
        clearVolumeInfo()
        refreshMaxOpen()
        initVolumeIfEmpty()
        refreshUnitType()
    }

    companion object {
        /**
         * Counts decimals after the dot, ignoring trailing zeros. For example, "0.010" gives 2,
         * "1.000" gives 0, and null or a value without a dot gives 0.
         */
        private fun countSignificantDecimals(value: String?): Int {
            if (value.isNullOrEmpty()) return 0
            val dot = value.indexOf('.')
            if (dot < 0) return 0
            return value.substring(dot + 1).trimEnd('0').length
        }
    }
}
