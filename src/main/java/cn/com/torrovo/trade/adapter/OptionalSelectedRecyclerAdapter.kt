/*
 * Shows selected symbols as rows with a name and a checkbox, plus edit controls whose visibility
 * follows isShowEditItem. showEditItemChange flips that flag but does not refresh the list, so
 * bound rows change only after the caller notifies the adapter. Long-pressing the edit icon,
 * tapping the to-top icon or tapping the checkbox each passes the holder and the bound position to
 * the registered listener.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareSymbolData

class OptionalSelectedRecyclerAdapter(
    var mContext: Context,
    var dataList: ArrayList<ShareSymbolData>
) : RecyclerView.Adapter<OptionalSelectedRecyclerAdapter.ViewHolder>() {

    private var monItemClickListener: OnItemClickListener? = null

    /**
     * 当前是否显示可编辑多项内容
     */
    private var isShowEditItem: Boolean = true

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_recycler_optional_selected, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Visibility is set in both branches because recycled rows keep the state of their
        // previous binding.
        if (isShowEditItem) {
            holder.itemView.findViewById<CheckBox>(R.id.cb_select).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivToTop).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivEdit).visibility = View.VISIBLE
            // Row 0 has nothing above it to move past. INVISIBLE, rather than GONE, keeps the
            // icon's space in the layout.
            if (position == 0) {
                holder.itemView.findViewById<ImageView>(R.id.ivToTop).visibility = View.INVISIBLE
            }
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.cb_select).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivToTop).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivEdit).visibility = View.GONE
        }

        // A missing item ends the bind here, before any listener is set. A recycled row then keeps
        // its earlier text and listeners.
        dataList.getOrNull(position)?.let {
            holder.itemView.findViewById<TextView>(R.id.tvName).text = it.symbol
            holder.itemView.findViewById<CheckBox>(R.id.cb_select).isChecked = it.isOptionSelected
        } ?: return

        // Returning true marks the long press as handled, so no ordinary click follows it.
        holder.itemView.findViewById<ImageView>(R.id.ivEdit).setOnLongClickListener {
            monItemClickListener?.onItemEditLongClickListener(holder, position)
            return@setOnLongClickListener true
        }
        holder.itemView.findViewById<ImageView>(R.id.ivToTop).setOnClickListener {
            monItemClickListener?.onItemToTopClickListener(holder, position)
        }
        // A click listener, unlike a checked-change listener, is not triggered when isChecked is
        // set during binding. When it fires, the checkbox has already toggled its own state.
        holder.itemView.findViewById<CheckBox>(R.id.cb_select).setOnClickListener {
            monItemClickListener?.onItemCheckBoxClickListener(holder, position)
        }
    }

    fun setOnItemClickListener(monItemClickListener: OnItemClickListener) {
        this.monItemClickListener = monItemClickListener
    }

    interface OnItemClickListener {
        fun onItemEditLongClickListener(holder: RecyclerView.ViewHolder, position: Int)
        fun onItemToTopClickListener(holder: RecyclerView.ViewHolder, position: Int)
        fun onItemCheckBoxClickListener(holder: RecyclerView.ViewHolder, position: Int)
    }

    /**
     * This only flips the flag; rows show the change once the caller notifies the adapter.
     */
    fun showEditItemChange() {
        isShowEditItem = !isShowEditItem
    }

}
