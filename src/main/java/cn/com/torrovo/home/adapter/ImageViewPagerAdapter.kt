/*
 * Feeds a ViewPager with pages that each show one drawable resource id, and fires one callback
 * when the last page's image is tapped. instantiateItem inflates each page, adds it to the
 * container and returns the view itself as the page key. isViewFromObject and destroyItem both
 * depend on that key.
 */
package cn.com.torrovo.home.adapter

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import cn.com.torrovo.R
import com.bumptech.glide.Glide

class ImageViewPagerAdapter(private val mContext: Context, private val dataList: List<Int>) : PagerAdapter() {

    interface OnItemClickListener {
        fun onItemClick()
    }
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getCount(): Int {
        return dataList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = View.inflate(mContext, R.layout.item_adapter_viewpager_image , null)
        container.addView(inflate)
        val imageView = inflate.findViewById<ImageView>(R.id.novice_image_view)
        Glide
            .with(mContext)
            .load(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) dataList.getOrNull(position) else ContextCompat.getDrawable(mContext, dataList.getOrNull(position)?: 0))
            .into(imageView)

        imageView.setOnClickListener {
            // Only the last page reports a tap: with three images only position 2 calls back, and
            // an empty list never does.
            if (position == dataList.size - 1){
                mOnItemClickListener?.onItemClick()
            }
        }
        return inflate
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object`as View)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.mOnItemClickListener = onItemClickListener
    }


}
