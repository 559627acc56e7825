/*
 * Lists investment amount changes from AmountOptHistory records. Each row is labelled Investment,
 * and its free-text comment becomes Add or Remove when a known keyword appears in it. Each bind
 * reads the record at that position, fills in the id, the amount with its currency and the time,
 * and colours the amount by its sign.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.AmountOptHistory

class StHistoryAmountRecyclerAdapter(
    val mContext: Context,
    var dataList: ArrayList<AmountOptHistory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList.getOrNull(position)?:return
        holder.itemView.findViewById<VerticalTextView>(R.id.tvTradeType).text = "Investment"
        holder.itemView.findViewById<TextView>(R.id.tvFeeHistoryOrderNum).text = "#${bean.id}"
        holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).text = "${bean.amount} ${bean.currency}"
        val comment = bean.comment?:""
        // Keywords are matched case-insensitively in order and the first match wins, so a comment
        // containing both "deposit" and "transfer to" shows "Remove"; a comment with no keyword is
        // shown unchanged.
        holder.itemView.findViewById<TextView>(R.id.tvFeeContent).text = when {
            comment.lowercase().contains("transfer to") -> { "Remove" }
            comment.lowercase().contains("withdraw") -> { "Remove" }
            comment.lowercase().contains("transfer from") -> { "Add" }
            comment.lowercase().contains("deposit") -> { "Add" }
            else -> { comment }
        }
        holder.itemView.findViewById<TextView>(R.id.tvHistoryTime).text = bean.openTimeMT4
        // Only amounts parsed as above zero use c00c79c; zero and negative amounts use ce35728.
        holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).setTextColor(ContextCompat.getColor(mContext,if (StringToNumberUtil.StringToDouble(bean.amount) > 0)R.color.c00c79c else R.color.ce35728))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_st_fee_order_history,
                parent,
                false
            )
        )
    }

    /**
     * The holder keeps no view references, so every bind looks its views up by id.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }


}
