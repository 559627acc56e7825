/*
 * Shows a draggable bottom sheet for creating, editing or deleting a price alert on one product.
 * The user picks an alert type, a sell/buy side and a frequency from picker sheets, then types or
 * steps a trigger value. show3 fills a Builder, whose createDialog constructs the sheet, and
 * setContentView passes the repository and product parameters to the view model before binding
 * views, listeners and observers. Each edit, stepper tap, type change and price tick runs
 * refreshPriceInfo, which redraws the preview line and re-validates Save. A success event from the
 * view model records the result and closes the sheet, and onDismiss passes that result to the
 * caller's callback.
 */
package com.quavalor.vau.home.common.view.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.home.common.view.popup.adapter.SelectCreatePriceBean
import com.quavalor.vau.home.databinding.DialogBottomCreatePriceAlertBinding
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.DialogCreatePriceAlertViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.lxj.xpopup.util.KeyboardUtils
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuCupertinoAlertDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min
import unnamed.BaseDialogBuilder
import unnamed.CreatePriceAlertAdapter
import unnamed.DialogContract
import unnamed.DialogStatus
import unnamed.KeepPointMode
import unnamed.NotificationPermissionHelper
import unnamed.PerpNavigator
import unnamed.PriceAlertModel
import unnamed.PriceAlertPresenter
import unnamed.PriceAlertRepository
import unnamed.PriceOperation
import unnamed.RoundingPolicy
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.SimpleTextWatcher
import unnamed.ThemeUtils2
import unnamed.emptyWithDecimals
import unnamed.formatDecimal
import unnamed.getScreenHeight
import unnamed.mathAdd
import unnamed.mathCompare
import unnamed.mathDiv
import unnamed.mathMul
import unnamed.mathSub
import unnamed.setDebouncedClickListener
import unnamed.setFormattedText
import unnamed.setTextColorIfChanged
import unnamed.setVisibleOrGone
import unnamed.styleAfterSeparator
import unnamed.toScale

/**
 * The alert type decides the mode: types "0" and "1" are price mode, where the field holds an
 * absolute trigger price, and any other type is percent mode, where it holds a percentage offset
 * from the latest price. The constructor is private, so instances come only through Builder. The
 * title depends on isEdit, and the info icon opens the alert-info popup with text from the
 * repository passed in.
 */
