/*
 * Lists followers in a RecyclerView: each row loads an avatar with Glide and shows the follower
 * name, the follow date as dd/MM/yyyy, and invested and profit shares turned into percentages. The
 * whole list is replaced through updateData, and a null list shows no rows.
 */
package cn.com.torrovo.profile.stProfile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.profile.stProfile.model.FollowerData
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class StProfileAchievementsCopierAdapter(
    private val mContext: Context,
    private var mList: List<FollowerData>?
) : RecyclerView.Adapter<StProfileAchievementsCopierAdapter.StProfileCopierViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null
    var currency = DbManager.getInstance().stAccountInfo.currencyType ?: ""

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    inner class StProfileCopierViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StProfileAchievementsCopierAdapter.StProfileCopierViewHolder {
        return StProfileCopierViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_recy_achievements_copier,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: StProfileAchievementsCopierAdapter.StProfileCopierViewHolder, position: Int) {
        val data = mList?.getOrNull(position)
        val ivAvatar = holder.itemView.findViewById<ShapeableImageView>(R.id.ivAvatar)
        // Glide loads only when the layout has the avatar view; ic_launcher is shown until the
        // image arrives.
        if (ivAvatar != null) {
            Glide.with(mContext)
                .load(data?.profilePictureUrl)
                .placeholder(R.mipmap.ic_launcher)
                .into(ivAvatar)
        }
        // followTime is passed to DateUtil.longTimeToString with the pattern dd/MM/yyyy, so the
        // day comes first.
        val date = DateUtil.longTimeToString(data?.followTime, "dd/MM/yyyy")
        holder.itemView.findViewById<TextView>(R.id.tvName).text = data?.followerName
        holder.itemView.findViewById<TextView>(R.id.tvDateValue).text = date
        // The stored value is a fraction: 0.1234 becomes 12.34 after times(100), is formatted by
        // DataUtil.format with the argument 2, and gets " %" appended.
        holder.itemView.findViewById<TextView>(R.id.tvInvestedPercentage).text =
            (data?.investedPercent?.toDouble()?.times(100)?.let { DataUtil.format(it, 2, true) }).toString() + " %"
        // Profit goes through the same fraction-to-percent steps as the invested share.
        holder.itemView.findViewById<TextView>(R.id.tvProfitPercentage).text =
            (data?.profitPercent?.toDouble()?.times(100)?.let { DataUtil.format(it, 2, true) }).toString() + " %"
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mList?.size ?: 0
    }

    fun updateData(dataList: List<FollowerData>?) {
        // Replaces the reference and redraws every row; passing null leaves the list empty.
        mList = dataList
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }


}
