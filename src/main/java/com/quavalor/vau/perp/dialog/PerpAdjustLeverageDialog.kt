/*
 * Shows a bottom sheet where the user picks leverage for a perpetual contract between leverageMin
 * and leverageMax. A stepped slider, a digits-only text field and minus/plus buttons all feed
 * applyLeverage or setLeverage. The isUpdating guard stops text set by code from re-entering the
 * text watcher. Each change stores currentLeverage and recomputes the max-position and margin
 * labels from cached last and fair prices, which a market subscription refreshes. Confirm re-reads
 * the field, checks the range and validateLeverage, then calls onConfirm, saves the value through
 * LeverageStore and dismisses. The keyboard listener is registered in setContentView and removed
 * in onDismiss.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.trade.databinding.DialogPerpAdjustLeverageBinding
import com.torrovo.ui.component.slider.AuSlider
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.DecimalMath
import unnamed.DecimalMath2
import unnamed.FairPriceCalc
import unnamed.ContractValueCalculator
import unnamed.LeverageStore
import unnamed.PageKey
import unnamed.PerpOrderSettings
import unnamed.TradeTracker
import unnamed.ToastHelper2
import unnamed.BaseDialogBuilder
import unnamed.formatDecimal
import unnamed.formatString
import unnamed.parseDoubleOrDefault
import unnamed.setDebouncedClickListener

/**
 * leverageMin is expected to be below leverageMax, which Builder.calculateRange ensures.
 * initialLeverage is passed through normalizeLeverage before it is shown, so 0 or a negative value
 * opens the dialog at leverageMax.
 */
