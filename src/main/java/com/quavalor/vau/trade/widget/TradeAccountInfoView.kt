/*
 * A six-cell account summary panel that inflates its own layout and shows equity, floating PnL,
 * margin level, credit, margin/free margin and balance. Each metric's container and title are
 * paired in items, so one pass over that list can restyle the selected cell and reset the others.
 * A click on an unselected cell logs the metric, notifies the select listener and moves the
 * highlight. A click on the already selected cell logs with an extra flag and calls the tip
 * listener instead. Callers fill the value texts, colors and risk icon through the public setters.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.account.bean.AccountMetric
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.databinding.ViewTradeAccountInfoBinding
import com.torrovo.ui.R
import unnamed.AppEventTracker
import unnamed.ColorResolver
import unnamed.Priority
import unnamed.setDebouncedClickListener
import unnamed.setText
import unnamed.setTextColorIfChanged
import com.quavalor.vau.language.R as LR
import com.quavalor.vau.resources.R as ResR

@SuppressLint("ViewConstructor")
class TradeAccountInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated on first access, which happens in initView during init, with this
     * view as the parent, so the inflated content becomes this layout's children.
     */
    private val binding: ViewTradeAccountInfoBinding by lazy {
        ViewTradeAccountInfoBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Holds the six cells in insertion order and is filled only once, by initView, so
     * updateSelectedItem always visits every cell.
     */
    private val items = mutableListOf<AccountInfoItem>()

    /**
     * Stays uninitialized until the first setMarginRiskLevel call, which lets that first call
     * always set the icon.
     */
    private lateinit var marginRiskLevel: Priority

    private val defaultPnlColor by lazy {
        resolveUpdownStaticColor(context)
    }

    private val selectedItemTitleColor by lazy {
        resolveContentPrimaryColor(context)
    }

    private val defaultItemTitleColor by lazy {
        resolveContentTertiaryColor(context)
    }

    /**
     * Background applied only to the selected cell; updateSelectedItem clears it on the others
     * with resource 0.
     */
    private val selectedBackground = com.quavalor.vau.trade.R.drawable.shape_color_bg_secondary_r4

    /**
     * This is declared above the init block, so it is already read from storage when initView uses
     * it; moving init above it would run updateSelectedItem before this value is assigned. A
     * stored value of null falls back to EquityMetric.
     */
    var selectedType: AccountMetric =
        SpManager.getTradeOrderAccountInfoSelectedType() ?: AccountMetric.EquityMetric
        private set

    private var onTipClickListener: ((AccountMetric) -> Unit)? = null
    private var onSelectListener: ((AccountMetric) -> Unit)? = null

    fun setOnTipClickListener(onTipClickListener: (AccountMetric) -> Unit) {
        this.onTipClickListener = onTipClickListener
    }

    fun setOnSelectListener(onSelectListener: (AccountMetric) -> Unit) {
        this.onSelectListener = onSelectListener
    }

    init {
        initView()
        initListener()
    }

    /**
     * The cell order here only sets the iteration order of items; selection matching goes by type,
     * not by position.
     */
    private fun initView() {
        binding.tvMarginAndFreeMarginTitle.text =
            context.getString(LR.string.margin_used) + "/" + context.getString(LR.string.old_free_margin)
        items += AccountInfoItem(
            type = AccountMetric.EquityMetric,
            clItemBg = binding.clEquity,
            tvItemTitle = binding.tvEquityTitle
        )
        items += AccountInfoItem(
            type = AccountMetric.FloatingPnLMetric,
            clItemBg = binding.clFloatingPnL,
            tvItemTitle = binding.tvFloatingPnLTitle
        )
        items += AccountInfoItem(
            type = AccountMetric.MarginLevelMetric,
            clItemBg = binding.clMarginLevel,
            tvItemTitle = binding.tvMarginLevelTitle
        )
        items += AccountInfoItem(
            type = AccountMetric.CreditMetric,
            clItemBg = binding.clCredit,
            tvItemTitle = binding.tvCreditTitle
        )
        items += AccountInfoItem(
            type = AccountMetric.MarginAndFreeMarginMetric,
            clItemBg = binding.clMarginAndFreeMargin,
            tvItemTitle = binding.tvMarginAndFreeMarginTitle
        )
        items += AccountInfoItem(
            type = AccountMetric.BalanceMetric,
            clItemBg = binding.clBalance,
            tvItemTitle = binding.tvBalanceTitle
        )
        // Applies the stored or default selection so that exactly one cell starts highlighted.
        updateSelectedItem(selectedType)
    }

    private fun resolveContentPrimaryColor(context: Context): Int {
        return ColorResolver.resolveColor(
            context = context,
            attrRes = R.attr.contentPrimary
        )
    }

    private fun resolveContentTertiaryColor(context: Context): Int {
        return ColorResolver.resolveColor(
            context = context,
            attrRes = R.attr.contentTertiary
        )
    }

    private fun resolveUpdownStaticColor(context: Context): Int {
        return ColorResolver.resolveColor(
            context = context,
            attrRes = R.attr.updownStaticContentPrimary
        )
    }

    /**
     * Puts every value into a placeholder state: texts become "...", PnL and margin-level text
     * take the static color, and the risk icon shows Low.
     */
    fun setAccountInfoOriginalState() {
        equityText = "..."
        floatingPnLText = "..."
        setFloatingPnlColor(defaultPnlColor)
        marginLevelText = "..."
        setMarginLevelColor(defaultPnlColor)
        setMarginRiskLevel(Priority.Low)
        creditText = "..."
        marginAndFreeMarginText = "..."
        balanceText = "..."
    }

    /**
     * Each cell gets a debounced listener bound to a fixed metric, so rapid repeated taps on one
     * cell are filtered before onItemClick.
     */
    fun initListener() {
        binding.clEquity.setDebouncedClickListener {
            onItemClick(AccountMetric.EquityMetric)
        }
        binding.clFloatingPnL.setDebouncedClickListener {
            onItemClick(AccountMetric.FloatingPnLMetric)
        }
        binding.clMarginLevel.setDebouncedClickListener {
            onItemClick(AccountMetric.MarginLevelMetric)
        }
        binding.clCredit.setDebouncedClickListener {
            onItemClick(AccountMetric.CreditMetric)
        }
        binding.clMarginAndFreeMargin.setDebouncedClickListener {
            onItemClick(AccountMetric.MarginAndFreeMarginMetric)
        }
        binding.clBalance.setDebouncedClickListener {
            onItemClick(AccountMetric.BalanceMetric)
        }
    }

    /**
     * Tapping the highlighted cell opens its tip; tapping any other cell changes the selection.
     * For example, with Equity selected, tapping Equity calls the tip listener, while tapping
     * Credit selects Credit.
     */
    private fun onItemClick(type: AccountMetric) {
        if (selectedType == type) {
            notifyTipClick(type)
        } else {
            selectAndNotify(type)
        }
    }

    /**
     * The select listener runs before updateSelectedItem, so during the callback selectedType
     * still holds the previous metric.
     */
    private fun selectAndNotify(type: AccountMetric) {
        AppEventTracker.logContractMessageClick(type.label)
        onSelectListener?.invoke(type)
        updateSelectedItem(type)
    }

    private fun notifyTipClick(type: AccountMetric) {
        AppEventTracker.logContractMessageClick(type.label, true)
        onTipClickListener?.invoke(type)
    }

    /**
     * Sets the selected background and primary title color on the matching cell, and clears the
     * background and uses the tertiary title color on every other cell.
     */
    private fun updateSelectedItem(type: AccountMetric) {
        selectedType = type
        items.forEach {
            if (it.type == type) {
                it.clItemBg.setBackgroundResource(selectedBackground)
                setTextColorIfChanged(it.tvItemTitle, selectedItemTitleColor)
            } else {
                it.clItemBg.setBackgroundResource(0)
                setTextColorIfChanged(it.tvItemTitle, defaultItemTitleColor)
            }
        }
    }

    val resetEntry: ImageView
        get() = binding.ivReset

    var balanceText: String
        get() = binding.tvBalance.text.toString()
        set(value) = setText(binding.tvBalance, value)

    var creditText: String
        get() = binding.tvCredit.text.toString()
        set(value) = setText(binding.tvCredit, value)

    var equityText: String
        get() = binding.tvEquity.text.toString()
        set(value) = setText(binding.tvEquity, value)

    var floatingPnLText: String
        get() = binding.tvFloatingPnL.text.toString()
        set(value) = setText(binding.tvFloatingPnL, value)

    var marginAndFreeMarginText: String
        get() = binding.tvMarginAndFreeMargin.text.toString()
        set(value) = setText(binding.tvMarginAndFreeMargin, value)

    var marginLevelText: String
        get() = binding.tvMarginLevel.text.toString()
        set(value) = setText(binding.tvMarginLevel, value)

    fun setBalanceColor(color: Int) {
        setTextColorIfChanged(binding.tvBalance, color)
    }


    fun setFloatingPnlColor(color: Int) {
        setTextColorIfChanged(binding.tvFloatingPnL, color)
    }


    fun setMarginLevelColor(color: Int) {
        setTextColorIfChanged(binding.tvMarginLevel, color)
    }


    /**
     * Same-level calls return early after the first, so repeated Medium updates do not reload the
     * drawable. The isInitialized check lets the very first call through.
     */
    fun setMarginRiskLevel(priority: Priority) {
        if (this::marginRiskLevel.isInitialized && marginRiskLevel == priority) return
        marginRiskLevel = priority
        when (priority) {
            Priority.Low -> {
                binding.ivRisk.setImageResource(ResR.drawable.ic_margin_low)
            }

            Priority.Medium -> {
                binding.ivRisk.setImageResource(ResR.drawable.ic_margin_medium)
            }

            Priority.High -> {
                binding.ivRisk.setImageResource(ResR.drawable.ic_margin_high)
            }
        }
    }

    /**
     * Links a metric to the container that receives the highlight and to the title whose color
     * changes with selection.
     */
    private data class AccountInfoItem(
        val clItemBg: View,
        val tvItemTitle: TextView,
        val type: AccountMetric
    )
}
