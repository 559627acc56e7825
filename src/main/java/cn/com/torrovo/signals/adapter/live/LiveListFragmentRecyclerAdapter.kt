/*
 * Shows a mixed list of Row items in three layouts chosen by each row's itemType: 1 gets a header
 * card, 3 a section title, and any other value a regular card with cover image, start time and an
 * optional duration label. getItemViewType passes itemType to onCreateViewHolder, which picks the
 * layout and holder class. onBindViewHolder switches on the same itemType again, so the cast in
 * each branch matches the holder that was created. Header rows and regular cards forward taps to
 * the optional listener with their position, and title rows set no click handler.
 */
package cn.com.torrovo.signals.adapter.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.signals.bean.live.Row

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class LiveListFragmentRecyclerAdapter(var mContext: Context, var dataList: List<Row>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolderLive(view: View) : RecyclerView.ViewHolder(view)

    /**
     * An out-of-range position yields -1, which onCreateViewHolder handles like any other unknown
     * type by inflating the regular card.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = dataList.getOrNull(position)
        return bean?.itemType ?: -1
    }
    /**
     * Each layout is inflated against parent without attaching it, so the item root's layout
     * params resolve against the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when(viewType){
        1 -> {
            val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_list_header, parent, false)
            ViewHolderLive(view)
        }
        3 -> {
            val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_list_title, parent, false)
            ViewHolder1(view)
        }
        else -> {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_live, parent, false)
            ViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bean.itemType here must equal what getItemViewType returned for this position, or the
        // holder cast below fails.
        val bean = dataList.getOrNull(position)?: return
        when(bean.itemType){
            1 -> {
                (holder as ViewHolderLive).itemView.findViewById<TextView>(R.id.tvLiveName)?.text =
                    "${bean.ivestreamTitle}"
                holder.itemView.findViewById<TextView>(R.id.tvLiveContent)?.text="${bean.introduction}"

                // Only liveStatus 1 shows the hot-count block, and every other value hides it.
                if (bean.liveStatus==1){//直播中
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_hot_count).visibility=View.VISIBLE
                }else{
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cl_hot_count).visibility=View.GONE
                }
                holder.itemView.findViewById<TextView>(R.id.tvLiveDate)?.text="${bean.planStartTime}"
                holder.itemView.findViewById<TextView>(R.id.tvHotCount)?.text="${bean.virtualCount}"


                // The header cover uses the same themed drawable as both its placeholder and its
                // error image.
                var optionsHeader = RequestOptions()
                    .placeholder(AttrResourceUtil.getInstance()
                        .getDrawable(mContext, R.attr.bgDefaultBannerSmall)) //图片加载出来前，显示的图片
                    .error(AttrResourceUtil.getInstance()
                        .getDrawable(mContext, R.attr.bgDefaultBannerSmall)) //图片加载失败后，显示的图片

                holder.itemView.findViewById<ImageView>(R.id.ivHeader)?.run {
                    Glide.with(mContext).load(bean.coverPicture).apply(optionsHeader).into(this)
                }
                holder.itemView.setOnClickListener {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener?.onItemClick(position)
                    }
                }
            }
            // A null titleType writes an empty string, so a recycled title holder does not keep
            // its previous text.
            3 -> {
                (holder as ViewHolder1).itemView.findViewById<TextView>(R.id.tvUpcoming).text =
                    bean.titleType?:""
            }
            else -> {
                (holder as ViewHolder).apply {
                    var options = RequestOptions()
                        .placeholder(AttrResourceUtil.getInstance()
                            .getDrawable(mContext, R.attr.bgDefaultBannerSmall)) //图片加载出来前，显示的图片
                        .error(AttrResourceUtil.getInstance()
                            .getDrawable(mContext, R.attr.bgDefaultBannerSmall)) //图片加载失败后，显示的图片

                    // Calling into on a recycled ImageView replaces any Glide load still pending
                    // for it.
                    Glide.with(mContext)
                        .load(bean.coverPicture)
                        .apply(options)
                        .into(itemView.findViewById<ImageView>(R.id.liveImageView))
                    itemView.findViewById<TextView>(R.id.tvTitle).text = "${bean.ivestreamTitle}"
                    itemView.findViewById<TextView>(R.id.tvInfo).text = "${bean.introduction}"

                    //图片下面的时间
                    itemView.findViewById<TextView>(R.id.tvHistoryDate).text = "${bean.planStartTime}"

                    //是否结束显示右下角的视频时长
                    if (bean.liveStatus==2){
                        // Only liveStatus 2 shows the duration label, and its text comes from
                        // strTimeLength.
                        itemView.findViewById<TextView>(R.id.tvVideoLength).visibility=View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvVideoLength).text=bean.strTimeLength
                    }else{
                        // Hiding the label here matters because holders are recycled: a card bound
                        // earlier with status 2 would otherwise keep showing it.
                        itemView.findViewById<TextView>(R.id.tvVideoLength).visibility=View.GONE
                    }

                    // The listener receives the position from this bind, not a position looked up
                    // when the tap happens.
                    itemView.setOnClickListener {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener?.onItemClick(position)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * This replaces any earlier listener, and the parameter is non-nullable, so it cannot be
     * cleared by passing null.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
