/*
 * Drives an expandable list of nationalities grouped under letter headers, reading the caller's
 * `groups` list directly by position. Group and child rows are inflated once and reused; each
 * keeps its view holder in the view tag, so a recycled row skips the `findViewById` lookups. A
 * child row whose id equals `selectedId` is tinted and set semi-bold, and every other row is
 * reset. Taps are not routed through the list's own child selection. Each bound row gets a click
 * listener that passes its group and child positions to `listener` and then reports the click to
 * the analytics helper.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.quavalor.vau.business.account.bean.SelectNationalityObj
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CountryCodeAdapter(
    var context: Context,
    private val groups: MutableList<SelectNationalityObj>,
    private var selectedId: String?,
    private var listener: OnChildClickListener
) : BaseExpandableListAdapter() {

    /**
     * Both views are nullable, so a layout without these ids turns the safe-call setters in
     * `getChildView` into no-ops.
     */
    class ChildViewHolder(view: View) {
        val nationalityText: TextView? = view.findViewById(R.id.tvCountryName)
        val divider: View? = view.findViewById(R.id.gapline)
    }

    class GroupViewHolder(view: View) {
        val letterText: TextView? = view.findViewById(R.id.tvItemLetter)
        val topLine: View? = view.findViewById(R.id.viewTopLine)
    }

    /**
     * A null child list yields a new empty `SelectNationalityObjDetail` rather than null, so
     * callers always receive an object.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): SelectNationalityObjDetail {
        return groups[groupPosition].list?.get(childPosition)
            ?: SelectNationalityObjDetail()
    }

    /**
     * The id is the child's index inside its group, so it is unique only within one group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val currentView: View
        val viewHolder: ChildViewHolder

        // The row is inflated against the parent with attachToRoot false, which sizes it from the
        // parent without adding it. The holder goes into the tag so the reuse branch can cast it
        // back.
        if (convertView == null) {
            currentView = LayoutInflater.from(context)
                .inflate(R.layout.item_select_country_number, parent, false)
            viewHolder = ChildViewHolder(currentView)
            currentView.tag = viewHolder
        } else {
            currentView = convertView
            viewHolder = convertView.tag as ChildViewHolder
        }

        // This reads the list directly instead of calling `getChild`, so a null list gives a null
        // `nationality` and empty text.
        val nationality = groups[groupPosition].list?.get(childPosition)
        viewHolder.nationalityText?.text = nationality?.nationality
        // The last child of a group hides its divider, so no line is drawn before the next header.
        viewHolder.divider?.visibility = if (isLastChild) View.GONE else View.VISIBLE

        // If `selectedId` is "86", only the child with id "86" is tinted and semi-bold. When both
        // ids are null the row also matches. Both branches set the background and the typeface,
        // because a recycled row may still hold the other state.
        if (nationality?.id == selectedId) {
            viewHolder.nationalityText?.setBackgroundColor(
                ColorResolver.resolve(context, R.attr.color_c0a1e1e1e_c0affffff)
            )
            viewHolder.nationalityText?.setSemiBoldTypeface()
        } else {
            viewHolder.nationalityText?.setBackgroundColor(Color.TRANSPARENT)
            viewHolder.nationalityText?.setBoldTypeface()
        }

        // The listener is replaced on every bind because a recycled row now stands for new
        // positions.
        currentView.setOnClickListener { 
            listener.onChildClick(groupPosition, childPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return currentView
    }

    /**
     * A null list counts as zero children, so the group shows only its header.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].list?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): SelectNationalityObj = groups[groupPosition]

    override fun getGroupCount(): Int = groups.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val currentView: View
        val viewHolder: GroupViewHolder

        if (convertView == null) {
            currentView = LayoutInflater.from(context)
                .inflate(R.layout.item_select_country_number_letter, parent, false)
            viewHolder = GroupViewHolder(currentView)
            currentView.tag = viewHolder
        } else {
            currentView = convertView
            viewHolder = convertView.tag as GroupViewHolder
        }

        val group = getGroup(groupPosition)
        // The first group is always labelled with the localized "popular" string, whatever its
        // `letterName`. It also hides its top line, while every later header shows that line as a
        // separator.
        if (groupPosition == 0) {
            viewHolder.letterText?.text = context.getString(LanguageR.string.popular)
        } else {
            viewHolder.letterText?.text = group.letterName
        }
        viewHolder.topLine?.visibility = if (groupPosition != 0) View.VISIBLE else View.GONE
        
        return currentView
    }

    override fun hasStableIds(): Boolean = true

    /**
     * Returning false keeps the list from handling child selection itself. Taps are handled only
     * by the row click listener set in `getChildView`.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    /**
     * The click lambdas read this field when a tap happens, so the new listener also takes effect
     * on rows that are already bound.
     */
    fun setListener(listener: OnChildClickListener) {
        this.listener = listener
    }

    interface OnChildClickListener {
        fun onChildClick(groupPosition: Int, childPosition: Int)
    }
}
