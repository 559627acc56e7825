/*
 * Shows a bottom sheet that confirms reversing an open perpetual position. It shows the last
 * price, a source card for the current position and a target card for the reversed one. After
 * setup, it watches the order cache by position id. Each update replaces positionData and rebinds
 * both cards, and a null update closes the dialog. On submit it records a tracking event, may save
 * the confirm setting, builds one request from the current positionData, sends it through
 * PerpOrderService and then passes the same request to onConfirm.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionReverseRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.constant.PerpPositionSide
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.DialogPerpSwapPositionBinding
import com.quavalor.vau.trade.databinding.TradeLayoutPerpSwapPositionCardBinding

import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.AmountCalculator
import unnamed.AppContainer
import unnamed.BaseDialog
import unnamed.EventReporter
import unnamed.KeyboardAwareHost
import unnamed.LabelFormatter
import unnamed.PageKey
import unnamed.PageType
import unnamed.BaseDialogBuilder
import unnamed.ContractValueCalculator
import unnamed.PerpConfirmItem
import unnamed.PerpOrderService
import unnamed.PerpOrderSettings
import unnamed.StringResourceLookup
import unnamed.TradeTracker
import unnamed.ViewUtils
import unnamed.stringOrDefault

/**
 * positionData is a var because the cache observer replaces it. Binding and submit both read
 * whatever value it holds at that moment. The activity must be a FragmentActivity because its
 * lifecycleScope runs the settings save.
 */
