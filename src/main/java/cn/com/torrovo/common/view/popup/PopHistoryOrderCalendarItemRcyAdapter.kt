/*
 * Draws one day cell for each DateEntity and styles it by the entity's numeric type. The type
 * controls whether the cell is visible, which font and text colour it uses, and its background.
 * Each holder gets one click listener when it is created, and that listener reports the cell's
 * current index. PopHistoryOrderCalendarRcyAdapter uses this adapter as the inner grid of each
 * month row.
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

class PopHistoryOrderCalendarItemRcyAdapter: RecyclerView.Adapter<PopHistoryOrderCalendarItemRcyAdapter.ViewHolder> {

    var mContext: Context
    var dataList: ArrayList<DateEntity>?

    constructor(mContext: Context, dataList: ArrayList<DateEntity>?) {
        this.mContext = mContext
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_calendar_item, parent, false)
        val viewHolder = ViewHolder(view)
        // The listener is attached once per holder instead of on every bind, and adapterPosition
        // gives the cell's index at tap time even after the view is reused.
        viewHolder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(viewHolder.adapterPosition)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataBean = dataList?.getOrNull(position)
        holder.bindTo(mContext, dataBean)


    }

    override fun getItemCount(): Int = dataList?.size ?: 0

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }

    class ViewHolder: RecyclerView.ViewHolder {

        constructor(view: View) : super(view)

        fun bindTo(mContext: Context, dataBean: DateEntity?) {
            // A missing entry returns early, so the view keeps whatever styling it last had.
            dataBean ?: return
            //日期
            itemView.findViewById<TextView>(R.id.tvDate).visibility = if (dataBean.type == -1) View.INVISIBLE else View.VISIBLE
            // For example, types -2 and 2 get the bold style, and types 0, 1 and 3 get the regular
            // style.
            itemView.findViewById<TextView>(R.id.tvDate).setTextAppearance(when(dataBean.type) {-2, 2 -> R.style.bold_semi_font; else -> R.style.regular_font })
            // Only type 2 gets white text; every other type uses the theme's colorTextMain. The !!
            // throws if AttrResourceUtil.getInstance() returns null.
            itemView.findViewById<TextView>(R.id.tvDate).setTextColor(
                when(dataBean.type) {
                    2 -> ContextCompat.getColor(mContext, R.color.white)
                    else -> AttrResourceUtil.getInstance()!!.getColor(mContext, R.attr.colorTextMain)
                })
            itemView.findViewById<TextView>(R.id.tvDate).setBackgroundResource(if (dataBean.type == 0) R.drawable.shape_10171f_r24 else R.color.transparent)
            // For example, type 2 gets shape_ce35728_r45, type 3 gets shape_c1ae35728_r45, and
            // other types get a transparent background.
            itemView.findViewById<TextView>(R.id.tvDate).setBackgroundResource(when(dataBean.type) { 2 -> R.drawable.shape_ce35728_r45; 3 -> R.drawable.shape_c1ae35728_r45; else -> R.color.transparent })
            itemView.findViewById<TextView>(R.id.tvDate).text = dataBean.dateContent

        }

    }
}
