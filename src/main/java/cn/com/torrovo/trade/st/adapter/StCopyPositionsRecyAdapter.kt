/*
 * Shows one row per open copy-trading position, with a pending-close tag, rank badge and
 * face-status icon. Each row combines the position's historical and current profit into a total, a
 * percentage of the invested amount and an equity figure. onBindViewHolder does its work inside
 * run on the bound StFollowOrderBean, so bare names refer to that item's fields, and views are
 * found by ID on each bind. Clicks go through a listener installed once per holder in
 * onCreateViewHolder, which passes the holder's position at click time to an optional
 * OnItemClickListener.
 */
package cn.com.torrovo.trade.st.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.ui.common.StFollowOrderBean
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class StCopyPositionsRecyAdapter(
    var mContext: Context,
    var dataList: MutableList<StFollowOrderBean>
) : RecyclerView.Adapter<StCopyPositionsRecyAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recy_fragment_st_copy_positions, parent, false)
        val holder = ViewHolder(view)
        // onBindViewHolder installs no listener of its own, so this one stays for the holder's
        // life and bindingAdapterPosition gives the row's current index when it is tapped.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position binds a freshly built default StFollowOrderBean instead of
        // throwing.
        dataList.getOrElse(position) { StFollowOrderBean() }.run {
            Glide.with(mContext).load(profilePictureUrl).placeholder(R.mipmap.ic_launcher)
                .into(holder.itemView.findViewById<ShapeableImageView>(R.id.ivAvatar))
            // name
            holder.itemView.findViewById<TextView>(R.id.tvName).text = signalName ?: ""
            // status
            holder.itemView.findViewById<TextView>(R.id.tvPendingClose).visibility =
                if (followingStatus == "PENDING_CLOSE") View.VISIBLE else View.GONE
            // totalAmount
            holder.itemView.findViewById<TextView>(R.id.tvInvestedValue).text =
                "$" + totalAmount.numCurrencyFormat()
            // history profit + positions profit
            val allProfit = totalHistoryProfit + profit
            // allProfit adds the closed history profit to the open position's profit; for example,
            // 50.0 history and -20.0 open give 30.0.
            holder.itemView.findViewById<TextView>(R.id.tvProfitValue).text =
                "$" + allProfit.numCurrencyFormat()
            // allProfit / totalAmount
            val allPercent =
                if (allProfit == 0.0 || totalAmount == 0.0) 0.0 else allProfit / totalAmount * 100
            // The percentage is allProfit / totalAmount * 100, so 30.0 on 1000.0 shows 3.0%; a
            // zero totalAmount or a zero allProfit skips the division and shows 0.
            holder.itemView.findViewById<TextView>(R.id.tvProfitPercentage).text =
                "${allPercent.numCurrencyFormat()}%"
            // equity
            holder.itemView.findViewById<TextView>(R.id.tvEquityValue).text =
                "$" + (balance + profit).numCurrencyFormat()
            // Equity is balance plus open profit, and its color follows the open profit alone;
            // with -20.0 open and 30.0 total, equity uses ce35728 while profit and percentage use
            // c00c79c.
            val color = if (profit >= 0.0) R.color.c00c79c else R.color.ce35728
            // A total profit of exactly 0.0 counts as non-negative here.
            if (allProfit >= 0.0) {
                holder.itemView.findViewById<TextView>(R.id.tvProfitValue)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
                holder.itemView.findViewById<TextView>(R.id.tvProfitPercentage)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvProfitValue)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                holder.itemView.findViewById<TextView>(R.id.tvProfitPercentage)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
            }
            holder.itemView.findViewById<TextView>(R.id.tvEquityValue)
                .setTextColor(ContextCompat.getColor(mContext, color))
            // rank
            holder.itemView.findViewById<ImageView>(R.id.ivRank).apply {
                // accountLevel is compared as a string: "1" to "4" pick their images, any other
                // value, including null, shows st_level_five, and this adapter never hides the
                // badge.
                when (accountLevel) {
                    "1" -> setImageResource(R.mipmap.st_level_first)
                    "2" -> setImageResource(R.mipmap.st_level_second)
                    "3" -> setImageResource(R.mipmap.st_level_three)
                    "4" -> setImageResource(R.mipmap.st_level_four)
                    else -> setImageResource(R.mipmap.st_level_five)
                }
            }
            // face status
            when (signalFaceStatus) {
                "3" -> holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility =
                    View.VISIBLE

                else -> holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility =
                    View.GONE
            }
        }
    }


    /**
     * Reads the current list size on each call.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds one listener; later calls replace it, and clicks before the first call are ignored.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
