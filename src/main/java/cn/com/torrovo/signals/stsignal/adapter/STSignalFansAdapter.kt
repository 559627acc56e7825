/*
 * Binds SignalInfo records into RecyclerView rows and sends every tap back to
 * STSignalFansFragment. Each row shows the avatar, name and return rate, a level badge and a
 * face-status icon, plus a follow button and a watch icon. onBindViewHolder reads objList when a
 * row is bound, and its click listeners keep the bound position but read objList again when
 * tapped. Replace the list only through updateData or updateDataByPosition so that rows and
 * listeners stay in step. DbManager supplies the login state and the account ID, and VAUSdkUtils
 * supplies the shared follow orders that can block the follow button.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.annotation.SuppressLint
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
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.signals.stSignal.fragment.STSignalFansFragment
import cn.com.torrovo.signals.stSignal.model.SignalInfo

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import java.util.ArrayList

class STSignalFansAdapter(private val ctx: Context, private var objList: ArrayList<SignalInfo>, private val fragment: STSignalFansFragment) :
    RecyclerView.Adapter<STSignalFansAdapter.ViewHolder>() {


    /**
     * Field names differ from the view IDs: tvFollowSignal holds tvNickname and shows signalName,
     * tvRank holds tvValue and shows the return rate, and btnFollow holds copyBtn.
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

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_st_signal_child, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(mData: ArrayList<SignalInfo>) {
        objList = mData
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDataByPosition(mData: ArrayList<SignalInfo>, position: Int) {
        objList = mData
        notifyItemChanged(position)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // All three branches set the same 20-pixel top and bottom margins, so first, last and
        // middle rows are spaced alike.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (position == 0){
            layoutParams.setMargins(0, 20, 0, 20)
            holder.cardViewContainer.layoutParams = layoutParams
        }else if (position == objList.size-1){
            layoutParams.setMargins(0, 20, 0, 20)
            holder.cardViewContainer.layoutParams = layoutParams
        }else{
            layoutParams.setMargins(0, 20, 0, 20)
            holder.cardViewContainer.layoutParams = layoutParams
        }

        Glide.with(ctx).load(objList[position].profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.ivAvatar)
        holder.tvFollowSignal.text = objList[position].signalName
        // returnRate is scaled by 100 before formatting, so 0.25 passes 25.0 to numCurrencyFormat
        // and gets "%" appended; a null value becomes 0.0.
        holder.tvRank.text =
            "${numCurrencyFormat(objList[position].returnRate?.toDouble()?.times(100) ?: 0.0)}%"

        // When logged in, the follow button and watch icon are hidden on the user's own signal.
        // When not logged in, their visibility is not set here.
        if (DbManager.getInstance().userInfo.isStLogin) {
            if (objList[position].signalId == DbManager.getInstance().stAccountInfo.accountId) {
                holder.btnFollow.visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.GONE
            } else {
                holder.btnFollow.visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.VISIBLE
            }
        }


        // A followed row shows the "add" label, and its button leads to onDepositBtnClicked; an
        // unfollowed row shows "copy" and leads to onFollowBtnClicked.
        if (objList[position].isFollowed) {
            holder.ivSignalCopy.setImageResource(R.mipmap.add_signal_icon)
            holder.tvSignalCopy.text = holder.itemView.context.getString(R.string.add)
        } else {
            holder.ivSignalCopy.setImageResource(R.mipmap.copy_signal_icon)
            holder.tvSignalCopy.text = holder.itemView.context.getString(R.string.copy)
        }


        // isWatched sets both the listener and the theme-attribute icon of ivAddSignal, so a tap
        // either removes the watch or adds one.
        if (objList[position].isWatched) {
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                fragment.onRemoveWatchFansBtnClicked(objList[position], position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal)
                .setImageResource(
                    AttrResourceUtil.getInstance().getDrawable(ctx, R.attr.iconCompletePerson)
                )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                fragment.onWatchFansBtnClicked(objList[position], position)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal)
                .setImageResource(AttrResourceUtil.getInstance().getDrawable(ctx, R.attr.iconAddPerson))
        }

        // Only levels 1 to 5 set a badge; any other value leaves ivRank with whatever image it
        // already had.
        when (objList[position].accountLevel) {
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

        if (objList[position].signalFaceStatus == "3") {
            holder.ivFaceStatus.visibility = View.VISIBLE
        } else {
            holder.ivFaceStatus.visibility = View.GONE
        }


        // The list is read once per bind and used by the loop below.
        val stShareFollowOrderList =
            VAUSdkUtils.getInstance().stShareFollowOrderList

        // A followed row requires followPortFolioId to be non-null, and an unfollowed row requires
        // masterPortFolioId; the !! throws at tap time if either is null.
        holder.btnFollow.setOnClickListener {
            if (objList[position].isFollowed) {   // 为true 点击按钮，弹出充值页面 否则 弹出跟单页面
                fragment.onDepositBtnClicked(objList[position].followPortFolioId!!, position)
            } else {
                fragment.onFollowBtnClicked(
                    objList[position].signalName.toString(),
                    objList[position].signalId.toString(),
                    objList[position].masterPortFolioId!!,
                    objList[position].profilePictureUrl,
                    objList[position].isFollowed,
                    objList[position].accountLevel,
                    position,
                    objList[position].signalFaceStatus.toString()
                )
            }

        }

        // Must run after the listener above. A shared order for this signal in PENDING_CLOSE
        // replaces that listener, so the tap shows a toast instead of depositing or following.
        for (item in stShareFollowOrderList) {
            if (item.signalAccountId == objList[position].signalId) {
                if (item.followingStatus == "PENDING_CLOSE") {
                    holder.btnFollow.setOnClickListener {
                        ToastUtils.showToast(
                            fragment.requireContext().resources.getString(R.string.being_stopped_copying_cannot_copy_now)
                        )
                    }
                }
            }
        }


        // Requires signalName to be non-null when the row is tapped.
        holder.itemView.setOnClickListener {
            fragment.onItemClicked(
                objList[position].signalName!!,
                objList[position].signalFaceStatus.toString()
            )
        }
    }

    /**
     * Counts the list currently held, so it follows every replacement made by the update methods.
     */
    override fun getItemCount(): Int {
        return objList.size
    }


}
