/*
 * Shows a list of activity entries as rows, each with the entry's text and an action label, and
 * reports row taps to a listener set later. Taps carry the row position and the adapter's type.
 * That type is fixed for the whole adapter and, together with each entry's status, picks the
 * label.
 */
package cn.com.torrovo.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.home.bean.WbpStatusData

class MainNewComerEventRecyclerAdapter(
    var mContext: Context,
    var dataList: List<WbpStatusData.Activity>,
    var type: Int
) : RecyclerView.Adapter<MainNewComerEventRecyclerAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_main_new_comer_event, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: MainNewComerEventRecyclerAdapter.ViewHolder, position: Int) {
        // getOrNull keeps a position past the list end from throwing; such a row shows empty text
        // and a label picked by type alone.
        val item = dataList.getOrNull(position)
        holder.itemView.findViewById<TextView>(R.id.tvEventContent).text = item?.textContent ?: ""
        // Status "0" always shows the claim label; otherwise type decides, e.g. status "1" with
        // type 2 shows the deposited label, and an unknown type also shows claim.
        val nextShow = if (item?.status == "0") R.string.button_claim else when (type) {
            1 -> R.string.event_button_opened
            2 -> R.string.event_button_deposited
            3 -> R.string.event_button_traded
            else -> R.string.button_claim
        }
        holder.itemView.findViewById<TextView>(R.id.tvEventNext).text = mContext.getString(nextShow)
        holder.itemView.setOnClickListener {
            // The listener is read at tap time, so one set after binding still gets clicks; with
            // none set, taps do nothing.
            mOnItemClickListener?.onItemClick(position, type)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnItemClickListener {
        fun onItemClick(position: Int, type: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
