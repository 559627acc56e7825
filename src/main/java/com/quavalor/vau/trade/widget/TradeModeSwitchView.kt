/*
 * An icon-only segmented tab strip built on AuTabLayout. setup styles the strip, subscribes to
 * index changes and inflates one icon tab per resource. It runs at most once. setSelectedIndex
 * jumps without animation only after setup, and only to a valid, different index while no
 * animation is running.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrovo.ui.R
import com.torrovo.ui.component.tablayout.AuTabLayout
import com.torrovo.ui.databinding.AuItemSegmentIconStyleBinding
import unnamed.TabStyle
import unnamed.bindTabLayout

class TradeModeSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AuTabLayout(context, attrs) {

    /**
     * Receives the new index and whether the change was animated; it is called for every index
     * change after setup.
     */
    var onIndexChangedListener: ((index: Int, animated: Boolean) -> Unit)? = null

    private var itemCount = 0
    private var isSetUp = false

    fun setup(iconResIds: List<Int>) {
        // An empty list returns before isSetUp is set, so a later call with icons can still
        // complete setup.
        if (iconResIds.isEmpty() || isSetUp) return

        bindTabLayout(
            titleList = emptyList(),
            tabStyle = TabStyle.SEGMENT_ICON
        )

        setFromUserAnim(true)
        tabIndicator.setSegmentStyle(true)
        setItemIsEquWidth(true)

        observeIndexChange { oldIndex, newIndex, _, animated ->
            onIndexChangedListener?.invoke(newIndex, animated)
        }

        addIconTabs(iconResIds)
        isSetUp = true
    }

    private fun addIconTabs(iconResIds: List<Int>) {
        val h = context.resources.getDimensionPixelSize(R.dimen.dimensions_spacing_inset_2xs)
        val v = context.resources.getDimensionPixelSize(R.dimen.dimensions_spacing_inset_md)
        setPadding(h, 0, h, 0)
        val inflater = LayoutInflater.from(context)
        // Each tab is inserted at its list index, so tab order matches iconResIds. The strip gets
        // horizontal padding h, and each tab gets the wider inner padding v.
        iconResIds.forEachIndexed { index,iconResId ->
            val itemBinding = AuItemSegmentIconStyleBinding.inflate(inflater, this, false)
            itemBinding.root.setPadding(v, 0, v, 0)
            itemBinding.ivTabIcon.setImageResource(iconResId)
            addView(itemBinding.root, index)
        }
        // This is assigned after the tabs are added. It stays 0 before setup, which makes
        // setSelectedIndex ignore every index until then.
        itemCount = iconResIds.size
    }

    fun setSelectedIndex(index: Int) {
        // With 3 tabs, index 3 or -1 is ignored, as is the current index or any call made while
        // the indicator animation runs.
        if (index < 0 || index >= itemCount || index == currentItemIndex || isAnimatorStart()) return
        setCurrentItem(index, smoothScroll = false)
    }
}
