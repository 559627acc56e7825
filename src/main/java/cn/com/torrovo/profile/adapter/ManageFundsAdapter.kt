/*
 * Binds fund flow records to rows and groups them under a date header. The header is shown only
 * when a row's createDate differs from the row before it. Each amount is shown as its sign flag
 * plus the amount, formatted, with the currency read once from the stored user info. Only action
 * codes "00" and "01" show the detail icon and pass clicks to the listener.
 */
package cn.com.torrovo.profile.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.numCurrencyFormat
import com.quavalor.vau.business.trade.bean.ManageFundsObjFundFlows
import kotlinx.android.synthetic.main.item_manage_funds.view.*

class ManageFundsAdapter(
    private val mContext: Context, private val mList: List<ManageFundsObjFundFlows>?, private val type: Int,
) : RecyclerView.Adapter<ManageFundsAdapter.ManageFundsViewHolder>() {

    // The listener has to be set before rows are bound, because the click handler is only attached
    // when it is non-null at bind time.
    private var onItemClickListener: OnItemClickListener? = null
    //用户选择的交易账号货币单位
    var ibCurrency: String = DbManager.getInstance().userInfo.currencyType ?: ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageFundsViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_manage_funds, parent, false)

        return ManageFundsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ManageFundsViewHolder, position: Int) {

        // An index missing from the list falls back to an empty record, so the binding still runs.
        val obj: ManageFundsObjFundFlows = mList?.getOrNull(position) ?: ManageFundsObjFundFlows()
        // For the first row position - 1 is -1, and getOrNull returns null, so the date is
        // compared with "". For example, dates A, A, B give headers on rows 0 and 2 only.
        val lastObj: ManageFundsObjFundFlows? = mList?.getOrNull(position - 1)

        holder.itemView.tvDateYM.text = obj.createDate
        holder.itemView.tvDateYM.visibility =
            if (obj.createDate == (lastObj?.createDate ?: "")) View.GONE else View.VISIBLE
        holder.itemView.tvDate.text = obj.createTimeStr
        holder.itemView.tvTitle.text = obj.action
        holder.itemView.tvState.text = obj.status
        holder.itemView.tvMoney.text =
            obj.amountflag.plus(obj.amount).numCurrencyFormat() + " " + ibCurrency
        if (obj.actionCode == "00" || obj.actionCode == "01") {
            holder.itemView.ivFoundDetail.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so rows without the detail icon keep the same
            // layout.
            holder.itemView.ivFoundDetail.visibility = View.INVISIBLE
        }

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener {
                // Rows with other action codes take the click but do nothing, and the reported
                // position is the one captured at bind time.
                if (TextUtils.equals(obj.actionCode, "00") || TextUtils.equals(obj.actionCode,"01")) {
                    onItemClickListener!!.onItemClick(it, position)
                }
            }

        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mList?.size ?: 0
    }

    inner class ManageFundsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
}
