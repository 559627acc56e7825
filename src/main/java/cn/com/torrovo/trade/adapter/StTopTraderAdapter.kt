/*
 * Binds a list of STTopTraderData into RecyclerView rows, each showing an avatar, name, level
 * badge, verification mark, return rate, and copy and watch buttons. Every click is passed to a
 * StTopTraderFragment handler. The list passed to updateAdapter is shared by binding and by click
 * listeners, which read the entry at their position only when tapped. Each bind also reads the
 * login state from DbManager and the follow-order list from VAUSdkUtils, so changes there show
 * only after a rebind.
 */
package cn.com.torrovo.trade.adapter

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
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.trade.bean.STTopTraderData
import cn.com.torrovo.trade.fragment.kchart.StTopTraderFragment

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class StTopTraderAdapter(private val mContext: Context, fragment: StTopTraderFragment) :
    RecyclerView.Adapter<StTopTraderAdapter.ViewHolder>() {
    /**
     * Held by reference, so the caller's list and this adapter share one instance.
     */
    private var mListData: ArrayList<STTopTraderData> = ArrayList()
    /**
     * Receives every click callback, and scopes Glide loads to this fragment's lifecycle.
     */
    private var mFragment: StTopTraderFragment = fragment


    fun updateAdapter(listData: ArrayList<STTopTraderData>) {
        // The list is not copied, so later edits by the caller show only after another notify.
        mListData = listData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_recycler_fragment_top_trader,
            parent,
            false
        )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Shows the launcher icon until the picture loads, or if no picture comes.
        Glide.with(mFragment).load(mListData[position].profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.itemView.findViewById<ShapeableImageView>(R.id.ivAvatar))

        //设置nickname
        holder.itemView.findViewById<TextView>(R.id.tvNickname).setText(mListData[position].signalName)

        //设置排名
        when (mListData[position].accountLevel) {
            // Only levels 1 to 5 map to a badge; any other value leaves ivRank unchanged.
            1 -> holder.itemView.findViewById<ImageView>(R.id.ivRank)
                .setImageResource(R.mipmap.st_level_first)

            2 -> holder.itemView.findViewById<ImageView>(R.id.ivRank)
                .setImageResource(R.mipmap.st_level_second)

            3 -> holder.itemView.findViewById<ImageView>(R.id.ivRank)
                .setImageResource(R.mipmap.st_level_three)

            4 -> holder.itemView.findViewById<ImageView>(R.id.ivRank)
                .setImageResource(R.mipmap.st_level_four)

            5 -> holder.itemView.findViewById<ImageView>(R.id.ivRank)
                .setImageResource(R.mipmap.st_level_five)
        }

        //设置是否验证通过
        if (mListData[position].signalFaceStatus == "3") {
            // Only a status of exactly "3" shows the mark; any other value, including null, hides
            // it.
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
        }

        //设置ROI
        var roi = mListData[position].returnRate?.let { numCurrencyFormat(it.toDouble() * 100) }!!

        if (roi.contains("-")) {
            // The sign is read from the formatted text, so "-" in it selects the negative colour
            // and anything else the positive one.
            holder.itemView.findViewById<TextView>(R.id.tvValue)
                .setTextColor(mContext.resources.getColor(R.color.ce35728))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvValue)
                .setTextColor(mContext.resources.getColor(R.color.c00c79c))
        }
        // Example: returnRate 0.125 is scaled to 12.5 before numCurrencyFormat, and " %" is then
        // appended.
        holder.itemView.findViewById<TextView>(R.id.tvValue).setText(roi + " %")


        //设置是否自己的信号源
        if (null != DbManager.getInstance().userInfo && true == DbManager.getInstance().getUserInfo().isStLogin) {
            // A signal whose id equals the logged-in account id counts as the user's own.
            if (DbManager.getInstance().stAccountInfo.accountId == mListData[position].signalId) {
                //自己的信号源，隐藏copy和add
                holder.itemView.findViewById<LinearLayout>(R.id.copyBtn).visibility = View.GONE
                // When no user is stored or ST is not logged in, this branch is skipped and both
                // views keep their previous visibility.
                holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.GONE
            } else {
                //非自己的信号源，显示copy和add
                holder.itemView.findViewById<LinearLayout>(R.id.copyBtn).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).visibility = View.VISIBLE
            }
        }

        //设置是否已跟单
        if (mListData[position].isFollowed == true) {
            //已跟单，显示Add图标
            holder.itemView.findViewById<ImageView>(R.id.ivSignalCopy)
                .setImageResource(R.mipmap.add_signal_icon)
            //已跟单，显示Add文字
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvSignalCopy)
                .setText(holder.itemView.context.getString(R.string.add))
        } else {
            //未跟单，显示Copy图标
            holder.itemView.findViewById<ImageView>(R.id.ivSignalCopy)
                .setImageResource(R.mipmap.copy_signal_icon)
            //未跟单，显示Copy文字
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvSignalCopy)
                .setText(holder.itemView.context.getString(R.string.copy))
        }

        // Read once per bind; later changes to this list are seen only on the next bind.
        var beanCopyOrderFollow = VAUSdkUtils.getInstance().stShareFollowOrderList

        //设置Copy按钮点击
        holder.itemView.findViewById<LinearLayout>(R.id.copyBtn).setOnClickListener {
            // isFollowed is checked at tap time, so the action follows the list's current data.
            if (mListData[position].isFollowed == true) {
                // A null followPortFolioId makes the tap do nothing.
                mListData[position].followPortFolioId?.let { mFragment.onDepositBtnClicked(it) }
            } else {
                // An unfollowed signal starts the follow flow with the whole entry.
                mFragment.onFollowBtnClicked(mListData[position])
            }
        }

        //检查是否存在等待关闭的信号源子账户，存在且是当前列表中的，不让点Copy
        for (i in 0 until  beanCopyOrderFollow.size) {

            // This loop must run after the general copy listener is set, because it replaces that
            // listener; in the other order the toast would be overwritten.
            if(beanCopyOrderFollow.get(i).signalAccountId == mListData[position].signalId)
            {
                // Only PENDING_CLOSE blocks copying; other statuses keep the normal listener.
                if(beanCopyOrderFollow.get(i).followingStatus == "PENDING_CLOSE") {
                    holder.itemView.findViewById<LinearLayout>(R.id.copyBtn)
                        .setOnClickListener {
                            // The message comes from the fragment's context, so the fragment must
                            // be attached when tapped.
                            ToastUtils.showToast(mFragment.requireContext().resources.getString(R.string.being_stopped_copying_cannot_copy_now))
                        }
                }
            }

        }

        //设置是否是自选对象，即关注的人
        if (mListData[position].isWatched == true) {
            //是自选对象，设置取消自选的点击事件
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                // Both watch branches set the listener and the icon together, so a recycled row
                // never mixes states.
                mFragment.onRemoveWatchFansBtnClicked(mListData[position])
            }
            //是自选对象，设置取消自选的图标
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal)
                .setImageResource(
                    AttrResourceUtil.getInstance().getDrawable(
                        holder.itemView.context,
                        R.attr.iconCompleteLikePerson
                    )
                )

        } else {
            //非自选对象，设置添加自选的点击事件
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal).setOnClickListener {
                mFragment.onAddWatchFansBtnClicked(mListData[position])
            }
            //非自选对象，设置添加自选的图标
            holder.itemView.findViewById<ImageView>(R.id.ivAddSignal)
                .setImageResource(
                    AttrResourceUtil.getInstance().getDrawable(
                        holder.itemView.context,
                        R.attr.iconLikePerson
                    )
                )

        }

        //点击条目
        holder.itemView.setOnClickListener { mFragment.onItemClicked(mListData[position]) }

    }

    /**
     * The count comes from the current list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mListData.size
    }


    /**
     * Caches no views, so each bind looks its views up with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
