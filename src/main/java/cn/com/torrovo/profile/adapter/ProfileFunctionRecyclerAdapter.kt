/*
 * Binds profile function entries to grid cells with an icon, a coupon count badge, a hot or new
 * flag and a name. Images are loaded with Glide from the item's URL or a mipmap resource. A tap
 * reports the bound position to the listener, if one has been set.
 */
package cn.com.torrovo.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.profile.bean.ProfileFunctionData
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_recycler_grid_profile.view.*

class ProfileFunctionRecyclerAdapter(
    var mContext: Context,
    var dataList: ArrayList<ProfileFunctionData>,
) : RecyclerView.Adapter<ProfileFunctionRecyclerAdapter.ViewHolder>() {

    // This listener may stay unset, and the safe call in the click handler then ignores taps.
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_recycler_grid_profile, parent, false)
        )
    }

    override fun getItemCount(): Int {

        return dataList.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position returns before anything is bound, so the cell keeps whatever it
        // showed before.
        val item = dataList.getOrNull(position) ?: return
        Glide.with(mContext).load(item?.iconUrl).into(holder.itemView.ivIcon)

        //优惠券总数
        holder.itemView.tvCouponCount.visibility = if (item?.couponCount==0) View.GONE else View.VISIBLE
        // The text is set even when the badge is hidden, so a count of 0 still writes "0".
        holder.itemView.tvCouponCount.text = item?.couponCount.toString()
       //hot new 标识
        holder.itemView.ivFlag.visibility = if (item.flagUrl == 0) View.GONE else View.VISIBLE
        // A flag of 1 loads the hot icon and 2 loads the new icon. Any other value loads
        // login_logo, including 0, where the view is already hidden.
        Glide.with(mContext)
            .load(
                when (item.flagUrl) {
                    1 -> R.mipmap.profile_flag_hot
                    2 -> R.mipmap.profile_flag_new
                    else -> R.mipmap.login_logo
                }
            ).into(holder.itemView.ivFlag)


        holder.itemView.mTextView.text = item?.name

        holder.itemView.setOnClickListener {
            // The position is captured when the cell is bound, not read again when it is clicked.
            mOnItemClickListener?.onItemClick(position)

        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

}