@SuppressLint("ViewConstructor")
class PerpAdjustLeverageDialog(
  context: FragmentActivity,
  private val leverageMin: Int,
  private val leverageMax: Int,
  private val initialLeverage: Int,
  private val product: PerpetualProductData,
  private val onConfirm: (Int) -> Unit,
) : BottomDialog<DialogPerpAdjustLeverageBinding>(
  context, DialogPerpAdjustLeverageBinding::inflate, context.getString(R.string.adjust_leverage)
) {
  /**
   * Reads the binding on every access, so it is only usable once the base class has inflated the
   * content view.
   */
  private val leverageSlider get() = mContentBinding.leverageSlider
  /**
   * Holds the last value that went through setLeverage. The minus/plus buttons step from it and
   * price refreshes redraw labels with it. setContentView replaces the raw constructor value with
   * its normalized form.
   */
  private var currentLeverage: Int = initialLeverage
  /**
   * True while code writes the text field. afterTextChanged then skips clamping and setLeverage,
   * so a slider move that sets the text does not loop back into setSliderValue.
   */
  private var isUpdating = false
  /**
   * Set to true by validateLeverage when any cached position for the symbol is isolated; that
   * switches its balance check to the isolated branch.
   */
  var isIsolated = false

  /**
   * A reported keyboard height of 0 is treated as the keyboard closing, which commits whatever is
   * typed.
   */
  private val keyboardListener: (Int) -> Unit = { keyboardHeight ->
    if (keyboardHeight == 0) {
      onInputCommitted()
    }
  }

  /**
   * Seeded from the product and later replaced by subscribePriceUpdates, but only by non-empty
   * values that differ from the current ones.
   */
  private var lastPriceText: String = product.lastPrice?.trim().orEmpty()
  private var fairPriceText: String = product.fairPrice?.trim().orEmpty()

  @SuppressLint("SetTextI18n")
  override fun setContentView() {
    super.setContentView()

    // Slider marks come from buildStepValues, and labels reuse the same numbers with an "x"
    // suffix, so marks and labels always pair one to one.
    val stepValues = buildStepValues()
    with(leverageSlider) {
      setMinValue(leverageMin)
      setMaxValue(leverageMax)
      setStepValues(stepValues.toIntArray())
      setStepLabels(stepValues.map { "${it}x" }.toTypedArray())
      setHandleText("${normalizeLeverage(initialLeverage)}x")
      setTooltipEnabled(true)
    }
    mContentBinding.inputLeverage.setEllipsizeOnBlurEnabled(false)
    mContentBinding.inputLeverage.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
    val input = mContentBinding.inputLeverage.contentInput
    // Number class without signed or decimal flags accepts digits only, so toIntOrNull later fails
    // only on empty text or a digit string too long for Int.
    input.inputType = InputType.TYPE_CLASS_NUMBER
    input.textSize = 16f
    mContentBinding.inputLeverage.setContentSuffixText(getSuffix())
    val normalizedLeverage = normalizeLeverage(initialLeverage)
    currentLeverage = normalizedLeverage
    leverageSlider.setSliderValue(normalizedLeverage)
    // The guard keeps this initial setText from reaching setLeverage; the label update is done
    // explicitly after the views are in sync.
    isUpdating = true
    input.setText(normalizedLeverage.toString())
    input.setSelection(input.text?.length ?: 0)
    isUpdating = false
    showContentSuffix()

    mContentBinding.inputLeverage.applyContentCollapseStateForCurrentText()
    updateMarginLabels(normalizedLeverage)

    // Requests focus and opens the soft keyboard 400 ms after setup instead of immediately.
    input.postDelayed(
      {
        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
      },
      400
    )
    // Logs an "Input" tracking event each time the field gains focus.
    input.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        TradeTracker.trackAdjustLeverageClick(JSONObject().apply {
          put("issue_name", "Input")
        })
      }
    }


    input.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      override fun afterTextChanged(s: Editable?) {
        // The suffix is forced visible on every edit, including edits made by code, before the
        // guard returns.
        showContentSuffix()
        if (isUpdating) return
        val text = s?.toString()?.trim().orEmpty()
        // Empty or unparseable text leaves currentLeverage unchanged; onInputCommitted corrects it
        // when the keyboard closes.
        if (text.isEmpty()) return
        val value = text.toIntOrNull() ?: return
        // Values above the maximum are replaced at once. With max 100, typing 150 rewrites the
        // text to "100", moves the slider to 100 and applies 100.
        if (value > leverageMax) {
          isUpdating = true
          val maxVal = leverageMax
          s?.replace(0, s.length, maxVal.toString())
          input.setSelection(input.text?.length ?: 0)
          leverageSlider.setSliderValue(maxVal)
          isUpdating = false
          setLeverage(maxVal)
          return
        }
        // Values below the minimum are not corrected while typing, so with min 5 the user can type
        // "1" on the way to "15". A low final value is raised on keyboard close, and Confirm
        // rejects it anyway.
        if (value < leverageMin) return
        val clamped = clampLeverage(value)
        leverageSlider.setSliderValue(clamped)
        setLeverage(clamped)
      }
    })
    // Slider changes write the text under the guard and update the handle label. TEXT_HANDLE_MOVE
    // haptics exist from API 27; older devices use CLOCK_TICK.
    leverageSlider.setOnValueChangeListener { value ->
      isUpdating = true
      input.setText(value.toString())
      input.setSelection(input.text?.length ?: 0)
      isUpdating = false
      leverageSlider.setHandleText("${value}x")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        leverageSlider.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
      } else {
        leverageSlider.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
      }
      setLeverage(value)
    }
    // Returns false so the slider still receives and handles the touch after the tracking event is
    // logged.
    leverageSlider.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_DOWN) {
        TradeTracker.trackAdjustLeverageClick(JSONObject().apply {
          put("issue_name", "Slider")
        })
      }
      false
    }
    // Minus and plus step by 1 from currentLeverage and stop at the range ends.
    mContentBinding.inputLeverage.ivSub.setDebouncedClickListener {
      applyLeverage((currentLeverage - 1).coerceAtLeast(leverageMin))
      TradeTracker.trackAdjustLeverageClick(JSONObject().apply {
        put("issue_name", "Input")
      })
    }
    mContentBinding.inputLeverage.ivAdd.setDebouncedClickListener {
      applyLeverage((currentLeverage + 1).coerceAtMost(leverageMax))
      TradeTracker.trackAdjustLeverageClick(JSONObject().apply {
        put("issue_name", "Input")
      })
    }
    // Confirm reads the field text rather than currentLeverage, so an out-of-range value still
    // being typed is refused here instead of silently applied.
    mContentBinding.btnConfirm.setDebouncedClickListener {
      val text = input.text?.toString()?.trim().orEmpty()
      val leverage = text.toIntOrNull() ?: return@setDebouncedClickListener
      if (leverage !in leverageMin..leverageMax) return@setDebouncedClickListener
      if (!validateLeverage(leverage)) return@setDebouncedClickListener
      onConfirm(leverage)
      // The leverage is saved under the product symbol, or an empty symbol if none, only after
      // onConfirm has run.
      val symbol = product.symbol.orEmpty()
      LeverageStore.saveLeverage(symbol, leverage)
      dismissDialog()
    }
    subscribePriceUpdates()
    // Casting context to Activity relies on the constructor receiving a FragmentActivity.
    KeyboardUtil.registerSoftInputChangeListener(context as Activity, keyboardListener)
  }

  /**
   * Hides the keyboard and unregisters the listener added in setContentView before the base
   * dismissal runs.
   */
  override fun onDismiss() {
    val inputView = mContentBinding.inputLeverage.contentInput
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(inputView.windowToken, 0)
    KeyboardUtil.unregisterSoftInputChangedListener(context as Activity, keyboardListener)
    super.onDismiss()
  }

  private fun getSuffix(): String {
    return "x"
  }

  private fun showContentSuffix() {
    mContentBinding.inputLeverage.setContentSuffixVisible(true)
  }

  /**
   * The only place currentLeverage changes. It refreshes the labels but never touches the slider
   * or text field; callers keep those in sync.
   */
  private fun setLeverage(newLeverage: Int) {
    currentLeverage = newLeverage
    updateMarginLabels(newLeverage)
  }

  /**
   * Clamps the value, then pushes it to the slider, handle label and text field under the guard
   * before storing it, so the watcher sees no user edit.
   */
  private fun applyLeverage(leverage: Int) {
    val clamped = clampLeverage(leverage)
    isUpdating = true
    leverageSlider.setSliderValue(clamped)
    leverageSlider.setHandleText("${clamped}x")
    val input = mContentBinding.inputLeverage.contentInput
    input.setText(clamped.toString())
    input.setSelection(input.text?.length ?: 0)
    isUpdating = false
    setLeverage(clamped)
  }


  /**
   * Builds six slider marks with the real min and max at both ends. For 1..100, range 99 gives
   * step 100/5 = 20 and marks 1, 20, 40, 60, 80, 100. For 2..50, range 48 gives step 9 and marks
   * 2, 11, 20, 29, 38, 50.
   */
  private fun buildStepValues(): List<Int> {
    val min = leverageMin
    val max = leverageMax
    val range = max - min
    val step = when {
      range < 5 -> 1
      min == 1 -> max / 5
      else -> range / 5
    }
    return List(6) { index ->
      when (index) {
        0 -> min
        5 -> max
        else -> {
          if (min == 1) step * index else min + step * index
        }
      }
    }
  }

  private fun clampLeverage(leverage: Int): Int = leverage.coerceIn(leverageMin, leverageMax)
  /**
   * Non-positive input means no leverage was chosen and maps to leverageMax; anything else is
   * clamped, so 0 gives max and 500 with max 100 gives 100.
   */
  private fun normalizeLeverage(leverage: Int): Int {
    if (leverage <= 0) return leverageMax
    return clampLeverage(leverage)
  }

  /**
   * Runs when the keyboard hides. Focus is cleared and in-range text is left as is. Above max
   * becomes max; below min, empty or unparseable becomes min, so with min 5 a typed 2 becomes 5.
   */
  private fun onInputCommitted() {
    val inputView = mContentBinding.inputLeverage.contentInput
    inputView.clearFocus()
    val text = inputView.text?.toString()?.trim().orEmpty()
    val value = text.toIntOrNull()
    if (value != null && value in leverageMin..leverageMax) return
    val fallback = when {
      value != null -> if (value > leverageMax) leverageMax else leverageMin
      else -> leverageMin
    }
    applyLeverage(fallback)
  }

  /**
   * Highest leverage allowed by the product's risk level at the current fair price.
   */
  private fun calculateMaxLeverage(): Int? {
    val symbol = product.symbol
    val fairPrice = FairPriceCalc.fairPriceFor(symbol)
    // Uses the fair price FairPriceCalc holds for the symbol, not fairPriceText. Any null returned
    // here means validateLeverage applies no risk cap.
    if (DecimalMath.compare(fairPrice, "0") <= 0) return null

    val imrText = product.imr?.trim().orEmpty()
    val riiText = product.rii?.trim().orEmpty()
    if (imrText.isEmpty() || riiText.isEmpty()) return null
    if (DecimalMath.compare(imrText, "0") <= 0) return null
    val riskLevel = FairPriceCalc.riskLevel(product, fairPrice) ?: return null
    // The required margin rate is imr + rii × (riskLevel − 1). For imr 0.01, rii 0.005 and level 3
    // that is 0.01 + 0.01 = 0.02.
    val riskAdd = DecimalMath.add2(imrText, DecimalMath.multiply(riiText, (riskLevel - 1).toString()))
    if (DecimalMath.compare(riskAdd, "0") <= 0) return null
    // Divided to zero decimal places, so a rate of 0.02 gives 1 / 0.02 = 50x as the cap.
    val maxLeverageText = DecimalMath.divide("1", riskAdd, 0, 1)
    val maxLeverage = maxLeverageText.toIntOrNull() ?: return null
    return maxLeverage.coerceAtLeast(1)
  }

  /**
   * Observes product updates for the symbol, tied to this dialog and its page key. A blank symbol
   * skips the subscription, and the labels keep the prices from the product.
   */
  private fun subscribePriceUpdates() {
    val symbol = product.symbol?.trim().orEmpty()
    if (symbol.isEmpty()) return
    AppContainer.container.perpetualService().marketService().productRequests()
      .observe(PageKey.PerpAdjustLeverageDialog, symbol, this) { data ->
        if (data == null) return@observe
        var pricesChanged = false

        val lastPrice = data.lastPrice?.trim().orEmpty()
        if (lastPrice.isNotEmpty() && lastPrice != lastPriceText) {
          lastPriceText = lastPrice
          pricesChanged = true
        }

        val fairPrice = data.fairPrice?.trim().orEmpty()
        if (fairPrice.isNotEmpty() && fairPrice != fairPriceText) {
          fairPriceText = fairPrice
          pricesChanged = true
        }

        // Labels are recomputed only when a stored price actually changed, using currentLeverage.
        if (pricesChanged) {
          updateMarginLabels(currentLeverage)
        }
      }
  }

  /**
   * leverageStr is the integer leverage. Fills two labels: max open size, and the margin the
   * symbol's positions would need at this leverage.
   */
  private fun updateMarginLabels(leverageStr: Int) {
    val symbol = product.symbol
    val baseName = product.contractSize.orEmpty()
    val lastPrice = lastPriceText
    val fairPrice = fairPriceText.ifEmpty { null }
    // A last price counts only if it is non-empty and parses to a non-zero number; otherwise the
    // quote-unit size and the margin show "--".
    val hasValidPrice = lastPrice.isNotEmpty() && lastPrice.parseDoubleOrDefault() != 0.0

    // Without a contract size neither value can be computed, so both labels show "--".
    if (baseName.isEmpty()) {
      mContentBinding.tvMaxValue.text = "--"
      mContentBinding.tvMarginValue.text = "--"
      return
    }

    val isCoinM = FairPriceCalc.isCoinMargined(product)
    val unit = PerpOrderSettings.getOrderAmountUnit()
    val unitLabel = ContractValueCalculator.getContractUnitName(product)
    val valueScale = ContractValueCalculator.getValueScale(product)

    // Coin-margined products start from max notional; the underlying unit divides it by fair
    // price, so 1000 / 50 = 20. Others start from max quantity: underlying is qty × size, quote is
    // qty × size × last price, so 10 × 0.01 × 30000 = 3000.
    val maxText = if (isCoinM) {
      // A null result writes "--" and returns from the whole method, so the margin label is not
      // refreshed in that call.
      val maxQuote = FairPriceCalc.maxNotionalByValue(product, leverageStr) ?: run {
        mContentBinding.tvMaxValue.text = "--"
        return
      }
      when (unit) {
        PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> {
          if (fairPrice == null) {
            mContentBinding.tvMaxValue.text = "--"
            null
          } else {
            DecimalMath.divide(maxQuote, fairPrice, valueScale, 1)
          }
        }

        else -> {
          maxQuote
        }
      }
    } else {
      val maxQty = FairPriceCalc.maxQtyByValue(product, leverageStr) ?: run {
        mContentBinding.tvMaxValue.text = "--"
        return
      }
      when (unit) {
        PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> {
          DecimalMath.multiply(maxQty, baseName)
        }

        else -> {
          if (hasValidPrice) {
            val notional = DecimalMath.multiply(DecimalMath.multiply(maxQty, baseName), lastPrice)
            notional
          } else {
            mContentBinding.tvMaxValue.text = "--"
            null
          }
        }
      }
    }

    // A null maxText means "--" was already written in its branch.
    maxText?.let {
      val formatted = it.formatString(valueScale)
      mContentBinding.tvMaxValue.text =
        "${formatted.formatDecimal(valueScale)} $unitLabel"
    }

    val positionMap = AppContainer.container.perpetualService().positionCache().positionsOf(symbol)
    // Margin is the sum of calcMargin(last price, holdVol, contract size, leverage) over the
    // symbol's positions. It shows "--" without a valid price, without positions, or when the sum
    // is not positive.
    val marginText = if (!hasValidPrice || positionMap.isNullOrEmpty()) {
      "--"
    } else {
      val positionCache = product.sc?.trim().orEmpty()
      val accumulatedMargin = positionMap.values.fold("0") { acc, positionData ->
        val positionVol = positionData.holdVol.toString()
        val currentMargin = DecimalMath2.calcMargin(
          lastPrice,
          positionVol,
          baseName,
          leverageStr.toString(),
        )
        DecimalMath.add2(acc, currentMargin)
      }
      if (DecimalMath.compare(accumulatedMargin, "0") <= 0) {
        "--"
      } else {
        // Formatted to the product's amountScale and followed by product.sc as the unit text.
        val marginUnit = product.amountScale
        val m2 = "${accumulatedMargin.formatString(marginUnit).formatDecimal(marginUnit)} $positionCache"
        m2
      }
    }
    mContentBinding.tvMarginValue.text = marginText
  }

  /**
   * 校验新槓桿是否可用，需兼顧既有訂單、持倉保證金與最大可開倉位，並從帳戶快取中讀取最新餘額。
   */
  private fun validateLeverage(newLeverage: Int): Boolean {
    val symbol = product.symbol
    val baseName = product.contractSize.orEmpty()
    val lastPrice = lastPriceText
    // Any open limit or trigger order on this symbol blocks the change before any margin is
    // computed.
    val hasActiveLimitOrder =
      AppContainer.container.perpetualService().orderRepository().getLimitOrders().any { it.symbol == symbol }
    val hasActiveTriggerOrder =
      AppContainer.container.perpetualService().triggerRepository().getTriggerOrders().any { it.symbol == symbol }

    if (hasActiveLimitOrder || hasActiveTriggerOrder) {
      ToastHelper2.displayToast(context.getString(R.string.leverage_cannot_be_adjusted_with_active_orders))
      return false
    }

    // Rejects leverage above the risk-level cap; a null cap skips this check.
    val maxLeverage = calculateMaxLeverage()
    if (maxLeverage != null && newLeverage > maxLeverage) {
      ToastHelper2.displayToast(context.getString(R.string.current_position_value_selected_leverage))
      return false
    }

    val positionMap = AppContainer.container.perpetualService().positionCache().positionsOf(symbol)

    // Available balance of the product's qc asset, or "0" when no asset data is cached.
    val totalEquity = AppContainer.container.perpetualService().accountAssetRepository()
      .getAccountAssetData(product.qc.orEmpty())
      ?.availableBalance ?: "0"

    val existingOrders = AppContainer.container.perpetualService().orderRepository().getLimitOrders()
      .filter { it.symbol == symbol }

    val newLeverageStr = newLeverage.toString()
    val oldLeverageStr = initialLeverage.toString()
    var positionMargin = "0"
    var orderFrozenOld = "0"
    var positionTotalIM = "0"

    // Each position adds its margin at the new leverage and at the initial leverage. Isolated
    // positions also add their positive im to positionTotalIM and set isIsolated.
    positionMap?.values?.forEach { positionData ->
      val vol = positionData.holdVol.toString()
      val marginNew = DecimalMath2.calcMargin(lastPrice, vol, baseName, newLeverageStr)
      val marginOld = DecimalMath2.calcMargin(lastPrice, vol, baseName, oldLeverageStr)
      positionMargin = DecimalMath.add2(positionMargin, marginNew)
      orderFrozenOld = DecimalMath.add2(orderFrozenOld, marginOld)
      if (positionData.isIsolated) {
        isIsolated = true
        val positionIm = positionData.im?.trim().orEmpty()
        if (positionIm.isNotEmpty() && DecimalMath.compare(positionIm, "0") > 0) {
          positionTotalIM = DecimalMath.add2(positionTotalIM, positionIm)
        }
      }
    }

    existingOrders.forEach { order ->
      val vol = order.vol.toString()
      val marginNew = DecimalMath2.calcMargin(lastPrice, vol, baseName, newLeverageStr)
      val marginOld = DecimalMath2.calcMargin(lastPrice, vol, baseName, oldLeverageStr)
      positionMargin = DecimalMath.add2(positionMargin, marginNew)
      orderFrozenOld = DecimalMath.add2(orderFrozenOld, marginOld)
    }
    // The extra margin needed. A position needing 100 at 10x needs 200 at 5x, so lowering 10x to
    // 5x requires 100 more.
    val maxMarginRequired = DecimalMath.subtract2(positionMargin, orderFrozenOld)

    // Isolated check: new margin minus margin already held. New 200 with im 150 needs 50, which
    // must not exceed the balance; zero or less always passes.
    if (isIsolated) {
      val marginRequired = DecimalMath.subtract2(positionMargin, positionTotalIM)
      if (DecimalMath.compare(marginRequired, "0") <= 0) {
        return true
      }
      if (DecimalMath.compare(totalEquity, marginRequired) >= 0) {
        return true
      }
      ToastHelper2.displayToast(context.getString(R.string.insufficient_balance))
      return false
    }

    // Cross check: only an increase is tested against balance, so raising leverage, which lowers
    // margin, always passes here.
    if (DecimalMath.compare(maxMarginRequired, "0") > 0 && DecimalMath.compare(maxMarginRequired, totalEquity) > 0) {
      ToastHelper2.displayToast(context.getString(R.string.insufficient_balance))
      return false
    }

    return true
  }

  /**
   * Collects dialog arguments. min and max 0 mean unset and are replaced in calculateRange;
   * initial leverage defaults to 20.
   */
  class Builder(activity: Activity) : BaseDialogBuilder(activity) {
    private var minLeverage: Int = 0
    private var maxLeverage: Int = 0
    private var initialLeverage: Int = 20
    private var product: PerpetualProductData? = null
    private var onConfirm: ((Int) -> Unit)? = null

    fun setLeverageRange(minLeverage: Int, maxLeverage: Int) = apply {
      this.minLeverage = minLeverage
      this.maxLeverage = maxLeverage
    }

    fun setInitialLeverage(initialLeverage: Int) = apply { this.initialLeverage = initialLeverage }

    fun setProduct(product: PerpetualProductData?) = apply { this.product = product }

    fun setOnConfirm(onConfirm: (Int) -> Unit) = apply { this.onConfirm = onConfirm }

    /**
     * Throws unless the builder's activity is a FragmentActivity. A missing product becomes an
     * empty PerpetualProductData, and a missing callback becomes a no-op.
     */
    override fun createDialog(context: Context): PerpAdjustLeverageDialog {
      val fragmentActivity = activity as? FragmentActivity
        ?: throw IllegalArgumentException("PerpAdjustLeverageDialog requires FragmentActivity")

      val (min, max) = calculateRange(minLeverage, maxLeverage)

      return PerpAdjustLeverageDialog(
        context = fragmentActivity,
        leverageMin = min,
        leverageMax = max,
        initialLeverage = initialLeverage,
        product = product ?: PerpetualProductData(),
        onConfirm = onConfirm ?: { _ -> },
      )
    }

    /**
     * Marks the dialog cancelable, then casts the base result to this dialog type.
     */
    fun create(): PerpAdjustLeverageDialog {
      setCancelable(true)
      return super.create() as PerpAdjustLeverageDialog
    }

    companion object {
      /**
       * Non-positive bounds become 20, and max is raised to min + 1 when min is not below it. So
       * (0, 0) gives (20, 21) and (10, 5) gives (10, 11).
       */
      private fun calculateRange(minLeverage: Int, maxLeverage: Int): Pair<Int, Int> {
        val minValue = if (minLeverage > 0) minLeverage else 20
        val maxValue = if (maxLeverage > 0) maxLeverage else 20
        val validMin = minValue
        val validMax = if (validMin >= maxValue) validMin + 1 else maxValue
        return validMin to validMax
      }
    }
  }

  companion object

}
