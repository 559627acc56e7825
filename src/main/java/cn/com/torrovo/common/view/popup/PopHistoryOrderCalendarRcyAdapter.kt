/*
 * Shows history-order months as rows, each with a month label and a day grid seven columns wide,
 * filled by PopHistoryOrderCalendarItemRcyAdapter. Day taps are passed to the outer listener as a
 * pair of month index and day index. A bottom spacer view appears only under the last month. A
 * null dataList shows no rows.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.ui.common.CalendarPopData

class PopHistoryOrderCalendarRcyAdapter: RecyclerView.Adapter<PopHistoryOrderCalendarRcyAdapter.ViewHolder> {

    var mContext: Context
    var dataList: ArrayList<CalendarPopData>?

    constructor(
        mContext: Context,
        dataList: ArrayList<CalendarPopData>?
    ) {
        this.mContext = mContext
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_pop_calendar, parent, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for a missing row, which leads to an empty label and an inner
        // adapter with no days.
        val dataBean = dataList?.getOrNull(position)

        //bottomView
        if (dataList != null) {
            // Visibility is set on every bind, so a recycled holder hides the spacer again. For
            // example, with 3 months only position 2 shows bottomView, while positions 0 and 1 get
            // GONE.
            holder.itemView.findViewById<View>(R.id.bottomView).visibility = if (position == dataList!!.size - 1) View.VISIBLE else View.GONE
        }


        //日期Rcy
        val mDateItemRcyAdapter = PopHistoryOrderCalendarItemRcyAdapter(mContext, dataBean?.dateList)
        holder.itemView.findViewById<TextView>(R.id.tvDate).text = dataBean?.yearMonth ?: ""
        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(mContext, 7)
        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mDateItemRcyAdapter
        mDateItemRcyAdapter.setOnItemClickListener(object : PopHistoryOrderCalendarItemRcyAdapter.OnItemClickListener {
            override fun onItemClick(itemPosition: Int) {
                // adapterPosition is read at tap time so the month index follows any row shifts;
                // it is -1 while the row is being removed.
                mOnItemClickListener?.onItemClick(holder.adapterPosition, itemPosition)
            }
        })

    }

    override fun getItemCount(): Int = dataList?.size ?: 0


    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int, itemPosition: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }
}
