/*
 * Backs an expandable list in which each group is one letter section of nationalities and each
 * child is one nationality. Group 0 is titled with the popular string instead of its lettername.
 * The child row whose id equals selectId is drawn with highlight colours taken from theme
 * attributes. Taps on child rows go to OnItemClickListener as a group and child position pair, and
 * rows are recycled through holders kept in each view's tag.
 */
package cn.com.torrovo.page.common.selectNation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.page.common.selectNation.bean.SelectNationalityObj
import cn.com.torrovo.page.common.selectNation.bean.SelectNationalityObjDetail

class NationalityAdapter(
    var mContext: Context,
    val listData: List<SelectNationalityObj>,
    var selectId: String,
    var listener: OnItemClickListener
) :
    BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): SelectNationalityObj {
        return listData[groupPosition]
    }


    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses the recycled row when one is given. Only a new row is inflated, and its holder is
        // stored in the tag so later binds skip the view lookups.
        var convertView = convertView
        val holder: ParentViewHolder

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_select_country_number_letter, parent, false)
            holder = ParentViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ParentViewHolder
        }
        val obj = getGroup(groupPosition)
        // the first group holds the popular nationalities
        if(groupPosition == 0){
            holder.letterView!!.text = mContext.getString(R.string.popular)
        }else{
            holder.letterView!!.text = obj.lettername
        }

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose list is null reports zero children, so it shows only its header.
        return listData[groupPosition].list?.size ?: 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): SelectNationalityObjDetail {
        // A null list or a null entry gives back a fresh empty detail, so this method never
        // returns null.
        val datas = listData[groupPosition].list ?: return SelectNationalityObjDetail()
        return datas[childPosition] ?: SelectNationalityObjDetail()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The child id is just its position inside its group.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        val holder: ChildViewHolder

        if (convertView == null) {
            convertView =
                LayoutInflater.from(mContext).inflate(R.layout.item_select_country_number, parent, false)
            holder = ChildViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ChildViewHolder
        }
        val datas = listData[groupPosition].list
        val obj = datas?.get(childPosition)
        holder.tvCountryName?.text = obj?.nationality
        // Hides the divider under the last child of each group.
        holder.gapline?.visibility = if (isLastChild) View.GONE else View.VISIBLE
        // Both branches set the colours. A recycled row may still carry the highlight from the
        // selected row it showed before.
        if (obj?.id == selectId) {
            holder.tvCountryName?.setBackgroundColor(
                AttrResourceUtil.getInstance().getColor(mContext,
                    R.attr.bgCodeCheckText
                ))
            holder.tvCountryName?.setTextColor(
                AttrResourceUtil.getInstance().getColor(mContext,
                    R.attr.colorCodeCheckText
                ))
        } else {
            // A colour of 0 is fully transparent, which clears any highlight background left on a
            // recycled row.
            holder.tvCountryName?.setBackgroundColor(0)
            holder.tvCountryName?.setTextColor(
                AttrResourceUtil.getInstance().getColor(mContext,
                    R.attr.colorBottomTextMain
                )
            )
        }
        // The listener is set again on every bind, so the reported positions always match the data
        // this row now shows.
        convertView.setOnClickListener {
            listener.onItemSelected(groupPosition, childPosition)

        }
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Children report as not selectable, so taps are handled only by the row click listener
        // set in getChildView.
        return false
    }

    override fun getGroupCount(): Int {
        return listData.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Receives raw positions; the caller looks up the entry in its own copy of the grouped data.
     */
    interface OnItemClickListener {
        fun onItemSelected(groupPosition: Int, childPosition: Int)
    }

    /**
     * Caches the nationality label and the divider of a child row.
     */
    class ChildViewHolder(convertView: View) {
        var tvCountryName: TextView? = convertView.findViewById(R.id.tvCountryName)
        var gapline: View? = convertView.findViewById(R.id.gapline)
    }

    class ParentViewHolder(convertView: View) {
        var letterView: TextView? = convertView.findViewById(R.id.tvItemLetter)
    }
}