@SuppressLint("ViewConstructor")
class SwapPositionDialog(
    private val activity: FragmentActivity,
    private var positionData: PerpOpenPositionData,
    private val product: PerpetualProductData,
    private val onConfirm: (PerpPositionReverseRequest) -> Unit
) : BottomDialog<DialogPerpSwapPositionBinding>(
    context = activity,
    inflater = DialogPerpSwapPositionBinding::inflate,
    title = StringResourceLookup.getString(R.string.reverse)
), KeyboardAwareHost {

    companion object {
        /**
         * symbol and holdVol go through stringOrDefault, and positionId is passed unchanged. The
         * volume sent is the whole held volume, so the reverse covers the full position.
         */
        fun buildReverseRequest(positionData: PerpOpenPositionData): PerpPositionReverseRequest =
            PerpPositionReverseRequest(
                symbol = positionData.symbol.stringOrDefault(),
                positionId = positionData.positionId,
                vol = positionData.holdVol.stringOrDefault(),
            )
    }

    /**
     * This is read once, when the dialog is built. Both cards use it, so changing the panel option
     * while the dialog is open has no effect until the dialog is rebuilt.
     */
    private val unitPrecision = SpManager.getPerpOrderPanelAmountUnitOption()

    /**
     * setProduct must be called before build. Otherwise createDialog throws an
     * IllegalStateException with "Product is required". If setOnConfirm is never called, the
     * callback does nothing.
     */
    class Builder(
        activity: Activity,
        private val positionData: PerpOpenPositionData,
    ) : BaseDialogBuilder(activity) {
        private var product: PerpetualProductData? = null
        private var onConfirm: ((PerpPositionReverseRequest) -> Unit)? = null

        fun setProduct(product: PerpetualProductData): Builder = apply {
            this.product = product
        }

        fun setOnConfirm(onConfirm: (PerpPositionReverseRequest) -> Unit): Builder = apply {
            this.onConfirm = onConfirm
        }

        // The context is cast to FragmentActivity, so a plain Activity here throws a
        // ClassCastException.
        override fun createDialog(context: Context): BaseDialog<*> {
            return SwapPositionDialog(
                activity = context as FragmentActivity,
                positionData = positionData,
                product = product ?: error("Product is required"),
                onConfirm = onConfirm ?: {},
            )
        }

        // The cast works because createDialog above always returns a SwapPositionDialog.
        fun build(): SwapPositionDialog {
            setCancelable(true)
            return super.create() as SwapPositionDialog
        }
    }

    /**
     * The cache observer calls this when an update carries productInfo, so the shown price follows
     * the latest product.
     */
    fun refreshProductData(product: PerpetualProductData) {
        updateProductPrice(product)
    }

    /**
     * super must run first so that mContentBinding exists before the views are bound. Observation
     * starts last, so a cached value arriving at once rebinds cards that are already set up.
     */
    override fun setContentView() {
        super.setContentView()
        initView()
        initListener()
        observeProductState()
    }

    override fun updateProductPrice(product: PerpetualProductData)  {
        val price = ContractValueCalculator.formatLastPrice(product)
        val unit = ContractValueCalculator.lastPriceUnit(product)
        ViewUtils.setText(mContentBinding.tvLastPriceValue, price)
        showPriceUnit(mContentBinding.tvLastPriceUnit, price, unit)
    }

    private fun showPriceUnit(
        unitTextView: TextView,
        price: String,
        unit: String,
    ) {
        // "--" is the price placeholder. For example, a price of "--" with unit "USDT" hides the
        // unit, and so does any price with an empty unit.
        if (price == "--" || unit.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(unitTextView, View.GONE)
        } else {
            ViewUtils.setText(unitTextView, " " + unit)
            ViewUtils.setVisibilityIfChanged(unitTextView, View.VISIBLE)
        }
    }

    private fun initView() {
        updateProductPrice(product)
        bindSourceCard()
        bindTargetCard()
        setupSettingCheckbox()
    }

    private fun initListener() {
        mContentBinding.btnSubmit.setOnClickListener {
            // SHORT maps to "ShorttoLong" and LONG to "LongtoShort", which becomes the type_name
            // tracking parameter.
            val typeName = when (PerpPositionSide.fromValue(positionData.positionType)) {
                PerpPositionSide.SHORT -> "ShorttoLong"
                PerpPositionSide.LONG -> "LongtoShort"
                else -> Unit
            }
            val params = JSONObject()
            params.put("type_name", typeName)
            TradeTracker.trackReverseConfirmClick(params)

            // 如果设置选中，保存确认设置
            if (mContentBinding.cbSetting.visibility == View.VISIBLE && mContentBinding.cbSetting.isChecked) {
                // The save runs in the activity's lifecycle scope and is not awaited, and
                // runCatching discards any failure. The request below is sent whether or not the
                // save succeeds. isSelected = false stores the reverse-position confirmation as
                // turned off.
                activity.lifecycleScope.launch {
                    runCatching {
                        PerpOrderSettings.saveConfirmSetting(
                            setting = PerpConfirmItem.RESERVE_POSITION,
                            isSelected = false,
                        )
                    }
                }
            }

            // The request uses the latest positionData. onConfirm gets this same request once the
            // submitReverse call returns.
            val request = buildReverseRequest(positionData)
            submitReverse(positionData.positionType, request)
            onConfirm(request)
        }
    }

    private fun observeProductState() {
        val symbol = positionData.symbol
        EventReporter.logPage(this, PageType.PerpSwapPositionDialog, symbol)
        val positionId = positionData.positionId
        AppContainer.container().perpetualManager().orderCache()
            .observe(PageKey.PerpSwapPositionDialog, positionId, this) { data: PerpOpenPositionData? ->
                if (data == null) {
                    dismissDialog()
                    return@observe
                }

                // Assigning this first means the rebinds below and any later submit see the
                // updated position.
                positionData = data
                bindSourceCard()
                bindTargetCard()
                data.productInfo?.let { refreshProductData(it) }
            }
    }

    /**
     * The source card uses the raw positionType and the chip list with defaults.
     */
    private fun bindSourceCard() {
        val cardBinding = mContentBinding.cardSource
        val values = AmountCalculator.calculate(
            positionData = positionData,
            unitPrecision = unitPrecision,
        )
        val positionSideValue = positionData.positionType
        val labels = PerpOrderTagChips.buildOpenPositionChipListWithDefaults(
            positionData = positionData,
            resources = activity.resources,
        )
        bindCard(cardBinding, positionSideValue, values, labels)
    }

    /**
     * The amount is computed exactly as for the source card. Only the side value and the chip list
     * differ, both coming from PerpOrderTagChips.
     */
    private fun bindTargetCard() {
        val cardBinding = mContentBinding.cardTarget
        val values = AmountCalculator.calculate(
            positionData = positionData,
            unitPrecision = unitPrecision,
        )
        val positionSideValue = PerpOrderTagChips.getPositionSideValue(positionData)
        val labels = PerpOrderTagChips.buildOpenPositionChips(
            positionData = positionData,
            resources = activity.resources,
        )
        bindCard(cardBinding, positionSideValue, values, labels)
    }

    private fun bindCard(
        cardBinding: TradeLayoutPerpSwapPositionCardBinding,
        positionSideValue: Int?,
        values: AmountCalculator.AmountResult,
        labels: List<String>,
    ) {
        setLeadingLineImage(cardBinding, positionSideValue)
        cardBinding.tvProdName.text = LabelFormatter.format(positionData.symbol)
        cardBinding.orderTagRow.setTags(labels)
        cardBinding.tvPositionSizeTitle.text = StringResourceLookup.getString(R.string.position_amount)
        ViewUtils.setText(cardBinding.tvPositionSizeValue, values.amount)
        showPositionSizeUnit(cardBinding, values.amount, values.unit)
    }

    private fun setLeadingLineImage(
        cardBinding: TradeLayoutPerpSwapPositionCardBinding,
        positionSideValue: Int?,
    ) {
        // SHORT gets the down drawable. Any other side, including null or an unknown value, gets
        // the success drawable.
        cardBinding.vLeadingLine.setImageResource(
            when (PerpPositionSide.fromValue(positionSideValue)) {
                PerpPositionSide.SHORT -> TradeR.drawable.shape_updown_down_content_primary_r8
                else -> TradeR.drawable.shape_function_success_fill_primary_r8
            },
        )
    }

    private fun showPositionSizeUnit(
        cardBinding: TradeLayoutPerpSwapPositionCardBinding,
        amount: String,
        unit: String,
    ) {
        // This check uses isBlank, while showPriceUnit uses isEmpty, so a unit of " " is hidden
        // here but shown for the price. When hidden, the old text stays in the view.
        val hidden = amount == "--" || unit.isBlank()
        ViewUtils.setVisibilityIfChanged(
            cardBinding.tvPositionSizeUnit,
            if (hidden) View.GONE else View.VISIBLE,
        )
        if (!hidden) {
            ViewUtils.setText(cardBinding.tvPositionSizeUnit, " " + unit)
        }
    }

    private fun setupSettingCheckbox() {
        // The checkbox shows only when the reverse-position setting is enabled. The submit handler
        // checks both visibility and isChecked, so nothing is saved while it is hidden.
        val isSettingEnabled = PerpOrderSettings.isReservePositionEnabled()
        mContentBinding.cbSetting.visibility =
            if (isSettingEnabled) View.VISIBLE else View.GONE
        if (!isSettingEnabled) return

        // The empty listener replaces any earlier one before the box is reset. Each setup leaves
        // the box unchecked, so the user must tick it to turn the confirmation off.
        mContentBinding.cbSetting.setOnCheckedChangeListener { }
        mContentBinding.cbSetting.isChecked = false
    }

    /**
     * The position's current side is sent as oldPositionType, with symbol and vol from the
     * request. The request's positionId is not passed to the service.
     */
    private fun submitReverse(positionType: Int, request: PerpPositionReverseRequest) {
        PerpOrderService.submitPositionReverse(
            symbol = request.symbol,
            oldPositionType = positionType,
            vol = request.vol,
        )
    }
}
