/*
 * Binds a list of strings to the rows of a bottom popup list, and a mode set by setItemType
 * decides whether each row shows a checkbox with selection colours or a right arrow. Each bind
 * reads the row's text and parses a leading number from it for a Pro badge that also depends on a
 * stored flag. It then wires row and checkbox taps to one listener. The selected index and the
 * mode are plain fields read during binding, so callers set them and then refresh the adapter
 * before visible rows change.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.util.MMKVUtil

class LeveragePopListBottomRcyAdapter(
    var mContext: Context,
    var dataList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Mode 0 shows checkboxes and selection colours; any other value hides the checkboxes and
     * shows arrows, and the value is passed back with row taps.
     */
    private var itemType: Int = 0

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, itemType: Int)
    }

    /**
     * Starts at 0, so the first row is checked until another index is set; an index outside the
     * list checks no row.
     */
    private var selectIndex: Int = 0

    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
    }

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_rcy_leverage_popup_base_list_bottom, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dto = dataList.getOrNull(position) ?: return
        /**
         * Takes the text before the first colon as an integer and falls back to 0, so "50:1" gives
         * 50 and "50x" gives 0.
         */
        val proValue = dataList[position].split(":")[0].toIntOrNull() ?: 0

        if (itemType == 0) {
            holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageFilterView>(R.id.ifvArrowRight).visibility = View.GONE
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).visibility = View.GONE
            // Pause / resume / stop entries show no arrow
            if (dto == mContext.getString(R.string.pause_copy) && position == 3
                || dto == mContext.getString(R.string.resume_copy) && position == 3
                || dto == mContext.getString(R.string.stop_copying) && position == 4
            ) {
                holder.itemView.findViewById<ImageFilterView>(R.id.ifvArrowRight).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageFilterView>(R.id.ifvArrowRight).visibility = View.VISIBLE
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tvData).text = dto
        holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).isChecked = selectIndex == position

        if (itemType == 0) {
            holder.itemView.findViewById<TextView>(R.id.tvData)
                .setTextColor(
                    if (selectIndex == position)
                        AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorPopupListSelectText)
                    else
                        AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorPopupListUnSelectText)
                )
        }

        // Pro badge for leverage above 30 when SUPERVISE_NUM is "1"
        if (MMKVUtil.getInstance().getString(Constants.SUPERVISE_NUM, "") == "1" && proValue > 30) {
            // With the flag at "1", a row "50:1" shows the badge but "30:1" does not, because the
            // test is strictly greater than 30.
            holder.itemView.findViewById<ImageView>(R.id.ivPro).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivPro).visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // Reports the current mode, so in arrow mode the listener gets a non-zero type along
            // with the position captured at this bind.
            mOnItemClickListener?.onItemClick(position, itemType)
        }

        holder.itemView.findViewById<CheckBox>(R.id.mCheckBox).setOnClickListener {
            // A checkbox tap reports type 0 whatever the current mode is.
            mOnItemClickListener?.onItemClick(position, 0)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
