/*
 * Shows language names in a RecyclerView and reports taps by row position. Each view holder gets
 * its click listener once, when it is created. That listener reads the holder's current adapter
 * position at tap time and looks up the listener field then, so a listener set later through
 * setOnItemClickListener still reaches rows already built. On bind, the row whose position equals
 * the stored selected-language index from LanguageSPUtil gets the selected background and text
 * colour. Every other row gets a transparent background and the hint text colour, so a row's list
 * position serves as its language index.
 */
package cn.com.torrovo.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.language.LanguageSPUtil

class LanguageRcyAdapter(var mContext: Context, var dataList: ArrayList<String>) :
    RecyclerView.Adapter<LanguageRcyAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, and taps before that do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_rcy_language, parent, false)
        val viewHolder = ViewHolder(inflate)
        viewHolder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(viewHolder.adapterPosition)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For an index past the end of dataList, getOrNull gives null, which bindTo shows as empty
        // text.
        holder.bindTo(mContext, dataList.getOrNull(position), position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindTo(mContext: Context, dataBean: String?, position: Int) {
            itemView.findViewById<TextView>(R.id.tvLanguage).text = dataBean ?: ""
            if (LanguageSPUtil.getInstance(mContext).selectLanguage == position) {
                //正在使用的语言，使用选中背景和选中文字颜色
                itemView.findViewById<TextView>(R.id.tvLanguage)
                    .setBackgroundColor(
                        AttrResourceUtil.getInstance().getColor(
                            mContext,
                            R.attr.bgLanguageItemSelect
                        )
                    )
                itemView.findViewById<TextView>(R.id.tvLanguage)
                    .setTextColor(
                        AttrResourceUtil.getInstance().getColor(
                            mContext,
                            R.attr.colorCodeCheckText
                        )
                    )
            } else {
                // Both branches set the background and the text colour, so a recycled row never
                // keeps the selected styling of the row it showed before.
                itemView.findViewById<TextView>(R.id.tvLanguage)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                itemView.findViewById<TextView>(R.id.tvLanguage).setTextColor(
                    AttrResourceUtil.getInstance().getColor(
                        mContext,
                        R.attr.colorTextBonusHint
                    )
                )
            }

        }
    }
}
