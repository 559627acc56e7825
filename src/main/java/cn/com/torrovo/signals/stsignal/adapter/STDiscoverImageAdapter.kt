/*
 * Shows a horizontal list of images loaded from strings with Glide, with the launcher icon as a
 * placeholder while loading, and reports the index of a tapped image to an optional listener. The
 * first item has its relayout margins cleared.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class STDiscoverImageAdapter(var mContext: Context, var dataList: List<String>) : RecyclerView.Adapter<STDiscoverImageAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_signal_discover_head_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val img = dataList[position]
        // Only position 0 has its margins set to zero, so the leading image sits flush while the
        // others keep the margins from the layout.
        if (position == 0) setMargins(holder.itemView.findViewById(R.id.relayout),0,0,0,0)
        Glide.with(mContext)
                .load(img)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.itemView.findViewById<ShapeableImageView>(R.id.civHeader))
        holder.itemView.findViewById<ConstraintLayout>(R.id.relayout).setOnClickListener {
            // Reports the image index; STDiscoverHighAdapter discards it and reports its own row
            // position instead.
            mOnItemClickListener?.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Views whose layout params carry no margins are left untouched; otherwise the four pixel
     * values replace every margin and requestLayout makes the view measure again.
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            var p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
