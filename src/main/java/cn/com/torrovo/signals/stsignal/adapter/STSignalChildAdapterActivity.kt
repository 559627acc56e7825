/*
 * Shows a paged list of signal entries as cards and sends every tap on a card back to the hosting
 * STSignalMoreActivity. The activity fills the list through resetData, addData or clearData and
 * reads the paging state back through isLastPage and getCurrentPage. On each bind, the card shows
 * one of several statistics, chosen by the criteria string that addData stores. Per-entry flags
 * set the follow and watch icons and their click handlers. A shared list of follow orders can
 * replace the copy handler with a warning toast.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.annotation.SuppressLint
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
import cn.com.torrovo.common.utils.NumberUtils
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.signals.stSignal.activity.STSignalMoreActivity
import cn.com.torrovo.signals.stSignal.model.ListOfSignalsObject

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class STSignalChildAdapterActivity(private val activity: STSignalMoreActivity) :
    RecyclerView.Adapter<STSignalChildAdapterActivity.ViewHolder>() {
    /**
     * Backing list for every card; positions in it are the adapter positions passed to
     * onBindViewHolder.
     */
    private var itemList: ArrayList<ListOfSignalsObject> =
        ArrayList<ListOfSignalsObject>()
    /**
     * Picks which statistic tvValue shows. Only addData sets it, so after resetData alone it stays
     * null, no branch matches, and a recycled view keeps its previous value text.
     */
    private var followSignalListCriteria:String ?=null


        /**
         * Read-only from outside. resetData and clearData copy fields into the current instance,
         * while addData replaces the reference with the caller's object.
         */
        var paging = Paging()
            private set

    /**
     * page is the last loaded page and totalPages is the count reported with it.
     */
    class Paging(var page: Long = 0, var totalPages: Long = 0)

    @SuppressLint("NotifyDataSetChanged")
    fun resetData(newItems: ArrayList<ListOfSignalsObject>, paging: Paging) {
        /**
         * Replaces rather than appends, so a refresh drops all earlier pages.
         */
        itemList.clear()
        itemList.addAll(newItems)
        updatePaging(paging)
        notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        itemList.clear()
        updatePaging(Paging())
        notifyDataSetChanged()
    }

    fun addData(newItems: ArrayList<ListOfSignalsObject>, paging: Paging,
                followSignalListCriteria:String) {
        val startPosition = itemList.size
        itemList.addAll(newItems)
        // From here on, updatePaging writes into the object the caller passed to this method.
        this.paging = paging
        val endPosition = itemList.size
        this.followSignalListCriteria = followSignalListCriteria
        notifyItemRangeChanged(startPosition, endPosition)

    }

    private fun updatePaging(paging: Paging) {
        this.paging.page = paging.page
        this.paging.totalPages = paging.totalPages
    }

    fun isLastPage(): Boolean {
        // For example, page 3 with totalPages 3 is the last page; the default Paging(0, 0) also
        // counts as last, so an empty list reports no more pages.
        return paging.page >= paging.totalPages
    }

    fun getCurrentPage(): Long {
        return paging.page
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Fields map layout ids whose names differ from the field names, for example tvSignalName
         * reads tvNickname and btnFollow reads tvSignalCopy.
         */
        val cardViewContainer: LinearLayout = itemView.findViewById(R.id.cardViewContainer)
        val ivAvatar: ShapeableImageView = itemView.findViewById(R.id.ivAvatar)
        val tvSignalName: TextView = itemView.findViewById(R.id.tvNickname)
        val tvValue: TextView = itemView.findViewById(R.id.tvValue)
        val ivAddUser: ImageView = itemView.findViewById(R.id.ivAddSignal)
        val btnFollow: TextView = itemView.findViewById(R.id.tvSignalCopy)
        val copyBtn: LinearLayout = itemView.findViewById(R.id.copyBtn)
        val ivSignalCopy: ImageView = itemView.findViewById(R.id.ivSignalCopy)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_st_signal_child, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 根据 position 设置 margin
        if (position == 0) {
            // All three branches set the same margins: 24dp converted to pixels on each side and a
            // raw 20 pixels above and below.
            layoutParams.setMargins(ScreenUtil.dip2px(activity, 24f),20, ScreenUtil.dip2px(activity, 24f), 20)
            holder.cardViewContainer.layoutParams = layoutParams
        } else if (position == itemList.size - 1) {
            layoutParams.setMargins(ScreenUtil.dip2px(activity, 24f),20, ScreenUtil.dip2px(activity, 24f), 20)
            holder.cardViewContainer.layoutParams = layoutParams
        } else {
            // 中间项，两边都设置 margin
            layoutParams.setMargins(ScreenUtil.dip2px(activity, 24f),20, ScreenUtil.dip2px(activity, 24f), 20)
            holder.cardViewContainer.layoutParams = layoutParams
        }


        Glide.with(activity)
            .load(itemList[position].profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.ivAvatar)
        holder.tvSignalName.text =  itemList[position]?.signalName

        when(followSignalListCriteria){
            "COPIED"-> {
                // COPIED shows the copier count formatted with 0 as the digits argument.
                holder.tvValue.text = DataUtil.format(itemList[position].copiers.toString(), 0, false)

            }
            "COPIEDAUM"-> {
                // COPIEDAUM prefixes a dollar sign to the copied funds after
                // NumberUtils.amountConversion.
                holder.tvValue.text = "\$"+itemList?.get(position)?.copiedFunds?.toDouble()?.let { NumberUtils.amountConversion(it) }
            }
            "HIGHESTRETURN"->{
                // The rate is scaled to a percentage before formatting, so 0.1234 becomes 12.34
                // and is then formatted with 2 as the digits argument before "%" is appended.
                holder.tvValue.text =itemList?.get(position)?.returnRate?.times(100)?.let { DataUtil.format(it, 2, false) }+"%"
            }
            "TRADED"->{
                holder.tvValue.text = DataUtil.format(itemList[position].totalTradeCount.toString(), 0, false)
            }
        }




        //显示组件
        holder.ivAddUser.visibility = View.VISIBLE
        // Visibility is set again on every bind because recycled views may carry the hidden state
        // from the user's own signal.
        holder.btnFollow.visibility = View.VISIBLE
        //判断是否为自己的信号
        if (activity.accId == itemList[position].signalId) {
            // Hides the copy and watch controls when the entry's signalId equals the activity's
            // accId.
            holder.copyBtn.visibility = View.GONE
            holder.ivAddUser.visibility = View.GONE
        } else {
            holder.copyBtn.visibility = View.VISIBLE
            holder.ivAddUser.visibility = View.VISIBLE
        }
        // The face-status badge shows only for the status string "3".
        if(itemList[position].signalFaceStatus!="3"){
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE

        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        }
         //带后台返回判断当前信号是否被追随 更新样式
        if (itemList[position].isFollowed) {
            // A followed signal shows the add icon and text, and its click opens a deposit instead
            // of a new follow.
            holder.ivSignalCopy.setImageResource(R.mipmap.add_signal_icon)
            holder.btnFollow.text = holder.itemView.context.getString(R.string.add)

        } else {
            holder.ivSignalCopy.setImageResource(R.mipmap.copy_signal_icon)
            holder.btnFollow.text = holder.itemView.context.getString(R.string.copy)
        }

        //判断是否添加关注
        if (itemList[position]?.isWatched == true) {
            holder.ivAddUser.setImageResource(
                AttrResourceUtil.getInstance().getDrawable(activity, R.attr.iconCompletePerson)
            )
            holder.ivAddUser.setOnClickListener {
                // The watch button toggles: a watched entry asks the activity to remove the watch,
                // and an unwatched one asks it to add one.
                activity!!.onRemoveWatchFansBtnClicked(itemList[position])
            }
        } else {
            holder.ivAddUser.setOnClickListener {
                activity!!.onAddWatchFansBtnClicked(itemList[position])
            }
            holder.ivAddUser.setImageResource(
                AttrResourceUtil.getInstance().getDrawable(activity, R.attr.iconAddPerson)
            )
        }

        val stShareFollowOrderList =
            VAUSdkUtils.getInstance().stShareFollowOrderList
        holder.btnFollow.setOnClickListener {
            // Reads isFollowed at click time, so the branch follows the list data at the moment of
            // the tap.
            if (itemList[position].isFollowed) {
                //调充值
                activity!!.onDepositBtnClicked(itemList[position].followPortFolioId.toString())
            } else {
                activity!!.onFollowBtnClicked(
                    itemList[position].signalName.toString(), itemList[position].signalId.toString(),
                    itemList[position].profilePictureUrl.toString(),
                    itemList[position].accountLevel,
                    itemList[position].signalFaceStatus.toString())
            }
        }
        // Runs after the follow handler is set. For an order on this signal that is PENDING_CLOSE,
        // the copyBtn container gets a toast handler instead.
        for (data in stShareFollowOrderList) {
            if (data!!.signalAccountId == itemList[position].signalId && data.followingStatus == "PENDING_CLOSE") {
                holder.itemView.findViewById<LinearLayout>(R.id.copyBtn)
                    .setOnClickListener {
                        ToastUtils.showToast(activity!!.resources.getString(R.string.being_stopped_copying_cannot_copy_now))
                    }
            }
        }
        holder.itemView.setOnClickListener {
            // Passes the signal id and face status as strings, so a null field arrives as the text
            // "null".
            activity?.onItemClicked(itemList[position].signalId.toString(),itemList[position].signalFaceStatus.toString())
        }
    }
    
    override fun getItemCount(): Int {
        // Returns the current size of the backing list, which is zero after clearData.
        return itemList?.size ?: 0
    }
}
