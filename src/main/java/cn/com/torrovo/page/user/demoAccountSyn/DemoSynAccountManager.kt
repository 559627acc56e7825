/*
 * Binds one demo account row from a DemoAccountDetail, filling the trading account, currency,
 * equity, leverage and account type texts. Taps on tvSyn are reported to the listener by position,
 * and the checkbox shows or hides the ctlHide section. mContext is used only to load the view more
 * and view less strings.
 */
package cn.com.torrovo.page.user.demoAccountSyn

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.page.user.demoAccountSyn.data.DemoAccountDetail

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class DemoSynAccountManager(
    var mContext: Context,
    var mListener: CommonOnItemClickListener
) :
    MultiItemView<DemoAccountDetail>() {
    override fun getLayoutId(): Int {
        return R.layout.item_demo_acount_syn
    }

    override fun onBindViewHolder(holder: ViewHolder, data: DemoAccountDetail, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTradingAccountValue).text =
            data.mt4AccountId
        holder.itemView.findViewById<TextView>(R.id.tvCurrencyValue).text =
            data.currency
        // Equity is formatted in the account's currency, and USD is used when currency is null.
        holder.itemView.findViewById<TextView>(R.id.tvEquityValue).text = data.equity?.numCurrencyFormat(data.currency?:"USD")
        // Leverage is shown as a ratio, so a leverage of 100 becomes "100:1".
        holder.itemView.findViewById<TextView>(R.id.tvLeverageValue).text =
            data.leverage.toString() + ":1"
        holder.itemView.findViewById<TextView>(R.id.tvAccountTypeValue).text =
            data.accountTypeName ?: ""

        holder.itemView.findViewById<TextView>(R.id.tvSyn).setOnClickListener {
            mListener.onItemClick(position)
        }
        holder.itemView.findViewById<CheckBox>(R.id.accountCheckBox).setOnClickListener {
            // The ctlHide visibility, not the checkbox's checked state, decides which way the
            // toggle goes; each tap flips it and sets the label to match.
            if (holder.itemView.findViewById<ConstraintLayout>(R.id.ctlHide).visibility == View.VISIBLE) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlHide).visibility = View.GONE
                holder.itemView.findViewById<CheckBox>(R.id.accountCheckBox).text =
                    mContext.resources.getString(R.string.view_more)
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlHide).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<CheckBox>(R.id.accountCheckBox).text =
                    mContext.resources.getString(R.string.view_less)
            }
        }
    }

}
