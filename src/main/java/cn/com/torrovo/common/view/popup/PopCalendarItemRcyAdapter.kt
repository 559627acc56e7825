/*
 * Shows calendar days whose look and clickability depend on DateEntity.type. onCreateViewHolder
 * lets taps reach the listener only for type 1 cells, and bindTo maps each type to a text colour
 * and a background. The list itself may be null, in which case the adapter reports no items.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.ui.common.DateEntity

class PopCalendarItemRcyAdapter(var mContext: Context, var dataList: ArrayList<DateEntity>?) :
    RecyclerView.Adapter<PopCalendarItemRcyAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_calendar_item, parent, false)
        val holder = ViewHolder(view)
        // A missing item counts as type 0, so taps on it are ignored. Any type other than 1, such
        // as a white type 2 cell, is not clickable either.
        holder.itemView.setOnClickListener {
            val dataBean = dataList?.getOrNull(holder.adapterPosition)
            val type = dataBean?.type ?: 0
            if (type == 1) mOnItemClickListener?.onItemClick(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(mContext, dataList?.getOrNull(position))
    }

    override fun getItemCount() = dataList?.size ?: 0

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindTo(mContext: Context, dataBean: DateEntity?) {
            dataBean ?: return
            // Type -2 and any unlisted value, including 1, use the main text colour; -1 and 0 use
            // the not-tradable colour; 2 uses white.
            itemView.findViewById<TextView>(R.id.tvDate).setTextColor(
                when (dataBean.type) {
                    -2 -> AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorTextMain)
                    -1, 0 -> AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorProductNotTradableText)
                    2 -> ContextCompat.getColor(mContext, R.color.white)
                    else -> AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorTextMain)
                }
            )
            // The background is set in two steps. Type 0 gets the rounded shape and all other
            // types get transparent; the type 2 check below then replaces transparent with its own
            // shape. Tracing type 2: white text, transparent background, then shape_ce35728_r45.
            itemView.findViewById<TextView>(R.id.tvDate).setBackgroundResource(
                if (dataBean.type == 0) R.drawable.shape_10171f_r24
                else R.color.transparent
            )
            if (dataBean.type == 2) {
                itemView.findViewById<TextView>(R.id.tvDate).setBackgroundResource(R.drawable.shape_ce35728_r45)
            }
            // The text is set last and does not depend on type.
            itemView.findViewById<TextView>(R.id.tvDate).text = dataBean.dateContent
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
