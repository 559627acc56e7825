/*
 * Binds a list of AnalysesObjData to rows inflated from item_recycler_analyses_fragment and
 * reports row clicks through a single optional listener. RecyclerView calls onCreateViewHolder to
 * inflate a row and then onBindViewHolder for each position. The bind step fills the row's views
 * from the item at that position and tints it by the item's trend. The dataList and mContext
 * properties are public and mutable, and this class does not notify the RecyclerView when they are
 * replaced.
 */
package cn.com.torrovo.signals.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.signals.bean.analyses.AnalysesObjData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AnalysesRecyclerAdapter(var mContext: Context, var dataList : ArrayList<AnalysesObjData>) : RecyclerView.Adapter<AnalysesRecyclerAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and row clicks are ignored while it is
     * null.
     */
    private var monItemClickListener: onItemClickListener ?= null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_analyses_fragment, parent, false))
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //bgDefaultBannerSmall
        val options = RequestOptions().placeholder(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgDefaultBannerSmall))
            .error(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgDefaultBannerSmall))
        // When the item or its img is missing, an empty string is loaded, so the row relies on the
        // drawables set in options.
        Glide.with(mContext).load(dataList.getOrNull<AnalysesObjData>(position)?.img ?: "").apply(options).into(holder.itemView.findViewById(R.id.mImageView))

        // The receiver may be null when position is out of range, so every field is read with ?.
        // and text fields fall back to an empty string.
        dataList.getOrNull<AnalysesObjData>(position).apply {
            holder.itemView.findViewById<TextView>(R.id.tvProdName).setText(this?.product ?: "")
            holder.itemView.findViewById<TextView>(R.id.tvDate).setText("${this?.date ?: ""} ${this?.time ?: ""}")
            holder.itemView.findViewById<TextView>(R.id.tvTitle).setText(this?.title ?: "")
            holder.itemView.findViewById<TextView>(R.id.tvIntro).setText(this?.intro ?: "")
            holder.itemView.findViewById<TextView>(R.id.tvViews).setText("${this?.views}")
            holder.itemView.findViewById<TextView>(R.id.tvComments).setText("${this?.comments}")
            // Only a trend of exactly 1 counts as up; for example 0, 2 or a missing item all give
            // false and take the down branch.
            var isTrend = 1 == this?.trend

            // Both branches set the title colour and the arrow, so a recycled row never keeps the
            // state from its previous item.
            if (isTrend) {
                //false: Down, true: Up
                holder.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
                holder.itemView.findViewById<ImageView>(R.id.ivPriceUpDown).setImageResource(R.mipmap.arrow_up)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                holder.itemView.findViewById<ImageView>(R.id.ivPriceUpDown).setImageResource(R.mipmap.arrow_down)
            }
        }


        // The lambda captures the position given to this bind call and reports that value when the
        // row is clicked.
        holder.itemView.setOnClickListener {
            monItemClickListener?.onItemClick(position)
        }
    }

    fun setOnItemClickListener(monItemClickListener: onItemClickListener) {
        this.monItemClickListener = monItemClickListener
    }

    // 点击事件的接口
    interface onItemClickListener {
        fun onItemClick(position: Int)
    }
}
