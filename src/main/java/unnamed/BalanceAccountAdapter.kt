/*
 * Binds one contract trading account per list row, showing its equity, equity converted to a
 * display currency, PnL, free margin, margin level and open position count, or masks these figures
 * when balances are hidden. setCurrency and setBalanceHidden store adapter-wide state that
 * bindAccount reads on every bind. createBaseViewHolder attaches the PnL and free-margin
 * explanation dialogs once per holder, while convert forwards each item to bindAccount.
 * bindMarginLevel and bindMarginLevelIcon compare the margin level with the margin call, margin
 * call + 100 and stop-out values to choose the text colour and the icon. showMarginLevelDialog
 * builds a bottom sheet listing the same thresholds and keeps one dialog reference so that it is
 * not stacked.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.dialog.DisclaimerDialogUtils
import com.quavalor.vau.business.accountApi.dto.ContractAccount
import com.quavalor.vau.common.databinding.LayoutBottomTradeTipMarginLevelBinding
import com.quavalor.vau.language.R.string as StringR
import com.quavalor.vau.wallet.R
import java.math.RoundingMode

class BalanceAccountAdapter(
    private val activity: Activity,
) : BaseItemAdapter<ContractAccount>(R.layout.account_item_funds_contract_account) {

    /**
     * Display currency for converted equity; null means USD for both its precision and its label.
     */
    private var currency: String? = null

    /**
     * When true, bindAccount replaces every figure with asterisks.
     */
    private var hideBalance: Boolean = false

    /**
     * Most recently built margin-level dialog, checked by showMarginLevelDialog so that a second
     * one is not opened while it is showing.
     */
    private var dialog : BottomDialog? = null

    /**
     * Redraws every row, because masking applies to all items.
     */
    fun setBalanceHidden(hidden: Boolean) {
        hideBalance = hidden
        notifyDataSetChanged()
    }

    /**
     * Attached once when the holder is created rather than in convert, since these dialogs do not
     * depend on the item; the null-safe lookup tolerates layouts without these titles.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        view.findViewById<TextView>(R.id.tvPnLTitle)?.setDebouncedClickListener {
            BottomContentDialog.Builder(activity)
                .setTitleText(activity.getString(StringR.old_pnl))
                .setContent6(activity.getString(StringR.the_profit_and_all_including_other_charges))
                .create()
                .showDialog()
        }

        view.findViewById<TextView>(R.id.tvFreeMarginTitle)?.setDebouncedClickListener {
            BottomContentDialog.Builder(activity)
                .setTitleText(activity.getString(StringR.old_free_margin))
                .setContent6(activity.getString(StringR.equity_in_the_free_margin_used))
                .create()
                .showDialog()
        }
        return super.createBaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: ContractAccount?) {
        // A null item throws here through the non-null assertion.
        bindAccount(holder, item!!)
    }

    fun bindAccount(holder: BaseViewHolder, account: ContractAccount) {
        // currencyPrecision formats the converted equity in the display currency; accountPrecision
        // formats equity and free margin in the account's own currency.
        val digits = CurrencyDigits
        val currencyPrecision = digits.getDigits(currency ?: "USD")
        val accountPrecision = digits.getDigits(account.originalCurrency ?: "USD")
        val currencyName = currency ?: "USD"
        val originalCurrency = account.originalCurrency ?: "USD"

        holder.setText(
            R.id.tvAccountName,
            if (account.accountName.isNullOrEmpty()) "Nickname" else account.accountName
        )

        holder.setImageResource(R.id.ivCurrencyIcon, CurrencyIcons.getIconRes(originalCurrency))

        holder.setText(
            R.id.tvPnLTitle,
            StringResolver.getString(StringR.old_pnl) + " (" + originalCurrency + ")"
        )

        holder.setText(
            R.id.tvFreeMarginTitle,
            StringResolver.getString(StringR.old_free_margin) + " (" + originalCurrency + ")"
        )

        // The masked branch also resets colours and hides the icon, because a recycled holder
        // would otherwise keep the previous row's colours.
        if (hideBalance) {
            holder.setText(R.id.tvEquity, "**** $originalCurrency")
            holder.setText(R.id.tvConvertedEquity, "≈**** $currencyName")
            holder.setText(R.id.tvPnL, "****")
            holder.setTextColor(R.id.tvPnL, ThemeColors3.contentPrimaryColor())
            holder.setText(R.id.tvFreeMargin, "****")
            holder.setText(R.id.tvMarginLevel, "****")
            holder.setTextColor(R.id.tvMarginLevel, ThemeColors3.contentPrimaryColor())
            holder.setGone(R.id.ivMarginLevel, true)
            holder.setText(
                R.id.tvCurrentPosition,
                StringResolver.getString(StringR.old_current_position) + ": ****"
            )
        } else {
            // Blank values show "--"; otherwise the value is rounded to the precision and then
            // formatted with the same number of digits.
            val convertedEquity = if (account.convertedEquity.isNullOrBlank()) {
                "--"
            } else {
                val formatted = DecimalFormatUtils.format(
                    DecimalFormatUtils.round(account.convertedEquity, currencyPrecision),
                    currencyPrecision
                )
                "$formatted $currencyName"
            }

            holder.setText(
                R.id.tvEquity,
                if (account.equity.isNullOrBlank()) {
                    "--"
                } else {
                    val formatted = DecimalFormatUtils.format(
                        DecimalFormatUtils.round(account.equity, accountPrecision),
                        accountPrecision
                    )
                    "$formatted $originalCurrency"
                }
            )
            holder.setText(R.id.tvConvertedEquity, "≈$convertedEquity")

            holder.setText(
                R.id.tvPnL,
                if (account.pnl.isNullOrBlank()) {
                    "--"
                } else {
                    AmountFormatter2.format(account.pnl, originalCurrency)
                }
            )

            // Colour follows the sign: "--" or zero is neutral, negative uses the down colour and
            // positive the up colour.
            val pnlColor = if (account.pnl == "--" || DecimalMath.compare(account.pnl, "0") == 0) {
                ThemeColors3.contentPrimaryColor()
            } else if (DecimalMath.compare(account.pnl, "0") == -1) {
                ThemeColors3.updownDownContentPrimaryColor()
            } else {
                ThemeColors3.updownUpContentPrimaryColor()
            }
            holder.setTextColor(R.id.tvPnL, pnlColor)

            holder.setText(
                R.id.tvFreeMargin,
                if (account.freeMargin.isNullOrBlank()) {
                    "--"
                } else {
                    DecimalFormatUtils.format(
                        DecimalFormatUtils.round(account.freeMargin, accountPrecision),
                        accountPrecision
                    )
                }
            )

            // Text and colour are set separately from the icon; bindMarginLevel also controls the
            // icon's visibility.
            bindMarginLevel(holder, account)
            bindMarginLevelIcon(holder, account)

            holder.setText(
                R.id.tvCurrentPosition,
                StringResolver.getString(StringR.old_current_position) + ": ${account.currentPosition}"
            )
        }

        // The listener is set again on each bind so that the dialog shows this row's account
        // thresholds, in both masked and unmasked states.
        holder.getView<View>(R.id.tvMarginLevelTitle).setDebouncedClickListener {
            showMarginLevelDialog(account)
        }

        // Hides the divider under the last row; setting it visible otherwise undoes a hide left on
        // a recycled holder.
        if (data.indexOf(account) == data.size - 1) {
            holder.setGone(R.id.divider, true)
        } else {
            holder.setGone(R.id.divider, false)
        }
    }

    fun bindMarginLevel(holder: BaseViewHolder, account: ContractAccount) {
        // A missing margin level counts as zero, which displays "--".
        val marginLevel = account.marginLevel ?: "0.00"
        // "--" thresholds become "0" for the comparisons, while marginCallPlus is computed from
        // the raw marginCall.
        val marginCall = if (account.marginCall == "--") "0" else account.marginCall
        val marginStopOut = if (account.marginStopOut == "--") "0" else account.marginStopOut
        val marginCallPlus = DecimalMath.add2(account.marginCall, "100")

        // toFloat throws on non-numeric text; a zero level shows "--", hides the icon, uses the
        // tertiary colour and returns early.
        if (marginLevel.toFloat() == 0f) {
            holder.setText(R.id.tvMarginLevel, "--")
            holder.setVisible(R.id.ivMarginLevel, false)
            holder.setTextColor(R.id.tvMarginLevel, ThemeColors3.contentTertiaryColor())
            return
        }

        // Rounded down to two decimals, so 150.129 shows as 150.12% and is never rounded up across
        // a threshold.
        val marginLevelFormatted = DecimalFormatUtils.format(
            DecimalFormatUtils.round(marginLevel, 2, RoundingMode.FLOOR),
            2
        )
        holder.setText(R.id.tvMarginLevel, "$marginLevelFormatted%")

        // compare returns 1 when the first value is greater. For example, with marginCall 100,
        // marginCallPlus 200 and stopOut 50: a level of 150 gets the warning colour, 80 or 40 the
        // down colour, and 250 the up colour.
        val color = when {
            // Between margin call and margin call + 100
            DecimalMath.compare(marginLevel, marginCall) == 1 && DecimalMath.compare(marginLevel, marginCallPlus) != 1 ->
                ThemeColors3.warningColor()
            (DecimalMath.compare(marginLevel, marginStopOut) == 1 && DecimalMath.compare(marginLevel, marginCall) != 1) ||
                DecimalMath.compare(marginLevel, marginStopOut) != 1 ->
                ThemeColors3.updownDownContentPrimaryColor()
            else -> ThemeColors3.updownUpContentPrimaryColor()
        }
        holder.setTextColor(R.id.tvMarginLevel, color)

        holder.setVisible(R.id.ivMarginLevel, true)
    }

    /**
     * Uses the same conditions as bindMarginLevel but takes marginCall and marginStopOut as
     * received: a zero level or a level above marginCallPlus gets ic_margin_low, a level in (call,
     * call+100] gets ic_margin_medium, and a level at or below call gets ic_margin_high.
     */
    fun bindMarginLevelIcon(holder: BaseViewHolder, account: ContractAccount) {
        val marginLevel = account.marginLevel ?: "0.00"
        val marginCall = account.marginCall
        val marginStopOut = account.marginStopOut
        val marginCallPlus = DecimalMath.add2(account.marginCall, "100")

        when {
            marginLevel.toFloat() == 0f -> {
                holder.setImageResource(R.id.ivMarginLevel, com.quavalor.vau.resources.R.drawable.ic_margin_low)
            }
            DecimalMath.compare(marginLevel, marginCall) == 1 && DecimalMath.compare(marginLevel, marginCallPlus) != 1 -> {
                holder.setImageResource(R.id.ivMarginLevel, com.quavalor.vau.resources.R.drawable.ic_margin_medium)
            }
            (DecimalMath.compare(marginLevel, marginStopOut) == 1 && DecimalMath.compare(marginLevel, marginCall) != 1) ||
                DecimalMath.compare(marginLevel, marginStopOut) != 1 -> {
                holder.setImageResource(R.id.ivMarginLevel, com.quavalor.vau.resources.R.drawable.ic_margin_high)
            }
            else -> {
                holder.setImageResource(R.id.ivMarginLevel, com.quavalor.vau.resources.R.drawable.ic_margin_low)
            }
        }
    }

    // 设置当前展示币种（默认 USD）
    fun setCurrency(currency: String?) {
        // Does not refresh the rows, so a new currency appears only when rows are next bound.
        this.currency = currency
    }

    /**
     * 弹出保证金等级说明，展示低风险/中风险/高风险与止损比例的文案。
     */
    fun showMarginLevelDialog(account: ContractAccount) {
        // Returns while the previous dialog is still showing, so repeated taps do not stack
        // sheets.
        if (dialog != null && dialog?.isShow == true) return

        val dialogBuilder = BottomDialog.BottomDialogBuilder(activity)
            .setTitleText(StringResolver.getString(StringR.margin_level))
        // A new dialog is built on each call and replaces the stored reference.
        dialog = dialogBuilder.setContentViewInflater(LayoutBottomTradeTipMarginLevelBinding::inflate).build()
        dialog?.getContentViewBinding<LayoutBottomTradeTipMarginLevelBinding>()?.let {
            val marginLevel = StringResolver.getString(StringR.margin_level)
            val marginCallPlus = DecimalMath.add2(account.marginCall, "100")

            // Four bands: low is above call+100, medium is (call, call+100], high is (stopOut,
            // call], and stop-out is at or below stopOut. These match the bounds used for the
            // colours in bindMarginLevel.
            it.tvLowRiskSubtitle.text = "($marginLevel > ${marginCallPlus}\u200e%)"
            it.tvLowRiskContent.text = StringResolver.getString(StringR.the_account_has_of_liquidation)

            it.tvMediumRiskSubtitle.text = "(${account.marginCall}\u200e% < $marginLevel \u2264 ${marginCallPlus}\u200e%)"
            it.tvMediumRiskContent.text = StringResolver.getString(StringR.the_account_available_you_account_risk)

            it.tvHighRiskSubtitle.text = "(${account.marginStopOut}\u200e% < $marginLevel \u2264 ${account.marginCall}\u200e%)"
            it.tvHighRiskContent.text = StringResolver.getString(StringR.the_account_available_to_you_some_positions)

            it.tvStopOutSubtitle.text = "($marginLevel \u2264 ${account.marginStopOut}\u200e%)"
            it.tvStopOutContent.text = StringResolver.formatString(
                StringR.your_position_s_starting_opened_positions,
                "${account.marginStopOut}\u200e%"
            )

            // The "more" link opens the disclaimer dialog.
            it.llMore.setDebouncedClickListener {
                DisclaimerDialogUtils.showDisclaimer(activity)
            }
        }
        dialog?.show()
    }
}