@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class BottomCreatePriceAlertDialog private constructor(
    mActivity: FragmentActivity,
    private val code: String,
    private val type: String,
    private val priceAlertRepo: PriceAlertRepository,
    private val isEdit: Boolean,
    private val editCode: ProduceAlterDataWrap?,
    private val callback: ((String?) -> Unit)?,
) : BaseMvvmBottomDialog<DialogBottomCreatePriceAlertBinding, DialogCreatePriceAlertViewModel>(
    mActivity,
    mActivity.getString(if (isEdit) R.string.modify_alert else R.string.new_alert),
    inflater = DialogBottomCreatePriceAlertBinding::inflate,
    titleLeftIcon = drawable.ic_info_line_16,
    titleLeftIconClick = { showAlertInfo(mActivity, priceAlertRepo) }
) {
    companion object {
        /**
         * A PERP type gets a PriceAlertPresenter repository and every other type gets a
         * PriceAlertModel; a null type falls back to CFDS inside setProductType. The sheet is 78%
         * of the screen height, e.g. 1560 px on a 2000 px screen, and can be dragged or dismissed
         * by tapping outside.
         */
        fun show3(
            mActivity: Activity,
            code: String?,
            type: String?,
            isEdit: Boolean,
            editCode: ProduceAlterDataWrap?,
            callback: ((String?) -> Unit)?
        ) {
            Builder(mActivity)
                .setProductCode(code)
                .setEditMode(isEdit)
                .setProductType(type, if (type == "PERP") PriceAlertPresenter() else PriceAlertModel())
                .setAlterData(editCode)
                .setCallback(callback)
                .setViewBuilder(DialogBottomCreatePriceAlertBinding::inflate)
                .setHeight((getScreenHeight() * 0.78f).toInt())
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setDragEnabled(true)
                .setShowTop(false)
                .setShowClose(false)
                .setShowBottom(false)
                .buildDialog()
                .showDialog()
        }

        /**
         * Lives in the companion because the superclass constructor argument cannot reach instance
         * members, so the activity and repository are passed in explicitly.
         */
        private fun showAlertInfo(
            mActivity: FragmentActivity,
            priceAlertRepo: PriceAlertRepository
        ) {
            FrequencyAlertPopup.show(mActivity, priceAlertRepo.getAlertInfo())
        }
    }

    // Collects the constructor arguments; the defaults are a CFDS type, create mode, no alert data
    // and no callback.
    class Builder(mActivity: Activity) : BaseDialogBuilder<Builder>(mActivity) {
        private var code: String? = null
        private var type: String = "CFDS"
        private var priceAlertRepo: PriceAlertRepository? = null
        private var isEdit = false
        private var editCode: ProduceAlterDataWrap? = null
        private var callback: ((String?) -> Unit)? = null

        /**
         * The context is cast to FragmentActivity, so this throws unless the builder was given
         * one. A missing code becomes an empty string and a missing repository becomes a
         * PriceAlertModel.
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomCreatePriceAlertDialog(
                context as FragmentActivity,
                code ?: "",
                type,
                priceAlertRepo ?: PriceAlertModel(),
                isEdit,
                editCode,
                callback
            )
        }

        fun setProductCode(code: String?) = apply { this.code = code }

        /**
         * Type and repository are set together so they stay matched; a null type resets to CFDS,
         * and a null repository is replaced later in createDialog.
         */
        fun setProductType(type: String?, priceAlertRepo: PriceAlertRepository?) = apply {
            this.type = type ?: "CFDS"
            this.priceAlertRepo = priceAlertRepo
        }

        fun setEditMode(isEdit: Boolean) = apply { this.isEdit = isEdit }

        fun setAlterData(data: ProduceAlterDataWrap?) = apply { this.editCode = data }

        fun setCallback(callback: ((String?) -> Unit)?) = apply { this.callback = callback }

        /**
         * The cast relies on create() returning the instance that createDialog built.
         */
        fun buildDialog(): BottomCreatePriceAlertDialog = create() as BottomCreatePriceAlertDialog
    }

    // Built on first use, when the alert-type picker first opens, so its initial selected row
    // comes from the label shown at that moment.
    private val alertTypeAdapter: CreatePriceAlertAdapter by lazy {
        CreatePriceAlertAdapter().apply {
            setItems(alertTypeList)
            setSelectedValue(mContentBinding.tvSelectType.text.toString())
            // A missing item falls back to type "0". The percent sign and the CFDS sell/buy group
            // are toggled for the new mode before the field is reset, because setValueFromMode
            // reads isPriceMode, which depends on the type just stored. Price mode refills the
            // field with the latest price and percent mode with 0.
            setOnItemClickListener { adapter, view, position ->
                mViewModel.setAlertType(getItem<SelectCreatePriceBean>(position)?.typeValue ?: "0")
                
                // 跟踪警报类型设置点击
                mViewModel.reportAlertPriceSettingClick(type, mViewModel.alertType)
                
                mContentBinding.tvPercent.setVisibleOrGone(!isPriceMode)
                mContentBinding.gpPriceType.visibility = if (isCfdsPriceMode) View.VISIBLE else View.GONE
                setValueFromMode()
                
                // The adapter keeps its own selected title, so it is updated and redrawn before
                // the picker closes. refreshPriceInfo runs last so the preview uses the reset
                // value.
                mContentBinding.tvSelectType.text = getItem<SelectCreatePriceBean>(position)?.title
                setSelectedValue(getItem<SelectCreatePriceBean>(position)?.title)
                notifyDataSetChanged()
                selectDialog?.dismissDialog()
                refreshPriceInfo()
            }
        }
    }

    // Comes from the repository, so the repository chosen in show3 decides which alert types are
    // offered.
    private val alertTypeList: List<SelectCreatePriceBean> by lazy {
        priceAlertRepo.getAlertTypeList()
    }

    private val frequencyAdapter: CreatePriceAlertAdapter by lazy {
        CreatePriceAlertAdapter().apply {
            setItems(frequencyList)
            setSelectedValue(mContentBinding.tvFrequency.text.toString())
            // Frequency affects neither the value nor the preview, so unlike the other pickers
            // this one does not reset the field or call refreshPriceInfo; a missing item falls
            // back to "0".
            setOnItemClickListener { adapter, view, position ->
                mViewModel.setFrequency(getItem<SelectCreatePriceBean>(position)?.typeValue ?: "0")
                
                // 跟踪频率设置点击
                mViewModel.reportAlertFrequencySettingClick(type, mViewModel.frequency)
                
                mContentBinding.tvFrequency.text = getItem<SelectCreatePriceBean>(position)?.title
                setSelectedValue(getItem<SelectCreatePriceBean>(position)?.title)
                notifyDataSetChanged()
                selectDialog?.dismissDialog()
            }
        }
    }

    // The view model stores the type values "0", "1" and "2"; initView maps the stored value back
    // to one of these titles and falls back to the first entry.
    private val frequencyList: List<SelectCreatePriceBean> by lazy {
        listOf(
            SelectCreatePriceBean(mActivity.getString(R.string.once_only), "0"),
            SelectCreatePriceBean(mActivity.getString(R.string.once_every_24h), "1"),
            SelectCreatePriceBean(mActivity.getString(R.string.every_time), "2"),
        )
    }

    private val priceTypeAdapter: CreatePriceAlertAdapter by lazy {
        CreatePriceAlertAdapter().apply {
            setItems(priceTypeList)
            setSelectedValue(mContentBinding.tvPriceType.text.toString())
            // A missing item falls back to direction "1", the sell entry. The field is then reset
            // from the mode, just as after an alert-type change.
            setOnItemClickListener { adapter, view, position ->
                mViewModel.setDirection(getItem<SelectCreatePriceBean>(position)?.typeValue ?: "1")
                setValueFromMode()
                
                mContentBinding.tvPriceType.text = getItem<SelectCreatePriceBean>(position)?.title
                setSelectedValue(getItem<SelectCreatePriceBean>(position)?.title)
                notifyDataSetChanged()
                selectDialog?.dismissDialog()
                refreshPriceInfo()
            }
        }
    }

    // Sell is listed first, so it is also the fallback label when the stored direction matches
    // neither value.
    private val priceTypeList: List<SelectCreatePriceBean> by lazy {
        listOf(
            SelectCreatePriceBean(mActivity.getString(R.string.sell), "1"),
            SelectCreatePriceBean(mActivity.getString(R.string.buy), "0"),
        )
    }

    // Set only by a success event and read once in onDismiss, so closing the sheet without a
    // successful save or delete does not call the callback.
    private var hasResult = false

    // Holds the deleted alert id after a delete; after an add or update it stays null, and the
    // callback receives null.
    private var resultData: String? = null

    // Set while the value is written programmatically so the text watcher ignores it
    private var isUpdatingText = false

    // Holds the picker sheet opened most recently so that an item click can close it.
    private var selectDialog: BottomPriceAlertSelectDialog? = null

    // Starts true in edit mode so an existing alert is validated and can be saved at once. In
    // create mode, Save stays disabled and errors stay hidden until the user types or taps a
    // stepper.
    private var userEdited = isEdit

    // Input is released first so no text event reaches a closing view. The result flags are
    // cleared after the callback so a repeated dismiss does not deliver the result twice.
    override fun onDismiss() {
        releaseInput()
        super.onDismiss()
        if (hasResult) {
            callback?.invoke(resultData)
            hasResult = false
            resultData = null
        }
    }

    override fun onKeyboardHeightChange(keyboardHeight: Int) {
        super.onKeyboardHeightChange(keyboardHeight)
        // When the keyboard closes, the spacer shrinks to zero, the container scrolls back to the
        // top and the preview is recomputed for the final value.
        if (keyboardHeight == 0) {
            refreshPriceInfo()

            mContentBinding.viewKeyboardSpacer.updateLayoutParams {
                height = 0
            }
            mContentBinding.nslContainer.smoothScrollTo(0, 0)
        } else {
            // hide is the space below the preview line, so only the part of the keyboard taller
            // than that needs padding. Example: root 1000 px, preview bottom 700 px and keyboard
            // 800 px give hide 300 and a 500 px spacer; a 200 px keyboard gives 0.
            val hide = mContentBinding.root.height - mContentBinding.tvPriceChange.bottom
            val target = max(keyboardHeight - hide, 0)
            mContentBinding.viewKeyboardSpacer.updateLayoutParams {
                height = target
            }
            // Posted so the scroll runs after the spacer's new height has been laid out.
            mContentBinding.nslContainer.post {
                scrollToValue()
            }
        }
    }

    override fun initViewModel(): DialogCreatePriceAlertViewModel {
        return ViewModelProvider(myViewModelStoreOwner)[DialogCreatePriceAlertViewModel::class.java]
    }

    // The order matters. The view model needs the repository and product parameters before
    // initView reads the alert type, digits and prices from it. The text watcher is attached in
    // initListener only after initView has written the starting value.
    override fun setContentView() {
        super.setContentView()
        mViewModel.initRepository(priceAlertRepo)
        mViewModel.initProductParams(code, isEdit, editCode)
        initView()
        initListener()
        createObserver()
        updatePriceTypeLabel()
        syncContainerHeight()
    }

    override fun setViewLine() {
        super.setViewLine()
        rootBinding.viewLine.backgroundTintList = ColorStateList.valueOf(
            ThemeUtils2.Colors.getTransparentFillColor()
        )
    }

    // While notifications are off, the permission prompt replaces the save until the stored flag
    // is set, which happens right after the prompt is shown; after that, taps save directly even
    // with notifications still off. Only saves in edit mode are tracked.
    private fun onSaveClick(view: View) {
        if (!notificationsEnabled && !SpManager.isPriceAlertNotificationDialogShow(false)) {
            showNotificationPermissionDialog()
            SpManager.savePriceAlertNotificationDialogShow(true)
        } else {
            mViewModel.addOrUpdatePriceAlert(etValueRaw)
            if (mViewModel.isEdit) {
                val json = JSONObject()
                json.put("button_name", "Save")
                SensorsTracker.trackWithProperties("PriceAlertEditPageBtn_Click", json)
            }
        }
    }

    private fun createObserver() {
        // Each price tick for the product refreshes the quote and the preview line.
        mViewModel.subscribePriceChange(this, mViewModel.productName) { refreshPriceDisplay() }
        // 监听 PriceOperation
        lifecycleScope.launch {
            // Collection runs only while the dialog is at least RESUMED, and collectLatest cancels
            // handling of an older event when a newer one arrives. Only DataEvents carrying a
            // PriceOperation are handled. The tag "success" shows the message, records any deleted
            // id and closes the sheet; any other tag shows an error and keeps the sheet open.
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    if (event !is DataEvent) return@collectLatest
                    val res = event.data
                    if (res !is PriceOperation) return@collectLatest
                    if (event.tag == "success") {
                        // If no PerpNavigator or funds controller is available, the message is
                        // skipped but the sheet still closes.
                        ServiceLocator.get(PerpNavigator::class.java)?.getFundsController()?.showSuccessMessage(res.message)
                        hasResult = true
                        resultData = (res as? PriceOperation.DeletePrice)?.deleteId
                        dismissDialog()
                    } else {
                        ServiceLocator.get(PerpNavigator::class.java)?.getFundsController()?.showErrorMessage(res.message)
                    }
                }
        }
    }

    // A fresh picker sheet is built on each tap and stored in selectDialog; the lazily built
    // adapter is reused, so its selected row persists between openings.
    private fun showAlertTypeDialog() {
        selectDialog = BottomPriceAlertSelectDialog.Builder(activity).buildDialog()
            .apply { 
                setTitle(activity.getString(R.string.alert_type))
                setAdapter(alertTypeAdapter)
                showDialog()
            }
    }

    // The field text with grouping commas and surrounding spaces removed, e.g. " 1,234.5 " becomes
    // "1234.5"; null or empty text gives an empty string. Validation, steppers, preview and save
    // all read this value.
    private val etValueRaw: String
        get() = mContentBinding.etValue.text?.toString()?.replace(",", "")?.trim().orEmpty()

    // validateInput treats type "0" as a trigger above the latest price and type "1" as a trigger
    // below it.
    private val isPriceMode: Boolean
        get() = mViewModel.alertType == "0" || mViewModel.alertType == "1"

    // The sell/buy picker appears only for CFDS products in price mode.
    private val isCfdsPriceMode: Boolean
        get() = type == "CFDS" && isPriceMode

    // Keeps the first dot and drops every later one, then cuts the fraction to the product's
    // digits and limits the integer part. Example with digits 2: "12.3.456" becomes "12.3456" and
    // then "12.34". Without a dot, "1234567890" becomes "123456789".
    private fun truncateInput(input: String): String {
        val maxDecimalDigits = mViewModel.digits
        var result = input
        val firstDot = result.indexOf(".")
        if (firstDot != -1) {
            result = result.substring(0, firstDot + 1) + result.substring(firstDot + 1).replace(".", "")
        }
        if (result.contains(".")) {
            val currentDotIndex = result.indexOf(".")
            if (result.length - currentDotIndex - 1 > maxDecimalDigits) {
                result = result.substring(0, currentDotIndex + 1 + maxDecimalDigits)
            }
            if (currentDotIndex > 9) {
                result = result.replaceRange(currentDotIndex - 1, currentDotIndex, "")
            }
        } else {
            if (result.length > 9) {
                result = result.substring(0, 9)
            }
        }
        return result
    }

    // A real edit marks the input as user-edited. It then formats a price or trims a percentage
    // before the preview and the Save state are recomputed.
    private val valueWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            if (isUpdatingText) return
            userEdited = true
            if(isPriceMode) {
                formatValueInput()
            } else {
                limitPercentInput(editable)
            }
            refreshPriceInfo()
        }
    }
    
    private fun scrollToValue() {
        mContentBinding.nslContainer.smoothScrollTo(0, mContentBinding.clValue.top)
    }

    // Changes the Editable in place and fixes one problem per call. A second dot is deleted; a dot
    // past index 9 loses the characters from index 9 up to the dot; an overlong fraction loses the
    // first character past the allowed count; a dotless value longer than 9 is cut to 9. Each
    // deletion fires the watcher again, which applies the next fix. Example with percentLimitCount
    // 2: "5.123" loses index 4 and becomes "5.12".
    private fun limitPercentInput(s: Editable?) {
        val inputStr = s.toString()
        val firstDotIndex = inputStr.indexOf(".")
        if (firstDotIndex != -1) {
            val secondDotIndex = inputStr.indexOf(".", firstDotIndex + 1)
            if (secondDotIndex != -1) {
                s?.delete(secondDotIndex, secondDotIndex + 1)
                return
            }
            if (firstDotIndex > 9) {
                s?.delete(9, firstDotIndex)
                return
            }
            if (inputStr.length - firstDotIndex - 1 > mViewModel.percentLimitCount) {
                val deleteEnd = firstDotIndex + 1 + mViewModel.percentLimitCount + 1
                // Keeps the delete range inside the current text length.
                if (deleteEnd <= (s?.length ?: 0)) {
                    s?.delete(firstDotIndex + mViewModel.percentLimitCount + 1, deleteEnd)
                }
                return
            }
        } else {
            if (inputStr.length > 9) {
                s?.delete(9, inputStr.length)
                return
            }
        }
    }

    // Called from the notification prompt; it opens the system notification settings and tracks
    // the tap.
    private fun onEnableNotificationsClick(it: AuButton) {
        NotificationPermissionHelper.openNotificationSettings()
        SensorsTracker.trackWithProperties("PushAccessPopUpBtn_Click")
    }

    // The prompt's other action saves anyway, with the same raw value the Save button uses.
    private fun onConfirmAlertClick(it: AuButton) {
        mViewModel.addOrUpdatePriceAlert(etValueRaw)
    }

    private fun initListener() {

        mContentBinding.tvSelectType.setDebouncedClickListener {
            showAlertTypeDialog()
        }

        mContentBinding.tvPriceType.setDebouncedClickListener {
            showPriceTypeDialog()
        }

        mContentBinding.tvFrequency.setDebouncedClickListener {
            showFrequencyDialog()
        }

        // The down arrow subtracts one step (minProfit in price mode, minPercent in percent mode)
        // and leaves the value unchanged when the result would be below zero. The up arrow adds
        // one step with no upper bound. Both mark the input as user-edited so validation starts.
        mContentBinding.ivValueDown.setDebouncedClickListener {
            userEdited = true
            if (isPriceMode) {
                ensureMinProfit()
            } else {
                ensureMinPercent()
            }
            refreshPriceInfo()
        }

        mContentBinding.ivValueUp.setDebouncedClickListener {
            userEdited = true
            if (isPriceMode) {
                setMinProfitValue()
            } else {
                setMinPercentValue()
            }
            refreshPriceInfo()
        }

        // The larger touch area focuses the field, opens the keyboard and moves the cursor to the
        // end.
        mContentBinding.viewValueTouchArea.setOnClickListener {
            mContentBinding.etValue.requestFocus()
            KeyboardUtil.showKeyboard(mContentBinding.etValue)
            val len = mContentBinding.etValue.text?.length ?: 0
            if (len > 0) {
                mContentBinding.etValue.setSelection(len)
            }
        }

        mContentBinding.etValue.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateValueBackground(hasFocus)
        }

        // Removing the watcher before adding it keeps a single registration even if initListener
        // runs again.
        mContentBinding.etValue.removeTextChangedListener(valueWatcher)
        mContentBinding.etValue.addTextChangedListener(valueWatcher)

        // Save passes 1000 ms as its debounce interval, longer than the other buttons, which use
        // the default.
        mContentBinding.abNext.setDebouncedClickListener(1000L) {
            onSaveClick(it)
        }

        // Delete asks for confirmation and calls deletePriceWarn only on Yes. The tracking event
        // fires as soon as the button is tapped, whatever the answer.
        mContentBinding.abDelete.setDebouncedClickListener {
            AuCupertinoAlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.delete_alerts))
                .setNegativeButton(activity.getString(R.string.no)) { alertDialog ->
                    alertDialog.dismiss()
                }
                .setPositiveButton(activity.getString(R.string.yes)) { alertDialog ->
                    alertDialog.dismiss()
                    mViewModel.deletePriceWarn()
                }
                .build()
                .show()
            // 跟踪编辑页删除按钮点击
            val json = JSONObject()
            json.put("button_name", "Delete")
            SensorsTracker.trackWithProperties("PriceAlertEditPageBtn_Click", json)
        }
    }

    // Runs from onDismiss; detaching the watcher stops later text changes from reaching this
    // dialog.
    private fun releaseInput() {
        KeyboardUtils.c(mContentBinding.etValue)
        mContentBinding.etValue.removeTextChangedListener(valueWatcher)
    }

    // The focused field gets a bordered background. While validation fails, updateSaveState
    // replaces it with the error border.
    private fun updateValueBackground(hasFocus: Boolean) {
        mContentBinding.clValue.setBackgroundResource(
            if (hasFocus) drawable.shape_border1_bg_inverse_bg_secondary_r10 else drawable.shape_bg_secondary_r10
        )
    }

    // Resets the field after an alert-type or direction change, without protect-zero formatting:
    // the latest price in price mode, 0 in percent mode.
    private fun setValueFromMode() {
        if (isPriceMode) {
            setValueText(mViewModel.priceContent ?: "", false)
        } else {
            setValueText("0", false)
        }
    }

    // Example with digits 2 and minProfit 0.1: 10.5 becomes 10.4. For 0.05 the difference is
    // negative, so the method returns and leaves the field unchanged.
    private fun ensureMinProfit() {
        val val0 = etValueRaw.mathSub(mViewModel.minProfit)
        if (val0.mathCompare("0") == -1) return
        setValueText(
            val0.toScale(
                mViewModel.digits,
                RoundingMode.FLOOR
            ), isProtectZero = true
        )
    }

    // Same step-down rule for percentages, scaled with FLOOR to percentLimitCount decimals; a
    // result below zero leaves the value as it is.
    private fun ensureMinPercent() {
        val val0 = etValueRaw.mathSub(mViewModel.minPercent)
        if (val0.mathCompare("0") == -1) return
        setValueText(
            val0.toScale(
                mViewModel.percentLimitCount,
                RoundingMode.FLOOR
            ), isProtectZero = true
        )
    }

    // Adds one minProfit step scaled down to digits, e.g. 10.45 plus 0.1 with digits 2 gives
    // 10.55.
    private fun setMinProfitValue() {
        setValueText(
            etValueRaw.mathAdd(mViewModel.minProfit).toScale(
                mViewModel.digits,
                RoundingMode.FLOOR
            ), isProtectZero = true
        )
    }

    // Adds one minPercent step scaled down to percentLimitCount decimals.
    private fun setMinPercentValue() {
        setValueText(
            etValueRaw.mathAdd(mViewModel.minPercent).toScale(
                mViewModel.percentLimitCount,
                RoundingMode.FLOOR
            ), isProtectZero = true
        )
    }

    // In price mode the preview shows the change from the latest price; in percent mode it shows
    // the estimated target price. The Save state is recomputed after either.
    private fun refreshPriceInfo() {
        if (isPriceMode) updatePriceChangeText() else updateTargetPriceText()
        updateSaveState()
    }

    // Input with no digit, such as a lone ".", is left as typed. The decimal count is the
    // truncated fraction length capped by digits, e.g. "3.14159" with digits 3 gives "3.141" and
    // 3. The flag is reset in finally so an exception cannot leave the watcher switched off.
    private fun formatValueInput() {
        val etText = mContentBinding.etValue.text?.toString() ?: ""
        val originalInput = etValueRaw
        if (originalInput.isEmpty()) return
        if (!originalInput.any { it.isDigit() }) return
        val truncatedInput = truncateInput(originalInput)
        val selection = max(mContentBinding.etValue.selectionStart, 0)
        val maxDecimalLength = mViewModel.digits
        val dotIndex = truncatedInput.lastIndexOf(".")
        val decimalLength = if (dotIndex == -1) 0 else min(
            truncatedInput.length - dotIndex - 1,
            max(maxDecimalLength, 0)
        )
        isUpdatingText = true
        try {
            mContentBinding.etValue.setFormattedText(etText, truncatedInput, decimalLength, selection)
        } finally {
            isUpdatingText = false
        }
    }

    // Writes a value without triggering the watcher and puts the cursor at the end. In price mode,
    // the decimals kept are the value's own fraction length capped by digits, and ForceKeepPoint
    // is passed to formatDecimal. In percent mode, a value equal to zero such as "0.00" becomes
    // "0".
    private fun setValueText(value: String, isProtectZero: Boolean) {
        val etValue = mContentBinding.etValue
        var str = value.replace(",", "")
        if (str.isEmpty()) {
            str = ""
        } else {
            if (isPriceMode && str.any { it.isDigit() }) {
                val maxDecimalLength = mViewModel.digits
                val dotIndex = str.lastIndexOf(".")
                val decimalLength = if (dotIndex == -1) 0 else min(
                    str.length - dotIndex - 1,
                    max(maxDecimalLength, 0)
                )
                str = str.formatDecimal(
                    decimalLength,
                    isProtectZero,
                    keepPointMode = KeepPointMode.ForceKeepPoint
                )
            } else if (!isPriceMode) {
                if (str.mathCompare("0") == 0) str = "0"
            }
        }
        isUpdatingText = true
        try {
            etValue.setText(str)
            val selection = etValue.text?.length ?: 0
            if (selection > 0) etValue.setSelection(selection)
        } finally {
            isUpdatingText = false
        }
    }

    // Returns the first error message, or null when the value is acceptable. Every mode needs a
    // value above zero; percent mode stops there. Price mode skips the remaining checks when the
    // latest price is missing or not positive. Otherwise type "0" needs a value above it, type "1"
    // a value below it, and the value must lie between 1% and 100 times the latest price. Example
    // with latest 200: type "0" accepts 250 but rejects 200, and 20001 fails the range check.
    private fun validateInput(): String? {
        val input = etValueRaw
        if (input.mathCompare("0") != 1) {
            return activity.getString(R.string.input_value_must_be_greater_than_0)
        }
        if (!isPriceMode) return null
        val latest = mViewModel.priceContent?.trim().orEmpty()
        if (latest.mathCompare("0") != 1) return null
        if (mViewModel.alertType == "0") {
            if (input.mathCompare(latest) != 1) return activity.getString(R.string.trigger_price_must_be_higher_than_latest_price)
        } else if (mViewModel.alertType == "1") {
            if (input.mathCompare(latest) != -1) return activity.getString(R.string.trigger_price_must_be_lower_than_latest_price)
        }
        val lower = latest.mathMul("0.01")
        val upper = latest.mathMul("100")
        if (input.mathCompare(lower) == -1 || input.mathCompare(upper) == 1) {
            return activity.getString(R.string.alerts_cannot_be_current_price)
        }
        return null
    }

    // Until the user has edited the value, Save stays disabled and no error shows, so a freshly
    // opened create sheet does not start in an error state.
    private fun updateSaveState() {
        if (!userEdited) {
            mContentBinding.abNext.isEnabled = false
            mContentBinding.tvErrorHint.visibility = View.GONE
            updateValueBackground(mContentBinding.etValue.hasFocus())
            return
        }
        val error = validateInput()
        if (error != null) {
            mContentBinding.abNext.isEnabled = false
            mContentBinding.tvErrorHint.text = error
            mContentBinding.tvErrorHint.visibility = View.VISIBLE
            // The error border replaces the focus background for as long as validation fails.
            mContentBinding.clValue.setBackgroundResource(drawable.shape_border1_function_error_fill_primary_bg_secondary_r10)
        } else {
            mContentBinding.abNext.isEnabled = true
            mContentBinding.tvErrorHint.visibility = View.GONE
            updateValueBackground(mContentBinding.etValue.hasFocus())
        }
    }

    // Called on each price tick and once from initView. The preview is recomputed first because it
    // depends on the latest price; the mid price and the coloured change text are then copied from
    // the view model.
    private fun refreshPriceDisplay() {
        refreshPriceInfo()
        mContentBinding.tvMidPrice.text = mViewModel.priceUI
        val pair = mViewModel.roseData
        val content = pair.first
        val color = pair.second
        mContentBinding.tvChangePct.text = content
        mContentBinding.tvChangePct.setTextColorIfChanged(color)
    }

    // Shows the gap between the entered price and the latest price as an amount at the product's
    // digits and a percentage rounded half up to two places. Example with latest 100 and entry
    // 105: diff 5 and percent 5 are shown, with "+" before the percentage. When they are equal,
    // the zero amount and 0.00% are shown instead.
    private fun updatePriceChangeText() {
        val curVal = etValueRaw
        val basePrice = mViewModel.priceContent
        val diff = curVal.mathSub(basePrice)
        val compare = diff.mathCompare("0")
        val label = activity.getString(R.string.price_change)
        val builder = StringBuilder()
        builder.append(label)
        builder.append(":")
        if (compare == 0) {
            builder.append(0.emptyWithDecimals(mViewModel.digits))
            builder.append(" (0.00%)")
            mContentBinding.tvPriceChange.text = builder.toString().styleAfterSeparator(" ")
        } else {
            // Only increases get an explicit "+"; a negative percentage already carries its minus
            // sign.
            val sign = if (compare == 1) "+" else ""
            val percentRaw = diff.mathDiv(basePrice, RoundingPolicy.defaultMode())
            val percent = percentRaw.mathMul("100")
            val percentFormatted =
                percent.toScale(2, RoundingMode.HALF_UP).formatDecimal()
            builder.append(
                diff.formatDecimal(
                    mViewModel.digits
                )
            )
            builder.append("(")
            builder.append(sign)
            builder.append(percentFormatted)
            builder.append("%)")
            mContentBinding.tvPriceChange.text = builder.toString().styleAfterSeparator(" ")
        }
    }

    // Estimates the price at which a percentage alert fires: type "2" moves the latest price up by
    // the percentage, and every other percent-mode type moves it down. Example with latest 200 and
    // input 5: yield 0.05, so type "2" gives 200 × 1.05 = 210 and other types give 200 × 0.95 =
    // 190.
    private fun updateTargetPriceText() {
        val yield = etValueRaw.mathDiv("100", RoundingPolicy.defaultMode())
        val adjust = if (mViewModel.alertType == "2") {
            yield.mathAdd("1")
        } else {
            "1".mathSub(yield)
        }
        val target = mViewModel.priceContent.mathMul(adjust)
        val targetText =
            target.formatDecimal(mViewModel.digits)
        mContentBinding.tvPriceChange.text =
            (activity.getString(R.string.price_to) + " ≈ " + targetText).styleAfterSeparator(" ≈ ")
    }

    // Maps the stored direction to its title and falls back to the first entry, sell.
    private fun updatePriceTypeLabel() {
        mContentBinding.tvPriceType.text = priceTypeList.firstOrNull { it.typeValue == mViewModel.direction }?.title
            ?: priceTypeList[0].title
    }

    // Read again on each Save tap, so notifications enabled in system settings meanwhile are
    // picked up.
    private val notificationsEnabled: Boolean
        get() = NotificationManagerCompat.from(activity).areNotificationsEnabled()

    // The product-type badge shows only for non-CFDS products, and Delete and the Save label only
    // in edit mode. Alert type and frequency labels fall back to their first entries when the
    // stored value matches none.
    private fun initView() {
        mContentBinding.tvSymbol.text = mViewModel.baseSymbol
        mContentBinding.abProductType.visibility = if (type != "CFDS") View.VISIBLE else View.GONE
        mContentBinding.abDelete.visibility = if (mViewModel.isEdit) View.VISIBLE else View.GONE
        mContentBinding.abNext.setButtonText(
            if (mViewModel.isEdit) activity.getString(R.string.save) else activity.getString(
                R.string.add_alert
            )
        )
        mContentBinding.tvSelectType.text =
            alertTypeList.firstOrNull { it.typeValue == mViewModel.alertType }?.title
                ?: alertTypeList[0].title
        mContentBinding.tvFrequency.text =
            frequencyList.firstOrNull { it.typeValue == mViewModel.frequency }?.title
                ?: frequencyList[0].title
        mContentBinding.tvMidPrice.text = mViewModel.priceUI
        val rose = mViewModel.roseData
        val content = rose.first
        val color = rose.second
        mContentBinding.tvChangePct.text = content
        mContentBinding.tvChangePct.setTextColorIfChanged(color)
        mContentBinding.gpPriceType.visibility = if (isCfdsPriceMode) View.VISIBLE else View.GONE
        val isPrice = isPriceMode
        // The starting value is the stored alert's value when editing; otherwise it is the latest
        // price in price mode or 0 in percent mode. It is written before the watcher is attached.
        val initValue = if (isPrice) {
            mViewModel.alterData?.value ?: mViewModel.priceContent
        } else {
            mViewModel.alterData?.value ?: "0"
        }
        setValueText(initValue ?: "", isProtectZero = false)
        mContentBinding.tvPercent.setVisibleOrGone(!isPrice)
        refreshPriceDisplay()
    }

    // Warns that notifications are off. One action opens the system notification settings and the
    // other saves the alert anyway with the current value.
    private fun showNotificationPermissionDialog() {
        BottomActionWithIconDialog.Builder(activity)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle2(activity.getString(R.string.never_miss_an_alert))
            .setContent4(activity.getString(R.string.you_are_unable_turned_off))
            .setHideButtons(true)
            .setSingleButtonText2(activity.getString(R.string.maybe_later))
            .setSingleButton3(activity.getString(R.string.enable))
            .setSingleButtonListener2(::onEnableNotificationsClick)
            .setEndListener3(::onConfirmAlertClick)
            .buildDialog()
            .showDialog()

    }

    // Like the alert-type picker, this builds a new sheet each time, replaces selectDialog and
    // reuses the lazily built adapter.
    private fun showFrequencyDialog() {
        selectDialog = BottomPriceAlertSelectDialog.Builder(activity).buildDialog()
            .apply { 
                setTitle(activity.getString(R.string.frequency))
                setAdapter(frequencyAdapter)
                showDialog()
            }
    }

    private fun showPriceTypeDialog() {
        selectDialog = BottomPriceAlertSelectDialog.Builder(activity).buildDialog()
            .apply {
                setTitle(activity.getString(R.string.price_type))
                setAdapter(priceTypeAdapter)
                showDialog()
            }
    }

}
