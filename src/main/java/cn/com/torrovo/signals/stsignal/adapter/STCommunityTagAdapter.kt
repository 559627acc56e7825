/*
 * Shows a list of selectable tags, each with a name and a checked state kept on its
 * SelectDataBean. Each bind styles the row by that state. A tap toggles the tapped tag, reports
 * the new state to the listener, clears every other tag and then redraws the whole list. After any
 * tap, at most the tapped tag is checked.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.signals.stSignal.bean.SelectDataBean

class STCommunityTagAdapter(
    var mContext: Context,
    var dataList: List<SelectDataBean>
) : RecyclerView.Adapter<STCommunityTagAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int, isCheck: Boolean)
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.fragment_signal_community_tag, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, so such a row returns early and
        // keeps whatever it showed before.
        val bean: SelectDataBean? = dataList.getOrNull(position)
        if (bean == null){
            return
        }
        holder.itemView.findViewById<TextView>(R.id.tvTagTitle).text = bean.name

        // Both branches set both the background and the text colour, so a recycled row never
        // carries over another tag's checked styling.
        if (bean.isCheck){
            holder.itemView.findViewById<ConstraintLayout>(R.id.relayout).background = mContext.getDrawable(R.drawable.shape_e35728_community_active_r6)
            holder.itemView.findViewById<TextView>(R.id.tvTagTitle).setTextColor(AttrResourceUtil.getInstance().getColor(mContext, R.attr.communityFilterTextColor))
        }else{
            holder.itemView.findViewById<ConstraintLayout>(R.id.relayout).background = mContext.getDrawable(R.drawable.shape_e35728_community_r6)
            holder.itemView.findViewById<TextView>(R.id.tvTagTitle).setTextColor(AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorEditTextMain))
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.relayout).setOnClickListener {
            // The tag is toggled before the others are cleared, so tapping an already checked tag
            // unchecks it and the listener gets false. For example, with tag 1 checked, a tap on
            // tag 3 calls onItemClick(3, true) and then sets tag 1 to false.
            bean.isCheck = !bean.isCheck
            mOnItemClickListener?.onItemClick(position,bean.isCheck)
            dataList.forEachIndexed { index, item ->
                if (index != position){
                    item.isCheck = false
                }
            }
            // A full refresh is needed because the tap can change up to two rows: the tapped one
            // and the one previously checked.
            notifyDataSetChanged()
        }
    }

    /**
     * Swaps in a new list reference and rebinds every row; the registered listener is kept.
     */
    fun setSelectData(data: List<SelectDataBean>){
        dataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
