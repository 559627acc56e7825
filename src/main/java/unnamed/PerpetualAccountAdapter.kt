/*
 * Binds one PerpetualAccount per row, showing equity, converted equity, unrealized PnL, margin,
 * margin ratio and current position. convert passes each row to bindAccount, which reads the
 * hideValues and currency fields. setHideValues rebinds every row, while setCurrency only stores
 * its value for later binds. createViewHolder wires the three title labels to explanatory bottom
 * dialogs once per created view.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.bean.PerpetualAccount
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R
import com.torrovo.ui.component.AuButton

class PerpetualAccountAdapter(
    private val activity: Activity,
) : BaseItemAdapter<PerpetualAccount>(R.layout.account_item_funds_perpetual_account) {
    /**
     * When true, every amount shown in a row is masked with asterisks.
     */
    private var hideValues = false
    /**
     * Display currency for converted equity; when null, bindAccount falls back to USD.
     */
    private var currency: String? = null
    
    override fun convert(baseViewHolder: BaseViewHolder, item: PerpetualAccount) {
        bindAccount(baseViewHolder, item)
    }

    private fun bindAccount(
        holder: BaseViewHolder,
        item: PerpetualAccount,
    ) {
        val displayCurrency = currency ?: "USD"
        // The account's own currency labels equity, PnL, margin and the icon, and also defaults to
        // USD.
        val tokenCurrency = item.originalCurrency ?: "USD"
        holder.setImageResource(R.id.ivCurrencyIcon, CurrencyIcons.getIcon(tokenCurrency))
        holder.setText(R.id.tvPnLTitle, StringResolver.getString(string.unrealized_pnl) + " (" + tokenCurrency + ")")
        holder.setText(R.id.tvMarginTitle, StringResolver.getString(string.margin) + " (" + tokenCurrency + ")")
        if (hideValues) {
            holder.setText(R.id.tvEquity, "**** " + tokenCurrency)
            holder.setText(R.id.tvConvertedEquity, "≈**** " + displayCurrency)
            holder.setText(R.id.tvPnL, "****")
            // Masked PnL is set to the neutral color, because a recycled holder may still carry an
            // up or down color from an earlier bind.
            holder.setTextColor(R.id.tvPnL, ThemeColors3.instance.contentPrimaryColor())
            holder.setText(R.id.tvMargin, "****")
            holder.setText(R.id.tvMarginRatio, "****")
            holder.setText(R.id.tvCurrentPosition, StringResolver.getString(string.old_current_position) + ": ****")
        } else {
            // Starts as the raw converted equity, then is replaced by its formatted text plus the
            // display currency, or by "--" when blank.
            var displayEquity = item.convertedEquity
            displayEquity =
                if (!displayEquity.isNullOrBlank()) {
                    AmountFormatter2.formatAmount(item.convertedEquity, displayCurrency) + " " + displayCurrency
                } else {
                    "--"
                }

            holder.setText(
                R.id.tvEquity,
                if(item.equity.isNullOrBlank().not()) AmountFormatter2.formatAmount(item.equity, tokenCurrency)+" "+tokenCurrency else "--",
            )
            holder.setText(R.id.tvConvertedEquity, "≈$displayEquity")

            val displayPnL = if(item.upl.isNullOrBlank().not()) AmountFormatter2.formatPnl(item.upl, tokenCurrency) else "--"
            holder.setText(R.id.tvPnL, displayPnL)

            val margin = if(!item.margin.isNullOrBlank()) AmountFormatter2.formatAmount(item.margin, tokenCurrency) else "--"
            holder.setText(R.id.tvMargin, margin)
            val marginRatio = formatPercent(item.marginRate, tokenCurrency)
            holder.setText(R.id.tvMarginRatio, marginRatio)

            // Neutral when upl is "--" or compares equal to "0", the down color when compare gives
            // -1, and the up color in any other case.
            val pnlColor =
                if (item.upl == "--" || DecimalMath.compare(item.upl, "0") == 0) {
                    ThemeColors3.instance.contentPrimaryColor()
                } else if (DecimalMath.compare(item.upl, "0") == -1) {
                    ThemeColors3.instance.updownDownContentPrimaryColor()
                } else {
                    ThemeColors3.instance.updownUpContentPrimaryColor()
                }
            holder.setTextColor(R.id.tvPnL, pnlColor)

            holder.setText(
                R.id.tvCurrentPosition,
                StringResolver.getString(string.old_current_position) + ": " + item.currentPosition
            )
        }

        // Hides the divider only on the last row. indexOf scans data on each bind and matches the
        // first equal item.
        if (data.indexOf(item) == data.size - 1) {
            holder.setGone(R.id.divider, true)
        } else {
            holder.setGone(R.id.divider, false)
        }
    }

    /**
     * Blank, "--" or zero ratios give "--"; any other value is formatted with the given currency
     * and gets "%" appended.
     */
    fun formatPercent(
        value: String?,
        currency: String?,
    ): String {
        val result =
            if (value.isNullOrBlank() || "--" == value || DecimalMath.compare(value, "0") == 0) {
                "--"
            } else {
                AmountFormatter2.formatAmount(value, currency) + "%"
            }

        return result
    }

    /**
     * Listeners are attached once per created view rather than on each bind. Each click opens a
     * dialog through the adapter's activity, and the deposit button is hidden on every row.
     */
    override fun createViewHolder(view: View): BaseViewHolder {
        view.findViewById<TextView>(R.id.tvPnLTitle)?.apply {
            setDebouncedClickListener { showUnrealizedPnlInfo(this) }
        }

        view.findViewById<TextView>(R.id.tvMarginTitle)?.apply {
            setDebouncedClickListener { showMarginInfo(this) }
        }

        view.findViewById<TextView>(R.id.tvMarginRatioTitle)?.apply {
            setDebouncedClickListener { showMarginRatioInfo(this) }
        }

        view.findViewById<AuButton>(R.id.btnDeposit)?.apply {
            setVisible(false)
        }
        
        return super.createViewHolder(view)
    }

    /**
     * Builds and shows a bottom dialog with the unrealized PnL title and its explanation from the
     * activity's resources; the margin and margin ratio dialogs follow the same pattern.
     */
    private fun showUnrealizedPnlInfo(view: View) {
        BottomContentDialog.Builder(this.activity)
            .setTitleText(activity.getString(string.unrealized_pnl))
            .setContent6(activity.getString(string.estimate_unrealized_pnl_it_as_mark_price))
            .create()
            .showDialog()
    }
    
    private fun showMarginInfo(view: View) {
        BottomContentDialog.Builder(this.activity)
            .setTitleText(activity.getString(string.margin))
            .setContent6(activity.getString(string.margin_refers_to_it_into_account))
            .create()
            .showDialog()
    }
    
    private fun showMarginRatioInfo(view: View) {
        BottomContentDialog.Builder(this.activity)
            .setTitleText(activity.getString(string.margin_ratio))
            .setContent6(activity.getString(string.it_measures_the_the_the_when_your_be_forceliquidated))
            .create()
            .showDialog()
    }

    /**
     * Stores the masking flag, then rebinds all rows so every visible item switches at once.
     */
    fun setHideValues(hide: Boolean) {
        hideValues = hide
        notifyDataSetChanged()
    }

    /**
     * Rows pick up the new currency only when they are next bound, for example after a data update
     * or setHideValues.
     */
    fun setCurrency(currency: String?) {
        this.currency = currency
    }

}
