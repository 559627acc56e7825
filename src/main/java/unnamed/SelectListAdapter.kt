/*
 * Displays a bottom selection list of titles with optional icons and keeps one position marked as
 * selected. The adapter holds the titles, icons, selected index, style and border flag; binding
 * reads them, and a click writes the selected index back through setSelectedIndex before calling
 * onItemClick. updateData replaces all of this state at once. It diffs old against new with
 * SelectListDiffCallback, then assigns, then dispatches.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.common.R
import com.quavalor.vau.resources.R.drawable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 底部选择列表适配器。
 */
class SelectListAdapter(
    var context: Context,
    var titles: List<String?>,
    var icons: List<Int?>,
    private var selectedIndex: Int,
    var itemStyle: Int,
    private var showBorder: Boolean
) : RecyclerView.Adapter<SelectListAdapter.SelectListViewHolder>() {

    // 点击回调返回被点击项的位置。
    var onItemClick: ((Int) -> Unit)? = null

    /**
     * 更新列表并用 DiffUtil 刷新。
     */
    fun updateData(
        newTitles: List<String?>,
        newIcons: List<Int?>?,
        newSelectedIndex: Int,
        newItemStyle: Int,
        newShowBorder: Boolean
    ) {
        // A null icon list becomes empty, so getOrNull yields null for every row and all icons are
        // hidden.
        val safeNewIcons = newIcons ?: emptyList()
        val diffResult = DiffUtil.calculateDiff(
            SelectListDiffCallback(
                titles, newTitles,
                icons, safeNewIcons,
                itemStyle, newItemStyle,
                selectedIndex, newSelectedIndex,
                showBorder, newShowBorder
            )
        )
        // The diff has already captured the old values, and assignment must come before dispatch
        // so that the rows rebound by the dispatch read the new state.
        titles = newTitles
        icons = safeNewIcons
        selectedIndex = newSelectedIndex
        itemStyle = newItemStyle
        showBorder = newShowBorder
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * 更新选中项。这里只刷新旧项和新项即可。
     */
    fun setSelectedIndex(index: Int) {
        // Only the two affected rows are rebound. Moving from 2 to 5 notifies 2 and 5, and row 2
        // then draws the secondary stroke because selectedIndex is already 5.
        val oldIndex = selectedIndex
        if (oldIndex != index) {
            selectedIndex = index
            notifyItemChanged(oldIndex)
            notifyItemChanged(index)
        }
    }

    /**
     * 更新边框展示状态。
     */
    fun setShowBorder(show: Boolean) {
        if (showBorder != show) {
            showBorder = show
            // A border change alters the background of every row, so the whole range is rebound.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectListViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_rcy_select_list_bottom, parent, false)
        return SelectListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SelectListViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: SelectListViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder, position, payloads)
    }

    fun bindItem(hd: SelectListViewHolder, i: Int) {
        // A missing or null title returns early and leaves the recycled holder's previous content
        // in place.
        val title = titles.getOrNull(i) ?: return
        hd.titleView.text = title
        val icon = icons.getOrNull(i)

        // icon 可能不存在，所以这里单独处理可见性。
        if (icon != null && icon != 0) {
            hd.iconView.visibility = View.VISIBLE
            hd.iconView.setImageResource(icon)
        } else {
            hd.iconView.visibility = View.GONE
        }

        if (showBorder) {
            // 边框模式下通过背景区分选中态。
            if (selectedIndex == hd.getBindingAdapterPosition()) {
                hd.selectLayout.setBackgroundResource(drawable.shape_stroke_content_primary_r16)
            } else {
                hd.selectLayout.setBackgroundResource(drawable.shape_stroke_border_secondary_r16)
            }
        } else {
            // In this mode selection is not drawn at all. Horizontal padding is zeroed while top
            // and bottom padding are kept.
            hd.selectLayout.background = null
            hd.selectLayout.setPadding(0, hd.selectLayout.paddingTop, 0, hd.selectLayout.paddingBottom)
        }

        // The position is read from the holder at click time, so it stays correct after rows move
        // without a rebind.
        hd.itemView.setOnClickListener {
            handleItemClick(it, hd)
        }
    }

    fun bindItemWithPayloads(holder: SelectListViewHolder, position: Int, payloads: List<Any>) {
        // The base payload overload delegates to the full onBindViewHolder, so a payload update
        // runs bindItem completely.
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * 点击后更新选中态并回调给外部。
     */
    private fun handleItemClick(view: View, holder: SelectListViewHolder) {
        // Selection is updated before the callback runs, so both rows are already marked for
        // rebind when onItemClick fires.
        setSelectedIndex(holder.getBindingAdapterPosition())
        onItemClick?.invoke(holder.getBindingAdapterPosition())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    class SelectListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectLayout: LinearLayout = view.findViewById(R.id.llSelect)
        val titleView: TextView = view.findViewById(R.id.tvData)
        val iconView: ImageView = view.findViewById(R.id.ivIcon)
    }

    // DiffUtil 比较标题、图标、样式、选中项和边框状态是否变化。
    class SelectListDiffCallback(
        val oldTitles: List<String?>,
        val newTitles: List<String?>,
        val oldIcons: List<Int?>,
        val newIcons: List<Int?>,
        val oldItemStyle: Int,
        val newItemStyle: Int,
        val oldSelectedIndex: Int,
        val newSelectedIndex: Int,
        val oldShowBorder: Boolean,
        val newShowBorder: Boolean
    ) : DiffUtil.Callback() {

        /**
         * Icons use getOrNull because an icon list may be shorter than the titles; a missing icon
         * compares as null.
         */
        override fun areContentsTheSame(
            oldIndex: Int,
            newIndex: Int
        ): Boolean {
            return oldTitles[oldIndex] == newTitles[newIndex]
                    && oldIcons.getOrNull(oldIndex) == newIcons.getOrNull(newIndex)
                    && oldItemStyle == newItemStyle
                    && oldSelectedIndex == newSelectedIndex
                    && oldShowBorder == newShowBorder
        }

        /**
         * This compares the same fields as areContentsTheSame, including the list-wide style,
         * selection and border. With unchanged titles and a selection change from 0 to 1, every
         * old row counts as a different item, so DiffUtil dispatches removals and insertions
         * rather than changes.
         */
        override fun areItemsTheSame(
            oldIndex: Int,
            newIndex: Int
        ): Boolean {
            return oldTitles[oldIndex] == newTitles[newIndex]
                    && oldIcons.getOrNull(oldIndex) == newIcons.getOrNull(newIndex)
                    && oldItemStyle == newItemStyle
                    && oldSelectedIndex == newSelectedIndex
                    && oldShowBorder == newShowBorder
        }

        /**
         * Both sizes come from the title lists, so icons never affect the row count.
         */
        override fun getOldListSize(): Int = oldTitles.size

        override fun getNewListSize(): Int = newTitles.size
    }
}
