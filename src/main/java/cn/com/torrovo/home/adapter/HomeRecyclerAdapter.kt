/*
 * Binds home event items to rows with a banner image, a title picked by app language, a
 * start-to-end time range and a status badge. Row taps go to one optional listener by position.
 * Every bind reads the selected language again from LanguageSPUtil, so a language change shows up
 * on rows as they are rebound.
 */
package cn.com.torrovo.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.language.LanguageSPUtil
import cn.com.torrovo.home.bean.home.HomeEventData
import com.bumptech.glide.Glide

class HomeRecyclerAdapter(
    var mContext: Context,
    var dataList: List<HomeEventData>
) : RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder>() {

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    private var monItemClickListener: onItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            (LayoutInflater.from(mContext)
                .inflate(R.layout.item_recycler_home, parent, false))
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = dataList.getOrNull(position)

        // No placeholder or error drawable is set here, unlike the daily strategy adapter.
        Glide.with(mContext)
            .load(itemData?.imgUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.mImageView))

        val appLanguage = LanguageSPUtil.getInstance(mContext)
            .selectLanguage
        // 1: Chinese, 2: Thai, 4: Japanese; falls back to English
        var eventTitle: String? = itemData?.appJumpDefModel?.titles?.en
        // A language branch only wins when its title is non-empty. For example, language 2 with an
        // empty th title falls through to the en branch. If en is also empty, eventTitle keeps the
        // starting en value, which may be empty or null.
        if (appLanguage == 1 && !TextUtils.isEmpty(itemData?.appJumpDefModel?.titles?.zh)) {
            eventTitle = itemData?.appJumpDefModel?.titles?.zh
        } else if (appLanguage == 2 && !TextUtils.isEmpty(itemData?.appJumpDefModel?.titles?.th)) {
            eventTitle = itemData?.appJumpDefModel?.titles?.th
        } else if (appLanguage == 4 && !TextUtils.isEmpty(itemData?.appJumpDefModel?.titles?.ja)) {
            eventTitle = itemData?.appJumpDefModel?.titles?.ja
        } else if (!TextUtils.isEmpty(itemData?.appJumpDefModel?.titles?.en)) {
            eventTitle = itemData?.appJumpDefModel?.titles?.en
        }
        // A null eventTitle shows as empty text.
        holder.itemView.findViewById<TextView>(R.id.tvEventTitle).setText(eventTitle)

        // The template prints "null" for a missing time, so a null itemData gives "null - null".
        holder.itemView.findViewById<TextView>(R.id.tvEventTime)
            .setText("${itemData?.startTime} - ${itemData?.endTime}")

        // eventsStatus 0 is checked first, so an item with eventsStatus 0 and status "1" shows in
        // progress. When neither case matches, this bind does not change the badge.
        if (itemData?.eventsStatus == 0) {
            holder.itemView.findViewById<TextView>(R.id.tvEventState)
                .setText(mContext.getString(R.string.in_progress))
            holder.itemView.findViewById<TextView>(R.id.tvEventState)
                .setBackground(
                    mContext.getDrawable(
                        R.drawable.shape_c034854_r4
                    )
                )
        } else if (itemData?.appJumpDefModel?.status == "1") {
            holder.itemView.findViewById<TextView>(R.id.tvEventState)
                .setText(mContext.getString(R.string.coming_soon))
            holder.itemView.findViewById<TextView>(R.id.tvEventState)
                .setBackground(
                    mContext.getDrawable(
                        R.drawable.shape_ce35728_r4
                    )
                )
        }

        holder.itemView.setOnClickListener {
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
