/*
 * Runs the screen for creating or editing a price alert on one trading product. The product name,
 * edit flag and any existing alert arrive as intent extras and are copied into the view model. The
 * product quote is then looked up in `TradeDataManager`, and a saved alert's fields are restored
 * on top of it. The view model holds the state that all handlers share: `alertType` (0–1 for a
 * price, 2–3 for a percentage), `direction` ("1" bid, "0" ask), `frequency` and the product
 * `data`. Submitting goes through `addOrUpdatePriceAlert`, and the result comes back on
 * `eventFlow`, which either finishes the screen or shows an error.
 */
package cn.com.torrovo.profile.activity.pricealert.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.popup.BottomSelectPopup
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.pricealtert.ProduceAlterData
import cn.com.torrovo.profile.activity.pricealert.viewmodel.CreatePriceAlertViewModel
import cn.com.torrovo.profile.adapter.SelectBean
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityCallbacks
import com.quavalor.vau.home.databinding.ActivityCreatePriceAlertBinding
import unnamed.AnalyticsTracker2
import unnamed.EventBus2
import unnamed.HintListAdapter
import unnamed.NotificationPermissionChecker
import unnamed.PushPermissionHelper
import unnamed.SelectListPopup
import unnamed.SimpleTextWatcher
import unnamed.TradeDataManager
import unnamed.clickNoRepeat
import unnamed.clickWithInterval
import unnamed.formatDecimal
import unnamed.formatPrice
import unnamed.formatPriceOr
import cn.com.torrovo.common.utils.formatProductPrice
import unnamed.formatSpread
import unnamed.ifNull
import unnamed.mathAdd
import unnamed.mathCompTo
import unnamed.mathDiv
import unnamed.mathMul
import unnamed.mathSub
import unnamed.setTextColorDiff
import unnamed.setTextDiff
import unnamed.spanAfterDelimiter
import unnamed.toDisplayName
import unnamed.toIntCatching

