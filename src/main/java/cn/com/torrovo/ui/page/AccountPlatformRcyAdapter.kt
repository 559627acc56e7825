/*
 * Shows platform account entries in a list and tracks one selected row. Binding fills the icon
 * from the first image URL, the name, a "new" badge and, on the row at selectIndex, a themed
 * highlight and check mark. A click on a different row calls the listener set through
 * setOnItemClickListener and then moves selectIndex. The adapter calls no notify method itself, so
 * the caller must refresh rows for the highlight to move.
 */
package cn.com.torrovo.ui.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.data.PlatFormAccountData
import com.bumptech.glide.Glide

class AccountPlatformRcyAdapter(
    var mContext: Context,
    var dataList: ArrayList<PlatFormAccountData.Obj>
) :
    RecyclerView.Adapter<AccountPlatformRcyAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Position of the highlighted row. It starts at 0, so the first row is selected before any
     * click.
     */
    var selectIndex=0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_rcy_account_platform, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for an out-of-range position, so each field below falls back to
        // null instead of throwing.
        val item = dataList.getOrNull(position)
        Glide.with(mContext).load(item?.listImage?.getOrNull(0)?.imgUrl).into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))
        holder.itemView.findViewById<TextView>(R.id.tvName).text=item?.displayPlatFormName
        // The badge shows only when platFormNum is exactly 1. A null item or any other value hides
        // it.
        if (item?.platFormNum==1){
            holder.itemView.findViewById<ImageView>(R.id.iv_new).visibility=View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_new).visibility=View.GONE
        }

        if (selectIndex == position) {
            holder.itemView.findViewById<LinearLayout>(R.id.llAccountType)
                .setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgAccountInfo))
            holder.itemView.findViewById<ImageView>(R.id.ivChecked).visibility = View.VISIBLE
        } else {
            // Both branches set every view because holders are recycled, and a reused row would
            // otherwise keep an earlier highlight.
            holder.itemView.findViewById<LinearLayout>(R.id.llAccountType).background =null
            holder.itemView.findViewById<ImageView>(R.id.ivChecked).visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            if (position == selectIndex) {
                return@setOnClickListener
            }
            mOnItemClickListener?.onItemClick(position)
            // The listener runs before this assignment, so inside onItemClick selectIndex still
            // holds the previously selected row.
            selectIndex = position

        }
    }
    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(view:View):RecyclerView.ViewHolder(view){

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
