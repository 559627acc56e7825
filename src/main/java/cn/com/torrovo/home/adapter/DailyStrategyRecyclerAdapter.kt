/*
 * Binds newsletter items to rows that show an image, title, date and view count, and passes row
 * taps to one optional listener by adapter position. The ViewHolder caches no views, so each bind
 * looks up its views again and builds new Glide options.
 */
package cn.com.torrovo.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.home.bean.newsletter.NewsLetterObjData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class DailyStrategyRecyclerAdapter(
    var mContext: Context,
    var dataList: ArrayList<NewsLetterObjData>
) : RecyclerView.Adapter<DailyStrategyRecyclerAdapter.ViewHolder>() {

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    private var monItemClickListener: onItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            (LayoutInflater.from(mContext)
                .inflate(R.layout.item_recycler_daily_strategy, parent, false))
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull means a position past the list end binds null fields instead of throwing.
        val itemData = dataList.getOrNull(position)

        // Placeholder and error both use the same theme-attribute drawable, so a loading image and
        // a failed one look the same.
        val options: RequestOptions = RequestOptions()
            .placeholder(
                AttrResourceUtil.getInstance(
                ).getDrawable(mContext, R.attr.bgDefaultBannerSmall)
            )
            .error(
                AttrResourceUtil.getInstance(
                ).getDrawable(mContext, R.attr.bgDefaultBannerSmall)
            )
        Glide.with(mContext)
            .load(itemData?.img)
            .apply(options)
            .into(holder.itemView.findViewById<ImageView>(R.id.mImageView))

        holder.itemView.findViewById<TextView>(R.id.tvTitle).setText(itemData?.title)
        holder.itemView.findViewById<TextView>(R.id.tvDate).setText(itemData?.date)
        // Calling toString on a null views value gives the text "null", not an empty label.
        holder.itemView.findViewById<TextView>(R.id.tvViews).setText(itemData?.views.toString())

        holder.itemView.setOnClickListener {
            // Taps are dropped until setOnItemClickListener has been called.
            monItemClickListener?.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemClickListener(onItemClickListener: onItemClickListener) {
        this.monItemClickListener = onItemClickListener
    }
}
