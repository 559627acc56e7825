/*
 * Binds a list of HomeEventData items into cards that show an image loaded with Glide, a title and
 * a description. Taps on a card go to an optional listener as the tapped position. That listener
 * is set after construction through setOnItemClickListener, and until then taps do nothing. Every
 * item uses the same layout and one ViewHolder class, which looks up its views again on each bind.
 */
package cn.com.torrovo.signals.adapter.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.home.bean.home.HomeEventData

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class LiveActiveRecyclerAdapter(var mContext: Context, var dataList: ArrayList<HomeEventData>) : RecyclerView.Adapter<LiveActiveRecyclerAdapter.ViewHolder>() {
    private var monItemClickListener: onItemClickListener? = null


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_live_active, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside dataList leaves the holder as it was instead of throwing.
        val bean = dataList.getOrNull(position)?: return

        // The placeholder and the error image use the same themed drawable, which is resolved from
        // a theme attribute on each bind.
        var options = RequestOptions()
            .placeholder(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgDefaultBannerSmall)) //图片加载出来前，显示的图片
            .error(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgDefaultBannerSmall)) //图片加载失败后，显示的图片

        Glide.with(mContext).load(bean.imgUrl).apply(options).into(holder.itemView.findViewById<ImageView>(R.id.liveImageView))
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = bean.eventsName
        holder.itemView.findViewById<TextView>(R.id.tvInfo).text = bean.eventsDesc
        // The lambda captures the position passed to this bind, and that is the value the listener
        // later receives.
        holder.itemView.setOnClickListener {
            if (monItemClickListener != null) {
                monItemClickListener?.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: onItemClickListener) {
        monItemClickListener = onItemClickListener
    }
}
