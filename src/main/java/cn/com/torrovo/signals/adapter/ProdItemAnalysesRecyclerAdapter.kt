/*
 * Reuses the analyses row layout to show ProductNewData items, with a fixed default_logo image and
 * the comment count hidden. onBindViewHolder first resets the comment views, then loads the image.
 * It then fills the text and trend views from the item at the position. A click handler is
 * attached only when that item exists.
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
import cn.com.torrovo.trade.bean.kchart.ProductNewData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ProdItemAnalysesRecyclerAdapter(var mContext: Context, var dataList : ArrayList<ProductNewData>) : RecyclerView.Adapter<ProdItemAnalysesRecyclerAdapter.ViewHolder>() {

    private var monItemClickListener: onItemClickListener ?= null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_analyses_fragment, parent, false))
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clearing the comments text and hiding tvComments happens on every bind, before the item
        // is checked, so a recycled row never shows a comment count.
        holder.itemView.findViewById<TextView>(R.id.comments).setText("")
        holder.itemView.findViewById<TextView>(R.id.tvComments).visibility = View.GONE
        // default_logo appears while the image loads and again if the load fails.
        val options = RequestOptions().placeholder(R.drawable.default_logo)
                .error(R.drawable.default_logo)
        Glide.with(mContext).load(dataList.getOrNull<ProductNewData>(position)?.img ?: "")
                .apply(options)
                .into(holder.itemView.findViewById(R.id.mImageView))


        // The ?.apply block runs only for an existing item, so this? inside it is never null.
        dataList.getOrNull<ProductNewData>(position)?.apply {
            holder.itemView.findViewById<TextView>(R.id.tvProdName).setText(this?.relateItem)
            holder.itemView.findViewById<TextView>(R.id.tvDate).setText("${this?.pubDate} ${this?.pubTime}")
            holder.itemView.findViewById<TextView>(R.id.tvTitle).setText(this?.title)
            holder.itemView.findViewById<TextView>(R.id.tvIntro).setText(this?.intro)
            holder.itemView.findViewById<TextView>(R.id.tvViews).setText(this?.views)

            // Only trend 1 gets colour c00c79c and arrow_up; any other value gets ce35728 and
            // arrow_down, and both are set each time so recycled rows are fully overwritten.
            if (this?.trend == 1) {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
                holder.itemView.findViewById<ImageView>(R.id.ivPriceUpDown).setImageResource(R.mipmap.arrow_up)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                holder.itemView.findViewById<ImageView>(R.id.ivPriceUpDown).setImageResource(R.mipmap.arrow_down)
            }
        } ?: return


        // The reported position is the one captured when this row was bound.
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
