/*
 * Lists the filter categories from STSignalScreenItemBean, showing each title with the description
 * of its currently chosen option. Rows 0 to 3 each map to one of four stored option indexes. A row
 * click reports the list and position to STSignalFilterActivity. updateData then stores all four
 * indexes and redraws one row.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.activity.STSignalFilterActivity
import cn.com.torrovo.signals.stSignal.model.STSignalScreenItemBean
import cn.com.torrovo.signals.stSignal.model.SignalScreenData

class STSignalScreenAdapter(
    private val activity: STSignalFilterActivity,
    data: STSignalScreenItemBean
) : RecyclerView.Adapter<STSignalScreenAdapter.ViewHolder>() {
    /**
     * These index into the desc list of rows 0 to 3 in order; a value of 0 means the first option.
     */
    private var selectProfitIndex = 0
    private var selectCopyIndex = 0
    private var selectFollowerIndex = 0
    private var selectTradeIndex = 0
    var dataList: ArrayList<SignalScreenData> = arrayListOf()

    init {
        // Throws NullPointerException at construction if data.data is null; the adapter keeps that
        // list itself.
        dataList = data.data!!
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_st_signal_screen, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = dataList[position].title
        // Any row after position 3 always shows its first option.
        val selected = when(position){
            0 -> selectProfitIndex
            1 -> selectCopyIndex
            2 -> selectFollowerIndex
            3 -> selectTradeIndex
            else -> 0
        }
        // The chosen index must be below that row's desc size, or the lookup throws.
        holder.tvDesc.text = dataList[position].desc[selected].desc
        holder.itemView.setOnClickListener {
            activity.onItemSelection(dataList, position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * All four indexes are stored, but only row pos is notified; any other row whose index changed
     * shows its new option only when it is next rebound.
     */
    fun updateData(
        selectProfitIndex: Int,
        selectCopyIndex: Int,
        selectFollowerIndex: Int,
        selectTradeIndex: Int,
        pos: Int
    ) {
        this.selectProfitIndex = selectProfitIndex
        this.selectCopyIndex = selectCopyIndex
        this.selectFollowerIndex = selectFollowerIndex
        this.selectTradeIndex = selectTradeIndex
        notifyItemChanged(pos)
    }

}
