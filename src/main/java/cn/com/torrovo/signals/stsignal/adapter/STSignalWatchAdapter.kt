/*
 * Shows a list of SignalInfo as rows of item_st_signal_child, each with avatar, name, return rate
 * as a percentage, level icon, face-status badge, a copy/add button and a watch toggle. Every
 * click is passed to callbacks on STSignalWatchFragment together with the row's data and position,
 * and the fragment hands in new lists through updateData or updateDataByPosition. Whether the copy
 * button and watch icon are shown depends on the ST login state and account from DbManager. The
 * shared copy-order list from VAUSdkUtils can swap the copy button's handler for a warning toast.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.signals.stSignal.fragment.STSignalWatchFragment
import cn.com.torrovo.signals.stSignal.model.SignalInfo
import cn.com.torrovo.ui.common.StFollowOrderBean

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class STSignalWatchAdapter(
    private val ctx: Context,
    private var objList: ArrayList<SignalInfo>,
    private var fragment: STSignalWatchFragment,
) : RecyclerView.Adapter<STSignalWatchAdapter.ViewHolder>() {

    /**
     * Looks up each row's views once when the row is inflated; ivAddSignal is not held here and is
     * found again on every bind.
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
        val ivFaceStatus: ImageView = itemView.findViewById(R.id.ivFaceStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies the XML layout params, while RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_st_signal_child, parent, false)
        return ViewHolder(view)
    }

    /**
     * Keeps the given list itself rather than a copy and rebinds every visible row.
     */
    fun updateData(mData: ArrayList<SignalInfo>) {
        this.objList = mData
        notifyDataSetChanged()
    }

    /**
     * Swaps the whole list but rebinds only the given position, so any other row that differs in
     * mData keeps showing old data until it is rebound.
     */
    fun updateDataByPosition(mData: ArrayList<SignalInfo>,position: Int) {
        this.objList = mData
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // New params are built on each bind, and every branch gives the row card 20 px of top and
        // bottom margin, since setMargins takes pixels.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        when (position) {
            0 -> {
                layoutParams.setMargins(0, 20, 0, 20)
                holder.cardViewContainer.layoutParams = layoutParams
            }
            objList.size - 1 -> {
                layoutParams.setMargins(0, 20, 0, 20)
                holder.cardViewContainer.layoutParams = layoutParams
            }
            else -> {
                layoutParams.setMargins(0, 20, 0, 20)
                holder.cardViewContainer.layoutParams = layoutParams
            }
        }


        Glide.with(ctx)
            .load(objList[position].profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.ivAvatar)
        holder.tvFollowSignal.text = objList[position].signalName
        // The rate is scaled to a percent before formatting, for example 0.1234 becomes 12.34 and
        // is then passed to DataUtil.format before "%" is added.
        holder.tvRank.text = "${
            objList[position].returnRate?.toDouble()?.times(100)?.let {
                DataUtil.format(it, false)
            }
        }%"
        // Signals already followed show the add icon and text, because the button then opens a
        // deposit instead of a new copy.
        if (objList[position].isFollowed) {
            holder.ivSignalCopy.setImageResource(R.mipmap.add_signal_icon)
            holder.tvSignalCopy.setText(holder.itemView.context.getString(R.string.add))
        } else {
            holder.ivSignalCopy.setImageResource(R.mipmap.copy_signal_icon)
            holder.tvSignalCopy.setText(holder.itemView.context.getString(R.string.copy))
        }

        // ST登录状态下
        if(DbManager.getInstance().userInfo.isStLogin){
            // When the signal is the user's own ST account, both the copy button and the watch
            // icon are hidden. When the user is not ST-logged-in, they keep whatever visibility
            // the layout or the row's previous bind gave them.
            if (objList[position].signalId ==  DbManager.getInstance().getStAccountInfo().accountId){
                //是自己的accountId
                holder.btnFollow.visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.GONE
            }else{
               holder.btnFollow.visibility = View.VISIBLE
               holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.VISIBLE
            }
        }

        // 判断是否是关注信号源状态
        if(objList[position].isWatched){
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                fragment.onRemoveWatchFansBtnClicked(objList[position],position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(AttrResourceUtil.getInstance().getDrawable(ctx,
                R.attr.iconCompletePerson))
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                fragment.onWatchFansBtnClicked(objList[position],position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(AttrResourceUtil.getInstance().getDrawable(ctx,
                R.attr.iconAddPerson))
        }

        // 处理accountLevel
        when (objList[position].accountLevel) {
            1 -> holder.ivRank.setImageResource(R.mipmap.st_level_first)
            2 -> holder.ivRank.setImageResource(R.mipmap.st_level_second)
            3 -> holder.ivRank.setImageResource(R.mipmap.st_level_three)
            4 -> holder.ivRank.setImageResource(R.mipmap.st_level_four)
            5 -> holder.ivRank.setImageResource(R.mipmap.st_level_five)
        }

        // The face-status badge appears only when signalFaceStatus is exactly the string "3".
        if( objList[position].signalFaceStatus=="3"){
            holder.ivFaceStatus.visibility = View.VISIBLE
        }else{
            holder.ivFaceStatus.visibility = View.GONE
        }


        // Shared list of the user's copy orders. Because it is a CopyOnWriteArrayList, the loop
        // below walks a snapshot even if the list changes meanwhile.
        val stShareFollowOrderList: CopyOnWriteArrayList<StFollowOrderBean> = VAUSdkUtils.getInstance().stShareFollowOrderList
        //跟随点击
        holder.btnFollow.setOnClickListener {
            if(objList[position].isFollowed){
                fragment.onDepositBtnClicked(objList[position].followPortFolioId!!)
            }else{
                fragment.onFollowBtnClicked(objList[position].signalName.toString(),objList[position].signalId.toString(),objList[position].masterPortFolioId!!,objList[position].profilePictureUrl,objList[position].isFollowed,objList[position].accountLevel,objList[position].signalFaceStatus.toString())
            }
        }
        // This loop must run after the default handler is set. When an order for this signal is in
        // PENDING_CLOSE, its toast listener replaces that handler, which blocks copying while the
        // stop is in progress.
        stShareFollowOrderList.forEach{
            if(it.signalAccountId == objList[position].signalId){
                if(it.followingStatus =="PENDING_CLOSE"){
                    holder.btnFollow.setOnClickListener{
                        ToastUtils.showToast(fragment.requireContext().resources.getString(R.string.being_stopped_copying_cannot_copy_now))
                    }
                }
                return@forEach
            }
        }

        //整个item点击
        holder.itemView.setOnClickListener {
            fragment.onItemClicked(objList[position].signalName!!,objList[position].signalId!!,objList[position].masterPortFolioId!!,objList[position].followPortFolioId!!,objList[position].isFollowed,objList[position].accountLevel,objList[position].isWatched,objList[position].signalCreateTime,objList[position].signalFaceStatus.toString())
        }

    }

    /**
     * The count follows whichever list was last given to the adapter.
     */
    override fun getItemCount(): Int {
        return objList.size
    }

}
