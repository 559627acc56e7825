/*
 * Shows one row per finished copy-trading order, with avatar, signal name, invested amount,
 * historical profit and percentage, equity, a rank badge and a face-status icon. The screen
 * supplies a context and a mutable list. onBindViewHolder reads each Data item by position and
 * writes straight into views that it looks up by ID on every bind, keeping no cached view
 * references. Item clicks are forwarded to one optional listener, registered through
 * setOnItemClickListener. That listener is read only when a click happens, so it can be set or
 * replaced at any time.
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
import cn.com.torrovo.ui.common.StFollowHistoryOrderData
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

/**
 * dataList is public and mutable, and getItemCount reads its size live, so callers that change the
 * list must notify the adapter for rows to refresh.
 */
class StCopyHistoryRecyAdapter(
    var mContext: Context,
    var dataList: MutableList<StFollowHistoryOrderData.Data>
) : RecyclerView.Adapter<StCopyHistoryRecyAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; until then clicks do nothing because of the
     * safe call.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recy_fragment_st_copy_history, parent, false)
        val holder = ViewHolder(view)
        // This listener asks the holder for its adapter position at click time, but
        // onBindViewHolder sets its own listener on the same view, so this one only lasts until
        // the first bind.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into null, and every field below is read with
        // safe calls, so a missing item still binds instead of throwing.
        val data = dataList.getOrNull(position)
        // Glide shows the launcher icon as a placeholder while the profile picture loads into the
        // avatar view.
        Glide.with(mContext).load(data?.profilePictureUrl).placeholder(R.mipmap.ic_launcher)
            .into(holder.itemView.findViewById<ShapeableImageView>(R.id.ivAvatar))
        // name
        holder.itemView.findViewById<TextView>(R.id.tvName).text = data?.signalName ?: ""
        // totalAmount
        holder.itemView.findViewById<TextView>(R.id.tvInvestedValue).text =
            "$" + data?.totalAmount?.numCurrencyFormat()
        // profit
        holder.itemView.findViewById<TextView>(R.id.tvProfitValue).text =
            "$" + data?.totalHistoryProfit
        // profit %
        holder.itemView.findViewById<TextView>(R.id.tvProfitPercentage).text =
            "${data?.profitPercent?.numCurrencyFormat()}%"
        // equity
        holder.itemView.findViewById<TextView>(R.id.tvEquityValue).text =
            "$" + data?.equity?.numCurrencyFormat()
        // color
        if ((data?.totalHistoryProfit ?: 0.0) >= 0.0) {
            // One sign test colors all three value texts: a total history profit of 0.0, or a null
            // one, counts as non-negative and uses c00c79c, while for example -12.5 switches all
            // three to ce35728.
            holder.itemView.findViewById<TextView>(R.id.tvProfitValue)
                .setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
            holder.itemView.findViewById<TextView>(R.id.tvProfitPercentage)
                .setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
            holder.itemView.findViewById<TextView>(R.id.tvEquityValue)
                .setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvProfitValue)
                .setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
            holder.itemView.findViewById<TextView>(R.id.tvProfitPercentage)
                .setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
            holder.itemView.findViewById<TextView>(R.id.tvEquityValue)
                .setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
        }
        // hide rank when level is 0
        holder.itemView.findViewById<ImageView>(R.id.ivCopyRank).apply {
            // Only an accountLevel of exactly 0 hides the badge; a null level from a missing item
            // leaves it visible.
            visibility = if (data?.accountLevel == 0) View.GONE else View.VISIBLE
        }
        // rank
        holder.itemView.findViewById<ImageView>(R.id.ivCopyRank).apply {
            // Levels 1 to 4 get their own images; any other value, including 0, null or anything
            // above 4, falls to st_level_five, which for 0 is set on a hidden view.
            when (data?.accountLevel) {
                1 -> setImageResource(R.mipmap.st_level_first)
                2 -> setImageResource(R.mipmap.st_level_second)
                3 -> setImageResource(R.mipmap.st_level_three)
                4 -> setImageResource(R.mipmap.st_level_four)
                else -> setImageResource(R.mipmap.st_level_five)
            }
        }
        // face status
        when (data?.signalFaceStatus) {
            "3" -> holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility =
                View.VISIBLE

            else -> holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility =
                View.GONE
        }
        // Replaces the listener set in onCreateViewHolder with one that reports the position
        // passed to this bind, so the reported index is the one the row had when it was last
        // bound.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Stores a single listener; a second call replaces the first.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Callback that receives the row index of a clicked item.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
