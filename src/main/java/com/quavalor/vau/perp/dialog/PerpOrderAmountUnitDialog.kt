/*
 * Lets the user choose how an order amount is expressed: by cost in the settle unit, or by value
 * in either the underlying unit or the quote unit (the BY_VALUE_USD option). The Builder gathers
 * the unit texts, the starting option and a confirm callback, and replaces blank units with "--".
 * selectedOption holds the current choice. valueOption remembers which value unit was picked last,
 * so tapping the By Value row restores it. setContentView binds texts and click handlers, then
 * syncs the radios and unit buttons through refreshOptionState; Confirm passes selectedOption to
 * the callback and dismisses.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.trade.databinding.DialogPerpOrderAmountUnitBinding
import org.json.JSONObject
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ThemeUtils
import unnamed.TradeTracker
import unnamed.throttleClick
import com.quavalor.vau.trade.R as TradeR

@SuppressLint("ViewConstructor")
class PerpOrderAmountUnitDialog private constructor(
    context: FragmentActivity,
    private val underlyingUnit: String,
    private val quoteUnit: String,
    private val settleUnit: String,
    initialOption: PerpOrderAmountUnitOption,
    private val onConfirm: (PerpOrderAmountUnitOption) -> Unit
) : BottomDialog<DialogPerpOrderAmountUnitBinding>(
    context,
    DialogPerpOrderAmountUnitBinding::inflate,
    context.getString(R.string.unit_preference)
) {

    /**
     * The option Confirm reports; every click handler changes it and then calls
     * refreshOptionState.
     */
    private var selectedOption: PerpOrderAmountUnitOption = initialOption
    /**
     * The value unit the By Value row restores. Starting from BY_COST it defaults to the
     * underlying unit: a user who opens the dialog with BY_COST and taps By Value gets
     * BY_VALUE_UNDERLYING. This when expression has no else branch, so it must list every option.
     */
    private var valueOption: PerpOrderAmountUnitOption = when (initialOption) {
        PerpOrderAmountUnitOption.BY_COST -> PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING
        PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING,
        PerpOrderAmountUnitOption.BY_VALUE_USD,
        -> initialOption
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var underlyingUnit: String = ""
        private var quoteUnit: String = ""
        private var settleUnit: String = ""
        private var initialOption: PerpOrderAmountUnitOption = PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING
        /**
         * Left null when the caller never sets it; createDialog then substitutes a no-op.
         */
        private var onConfirm: ((PerpOrderAmountUnitOption) -> Unit)? = null

        fun setUnderlyingUnit(underlyingUnit: String): Builder {
            this.underlyingUnit = underlyingUnit
            return this
        }

        fun setQuoteUnit(quoteUnit: String): Builder {
            this.quoteUnit = quoteUnit
            return this
        }

        fun setSettleUnit(settleUnit: String): Builder {
            this.settleUnit = settleUnit
            return this
        }

        fun setInitialOption(initialOption: PerpOrderAmountUnitOption): Builder {
            this.initialOption = initialOption
            return this
        }

        fun setOnConfirm(onConfirm: (PerpOrderAmountUnitOption) -> Unit): Builder {
            this.onConfirm = onConfirm
            return this
        }

        /**
         * Named build rather than create; it enables cancel on touch outside, and the cast depends
         * on createDialog returning this class.
         */
        fun build(): PerpOrderAmountUnitDialog {
            isCanceledOnTouchOutside(true)
            return super.create() as PerpOrderAmountUnitDialog
        }

        override fun createDialog(context: Context): DialogContract {
            // Throws IllegalArgumentException when the builder was given a plain Activity, because
            // the dialog's constructor takes a FragmentActivity.
            val fragmentActivity = activity as? FragmentActivity
                ?: throw IllegalArgumentException("PerpOrderAmountUnitDialog requires FragmentActivity")
            // Blank units are shown as "--"
            val resolvedUnderlying = underlyingUnit.trim().ifEmpty { "--" }
            val resolvedQuote = quoteUnit.trim().ifEmpty { "--" }
            val resolvedSettle = settleUnit.trim().ifEmpty { "--" }
            // The no-op default lets Confirm invoke the callback with no null check.
            val callback = onConfirm ?: { _ -> }
            return PerpOrderAmountUnitDialog(
                fragmentActivity,
                resolvedUnderlying,
                resolvedQuote,
                resolvedSettle,
                initialOption,
                callback
            )
        }
    }

    companion object {
        /**
         * Every view passed in becomes a throttled click target for cost, so tapping the hotspot,
         * radio, title or description all select the same row.
         */
        private fun bindCostOptions(dialog: PerpOrderAmountUnitDialog, vararg views: View) {
            views.forEach { view ->
                view.isClickable = true
                view.isFocusable = true
                view.throttleClick { dialog.selectCost() }
            }
        }

        /**
         * Same wiring as bindCostOptions, but routed to selectValue, which restores the remembered
         * value unit.
         */
        private fun bindValueOptions(dialog: PerpOrderAmountUnitDialog, vararg views: View) {
            views.forEach { view ->
                view.isClickable = true
                view.isFocusable = true
                view.throttleClick { dialog.selectValue() }
            }
        }
    }

    override fun setContentView() {
        super.setContentView()
        mContentBinding.btValueUnit1.text = underlyingUnit
        mContentBinding.btValueUnit2.text = quoteUnit
        // The settle unit is added in parentheses after the title; with a blank settle unit the
        // title ends in "(--)".
        mContentBinding.tvByCostTitle.text = "${context.getString(R.string.by_cost)}($settleUnit)"
        bindValueOptions(
            this,
            mContentBinding.vHotspotByValue,
            mContentBinding.rbValue,
            mContentBinding.tvByValueTitle,
            mContentBinding.tvByValueContent
        )
        bindCostOptions(
            this,
            mContentBinding.vHotspotByCost,
            mContentBinding.rbCost,
            mContentBinding.tvByCostTitle,
            mContentBinding.tvByCostContent
        )
        // A unit button sets both valueOption and selectedOption, so it also moves the selection
        // to the By Value row; either unit button logs the "ByValue" event.
        mContentBinding.btValueUnit1.throttleClick {
            selectValueOption(PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING)
            TradeTracker.trackUnitPreferenceClick(JSONObject().apply {
                put("issue_name", "ByValue")
            })
        }
        mContentBinding.btValueUnit2.throttleClick {
            selectValueOption(PerpOrderAmountUnitOption.BY_VALUE_USD)
            TradeTracker.trackUnitPreferenceClick(JSONObject().apply {
                put("issue_name", "ByValue")
            })
        }
        // Drawables are installed before the first refreshOptionState, so the first checked state
        // is drawn with the themed icons.
        updateCheckDrawables()
        refreshOptionState()
        // Unlike the option rows, Confirm uses a plain listener; it reports the current
        // selectedOption and then dismisses the dialog.
        mContentBinding.btnConfirm.setOnClickListener {
            onConfirm(selectedOption)
            dismissDialog()
        }
    }

    /**
     * The checked state is added first because a StateListDrawable uses the first state that
     * matches, and the empty state array matches every state; in the reverse order the unchecked
     * icon would always show.
     */
    private fun createCheckDrawable(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        ContextCompat.getDrawable(context, checkDrawableRes())?.let {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), it)
        }
        ContextCompat.getDrawable(context, uncheckDrawableRes())?.let {
            stateListDrawable.addState(intArrayOf(), it)
        }
        return stateListDrawable
    }

    private fun updateCheckDrawables() {
        mContentBinding.rbValue.buttonDrawable = createCheckDrawable()
        mContentBinding.rbCost.buttonDrawable = createCheckDrawable()
    }

    /**
     * Chosen through ThemeUtils.isDarkMode only when setContentView runs; the drawables are not
     * rebuilt later.
     */
    private fun checkDrawableRes() = if (ThemeUtils.isDarkMode()) {
        TradeR.drawable.perp_checkbox_check
    } else {
        TradeR.drawable.perp_checkbox_check_d
    }

    private fun uncheckDrawableRes() = if (ThemeUtils.isDarkMode()) {
        TradeR.drawable.perp_checkbox_uncheck
    } else {
        TradeR.drawable.perp_checkbox_uncheck_d
    }

    /**
     * valueOption is left as it was, so switching back to By Value returns to the unit picked
     * before.
     */
    private fun selectCost() {
        TradeTracker.trackUnitPreferenceClick(JSONObject().apply {
            put("issue_name", "ByCost")
        })
        selectedOption = PerpOrderAmountUnitOption.BY_COST
        refreshOptionState()
    }

    private fun selectValue() {
        TradeTracker.trackUnitPreferenceClick(JSONObject().apply {
            put("issue_name", "ByValue")
        })
        selectedOption = valueOption
        refreshOptionState()
    }

    /**
     * Rejects BY_COST, so valueOption only ever holds a value unit.
     */
    private fun selectValueOption(option: PerpOrderAmountUnitOption) {
        if (option != PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING &&
            option != PerpOrderAmountUnitOption.BY_VALUE_USD
        ) {
            return
        }
        valueOption = option
        selectedOption = option
        refreshOptionState()
    }

    /**
     * The two radios are kept mutually exclusive here by hand. In the cost case both unit buttons
     * are cleared but valueOption is kept. For example, picking USD, then cost, then the value row
     * gives BY_VALUE_USD again.
     */
    private fun refreshOptionState() {
        when (selectedOption) {
            PerpOrderAmountUnitOption.BY_COST -> {
                mContentBinding.rbValue.isChecked = false
                mContentBinding.rbCost.isChecked = true
                mContentBinding.btValueUnit1.isSelected = false
                mContentBinding.btValueUnit2.isSelected = false
            }

            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING,
            PerpOrderAmountUnitOption.BY_VALUE_USD,
            -> {
                mContentBinding.rbValue.isChecked = true
                mContentBinding.rbCost.isChecked = false
                mContentBinding.btValueUnit1.isSelected =
                    selectedOption == PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING
                mContentBinding.btValueUnit2.isSelected =
                    selectedOption == PerpOrderAmountUnitOption.BY_VALUE_USD
                // Keeps valueOption in step with any value option set directly, so a later
                // cost-and-back round trip restores it.
                valueOption = selectedOption
            }
        }
    }
}
