/*
 * Binds copy-trading sub-account rows, showing each amount in the row's own currency and the
 * converted equity in an adapter-wide currency. Tapping the PnL, investment or frozen titles opens
 * a bottom dialog that explains that figure. The hidden and currency fields are shared by every
 * row: setHidden rebinds all rows at once, while setCurrency only changes what the next bind
 * shows.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.accountApi.dto.CopyAccount
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.R

class CopyAccountAdapter(private val activity: Activity) : BaseItemAdapter<CopyAccount>(
    R.layout.account_item_funds_copy_account,
) {

    /**
     * When true, each amount is masked as "****", and the PnL colour is reset to the neutral
     * colour.
     */
    private var hidden = false
    /**
     * Currency for the converted equity; null shows as "USD".
     */
    private var currency: String? = null
    /**
     * Click listeners are attached once per created holder rather than on each bind, and a missing
     * title view is skipped through the safe call.
     */
    override fun onCreateHolder(view: View): BaseViewHolder {
        view.findViewById<TextView>(R.id.tvPnLTitle)?.setDebouncedClickListener {
            // The helper returns a lambda, and that lambda is invoked at once with the tapped
            // view.
            showOldPnlDialog(activity)(it)
        }

        view.findViewById<TextView>(R.id.tvInvestmentTitle)?.setDebouncedClickListener {
            showInvestmentDialog(activity)(it)
        }
        view.findViewById<TextView>(R.id.tvFrozenTitle)?.setDebouncedClickListener {
            showFrozenDialog(activity)(it)
        }
        return super.onCreateHolder(view)
    }

    /**
     * Builds a click handler that opens a bottom sheet whose title and body come from language
     * string resources, using the activity as both the dialog context and the string source.
     */
    private fun showOldPnlDialog(activity: Activity) = { view: View ->
        BottomContentDialog.Builder(activity)
            .setTitleText(activity.getString(LanguageR.string.old_pnl))
            .setContent6(activity.getString(LanguageR.string.the_account_total_p_including_sharing_deduction))
            .create()
            .showDialog()
    }

    /**
     * Same pattern as the PnL dialog, explaining the investment amount.
     */
    private fun showInvestmentDialog(activity: Activity) = { view: View ->
        BottomContentDialog.Builder(activity)
            .setTitleText(activity.getString(LanguageR.string.investment))
            .setContent6(activity.getString(LanguageR.string.investment_amount_transferred_sub_account))
            .create()
            .showDialog()
    }

    /**
     * Same pattern again, explaining the frozen amount.
     */
    private fun showFrozenDialog(activity: Activity) = { view: View ->
        BottomContentDialog.Builder(activity)
            .setTitleText(activity.getString(LanguageR.string.frozen))
            .setContent6(activity.getString(LanguageR.string.the_amount_frozen_no_72_hours))
            .create()
            .showDialog()
    }

    /**
     * Delegates to the public bindCopyAccount, so a caller can also bind a holder directly.
     */
    override fun convert(viewHolder: BaseViewHolder, item: CopyAccount) {
        bindCopyAccount(viewHolder, item)
    }

    fun bindCopyAccount(viewHolder: BaseViewHolder, item: CopyAccount) {
        // Two currencies are in play: the adapter-wide one for converted equity and the row's
        // original currency for every other amount. Each gets its own precision from
        // AmountPrecision.
        val currencyValue = currency ?: "USD"
        val originalCurrencyValue = item.originalCurrency ?: "USD"
        val currencyPrecision = AmountPrecision.precisionOf(currencyValue)
        val originalCurrencyPrecision = AmountPrecision.precisionOf(originalCurrencyValue)
        // A null or empty account name shows the literal "Nickname".
        viewHolder.setText(
            R.id.tvAccountName,
            if (!item.accountName.isNullOrEmpty()) item.accountName else "Nickname",
        )
        viewHolder.setImageResource(R.id.ivCurrencyIcon, CurrencyIcons.iconFor(originalCurrencyValue))
        // Each title ends with the original currency in parentheses, for example "(USD)" when the
        // row has none.
        viewHolder.setText(
            R.id.tvPnLTitle,
            "${StringResolver.resolve(LanguageR.string.old_pnl)} ($originalCurrencyValue)",
        )
        viewHolder.setText(
            R.id.tvInvestmentTitle,
            "${StringResolver.resolve(LanguageR.string.investment)} ($originalCurrencyValue)",
        )
        viewHolder.setText(
            R.id.tvFrozenTitle,
            "${StringResolver.resolve(LanguageR.string.frozen)} ($originalCurrencyValue)",
        )
        viewHolder.setText(
            R.id.tvCreditTitle,
            "${StringResolver.resolve(LanguageR.string.credit)} ($originalCurrencyValue)",
        )
        viewHolder.setText(
            R.id.tvAvailableTitle,
            "${StringResolver.resolve(LanguageR.string.old_available)} ($originalCurrencyValue)",
        )

        // Holders are recycled, so the masked branch still resets the PnL colour. Otherwise a red
        // or green colour from an earlier bind would stay.
        if (hidden) {
            viewHolder.setText(R.id.tvEquity, "**** $originalCurrencyValue")
            viewHolder.setText(R.id.tvConvertedEquity, "≈**** $currencyValue")
            viewHolder.setText(R.id.tvPnL, "****")
            viewHolder.setTextColor(R.id.tvPnL, ThemeColors.contentPrimaryColor())
            viewHolder.setText(R.id.tvInvestment, "****")
            viewHolder.setText(R.id.tvFrozen, "****")
            viewHolder.setText(R.id.tvCredit, "****")
            viewHolder.setText(R.id.tvAvailable, "****")
            viewHolder.setText(R.id.tvMyCopy, "${StringResolver.resolve(LanguageR.string.old_my_copy)} : ****")
        } else {
            // A null or blank amount shows "--" and is not formatted. For a blank equity, tvEquity
            // shows "--" and, after the prefix below, a blank converted equity shows "≈--".
            val equityDisplay = item.equity?.takeIf { it.isNotBlank() }?.let { equity ->
                val roundedEquity = roundString(equity, originalCurrencyPrecision)
                formatDecimal(roundedEquity, originalCurrencyPrecision) + (" $originalCurrencyValue")
            } ?: "--"
            val convertedEquityDisplay = item.convertedEquity?.takeIf { it.isNotBlank() }?.let { convertedEquity ->
                val roundedConverted = roundString(convertedEquity, currencyPrecision)
                formatDecimal(roundedConverted, currencyPrecision) + (" $currencyValue")
            } ?: "--"
            val pnlText = item.pnl?.takeIf { it.isNotBlank() }?.let { pnl ->
                formatPnl(pnl, originalCurrencyValue)
            } ?: "--"
            viewHolder.setText(R.id.tvEquity, equityDisplay)
            viewHolder.setText(R.id.tvConvertedEquity, "≈$convertedEquityDisplay")
            viewHolder.setText(R.id.tvPnL, pnlText)
            // The colour is chosen from the raw pnl value, not the formatted text. A result of -1
            // from compareAmount picks the down colour, any other nonzero result picks the up
            // colour, and zero or the literal "--" keeps the neutral colour.
            val pnlValue = item.pnl
            val pnlColor = if (pnlValue != "--" && compareAmount(pnlValue, "0") != 0) {
                if (compareAmount(pnlValue, "0") == -1) {
                    ThemeColors.updownDownContentPrimaryColor()
                } else {
                    ThemeColors.updownUpContentPrimaryColor()
                }
            } else {
                ThemeColors.contentPrimaryColor()
            }
            viewHolder.setTextColor(R.id.tvPnL, pnlColor)
            viewHolder.setText(
                R.id.tvInvestment,
                item.investment?.takeIf { it.isNotBlank() }?.let { raw ->
                    val rounded = roundString(raw, originalCurrencyPrecision)
                    formatDecimal(rounded, originalCurrencyPrecision)
                } ?: "--",
            )
            viewHolder.setText(
                R.id.tvFrozen,
                item.frozen?.takeIf { it.isNotBlank() }?.let { raw ->
                    val rounded = roundString(raw, originalCurrencyPrecision)
                    formatDecimal(rounded, originalCurrencyPrecision)
                } ?: "--",
            )
            viewHolder.setText(
                R.id.tvCredit,
                item.credit?.takeIf { it.isNotBlank() }?.let { raw ->
                    val rounded = roundString(raw, originalCurrencyPrecision)
                    formatDecimal(rounded, originalCurrencyPrecision)
                } ?: "--",
            )
            viewHolder.setText(
                R.id.tvAvailable,
                item.available?.takeIf { it.isNotBlank() }?.let { raw ->
                    val rounded = roundString(raw, originalCurrencyPrecision)
                    formatDecimal(rounded, originalCurrencyPrecision)
                } ?: "--",
            )
            // The copier count is shown as-is, with no rounding or formatting.
            viewHolder.setText(
                R.id.tvMyCopy,
                "${StringResolver.resolve(LanguageR.string.old_my_copy)} : ${item.copiers}",
            )
        }

        // The divider is hidden only on the row whose item is last in data. The else branch clears
        // that state on recycled holders.
        if (data.indexOf(item) == data.size - 1) {
            viewHolder.setGone(R.id.divider, true)
        } else {
            viewHolder.setGone(R.id.divider, false)
        }
    }

    /**
     * Rebinds every row so the masking takes effect at once.
     */
    fun setHidden(value: Boolean) {
        hidden = value
        notifyDataSetChanged()
    }

    /**
     * No notify happens here, so the new currency appears only on the next bind. Set it before the
     * data or before setHidden.
     */
    fun setCurrency(value: String?) {
        currency = value
    }
}
