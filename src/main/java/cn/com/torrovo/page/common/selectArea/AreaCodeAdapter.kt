/*
 * Feeds an ExpandableListView with country calling codes grouped under index headings: each
 * SelectCountryNumberObj in listData becomes a group, and each entry of its list becomes a child
 * row. A group row shows its heading only when the heading is a single capital letter. A child row
 * shows the country name, code and number, and the row whose countryNum equals
 * selectedCountryNumber is highlighted. Both row types reuse convertView through a holder kept in
 * the view tag, and a tap on a child row is passed to the OnItemClickListener as group and child
 * positions.
 */
package cn.com.torrovo.page.common.selectArea

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObjDetail

import java.util.regex.Pattern

/**
 * selectedCountryNumber is a val, so showing a different selection needs a new adapter; listData
 * is read directly by every method, so changes to it appear only after the list is refreshed.
 */
class AreaCodeAdapter(var mContext: Context, val listData: MutableList<SelectCountryNumberObj>, val  selectedCountryNumber:String,var listener: OnItemClickListener) : BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): SelectCountryNumberObj {
        return listData[groupPosition]
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val parentViewHolder: ParentViewHolder
        val view: View
        if (convertView == null) {
            //加载、渲染视图
            view = LayoutInflater.from(mContext).inflate(R.layout.item_select_country_number_letter, parent, false)
            parentViewHolder = ParentViewHolder(view)
            view.tag = parentViewHolder
        } else {
            view = convertView
            parentViewHolder = convertView.tag as ParentViewHolder
        }
        val item = getGroup(groupPosition)
        parentViewHolder.letterView?.text = item.lettername

        //渲染
         val p= Pattern.compile("[A-Z]{1}")
        val m=p.matcher(item.lettername.toString())
        if(m.matches()) parentViewHolder.letterView?.visibility = View.VISIBLE
        else parentViewHolder.letterView?.visibility = View.GONE

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose list is null counts as having no children, so the list never asks
        // getChildView for rows of that group.
        return listData[groupPosition].list?.size ?: 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): SelectCountryNumberObjDetail {
        // A null list yields an empty SelectCountryNumberObjDetail rather than null; an
        // out-of-range childPosition on a non-null list still throws.
        return listData[groupPosition].list?.get(childPosition) ?: SelectCountryNumberObjDetail()
    }

    override fun getChildId(groupPosition: Int, position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val childViewHolder: ChildViewHolder
        val view: View
        if (convertView == null) {
            //加载、渲染视图
            view = LayoutInflater.from(mContext).inflate(R.layout.item_select_country_number, parent, false)
            childViewHolder = ChildViewHolder(view)
            view.tag = childViewHolder
        } else {
            //复用视图
            view = convertView
            childViewHolder = convertView.tag as ChildViewHolder
        }

        val item = listData[groupPosition].list?.get(childPosition)
        // Missing fields print as empty text: name China, code CN and number 86 give "China(CN)"
        // and "+86", while a null item gives "()" and "+".
        childViewHolder.tvCountryName?.text = "${item?.countryName ?: ""}(${item?.countryCode ?: ""})"
        childViewHolder.tvCountryNumber?.text = "+${item?.countryNum ?: ""}"

        // The divider under a row is hidden when the row is last, is itself selected, or sits just
        // above the selected row: with selected "86" and rows 1, 86, 852, all three dividers are
        // hidden.
        childViewHolder.gapline?.visibility =
            if (isLastChild ||
                item?.countryNum ==selectedCountryNumber ||
        listData[groupPosition].list?.getOrNull(childPosition + 1)?.countryNum ==selectedCountryNumber) {
                //最后一个item或与选中项相邻的分割线隐藏
                View.GONE
            } else {
                //其余item的view分割线显示
                View.VISIBLE
            }

        // Both branches set the background and both text colors, because a recycled row may still
        // carry the highlight of the row it last showed.
        if (item?.countryNum == selectedCountryNumber) {
            childViewHolder.tvCountryName?.setBackgroundColor(
                AttrResourceUtil.getInstance().getColor(
                    mContext, R.attr.bgCodeCheckText
                )
            )
            childViewHolder.tvCountryName?.setTextColor(
                AttrResourceUtil.getInstance().getColor(
                    mContext, R.attr.colorCodeCheckText
                )
            )
            childViewHolder.tvCountryNumber?.setTextColor(
                AttrResourceUtil.getInstance().getColor(
                    mContext, R.attr.colorCodeCheckText
                )
            )
        } else {
            childViewHolder.tvCountryName?.setBackgroundColor(Color.TRANSPARENT)
            childViewHolder.tvCountryName?.setTextColor(
                AttrResourceUtil.getInstance().getColor(
                    mContext, R.attr.colorBottomTextMain
                )
            )
            childViewHolder.tvCountryNumber?.setTextColor(
                AttrResourceUtil.getInstance().getColor(
                    mContext, R.attr.colorBottomTextMain
                )
            )
        }

        // The listener is replaced on every bind, so a recycled view reports its current positions
        // rather than those of an earlier row.
        view.setOnClickListener {
            listener.onItemSelected(groupPosition, childPosition)
        }

        return view
    }

    /**
     * Since children are not selectable, taps reach the caller only through the click listener set
     * in getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return listData.size
    }

    /**
     * findViewById runs once per inflated view; a field stays null if the layout lacks that id,
     * and every use goes through ?., so that part of the row is simply left unset.
     */
    class ChildViewHolder(convertView: View) {
        var tvCountryName: TextView? = convertView.findViewById(R.id.tvCountryName)
        var tvCountryNumber: TextView? = convertView.findViewById(R.id.tvCountryNumber)
        var gapline: View? = convertView.findViewById(R.id.gapline)
    }

    class ParentViewHolder(convertView: View) {
        var letterView: TextView? = convertView.findViewById(R.id.tvItemLetter)
    }

    interface OnItemClickListener {
        fun onItemSelected(groupPosition: Int, childPosition: Int)
    }
}