@SuppressLint("NotifyDataSetChanged")
class CreatePriceAlertActivity : BaseMvvmActivity<ActivityCreatePriceAlertBinding, CreatePriceAlertViewModel>(),
    ActivityCallbacks {

    companion object {
        /**
         * The extras are read back under the same keys in initSavedState, with the alert read as a
         * Parcelable. For a new alert, `alterData` is null and `isEdit` is false.
         */
        fun start(context: Context, productName: String?, isEdit: Boolean = false, alterData: ProduceAlterData? = null) {
            val intent = Intent(context, CreatePriceAlertActivity::class.java)
            intent.putExtra("product_name", productName)
            intent.putExtra("is_edit", isEdit)
            intent.putExtra("alter_data", alterData)
            context.startActivity(intent)
        }
    }

    /**
     * Rising and falling colours for the quote labels, chosen in updateProductPrices from
     * `bidType` and `askType`.
     */
    private val greenColor by lazy { ContextCompat.getColor(this, R.color.c00c79c) }
    private val redColor by lazy { ContextCompat.getColor(this, R.color.cf44040) }
    /**
     * Backgrounds and check icons that refreshDirectionButtons swaps between the bid card and the
     * ask card.
     */
    val selectedBgRes by lazy { R.drawable.draw_shape_stroke_c00c79c_solid_c0a1e1e1e_c262930_r10 }
    val unselectedBgRes by lazy { R.drawable.draw_shape_c0a1e1e1e_c262930_r10 }
    val upIconRes by lazy { R.drawable.img_price_up }
    val downIconRes by lazy { R.drawable.img_price_down }
    val selectedIcon: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.icon2_cb_tick_circle_c15b374)
    }
    val unselectedIcon: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14)
    }

    /**
     * Written when the keyboard reports 0. It holds the count of characters after the first "." of
     * the input, for example 4 for "1.2345", and 0 when there is no point.
     */
    private var decimalDigits = 0

    /**
     * The list position doubles as the `alertType` value: positions 0 and 1 are price types and
     * positions 2 and 3 are percentage types, as split by isPriceMode.
     */
    val alertTypeAdapter by lazy {
        SelectListPopup().apply {
            setList(mutableListOf(
                SelectBean(title = getString(R.string.price_rises_above)),
                SelectBean(title = getString(R.string.price_falls_to)),
                SelectBean(title = getString(R.string._d_rise_exceeds)),
                SelectBean(title = getString(R.string._d_fall_exceeds)),
            ))
            setSelectTitle(binding.tvAlertType.text.toString())
            // setDirectionUp runs while `alertType` still holds the old type. In the old price
            // mode it already rewrites the input with the bid.
            setOnItemClickListener { _, _, position ->
                setDirectionUp()
                // Example: going from 0 to 2 resets. `alertType` is set before
                // fillPriceFromProduct, so the field becomes "0", the cards are disabled and the
                // percent unit is shown.
                if (shouldResetPrice(position)) {
                    viewModel.alertType = position
                    fillPriceFromProduct()
                    setButtonsEnabled(isPriceMode())
                    // Runs again under the new type. In price mode this writes the bid into the
                    // input, and in percent mode only the card styling changes.
                    setDirectionUp()
                } else {
                    // A move from price to price, or a reselect of the same percentage type,
                    // stores the type and keeps the current input.
                    viewModel.alertType = position
                }
                val selectBean = getItemOrNull(position) as SelectBean?
                binding.tvAlertType.text = selectBean?.title
                setSelectTitle(selectBean?.title)
                notifyDataSetChanged()
                selectPopup?.dismiss()
                // The hint is recomputed because the new type may switch between the price-change
                // text and the price-to text.
                setPriceChangeHint()
            }
        }
    }
    /**
     * The position is stored directly as `viewModel.frequency` (0, 1 or 2), and initListeners maps
     * it back the same way.
     */
    val frequencyAdapter by lazy {
        SelectListPopup().apply {
            setList(mutableListOf(
                SelectBean(title = getString(R.string.once_only)),
                SelectBean(title = getString(R.string.once_every_24h)),
                SelectBean(title = getString(R.string.every_time)),
            ))
            setSelectTitle(binding.tvFrequency.text.toString())
            setOnItemClickListener { _, _, position ->
                viewModel.frequency = position
                val selectBean = getItemOrNull(position) as SelectBean?
                binding.tvFrequency.text = selectBean?.title
                setSelectTitle(selectBean?.title)
                notifyDataSetChanged()
                selectPopup?.dismiss()
            }
        }
    }
    /**
     * One popup is shared by the two selection adapters and the two hint adapters, so each caller
     * sets the title and adapter before calling show.
     */
    val selectPopup by lazy {
        BottomSelectPopup.build(this)
    }
    /**
     * Read-only explanations. No click listener is set, so choosing a row changes nothing.
     */
    val alertTypeHints by lazy {
        HintListAdapter().apply {
            setList(arrayListOf(
                HintLocalData(title = getString(R.string.price_rises_above), hint = getString(R.string.triggered_when_the_last_price_rises_set_price)),
                HintLocalData(title = getString(R.string.price_falls_to), hint = getString(R.string.triggered_when_the_last_price_falls_set_price)),
                HintLocalData(title = getString(R.string._d_rise_exceeds), hint = getString(R.string.triggered_when_the_price_rise_trading_day)),
                HintLocalData(title = getString(R.string._d_fall_exceeds), hint = getString(R.string.triggered_when_the_price_fall_trading_day)),
            ))
        }
    }
    val frequencyHints by lazy {
        HintListAdapter().apply {
            setList(arrayListOf(
                HintLocalData(title = getString(R.string.once_only), hint = getString(R.string.receive_an_alert_is_reached)),
                HintLocalData(title = getString(R.string.once_every_24h), hint = getString(R.string.receive_an_alert_every_24h)),
                HintLocalData(title = getString(R.string.every_time), hint = getString(R.string.constant_alerts_until_to_you_10_minutes)),
            ))
        }
    }
    /**
     * Kept in a field so onDestroy can remove this same watcher instance.
     */
    private var textWatcher: TextWatcher? = null

    override fun initFinished() {
        super.initFinished()
        // This flag also hides the banner in updateDeleteVisibility and lets submit skip the
        // permission dialog.
        binding.ivCloseNotification.clickNoRepeat {
            binding.notificationLayout.visibility = View.GONE
            SpManager.spSetPriceAlertNotificationDialogShow(true)
        }
        binding.bidLayout.clickNoRepeat {
            setDirectionUp()
        }
        binding.ivBidCheck.clickNoRepeat {
            setDirectionUp()
        }
        // In percent mode, setDirectionDown returns early, so the ask side cannot be chosen.
        // setButtonsEnabled(false) also makes the cards unclickable there.
        binding.askLayout.clickNoRepeat {
            setDirectionDown()
        }
        binding.ivAskCheck.clickNoRepeat {
            setDirectionDown()
        }
        binding.ivAlertTypeHint.clickNoRepeat {
            selectPopup?.setTitle(getString(R.string.alert_type))
            selectPopup?.setAdapter(alertTypeHints)
            selectPopup?.show()
        }
        binding.tvAlertType.clickNoRepeat {
            showAlertTypePopup()
        }
        binding.tvFrequency.clickNoRepeat {
            showFrequencyPopup()
        }
        binding.ivFrequencyHint.clickNoRepeat {
            selectPopup?.setTitle(getString(R.string.frequency))
            selectPopup?.setAdapter(frequencyHints)
            selectPopup?.show()
        }
        // Steps by `minProfit` in price mode or `minPercent` in percent mode, then refreshes the
        // hint for the new value.
        binding.ivPlus.setOnClickListener {
            if (isPriceMode()) increasePrice() else increasePercent()
            setPriceChangeHint()
        }
        binding.ivMinus.setOnClickListener {
            if (isPriceMode()) decreasePrice() else decreasePercent()
            setPriceChangeHint()
        }
        binding.etValue.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                setFocusedBackground()
            } else {
                resetInputBackground()
            }
        }
        // Trims each edit to the decimal limit of the current mode. Deleting inside
        // afterTextChanged calls the watcher again, so extra digits are removed one per pass.
        textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                if (isPriceMode()) limitPriceInput(s) else limitPercentInput(s)
            }
        }
        binding.etValue.addTextChangedListener(textWatcher)
        // When the listener reports 0, focus moves to the root, and the input is reformatted to
        // the product digits and unfocused styling. This setText passes through the watcher as
        // well.
        KeyboardUtil.registerSoftInputChangedListener(this) {
            if (it == 0) {
                binding.root.requestFocus()
                decimalDigits = binding.etValue.text?.split(".")?.getOrNull(1)?.length ?: 0
                binding.etValue.setText(binding.etValue.text.toString().formatProductPrice(viewModel.digits))
                resetInputBackground()
            }
        }
        // Deletion runs only on "yes". The analytics event fires as soon as the dialog opens,
        // whatever the user chooses.
        binding.tvDelete.clickNoRepeat {
            CenterActionDialog.Builder(this)
                .setContent(getString(R.string.delete_alert))
                .setStartText(getString(R.string.no))
                .setEndText(getString(R.string.yes))
                .setOnEndListener {
                    viewModel.deletePriceWarn()
                }.build().showDialog()
            val jsonObject = JSONObject().apply {
                put("button_name", "Delete")
            }
            AnalyticsTracker2.trackWithProperties("PriceAlertEditPageBtn_Click", jsonObject)
        }
        // Submit runs when notifications are enabled or the banner flag is set. Otherwise the
        // dialog is shown and the flag is set, so the next tap submits directly. The edit
        // analytics event fires right after the request, before any result arrives.
        binding.tvSubmit.clickWithInterval(1000) {
            if (hasNotificationPermission() || SpManager.spGetPriceAlertNotificationDialogShow(false)) {
                viewModel.addOrUpdatePriceAlert(binding.etValue.text.toString())
                if (viewModel.isEdit) {
                    val jsonObject = JSONObject().apply {
                        put("button_name", "Save")
                    }
                    AnalyticsTracker2.trackWithProperties("PriceAlertEditPageBtn_Click", jsonObject)
                }
            } else {
                showEnableNotificationDialog()
                SpManager.spSetPriceAlertNotificationDialogShow(true)
            }
        }
    }

    /**
     * loadProductData must run before fillPriceFromProduct, because the fill reads
     * `viewModel.data`. With no matching product, `data` stays null and the price field is left as
     * it is.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        viewModel.productName = intent?.extras?.getString("product_name").orEmpty()
        viewModel.isEdit = intent?.extras?.getBoolean("is_edit", false) ?: false
        viewModel.alterData = intent?.extras?.getParcelable("alter_data")
        loadProductData()
        fillPriceFromProduct()
    }

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launch {
            // Collects only while RESUMED, and events that are not a `DataEvent` are ignored. The
            // tag "success" returns RESULT_OK and closes the screen, and any other tag shows
            // `event.data` in a single-button dialog.
            viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest { event ->
                if (event is DataEvent) {
                    if (event.tag == "success") {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        CenterActionDialog.Builder(this@CreatePriceAlertActivity).setSingleButton(true)
                            .setContent(event.data.toString())
                            .setSingleButtonText(getString(R.string.ok)).build().showDialog()
                    }
                }
            }
        }
    }

    /**
     * Sets the title and banner, the submit and delete buttons, and the card styling for the
     * current direction.
     */
    override fun initData() {
        showPushPermissionBanner()
        updateButtonLabels()
        refreshDirectionButtons()
    }

    /**
     * dispatchTouchEvent sees every touch, while onTouchEvent gets only touches no view consumed.
     * Both pass the event to the same keyboard helper.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        KeyboardUtil.hideKeyboardOnTouchOutside(this, binding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        KeyboardUtil.hideKeyboardOnTouchOutside(this, binding.root, event)
        return super.onTouchEvent(event)
    }

    /**
     * Removes the watcher and keyboard listener registered in initFinished.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.etValue.removeTextChangedListener(textWatcher)
        KeyboardUtil.unregisterSoftInputChangedListener(window)
    }

    override fun onPause() {
        super.onPause()
        EventBus2.getInstance().removeListener(this)
    }

    /**
     * Banner visibility is checked again, since permission may have changed in system settings.
     * Removing before adding keeps a single registration on the event bus.
     */
    override fun onResume() {
        super.onResume()
        updateDeleteVisibility()
        EventBus2.getInstance().removeListener(this)
        EventBus2.getInstance().addListener(this)
    }

    /**
     * The event-bus callback. It only refreshes the quote labels and the hint.
     */
    override fun updateButtonLabelsForResult() {
        updateProductPrices()
    }

    fun showPushPermissionBanner() {
        binding.titleBar.setTitleText(viewModel.productName.toDisplayName())
        binding.tvNotificationTip.text = getString(R.string.unable_to_receive_app_notifications) + getString(R.string.enable_now)
        // Only the "enable now" part of the tip is a link. It opens notification settings and
        // records the tap.
        binding.tvNotificationTip.setLinkSpan(getString(R.string.enable_now), getColor(R.color.ce35728), false) {
            PushPermissionHelper.openNotificationSettings()
            AnalyticsTracker2.trackEvent("PushAccessPopUpBtn_Click")
        }
    }

    fun setFocusedBackground() {
        binding.inputLayout.setBackgroundResource(R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10)
    }

    private fun resetInputBackground() {
        binding.inputLayout.setBackgroundResource(R.drawable.draw_shape_c0a1e1e1e_c262930_r10)
    }

    /**
     * In price mode, the field gets the bid when `direction` is "1" and otherwise the ask,
     * formatted to the product digits. In percent mode, it gets "0".
     */
    fun fillPriceFromProduct() {
        if (isPriceMode()) {
            viewModel.data?.let {
                binding.etValue.setText(
                    (if (viewModel.direction == "1") it.bid else it.ask).formatPrice(it.digits, false)
                )
            }
        } else {
            binding.etValue.setText("0")
        }
    }

    /**
     * A `bidType` or `askType` of 1 gives green with an up icon, and any other value gives red
     * with a down icon. Labels prefer the prebuilt UI strings, then the formatted number, then
     * "--".
     */
    fun updateProductPrices() {
        setPriceChangeHint()
        viewModel.data?.let {
            if (it.bidType == 1) {
                binding.tvBid.setTextColorDiff(greenColor)
                binding.tvBid.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, upIconRes, 0)
            } else {
                binding.tvBid.setTextColorDiff(redColor)
                binding.tvBid.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, downIconRes, 0)
            }
            if (it.askType == 1) {
                binding.tvAsk.setTextColorDiff(greenColor)
                binding.tvAsk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, upIconRes, 0)
            } else {
                binding.tvAsk.setTextColorDiff(redColor)
                binding.tvAsk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, downIconRes, 0)
            }
            binding.tvBid.setTextDiff(if (it.bidUI.isEmpty()) it.bid.formatPriceOr(it.digits, true, "--") else it.bidUI)
            binding.tvAsk.setTextDiff(if (it.askUI.isEmpty()) it.ask.formatPriceOr(it.digits, true, "--") else it.askUI)
            binding.tvSpread.setTextDiff(if (it.spreadUI.isEmpty()) it.spread.formatSpread(0, true) else it.spreadUI)
        }
    }

    /**
     * Called with isPriceMode(). false disables the cards, hides both check icons and shows the
     * percent unit.
     */
    fun setButtonsEnabled(isCan: Boolean) {
        binding.bidLayout.isClickable = isCan
        binding.askLayout.isClickable = isCan
        binding.ivAskCheck.visibility = if (isCan) View.VISIBLE else View.GONE
        binding.ivBidCheck.visibility = if (isCan) View.VISIBLE else View.GONE
        binding.tvPercentUnit.visibility = if (isCan) View.GONE else View.VISIBLE
    }

    // Direction "1" is based on the bid price, "0" on the ask price
    fun setDirectionUp() {
        viewModel.direction = "1"
        refreshDirectionButtons()
    }

    fun setDirectionDown() {
        if (!isPriceMode()) return
        viewModel.direction = "0"
        refreshDirectionButtons()
    }

    /**
     * Styles the cards from `direction`. In price mode it also overwrites the input with the
     * chosen side's quote, preferring the UI string and falling back to the number formatted to
     * the product digits, or 2 digits when `data` is null.
     */
    fun refreshDirectionButtons() {
        binding.bidLayout.setBackgroundResource(if (viewModel.direction == "1") selectedBgRes else unselectedBgRes)
        binding.ivBidCheck.setImageDrawable(if (viewModel.direction == "1") selectedIcon else unselectedIcon)
        binding.askLayout.setBackgroundResource(if (viewModel.direction == "1") unselectedBgRes else selectedBgRes)
        binding.ivAskCheck.setImageDrawable(if (viewModel.direction == "1") unselectedIcon else selectedIcon)
        if (isPriceMode()) {
            val bid = viewModel.data?.bidUI?.let {
                if (it.isEmpty()) viewModel.data?.bid?.formatPrice(viewModel.data?.digits ?: 2, true) else it
            }
            val ask = viewModel.data?.askUI?.let {
                if (it.isEmpty()) viewModel.data?.ask?.formatPrice(viewModel.data?.digits ?: 2, true) else it
            }
            binding.etValue.setText(if (viewModel.direction == "1") bid else ask)
        }
    }

    fun setPriceChangeHint() {
        if (isPriceMode()) {
            updatePriceChangeText()
        } else {
            updatePriceToText()
        }
    }

    /**
     * Compares the input with the displayed bid or ask label text. Example: input 1.1050 against
     * bid 1.1000 gives a difference of 0.0050, and 0.0050/1.1000×100 gives "+0.0050 (+0.45%)". A
     * negative difference carries its own minus sign.
     */
    fun updatePriceChangeText() {
        val price = binding.etValue.text.toString()
        val lastPrice = if (viewModel.direction == "1") {
            binding.tvBid.text.toString()
        } else {
            binding.tvAsk.text.toString()
        }
        val minus = price.mathSub(lastPrice)
        val priceChange = if (minus.mathCompTo("0") == 0) {
            getString(R.string.price_change) + " : 0 (0%)"
        } else {
            getString(R.string.price_change) + " : " +
                    (if (minus.mathCompTo("0") == 1) "+$minus (+" else "$minus (") +
                    "${minus.mathDiv(lastPrice, 8).mathMul("100").formatDecimal(2, true)}%)"
        }

        binding.tvPriceHint.text = priceChange.spanAfterDelimiter(" ")
    }

    /**
     * Turns the percentage input into a target price. Example: input 5 on bid 200 gives a ratio of
     * 0.05. Type 2 gives 200×1.05 = 210, and any other type gives 200×0.95 = 190, formatted to
     * `viewModel.digits`.
     */
    fun updatePriceToText() {
        val ratioFl = binding.etValue.text.toString().mathDiv("100", 8)
        val profit = if (viewModel.direction == "1") {
            binding.tvBid.text.toString()
        } else {
            binding.tvAsk.text.toString()
        }
        val proportion = if (viewModel.alertType == 2) {
            ratioFl.mathAdd("1")
        } else {
            "1".mathSub(ratioFl)
        }
        val amountTo = profit.mathMul(proportion).formatDecimal(viewModel.digits, false)
        binding.tvPriceHint.text = (getString(R.string.price_to) + " ≈ " + amountTo).spanAfterDelimiter(" ≈ ")
    }

    /**
     * Example with `percentLimitCount` 2: "1.234" has the point at 1 and three decimals. Since
     * 1+2+2 ≤ 5, delete(4,5) leaves "1.23".
     */
    fun limitPercentInput(s: Editable) {
        val input = s.toString()
        if (input.contains(".")){
            val pointIndex = input.indexOf(".")
            if (input.length - pointIndex - 1 > viewModel.percentLimitCount) {
                if (pointIndex + 2 + viewModel.percentLimitCount <= s.length) {
                    s.delete(pointIndex + viewModel.percentLimitCount + 1, pointIndex + 2 + viewModel.percentLimitCount)
                }
            }
        }
    }

    /**
     * Decimals are capped at the product digits, or 0 when there is no product. The integer part
     * is capped at nine characters: with a point at index 10 or later, the digit before the point
     * is deleted, and without a point "1234567890" becomes "123456789".
     */
    fun limitPriceInput(s: Editable) {
        val input = s.toString()
        if (input.contains(".")){
            val pointIndex = input.indexOf(".")
            if (input.length - pointIndex - 1 > (viewModel.data?.digits ?: 0)) {
                if (pointIndex + 2 + (viewModel.data?.digits ?: 0) <= s.length) {
                    s.delete(pointIndex + (viewModel.data?.digits ?: 0) + 1, pointIndex + 2 + (viewModel.data?.digits ?: 0))
                }
            }
            if (pointIndex > 9) {
                if (pointIndex - 1 >= 0 && pointIndex - 1 <= s.length && pointIndex >= 0 && pointIndex <= s.length) {
                    s.delete(pointIndex - 1, pointIndex)
                }
            }
        } else {
            if (input.length > 9) {
                s.delete(input.length - 1, input.length)
            }
        }
    }

    fun showAlertTypePopup() {
        selectPopup?.setTitle(getString(R.string.alert_type))
        selectPopup?.setAdapter(alertTypeAdapter)
        selectPopup?.show()
    }

    fun showFrequencyPopup() {
        selectPopup?.setTitle(getString(R.string.frequency))
        selectPopup?.setAdapter(frequencyAdapter)
        selectPopup?.show()
    }

    /**
     * The decrease methods refuse only results below zero, so exactly 0 is accepted. Price steps
     * use `minProfit` and `viewModel.digits`, and percent steps use `minPercent` and
     * `percentLimitCount`.
     */
    fun increasePrice() {
        val plus = binding.etValue.text.toString().mathAdd(viewModel.minProfit)
        binding.etValue.setText(plus.formatDecimal(viewModel.digits, false))
    }

    fun decreasePrice() {
        val minus = binding.etValue.text.toString().mathSub(viewModel.minProfit)
        if (minus.mathCompTo("0") == -1) return
        binding.etValue.setText(minus.formatDecimal(viewModel.digits, false))
    }

    fun increasePercent() {
        val plus = binding.etValue.text.toString().mathAdd(viewModel.minPercent)
        binding.etValue.setText(plus.formatDecimal(viewModel.percentLimitCount, false))
    }

    fun decreasePercent() {
        val minus = binding.etValue.text.toString().mathSub(viewModel.minPercent)
        if (minus.mathCompTo("0") == -1) return
        binding.etValue.setText(minus.formatDecimal(viewModel.percentLimitCount, false))
    }

    // Alert types 0 and 1 take an absolute price, 2 and 3 a percentage
    fun isPriceMode(): Boolean {
        return viewModel.alertType < 2
    }

    /**
     * Matches the product on `symbol`, skipping groups whose `symbolList` is null. break leaves
     * only the inner loop, so the last matching group sets `groupName` and `data`.
     */
    fun loadProductData() {
        for (group in TradeDataManager.getSymbolGroups()) {
            val symbolList = group.symbolList ?: continue
            for (product in symbolList) {
                if (product.symbol == viewModel.productName) {
                    viewModel.groupName = group.groupname
                    viewModel.data = product
                    break
                }
            }
        }
        // Uses the same label fallback as updateProductPrices, set directly without the colour or
        // icon.
        viewModel.data?.let {
            binding.tvBid.text = if (it.bidUI.isEmpty()) it.bid.formatPriceOr(it.digits, true, "--") else it.bidUI
            binding.tvAsk.text = if (it.askUI.isEmpty()) it.ask.formatPriceOr(it.digits, true, "--") else it.askUI
            binding.tvSpread.text = if (it.spreadUI.isEmpty()) it.spread.formatSpread(0, true) else it.spreadUI
        }
    }

    /**
     * Examples: price to percent (0→2) resets, and percent to another percent type (2→3) resets.
     * Price to price (0→1) and reselecting the same percent type (2→2) do not.
     */
    fun shouldResetPrice(positionNew: Int): Boolean {
        return (isPriceMode() && positionNew >= 2)
                || (!isPriceMode() && positionNew != viewModel.alertType)
    }

    /**
     * Hides the notification banner once notifications are enabled or the banner flag is set, and
     * shows it otherwise.
     */
    private fun updateDeleteVisibility() {
        val bannerHidden = hasNotificationPermission() || SpManager.spGetPriceAlertNotificationDialogShow(false)
        binding.notificationLayout.visibility = if (bannerHidden) View.GONE else View.VISIBLE
    }

    private fun hasNotificationPermission(): Boolean {
        return NotificationPermissionChecker.from(this).areNotificationsEnabled()
    }

    /**
     * The main button opens notification settings without submitting. The underlined link submits
     * the alert anyway.
     */
    fun showEnableNotificationDialog() {
        CenterActionWithIconDialog.Builder(this).setTitle(getString(R.string.never_miss_an_alert))
            .setLottieIcon(R.raw.lottie_dialog_alert)
            .setContent(getString(R.string.you_are_unable_turned_off))
            .setSingleButton(true).setSingleButtonText(getString(R.string.enable))
            .setLinkText(Html.fromHtml("<u>" + getString(R.string.maybe_later) + "</u>"))
            .setSingleButtonListener {
                PushPermissionHelper.openNotificationSettings()
                AnalyticsTracker2.trackEvent("PushAccessPopUpBtn_Click")
            }.setLinkListener {
                viewModel.addOrUpdatePriceAlert(binding.etValue.text.toString())
            }.build().showDialog()
    }

    /**
     * Edit mode shows "save" with the delete button, and create mode shows "add alert" without it.
     */
    fun updateButtonLabels() {
        if (viewModel.isEdit) {
            binding.tvSubmit.text = getString(R.string.save)
            binding.tvDelete.visibility = View.VISIBLE
        } else {
            binding.tvSubmit.text = getString(R.string.add_alert)
            binding.tvDelete.visibility = View.GONE
        }
    }

    /**
     * Restores a saved alert. A null direction falls back to "1", and an unparsable type or
     * frequency falls back to 0. An out-of-range index leaves the label empty. Each popup's
     * selected title is synced, and the saved value is set last, so it replaces the quote
     * refreshDirectionButtons wrote.
     */
    public override fun initListeners() {
        super.initListeners()
        viewModel.alterData?.let {
            viewModel.direction = it.direction.ifNull("1")
            refreshDirectionButtons()
            viewModel.alertType = it.alertType.toIntCatching(0)
            binding.tvAlertType.text = (alertTypeAdapter.data.getOrNull(viewModel.alertType) as SelectBean?)?.title
            alertTypeAdapter.setSelectTitle(binding.tvAlertType.text.toString())
            viewModel.frequency = it.frequency.toIntCatching(0)
            binding.tvFrequency.text = (frequencyAdapter.data.getOrNull(viewModel.frequency) as SelectBean?)?.title
            frequencyAdapter.setSelectTitle(binding.tvFrequency.text.toString())
            setButtonsEnabled(isPriceMode())
            binding.etValue.setText(it.value)
        }
    }

}
