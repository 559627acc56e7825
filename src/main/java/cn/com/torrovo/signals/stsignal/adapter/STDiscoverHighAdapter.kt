/*
 * Binds each HighestSignalData to a horizontal row showing its title, its content and a nested
 * strip of images built by STDiscoverImageAdapter. Taps on the row or on any of its images go to
 * one OnItemClickListener with the row's position, so the image index never reaches the caller.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.signals.stSignal.bean.HighestSignalData

class STDiscoverHighAdapter(var mContext: Context, var dataList: MutableList<HighestSignalData>) : RecyclerView.Adapter<STDiscoverHighAdapter.ViewHolder>() {

    /**
     * Reassigned on every bind, so it holds only the image adapter of the most recently bound row.
     */
    private lateinit var mAdapter: STDiscoverImageAdapter
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_signal_discover_third_horizontal, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvBottomTitle).text = dataList[position].title
        holder.itemView.findViewById<TextView>(R.id.tvRight).text = dataList[position].content

        // A null image list is shown as an empty strip.
        val imgList = dataList[position].image?: arrayListOf<String>()
        mAdapter = STDiscoverImageAdapter(mContext, imgList)
        // reverseLayout is true, so the first image is laid out at the end of the horizontal
        // strip, which is the right side in a left-to-right layout.
        var manager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true)
        manager.stackFromEnd = false
        holder.itemView.findViewById<RecyclerView>(R.id.rvIcon).layoutManager = manager
        holder.itemView.findViewById<RecyclerView>(R.id.rvIcon).adapter = mAdapter
        mAdapter.setOnItemClickListener(object :STDiscoverImageAdapter.OnItemClickListener{
            // itemPosition is ignored; the outer row's position is reported instead.
            override fun onItemClick(itemPosition: Int) {
                mOnItemClickListener?.onItemClick(position)
            }
        })

        // A tap on the row itself reaches the same listener with the same position as an image
        // tap.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clHorizonView).setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
