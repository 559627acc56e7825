/*
 * Binds each web TV entry to a row that shows a cover image, name, view count and creation time,
 * and reports row taps by position to a listener set through setOnItemClickListener. The list is
 * the caller's own object, so rows show its current contents whenever the adapter is notified.
 */
package cn.com.torrovo.webtv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import com.quavalor.vau.business.discover.bean.WebTVObj

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class WebTvRecyclerAdapter :
    RecyclerView.Adapter<WebTvRecyclerAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so getItemCount and binding read that
     * shared list.
     */
    var dataList: MutableList<WebTVObj> = mutableListOf()
    private lateinit var monItemClickListener: onItemClickListener
    lateinit var mContext: Context

    constructor(context: Context, dataList: MutableList<WebTVObj>) {
        this.dataList = dataList
        mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.item_recycler_web_tv, parent, false)
        return ViewHolder(inflate)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the image on recycle keeps a reused row from showing the previous cover while
        // the next one loads.
        holder.itemView.findViewById<ImageView>(R.id.mImageView).setImageDrawable(null)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pageContentModel = dataList.getOrNull(position)

        // Inside apply, this is the RequestOptions, so Glide shows default_logo both while loading
        // and when the cover fails to load.
        RequestOptions()
            .placeholder(R.drawable.default_logo)
            .error(R.drawable.default_logo)
            .apply {
                Glide.with(mContext)
                    .load(pageContentModel?.cover)
                    .apply(this)
                    .into(holder.itemView.findViewById<ImageView>(R.id.mImageView))
            }

        holder.itemView.findViewById<TextView>(R.id.tvName).text =
            pageContentModel?.videoName.toString()
        holder.itemView.findViewById<TextView>(R.id.tvViews).text =
            pageContentModel?.views.toString()
        val createTimeStr = pageContentModel?.createTime.toString()
        holder.itemView.findViewById<TextView>(R.id.tvDate).text = createTimeStr

        // The position is the one captured at bind time, and taps made before any listener is set
        // are ignored.
        holder.itemView.setOnClickListener {
            if (::monItemClickListener.isInitialized) {
                monItemClickListener.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: onItemClickListener) {
        monItemClickListener = onItemClickListener
    }

}
