/*
 * Shows signal search results as RecyclerView rows. Each row gets a Glide-loaded avatar, a return
 * rate as a percentage, and icons and button visibility chosen from the item's flags. Every click
 * is passed to the owning STSignalSearchActivity, which then gives back a new list through
 * updateData or updateAllData. The adapter holds only the list reference and the current account
 * id, and rows for that account's own signal hide their copy and watch controls. Click lambdas
 * capture the bind-time position but read mList when clicked, so they use whichever list was last
 * assigned.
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
import cn.com.torrovo.signals.stSignal.activity.STSignalSearchActivity
import cn.com.torrovo.signals.stSignal.model.SignalSearchData

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

/**
 * stAccId is compared with each item's signalId to find the current account's own signal.
 */
class STSignalSearchAdapter(
    private var activity: STSignalSearchActivity,
    private var mList: List<SignalSearchData>,
    private val stAccId: String,
) : RecyclerView.Adapter<STSignalSearchAdapter.ViewHolder>() {


    /**
     * Caches the row's views once per holder; ivAddSignal and ivFaceStatus are not cached and are
     * looked up again on every bind.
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
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_st_signal_child_long, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces the whole list but redraws only one row, so the other rows of the new list must
     * match what is already on screen, or they stay stale until they are rebound.
     */
    fun updateData(mData: List<SignalSearchData>, position: Int) {
        this.mList = mData
        notifyItemChanged(position)
    }

    /**
     * Rebinds every visible row; use this when items are added, removed or reordered.
     */
    fun updateAllData(mData: List<SignalSearchData>) {
        this.mList = mData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(activity)
            .load(mList[position].profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.ivAvatar)
        holder.tvFollowSignal.text = mList[position].signalName
        // The rate is multiplied by 100 before formatting, so 0.25 becomes 25 and the row shows
        // the formatted value followed by "%".
        holder.tvRank.text = "${
            mList[position].returnRate?.let { DataUtil.format(it * 100, false) }
        }" + "%"

        // 当前账户自己的信号隐藏跟单和关注按钮
        if (stAccId == mList[position].signalId) {
            // Both branches set visibility explicitly because holders are recycled, and a hidden
            // state would otherwise carry over to another signal's row.
            holder.btnFollow.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility =
                View.GONE
        } else {
            holder.btnFollow.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility =
                View.VISIBLE
        }

        // 已加入或未加入
        if (mList[position].isFollowed == true) {
            // A null isFollowed is handled like false and shows the copy icon and label.
            holder.ivSignalCopy.setImageResource(R.mipmap.add_signal_icon)
            holder.tvSignalCopy.text = holder.itemView.context.getString(R.string.add)
        } else {
            holder.ivSignalCopy.setImageResource(R.mipmap.copy_signal_icon)
            holder.tvSignalCopy.text = holder.itemView.context.getString(R.string.copy)
        }
        // +号绑定点击
        holder.btnFollow.setOnClickListener {
            // Followed signals go to deposit with their follow portfolio id, and nothing happens
            // if that id is null; other signals open the follow flow.
            if (mList[position].isFollowed == true) {//已添加
                mList[position].followPortFolioId?.let { it1 ->
                    activity.onDepositBtnClicked(it1)
                }
            } else {
                activity.onFollowBtnClicked(
                    mList[position].signalName.toString(),
                    mList[position].signalId.toString(),
                    "",
                    mList[position].profilePictureUrl,
                    mList[position].isFollowed!!,
                    mList[position].accountLevel,
                    mList[position].signalFaceStatus.toString()
                )
            }
        }

        // Watch按钮点击事件
        if (mList[position].isWatched == true) {
            // The item and its position go to the activity so it can change the watch state and
            // refresh just this row through updateData.
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                activity.onRemoveWatchFansBtnClicked(mList[position], position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(
                    activity,
                    R.attr.iconCompletePerson
                )
            )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                activity.onWatchFansBtnClicked(mList[position], position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(
                    activity,
                    R.attr.iconAddPerson
                )
            )
        }

        // 设置等级图标
        when (mList[position].accountLevel) {
            // The rank icon is picked from accountLevel; only levels 1 to 5 set an image.
            1 -> holder.ivRank.setImageResource(R.mipmap.st_level_first)
            2 -> holder.ivRank.setImageResource(R.mipmap.st_level_second)
            3 -> holder.ivRank.setImageResource(R.mipmap.st_level_three)
            4 -> holder.ivRank.setImageResource(R.mipmap.st_level_four)
            5 -> holder.ivRank.setImageResource(R.mipmap.st_level_five)
        }

        // The face-status badge is shown only when signalFaceStatus equals the string "3", and is
        // hidden in every other case so recycled rows are reset.
        if(mList[position].signalFaceStatus == "3"){
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility= View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility= View.GONE
        }
        // 列表项点击
        holder.itemView.setOnClickListener {
            // The signal name, signal id, both portfolio ids, isFollowed and isWatched must all be
            // non-null when the row is clicked; any null throws a NullPointerException.
            activity.onItemClicked(
                mList[position].signalName!!,
                mList[position].signalId!!,
                mList[position].masterPortFolioId!!,
                mList[position].followPortFolioId!!,
                mList[position].isFollowed!!,
                mList[position].accountLevel,
                mList[position].isWatched!!,
                mList[position].signalCreateTime,
                mList[position].signalFaceStatus.toString()
            )
        }
    }

    /**
     * The count comes from whichever list was last assigned.
     */
    override fun getItemCount(): Int {
        return mList.size
    }
}
