/*
 * Renders each SignalSearchData entry as a row showing its avatar, name, return rate, level badge
 * and face-status mark, plus a copy/add button and a watch button. Every click is passed to the
 * owning STSignalFilterDetailActivity along with the current list and the row position. The
 * activity then picks the callback and hands a new list back through one of the updateData
 * overloads. The single-position overload redraws only one row, so it fits changes that keep the
 * list length and order. The other overload redraws every row.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.signals.stSignal.activity.STSignalFilterDetailActivity
import cn.com.torrovo.signals.stSignal.model.SignalSearchData

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class STSignalFilterAdapter(
    private val activity: STSignalFilterDetailActivity,
    private var mList: List<SignalSearchData>,
) :
    RecyclerView.Adapter<STSignalFilterAdapter.ViewHolder>() {

    /**
     * Caches the row's views once per inflated layout; ivFaceStatus and ivAddSignal are not cached
     * here and are looked up again on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvFollowSignal: TextView = itemView.findViewById(R.id.tvNickname)
        val tvRank: TextView = itemView.findViewById(R.id.tvValue)
        val ivRank: ImageView = itemView.findViewById(R.id.ivRank)
        val btnFollow: LinearLayout = itemView.findViewById(R.id.copyBtn)
        val tvSignalCopy: TextView = itemView.findViewById(R.id.tvSignalCopy)
        val ivAvatar: ShapeableImageView = itemView.findViewById(R.id.ivAvatar)
        val ivSignalCopy: ImageView = itemView.findViewById(R.id.ivSignalCopy)
        val cardViewContainer: LinearLayout = itemView.findViewById(R.id.cardViewContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_st_signal_child, parent, false)
        return ViewHolder(view)
    }


    /**
     * Swaps in the whole new list but notifies only the given row, so other rows keep showing old
     * values until they are rebound; use it only when just that entry differs.
     */
    fun updateData(mData: List<SignalSearchData>, position: Int){
        mList = mData
        notifyItemChanged(position)
    }

    /**
     * Use this after inserts, removals or reordering, since it forces every visible row to rebind.
     */
    fun updateData(mData: List<SignalSearchData>){
        mList = mData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Fresh params are built on every bind, and setMargins takes pixels, so the 20 is in
        // pixels, not dp.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        if (position == 0) {
            layoutParams.setMargins(0, 20, 0, 20)
            // 应用布局参数到 cardViewContainer
            holder.cardViewContainer.layoutParams = layoutParams
        } else if (position == mList?.size?.minus(1)) {
            layoutParams.setMargins(0, 20, 0, 20)
            // 应用布局参数到 cardViewContainer
            holder.cardViewContainer.layoutParams = layoutParams
        } else {
            // 设置新的边距
            layoutParams.setMargins(0, 20, 0, 20) // 左、上、右、下
            // 应用布局参数到 cardViewContainer
            holder.cardViewContainer.layoutParams = layoutParams
        }

        // Levels 1 to 5 each pick a badge; for any other value or null no image is set here, so
        // the view keeps whatever it last displayed.
        when(mList?.get(position)?.accountLevel){
            1 -> {
                holder.ivRank.setImageResource(R.mipmap.st_level_first)
            }
            2 -> {
                holder.ivRank.setImageResource(R.mipmap.st_level_second)
            }
            3 -> {
                holder.ivRank.setImageResource(R.mipmap.st_level_three)
            }
            4 -> {
                holder.ivRank.setImageResource(R.mipmap.st_level_four)
            }
            5 -> {
                holder.ivRank.setImageResource(R.mipmap.st_level_five)
            }
        }



        val signalFaceStatus = mList?.get(position)?.signalFaceStatus
        // Only the exact string "3" shows the face-status icon; null or any other value hides it
        // with GONE, so it takes no space.
        when (signalFaceStatus) {
            "3" -> {
                holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
            }
            else -> {
                holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
            }
        }

        // isFollowed of true shows the add label and icon, while false or null shows the copy
        // label; the click handler below tests the same flag, so the label and the action agree.
        val isFollow = mList?.get(position)?.isFollowed == true
        if (isFollow) {
            holder.ivSignalCopy.setImageResource(R.mipmap.add_signal_icon)
            holder.tvSignalCopy.text = holder.itemView.context.getString(R.string.add)
        } else {
            holder.ivSignalCopy.setImageResource(R.mipmap.copy_signal_icon)
            holder.tvSignalCopy.text = holder.itemView.context.getString(R.string.copy)
        }

        // isWatched picks both the theme-resolved icon and which activity callback runs; the
        // listener is set anew on every bind, so a recycled row does not keep the previous entry's
        // handler.
        val isFans = mList?.get(position)?.isWatched == true
        if (isFans) {
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                activity.onRemoveWatchFansBtnClicked(mList!![position], position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(activity, R.attr.iconCompletePerson)
            )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                activity.onWatchFansBtnClicked(mList!![position], position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(activity, R.attr.iconAddPerson)
            )
        }

        // Glide shows ic_launcher until the picture at profilePictureUrl has loaded.
        Glide.with(activity).load(mList!![position].profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.ivAvatar)

        holder.tvFollowSignal.text = mList!![position].signalName

        // returnRate is scaled by 100 before formatting, so 0.1234 is passed to DataUtil.format as
        // 12.34 and shown with a trailing percent sign.
        holder.tvRank.text =
            "${mList!![position]?.returnRate?.let { DataUtil.format(it * 100, false) }}%"

        // isFollowed is read when the click happens rather than at bind time, so a list swapped in
        // through updateData is honoured.
        holder.btnFollow.setOnClickListener {
            if (mList!![position].isFollowed == true) {
                activity.onAddUserClicked(mList, position)
            } else {
                activity.onBtnFollowClicked(mList, position)
            }
        }

        holder.itemView.setOnClickListener {
            activity.onItemClicked(mList, position)
        }
    }

    override fun getItemCount(): Int = mList.size
}
