/*
 * Shows a list of strings in a bottom popup, in one of two modes set by setItemType. In mode 0
 * each row has a checkbox, and the row matching selectIndex is checked and has highlighted text.
 * In any other mode the checkbox is hidden and a right arrow is shown, except on certain fixed
 * entries. Row taps report the position together with the current mode. setSelectIndex and
 * setItemType do not refresh the list themselves, so their changes appear on the next bind.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil

class PopListBottomRcyAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    var mContext: Context
    var dataList: List<String>

    constructor(mContext: Context, dataList: List<String>) {
        this.mContext = mContext
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_rcy_popup_base_list_bottom, parent, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list returns early, so nothing on that view is updated.
        val dataBean = dataList.getOrNull(position) ?: return

        if (itemType == 0) {//type 0
            holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageFilterView>(R.id.ifvArrowRight).visibility = View.GONE
        } else {//type 1
            holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).visibility = View.GONE
            // The arrow is hidden only when the text matches the string resource and also sits at
            // the fixed position: pause_copy or resume_copy at 3, stop_copying at 4. For example,
            // resume_copy at position 2 still shows the arrow.
            if ((dataBean == mContext.getString(R.string.pause_copy) && position == 3) ||
                (dataBean == mContext.getString(R.string.resume_copy) && position == 3) ||
                (dataBean == mContext.getString(R.string.stop_copying) && position == 4)) {
                holder.itemView.findViewById<ImageFilterView>(R.id.ifvArrowRight).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageFilterView>(R.id.ifvArrowRight).visibility = View.VISIBLE
            }
        }

        //data
        holder.itemView.findViewById<TextView>(R.id.tvData).text = dataBean

        //checkBox
        holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).isChecked = selectIndex == position

        // The text colour is set only in mode 0: the selected row uses colorCommunitySelectText
        // and all other rows use colorPopupListUnSelectText.
        if (itemType == 0) {//type 0
            holder.itemView.findViewById<TextView>(R.id.tvData).setTextColor(
                if (selectIndex == position) {
                    AttrResourceUtil.getInstance()!!.getColor(mContext, R.attr.colorCommunitySelectText)
                } else {
                    AttrResourceUtil.getInstance()!!.getColor(mContext, R.attr.colorPopupListUnSelectText)
                }
            )
        }

        //item 点击
        holder.itemView.setOnClickListener {
            // itemType is read at tap time, so the callback reports the mode in effect when the
            // tap happens.
            mOnItemClickListener?.onItemClick(position, itemType)
        }

        //checkBox 点击
        holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).setOnClickListener {
            mOnItemClickListener?.onItemClick(position, 0)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int, itemType: Int)
    }

    /**
     * Starts at 0, so the first row counts as selected until setSelectIndex is called.
     */
    private var selectIndex: Int = 0

    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
    }

    /**
     * 0 means checkbox mode; any other value means arrow mode.
     */
    private var itemType: Int = 0

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
    }
}
