/*
 * Shows a scrollable list of months, where each row has a month label and a grid of days seven
 * columns wide, filled by a PopCalendarItemRcyAdapter. onBindViewHolder builds a new inner adapter
 * for each row and wraps the inner listener. When a day is tapped, the outer listener receives
 * both the month row's index and the day's index. A null dataList shows no rows.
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

class PopCalendarRcyAdapter: RecyclerView.Adapter<PopCalendarRcyAdapter.ViewHolder> {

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
        // getOrNull returns null for a null list or an out-of-range position instead of throwing,
        // so the label becomes empty and the inner adapter receives a null dateList.
        val dataBean = dataList?.getOrNull(position)

        //日期Rcy
        val mDateItemRcyAdapter = PopCalendarItemRcyAdapter(mContext, dataBean?.dateList)
        holder.itemView.findViewById<TextView>(R.id.tvDate).text = dataBean?.yearMonth ?: ""
        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(mContext, 7)
        holder.itemView.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mDateItemRcyAdapter
        mDateItemRcyAdapter.setOnItemClickListener(object : PopCalendarItemRcyAdapter.OnItemClickListener {
            override fun onItemClick(itemPosition: Int) {
                // adapterPosition is read when the tap happens, not taken from the bind-time
                // position, so the month index stays correct if rows shift after binding; it is -1
                // (NO_POSITION) while the row is being removed.
                mOnItemClickListener?.onItemClick(holder.adapterPosition, itemPosition)
            }
        })

    }

    override fun getItemCount(): Int = dataList?.size ?: 0


    /**
     * The listener is read only at tap time, so setting it after rows are bound still works.
     */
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
