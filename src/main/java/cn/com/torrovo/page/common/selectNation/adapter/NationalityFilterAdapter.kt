/*
 * Shows a flat list of nationality entries in a RecyclerView, reusing the child row layout of the
 * grouped list. A null list shows no rows. refreshData swaps in a new list and redraws every row.
 * A tap reports the row position to the optional listener.
 */
package cn.com.torrovo.page.common.selectNation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.page.common.selectNation.bean.SelectNationalityObjDetail

class NationalityFilterAdapter(
    var mContext: Context,
    var list: ArrayList<SelectNationalityObjDetail>?,
    var listener: onItemClickListener?
) : RecyclerView.Adapter<NationalityFilterAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_select_country_number, parent, false)
        )

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into a blank row instead of an exception.
        val obj = list?.getOrNull(position)
        holder.itemView.findViewById<TextView>(R.id.tvCountryName)?.text = obj?.nationality
        // no divider under the last item
        if (position == (list?.size ?: 0) - 1) {
            holder.itemView.findViewById<View>(R.id.gapline).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.gapline).visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            // The position is captured at bind time and resolved by the listener against the
            // current list.
            listener?.onItemSelect(position)
        }

    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    interface onItemClickListener {
        fun onItemSelect(position: Int)
    }


    /**
     * Keeps the given list itself rather than a copy, then redraws all rows.
     */
    fun refreshData(list: ArrayList<SelectNationalityObjDetail>) {
        this.list = list
        notifyDataSetChanged()
    }
}
