/*
 * A RecyclerView adapter that shows a list of signal entries as rows. Each row shows an avatar, a
 * name, a level badge, a verification icon, watch and copy buttons, and one metric that
 * parentPosition chooses. updateChildListData has to supply the list and the fragment before the
 * RecyclerView asks for the item count or binds a row. Every click goes to the fragment with the
 * entry, its row position and parentPosition. Entries that the shared follow-order list marks as
 * pending close get a toast on the copy button instead.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.NumberUtils
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.signals.stSignal.fragment.StSignalFragmentNew
import cn.com.torrovo.signals.stSignal.model.StAllSignalData

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class STSignalChildAdapterNew(private val context: Context) :
    RecyclerView.Adapter<STSignalChildAdapterNew.ViewHolder>(){

    /**
     * This is lateinit, so getItemCount throws UninitializedPropertyAccessException if
     * updateChildListData has not run yet.
     */
    private lateinit var childData: ArrayList<StAllSignalData>
    private lateinit var mFragment: StSignalFragmentNew
    /**
     * The value -1 matches no branch of the metric when, so tvValue keeps whatever text the view
     * already had.
     */
    private var parentPosition: Int = -1

    /**
     * The holder keeps no view references, so each bind looks up its views again with
     * findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_st_signal_child, parent, false)
        return ViewHolder(view)
    }

    /**
     * 当 ViewHolder 不显示在屏幕上时调用，也就是它被回收时
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the avatar means a reused row does not keep the previous entry's picture while
        // it waits for its next bind.
        val ivAvatar = holder.itemView.findViewById<ShapeableImageView>(R.id.ivAvatar)
        ivAvatar.setImageDrawable(null)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 加载图片
        Glide.with(context)
            .load(childData[position]?.profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivAvatar))

        // 显示昵称
        holder.itemView.findViewById<TextView>(R.id.tvNickname).text = childData[position]?.signalName

        //显示用户等级
        when (childData[position]?.accountLevel) {
            // Only levels 1 to 5 set a badge. Any other value, or null, leaves ivRank showing what
            // the recycled view last had.
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_first)
            }

            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_second)
            }

            3 -> {
                holder.itemView.findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_three)
            }

            4 -> {
                holder.itemView.findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_four)
            }

            5 -> {
                holder.itemView.findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_five)
            }
        }

        //显示认证图标
        if(childData[position]?.signalFaceStatus == "3"){
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
        }

        //处理按钮显示
        if (DbManager.getInstance().userInfo.isStLogin) {
            // The user's own signal hides the copy and watch buttons.
            if (childData[position]?.signalId == DbManager.getInstance().stAccountInfo.accountId) {
                holder.itemView.findViewById<LinearLayout>(R.id.copyBtn).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.GONE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.copyBtn).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.VISIBLE
            }
        }

        //判断复制按钮是否已经复制
        if (childData[position]?.isFollowed == true) {
            holder.itemView.findViewById<ImageView>(R.id.ivSignalCopy).setImageResource(R.mipmap.add_signal_icon)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvSignalCopy).text = holder.itemView.context.getString(R.string.add)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivSignalCopy).setImageResource(R.mipmap.copy_signal_icon)
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvSignalCopy).text = holder.itemView.context.getString(R.string.copy)
        }

        //处理watch icon
        if (childData[position]?.isWatched == true) {
            // The click captures the position from bind time. parentPosition lets the fragment
            // find which parent list this row belongs to.
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                mFragment.onRemoveWatchFansBtnClicked(childData[position], position, parentPosition)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(
                AttrResourceUtil.getInstance()
                    .getDrawable(holder.itemView.context, R.attr.iconCompletePerson)
            )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                mFragment.onWatchFansBtnClicked(childData[position], position, parentPosition)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setImageResource(
                AttrResourceUtil.getInstance()
                    .getDrawable(holder.itemView.context, R.attr.iconAddPerson)
            )
        }

        //设置要显示的值
        when (parentPosition) {
            // parentPosition picks the metric. For 0, the rate is scaled by 100 and formatted to 2
            // decimals with a "%" suffix, so 0.1234 becomes 12.34 before formatting. For 1, copied
            // funds get a "$" prefix. For 2 and 3, copier and trade counts use 0 decimals.
            0 -> {
                val dNum = childData[position]?.returnRate?.times(100)
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvValue).text =
                    "${dNum?.let { DataUtil.format(it, 2, false) }}%"
            }

            1 -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvValue).text =
                    "$" + "${childData[position]?.copiedFunds?.let { NumberUtils.amountConversion(it) }}"
            }

            2 -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvValue).text =
                    childData[position]?.copiers?.let { DataUtil.format(it,0,false) }
            }

            3 -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvValue).text =
                    childData[position]?.totalTradeCount?.let { DataUtil.format(it,0,false) }
            }
        }

        // The shared follow-order list is fetched again on every bind.
        val list = VAUSdkUtils.getInstance().getStShareFollowOrderList()
        // 跟踪按钮点击
        holder.itemView.findViewById<LinearLayout>(R.id.copyBtn).setOnClickListener {
            // A followed entry with a non-null portfolio id opens a deposit. If the id is null,
            // the click does nothing.
            if (childData[position]?.isFollowed == true) {
                val followPortFolioId = childData[position].followPortFolioId
                if (followPortFolioId != null) {
                    //已跟踪则执行跟踪金额的增加
                    mFragment.onDepositBtnClicked(followPortFolioId)
                }
            }else{
                //未跟踪则执行跟踪
                mFragment.onFollowBtnClicked(childData[position])
            }
        }
        // A match on this signal's account id with the status "PENDING_CLOSE" swaps the copy
        // action for a toast. Other entries keep the follow or deposit listener.
        list.forEach {
            if (it.signalAccountId==childData[position].signalId&&it.followingStatus=="PENDING_CLOSE"){
                holder.itemView.findViewById<LinearLayout>(R.id.copyBtn).setOnClickListener {
                    ToastUtils.showToast(mFragment.requireContext().resources
                        .getString(R.string.being_stopped_copying_cannot_copy_now))
                }
            }
        }

        // 信号点击
        holder.itemView.setOnClickListener {
            // isFollowed and accountLevel are forced with !!, so a null in either throws when the
            // row is clicked. isWatched falls back to false and signalCreateTime to 0. Null string
            // fields pass through toString as "null".
            mFragment.onItemClicked(
                childData[position]?.signalName.toString(),
                childData[position]?.signalId.toString(),
                childData[position]?.masterPortFolioId.toString(),
                childData[position]?.followPortFolioId.toString(),
                childData[position]?.isFollowed!!,
                childData[position]?.accountLevel!!,
                childData[position]?.isWatched ?: false,
                childData[position]?.signalCreateTime ?: 0,
                childData[position]?.signalFaceStatus.toString()
            )
        }
    }

    override fun getItemCount(): Int {
        return childData.size
    }

    /**
     * The caller's list is kept by reference, not copied. The fragment and parent position are
     * stored with it, then notifyDataSetChanged rebinds every row. This has to run before the
     * adapter is used.
     */
    fun updateChildListData(
        stAllSignalData: ArrayList<StAllSignalData>,
        fragment: StSignalFragmentNew,
        position: Int
    ) {
        childData = stAllSignalData
        mFragment = fragment
        parentPosition = position
        notifyDataSetChanged()
    }
}
