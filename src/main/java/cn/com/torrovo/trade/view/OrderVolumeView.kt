/*
 * Lets the user size an order either in lots (unit "1") or as an amount in the account currency
 * (unit "2"), through a text field, plus/minus buttons, a seek bar and a unit picker. Each edit
 * reaches limitVolumeInput or limitAmountInput through VolumeTextWatcher, which trims the text and
 * then pushes the converted value, the validity check and the margin refresh into OrderViewModel.
 * The view model holds the shared state (unit, inputVolume, inputAmount, inputPrice,
 * isInputVolumeFromKeyBoard), and the LiveData observers feed its results back into the labels.
 * bindViewModel must run before any edit, click or refresh, because reading mViewModel while unset
 * throws.
 */
package cn.com.torrovo.trade.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.custom.VolSeekBar
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.trade.viewmodel.OrderViewModel
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import kotlin.Pair
import unnamed.BaseListAdapter
import unnamed.NumberUtils2
import unnamed.OrderCmdUtils
import unnamed.OrderVolumeBinding
import unnamed.SelectListPopup
import unnamed.StringUtils2
import unnamed.UserManager
import unnamed.clickDebounce

/**
 * 手数相关视图
 */
@SuppressLint("NotifyDataSetChanged")
class OrderVolumeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The getter throws instead of returning null, so any read, including the ?. calls below,
     * throws until bindViewModel assigns it.
     */
    var mViewModel: OrderViewModel? = null
        get() = field ?: throw RuntimeException("OpenOrderView 未初始化，请调用initOpenOrderView初始化")

    /**
     * Inflates with this view as parent; the first access happens in init through initListeners.
     */
    private val binding: OrderVolumeBinding by lazy {
        OrderVolumeBinding.inflate(LayoutInflater.from(context), this)
    }


    /**
     * Both lazies read mViewModel when first built, so they must not be touched before
     * bindViewModel; the popup is first built on the first unit label click.
     */
    private val unitAdapter: SelectListPopup by lazy { createUnitAdapter(context) }
    private val unitTypePopup: BottomListDialog? by lazy { createUnitTypePopup(context) }
    private val volumeWatcher: VolumeTextWatcher by lazy { VolumeTextWatcher(this) }

    init {
        initListeners()
    }


    /**
     * Trims one offending character per call, with 2 as the default when currencyDigits is
     * missing. Deleting from the Editable fires the watcher again, so the trimming repeats until
     * the text fits. Example with 2 digits: "12.345" gives posDot 2 and 3 decimals, end = 2+2+2 =
     * 6, and delete(5, 6) leaves "12.34". An integer part longer than 9 digits loses the character
     * before the dot; text without a dot is capped at 9 characters.
     */
    private fun limitAmountInput(edt: Editable?) {
        var temp = edt.toString()
        if (temp.contains(".")) {
            val posDot = temp.indexOf(".")
            if (temp.length - posDot - 1 > StringUtils2.intOrDefault(mViewModel?.currencyDigits, 2)) {
                val end = posDot + 2 + StringUtils2.intOrDefault(mViewModel?.currencyDigits, 2)
                if (end <= edt!!.length) {
                    edt.delete(StringUtils2.intOrDefault(mViewModel?.currencyDigits, 2) + posDot + 1, end)
                }
            }
            // Runs on the text read before the decimal trim, which is safe because that trim only
            // touches characters after the dot.
            if (posDot > 9) {
                if (posDot - 1 in 0..edt!!.length && posDot in 0..edt.length) {
                    edt.delete(posDot - 1, posDot)
                }
            }
        } else {
            if (temp.length > 9) {
                edt!!.delete(temp.length - 1, temp.length)
            }
        }
        //刷新金额提示
        updateConvertedText(StringUtils2.stringOrDefault(mViewModel?.inputPrice))
        //检查手数合法性
        mViewModel?.checkVolume()
        //刷新margin显示
        updateMargin()
        updateClearButtonVisibility()
    }

    /**
     * Same scheme for lots: at most 2 decimals and 5 integer digits. Example: "1.234" has posDot 1
     * and 3 decimals, and delete(4, 5) leaves "1.23". Text starting with "." returns before any
     * refresh.
     */
    private fun limitVolumeInput(edt: Editable?) {
        var temp = edt.toString()
        //检查去除输入不合法内容
        if (temp.contains(".")) {
            val posDot = temp.indexOf(".")
            if (posDot <= 0) return
            if (temp.length - posDot - 1 > 2) {
                edt!!.delete(posDot + 3, posDot + 4)
            }
            if (posDot > 5) {
                if (posDot - 1 in 0..edt!!.length && posDot in 0..edt.length) {
                    edt.delete(posDot - 1, posDot)
                }
            }
        } else {
            if (temp.length > 5) {
                edt!!.delete(temp.length - 1, temp.length)
            }
        }
        //刷新金额提示
        updateConvertedText(StringUtils2.stringOrDefault(mViewModel?.inputPrice))
        //检查手数合法性
        mViewModel?.checkVolume()
        //刷新margin显示
        updateMargin()
        updateClearButtonVisibility()
    }
    /**
     * The view model is assigned first so the getter stops throwing, then the unit list is built
     * before the observers start.
     */
    fun bindViewModel(viewModel: OrderViewModel) {
        this.mViewModel = viewModel
        viewModel.initUintTypeList(context)
        observeViewModel()
    }
    /**
     * Observers are registered only when the context is MainActivity, which also serves as
     * lifecycle owner; in any other host no LiveData result reaches this view.
     */
    private fun observeViewModel() {
        if (mViewModel == null) return
        if (context !is MainActivity) return
        val activity = context as MainActivity
        mViewModel?.maxOpenChangeLiveData?.observe(activity) { updateMaxOpenText(it) }
        mViewModel?.volumeInvalidChangeLiveData?.observe(activity) { updateVolumeInvalid(it) }
        mViewModel?.refreshProductDataLiveData?.observe(activity) { onProductDataRefreshed(it) }
        mViewModel?.atPriceChangeLiveData?.observe(activity) { onAtPriceChanged(it) }
        mViewModel?.stopLimitPriceChangeLiveData?.observe(activity) { onStopLimitPriceChanged(it) }
    }
    private fun updateMaxOpenText(s: String) {
        // Amounts use the amount formatter and lots are shown with 2 decimals. Volume is rechecked
        // because a new maximum can make the current entry valid or invalid.
        val text = if (mViewModel?.unit == "2") NumberUtils2.formatAmount(s) else NumberUtils2.formatDecimal(s, 2)
        binding.maxOpenText.text = context.getString(R.string.max_open) + " " + text + " " + volumeUnit
        mViewModel?.checkVolume()
    }
    /**
     * first is the invalid flag and drives visibility and the red border; second is the message.
     */
    private fun updateVolumeInvalid(pair: Pair<Boolean, String>) {
        binding.invalidText.visibility = if (pair.first) View.VISIBLE else View.GONE
        binding.invalidText.text = pair.second
        setVolumeBg(pair.first)
    }
    private fun onProductDataRefreshed(data: ShareProductData) {
        // New product data changes the conversion between lots and amount, so the hint and the
        // validity check are redone.
        updateConvertedText(inputPrice)
        mViewModel?.checkVolume()
    }
    private fun onAtPriceChanged(s: String) {
        // A price change moves both the required margin and the maximum that can be opened.
        updateMargin()
        updateMaxOpen()
    }
    private fun onStopLimitPriceChanged(s: String) {
        updateMargin()
        updateMaxOpen()
    }
    private fun initListeners() {
        binding.volumeEdit.addTextChangedListener(volumeWatcher)
        binding.volumeEdit.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onVolumeFocusChanged(v, hasFocus)
        }
        binding.volumeContainer.clickDebounce { onEditVolumeClick(it) }
        binding.plusButton.clickDebounce { onPlusClick(it) }
        binding.minusButton.clickDebounce { onMinusClick(it) }
        binding.unitLabel.clickDebounce { onUnitLabelClick(it) }
        binding.volumeSeekBar.setOnSeekBarChangeListener { bar, progress, fromUser ->
            onVolumeSeekBarChanged(bar, progress, fromUser)
        }
    }
    private fun onUnitLabelClick(v: View?) {
        binding.volumeEdit.clearFocus()
        unitTypePopup?.show()
    }
    /**
     * A user drag shows the field, drops keyboard mode and refreshes the maximum. While not in
     * keyboard mode the progress is mapped onto the maximum. Lots are floored to a multiple of
     * stepVolume. Example: max 10 at progress 37 gives 3.7; with step 0.5, 3.7 / 0.5 = "7.40", cut
     * at the dot to "7", times 0.5 gives "3.50". Values under minVolume, or under the minimum
     * amount in amount mode, write zero instead.
     */
    private fun onVolumeSeekBarChanged(it: VolSeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            //如果未设置过手数，拉动手数后需要显示手数
            if (binding.volumeEdit.visibility != VISIBLE) {
                binding.volumeEdit.visibility = VISIBLE
                binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            KeyboardUtil.hideSoftInput(binding.volumeEdit)
            binding.volumeEdit.clearFocus()
            mViewModel?.isInputVolumeFromKeyBoard = (false)
            updateMaxOpen()
            mViewModel?.tradePageVolumeControlClick()
        }
        if (mViewModel?.isInputVolumeFromKeyBoard == false) {
            //非键盘输入时按进度计算手数或金额
            val max = if (mViewModel?.unit == "1") mViewModel?.maxOpenVolume else mViewModel?.maxOpenAmount
            // progress / 100f turns 0–100 into a fraction of the maximum.
            val inputVolume = NumberUtils2.mul(max, "${progress / 100f}")
            if (mViewModel?.unit == "1") {
                if (NumberUtils2.compare(
                        inputVolume,
                        mViewModel?.minVolume
                    ) != -1
                ) {
                    var stepValue =
                        NumberUtils2.div(inputVolume, mViewModel?.stepVolume, 2)
                    // Cutting at the dot floors the step count, so the result never rounds above
                    // the dragged value.
                    stepValue = NumberUtils2.substringOrDefault(
                        stepValue,
                        0,
                        stepValue.indexOf("."),
                        stepValue
                    )
                    val realVolume = NumberUtils2.mul(
                        stepValue,
                        mViewModel?.stepVolume
                    )
                    val value = NumberUtils2.formatWithScale(realVolume, 2)
                    binding.volumeEdit.setText(value)
                } else {
                    // setText triggers the watcher, so this also refreshes the hint, the validity
                    // check and the margin.
                    binding.volumeEdit.setText("0.00")
                }

            } else {
                if (NumberUtils2.compare(
                        inputVolume,
                        mViewModel?.getMinAmount(inputPrice)
                    ) != -1
                ) {
                    val value =
                        NumberUtils2.formatInputAmount(inputVolume)
                    binding.volumeEdit.setText(value)
                } else {
                    binding.volumeEdit.setText(
                        NumberUtils2.formatInputAmount("0")
                    )
                }
            }
        }
    }
    /**
     * Reformats the text on both gaining and losing focus, which runs the watcher again.
     */
    private fun onVolumeFocusChanged(v: View?, hasFocus: Boolean) {
        binding.volumeContainer.isSelected = hasFocus
        val txt = mViewModel?.formatVolume(binding.volumeEdit.text.toString())
        binding.volumeEdit.setText(txt)
        if (hasFocus) {
            // The flag is set before setProgress(0) so that any seek bar callback from the reset
            // does not overwrite the typed value with a progress-based one.
            mViewModel?.isInputVolumeFromKeyBoard = (true)
            updateConvertedText(inputPrice)
            binding.volumeSeekBar.setProgress(0)
        } else {
            // On losing focus an empty field collapses back to the large label.
            hideVolumeInputIfEmpty()
            mViewModel?.isInputVolumeFromKeyBoard = (false)
        }
        updateClearButtonVisibility()
    }
    private fun onEditVolumeClick(v: View?) { showVolumeInput() }
    private fun onPlusClick(v: View?) { addVolumeStep() }
    private fun onMinusClick(v: View?) { subtractVolumeStep() }
    /**
     * Index 0 of unitTypeList is taken as the lots entry and index 1 as the amount entry. Only the
     * amount unit goes through updateVolumeUnit, which converts and clamps the field. If the entry
     * is missing, the lots string is used.
     */
    private fun setupUnitAdapter() {
        val type = mViewModel?.unitTypeList?.getOrNull(
            if (mViewModel?.unit != "1") 1 else 0
        )
        unitAdapter.selectedValue = type?.showItemValue
        unitAdapter.notifyDataSetChanged()
        if (mViewModel?.unit != "1") {
            val value =
                unitAdapter.selectedValue ?: context.getString(R.string.lots)
            updateVolumeUnit(value)
        }
    }
    /**
     * Unlike resetVolumeView, this also resets the seek bar but leaves the unit list alone.
     */
    fun resetVolumeInput() {
        binding.volumeSeekBar.setProgress(0)
        binding.maxOpenText.text = "--"
        binding.volumeEdit.visibility = View.GONE
        binding.volumeEdit.setText("")
        binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }
    /**
     * Rebuilds the unit list and reselects the adapter entry, which in amount mode also converts
     * and clamps the field.
     */
    fun resetVolumeView() {
        binding.maxOpenText.text = "--"
        binding.volumeEdit.visibility = View.GONE
        binding.volumeEdit.setText("")
        binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewModel?.initUintTypeList(context)
        setupUnitAdapter()
    }
    /**
     * The field is cleared first so that initDefaultVolume does not return early, and the maximum
     * is requested before the default is written.
     */
    fun refreshAll() {
        resetVolumeInput()
        updateMaxOpen()
        initDefaultVolume()
        setupUnitAdapter()
    }
    fun updateMaxOpen() {
        // Asks for the maximum in lots or in amount according to the current unit, at the current
        // price.
        if (mViewModel?.unit == "1") mViewModel?.getMaxOpenVolume(StringUtils2.stringOrDefault(mViewModel?.inputPrice))
        else mViewModel?.getMaxOpenAmount(StringUtils2.stringOrDefault(mViewModel?.inputPrice))
    }
    fun clearVolumeFocus() {
        binding.volumeEdit.clearFocus()
    }
    private fun updateMargin() {
        mViewModel?.getMargin(StringUtils2.stringOrDefault(mViewModel?.inputVolume), StringUtils2.stringOrDefault(mViewModel?.inputPrice))
    }
    private fun updateClearButtonVisibility() {
        // convertedText is shown only while the field has focus and holds non-blank text.
        binding.convertedText.visibility =
            if (binding.volumeEdit.hasFocus() && !binding.volumeEdit.text.toString().isBlank()) {
                VISIBLE
            } else GONE
    }
    private fun initDefaultVolume() {
        // Keeps any non-zero entry; empty text and zero values such as "0.00" are replaced by the
        // view model's initial volume.
        if (binding.volumeEdit.text.toString().isNotEmpty() && NumberUtils2.compare(binding.volumeEdit.text.toString(), "0") != 0) return
        val minValue = mViewModel?.initVolume()
        binding.volumeEdit.visibility = View.VISIBLE
        binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        // Example: an initial volume of 0.1 is written as "0.10", and the cursor is moved to the
        // end.
        val formatStr = NumberUtils2.formatNumber(StringUtils2.doubleOrDefault(minValue), 2, false)
        binding.volumeEdit.setText(formatStr)
        val end = binding.volumeEdit.text.toString().length
        binding.volumeEdit.setSelection(end)
        mViewModel?.inputVolume = ((binding.volumeEdit.text.toString()))
    }
    private fun hideVolumeInputIfEmpty() {
        if (binding.volumeEdit.text.isNullOrEmpty()) {
            binding.volumeEdit.visibility = View.GONE
            binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
    }
    /**
     * Shows the field with the small label, opens the keyboard and puts the cursor at the end.
     */
    private fun showVolumeInput() {
        binding.volumeEdit.visibility = View.VISIBLE
        binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        KeyboardUtil.showSoftInput(binding.volumeEdit)
        val end = binding.volumeEdit.text.toString().length
        binding.volumeEdit.setSelection(end)
    }
    /**
     * With no product data nothing changes. In lots mode the field is read as volume, the amount
     * is computed and shown as "≈ amount currency". Otherwise the field is read as an amount,
     * converted to lots and shown with 2 decimals.
     */
    fun updateConvertedText(inputPrice: String?) {
        mViewModel?.productData?.let {
            val converseText: String?
            if (mViewModel?.unit == "1") {
                //手数换算金额
                mViewModel?.inputVolume = (binding.volumeEdit.text.toString())
                mViewModel?.inputAmount = (OrderCmdUtils.calculateAmount(
                    it,
                    StringUtils2.stringOrDefault(mViewModel?.inputVolume),
                    StringUtils2.stringOrDefault(mViewModel?.tradeType),
                    inputPrice
                ))
                converseText =
                    "≈ ${mViewModel?.inputAmount?.let { NumberUtils2.formatAmount(it) }} ${UserManager.currency()}"
            } else {
                //金额换算手数
                mViewModel?.inputAmount = (binding.volumeEdit.text.toString())
                mViewModel?.inputVolume = (OrderCmdUtils.calculateVolume(
                    binding.volumeEdit.text.toString(),
                    it,
                    StringUtils2.stringOrDefault(mViewModel?.tradeType),
                    inputPrice
                ))
                converseText =
                    "≈ ${mViewModel?.inputVolume?.let { NumberUtils2.formatDecimal(it, 2) }} ${context.getString(R.string.lots)}"
            }
            binding.convertedText.text = converseText
        }

    }
    /**
     * The keyboard flag is set before the seek bar reset so the progress callback leaves the
     * stepped value alone. subVolume computes the new text from the current text and price.
     */
    private fun subtractVolumeStep() {
        if (mViewModel == null) return
        if (binding.volumeEdit.visibility != VISIBLE) {
            binding.volumeEdit.visibility = VISIBLE
            binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        mViewModel?.isInputVolumeFromKeyBoard = true
        val volume: String = binding.volumeEdit.text.toString()
        val price = mViewModel?.inputPrice ?: ""
        binding.volumeEdit.setText(mViewModel?.subVolume(volume, price))
        binding.volumeEdit.setSelection(binding.volumeEdit.text.toString().length)
        binding.volumeSeekBar.setProgress(0)
        mViewModel?.tradePagePlusMinusBtnClick("Volume", "Minus")
    }
    /**
     * Runs after unit has already been switched, so the field still holds the value in the old
     * unit. That value is stored, converted into the new unit, and clamped, lower bound first and
     * then upper bound. Example, switching to amount with a minimum amount of 100 and a maximum of
     * 500: a converted 40 becomes 100 and 800 becomes 500. The result is written back, and the
     * watcher then trims it by the new unit's rules.
     */
    private fun updateVolumeUnit(volumeUint: String) {
        binding.unitLabel.text = volumeUint
        if (mViewModel == null) return
        mViewModel?.let {
            val convertedTextValue: String
            //交易单位切换 进行手数和金额进行转换
            if (it.unit == "2") {
                it.inputVolume = (binding.volumeEdit.text.toString())
                it.inputAmount = (OrderCmdUtils.calculateAmount(
                    it.productData,
                    it.inputVolume,
                    it.tradeType,
                    inputPrice
                ))
                // The hint shows the old value in the other unit, because the field is about to
                // hold the new one.
                convertedTextValue =
                    "≈ ${it.inputVolume} ${context.getString(R.string.lots)}"
            } else {
                it.inputAmount = (binding.volumeEdit.text.toString())
                it.inputVolume = (OrderCmdUtils.calculateVolume(
                    binding.volumeEdit.text.toString(),
                    it.productData,
                    it.tradeType,
                    inputPrice
                ))
                convertedTextValue =
                    "≈ ${it.inputAmount} ${UserManager.currency()}"
            }
            binding.convertedText.text = convertedTextValue
            //单位切换后，刷新最大可开
            updateMaxOpen()
            //单位切换后 当前手数不足最小手数 则设置为最小手数，超过最大可开则设置为最大可开
            if (it.unit == "2") {
                var inputAmount = it.inputAmount
                if (NumberUtils2.compare(
                        inputAmount,
                        it.getMinAmount(inputPrice)
                    ) == -1
                ) {
                    inputAmount = it.getMinAmount(inputPrice)
                    it.inputAmount = inputAmount
                }
                if (NumberUtils2.compare(
                        inputAmount,
                        it.maxOpenAmount
                    ) == 1
                ) {
                    inputAmount = it.maxOpenAmount
                    it.inputAmount = inputAmount
                }
                val value =
                    NumberUtils2.formatInputAmount(inputAmount)
                binding.volumeEdit.setText(value)
            } else {
                var inputVolume = it.inputVolume
                if (NumberUtils2.compare(inputVolume, it.minVolume) == -1) {
                    inputVolume = it.minVolume
                    it.inputVolume = inputVolume
                }

                if (NumberUtils2.compare(
                        inputVolume,
                        it.maxOpenVolume
                    ) == 1
                ) {
                    inputVolume = it.maxOpenVolume
                    it.inputVolume = inputVolume
                }
                val value =
                    NumberUtils2.formatWithScale(inputVolume, 2)
                binding.volumeEdit.setText(value)
            }
            // Marks that a unit switch happened, for the view model to read.
            it.isSwitchUnit = (true)
        }
    }
    /**
     * Captures unitTypeList at first use and preselects index 0; item clicks go to
     * onUnitItemSelected.
     */
    private fun createUnitAdapter(context: Context): SelectListPopup {
        return SelectListPopup().apply {
            data = mViewModel?.unitTypeList
            selectedValue = mViewModel?.unitTypeList?.getOrNull(0)?.showItemValue
            setOnItemClickListener { adapter, view, position ->
                onUnitItemSelected(this, context, adapter, view, position)
            }
        }
    }
    /**
     * List position maps to the unit string as position + 1, so position 0 gives "1" (lots) and
     * position 1 gives "2" (amount). Reselecting the current unit only closes the popup.
     */
    private fun onUnitItemSelected(
        h1: SelectListPopup,
        context: Context,
        adapter: BaseListAdapter,
        view: View,
        position: Int
    ) {
        if (mViewModel?.unit == (position + 1).toString()) {
            unitTypePopup?.dismiss()
            return
        }
        // The unit is set before updateVolumeUnit because that method reads it to pick the
        // conversion direction.
        mViewModel?.unit = (position + 1).toString()
        val type = h1.data?.getOrNull(position)
        h1.selectedValue = type?.showItemValue
        h1.notifyDataSetChanged()
        // 手数显示相关处理
        if (binding.volumeEdit.visibility != VISIBLE) {
            binding.volumeEdit.visibility = VISIBLE
            binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        // 根据单位刷新手数显示
        val value =
            h1.selectedValue ?: context.getString(R.string.lots)
        updateVolumeUnit(value)
        // 持久化
        SpManager.setOpenPositionUnit(
            StringUtils2.orDefault(
                mViewModel?.unit, "1"
            )
        )
        unitTypePopup?.dismiss()
    }
    /**
     * The list is built before the adapter is referenced, so an adapter first created here sees
     * it. A context that is not an Activity makes the cast throw.
     */
    private fun createUnitTypePopup(context: Context): BottomListDialog {
        mViewModel?.initUintTypeList(context)
        return BottomListDialog.Builder(context as Activity)
            .setTitle2(context.getString(R.string.volume_unit))
            .setAdapter2(unitAdapter)
            .build()
    }
    private fun setVolumeBg(isInvalid: Boolean) {
        if (isInvalid)
            // Red stroke for an invalid entry; otherwise the normal selectable background.
            binding.volumeContainer.setBackgroundResource(R.drawable.draw_shape_stroke_cf44040_solid_c0a1e1e1e_c262930_r6)
        else binding.volumeContainer.setBackgroundResource(R.drawable.select_open_order_et_bg)
    }

    /**
     * Label suffix: the currency for amount mode, otherwise lots.
     */
    private val volumeUnit: String
    get() = if (mViewModel?.unit == "2") UserManager.currency() else context.getString(R.string.lots)

    private val inputPrice: String
    get() = StringUtils2.stringOrDefault(mViewModel?.inputPrice)

    /*金额输入框监听*/
    internal fun onAmountTextChanged(editable: Editable?) {
        // Called by VolumeTextWatcher when the unit is "2".
        limitAmountInput(editable)
    }
    /*手数输入框监听*/
    internal fun onVolumeTextChanged(editable: Editable?) {
        // Called by VolumeTextWatcher for any unit other than "2".
        limitVolumeInput(editable)
    }
    /**
     * Mirror of subtractVolumeStep, using addVolume and reporting "Plus".
     */
    private fun addVolumeStep() {
        if (mViewModel == null) return
        if (binding.volumeEdit.visibility != VISIBLE) {
            binding.volumeEdit.visibility = VISIBLE
            binding.volumeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        mViewModel?.isInputVolumeFromKeyBoard = true
        val volume: String = binding.volumeEdit.text.toString()
        val price = mViewModel?.inputPrice ?: ""
        binding.volumeEdit.setText(mViewModel?.addVolume(volume, price))
        binding.volumeEdit.setSelection(binding.volumeEdit.text.toString().length)
        binding.volumeSeekBar.setProgress(0)
        mViewModel?.tradePagePlusMinusBtnClick("Volume", "Plus")
    }

}
