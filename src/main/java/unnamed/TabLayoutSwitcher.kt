/*
 * Sets up tabs on an AuTabLayout and rebuilds them only when the tab list has changed, with
 * indicator animation off during the rebuild. isSameTabList is the shared guard.
 * switchTabIfChanged rebuilds the tabs alone. initTabs and updateTabs bind the tabs to a
 * ViewPager2. The two change-checking methods return true only when they rebuilt.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.torrovo.ui.component.tablayout.AuTabLayout
import com.torrovo.ui.component.tablayout.TabLayoutConfig

object TabLayoutSwitcher {

    fun switchTabIfChanged(
        tabLayout: AuTabLayout,
        tabs: List<Any?>,
        selectedIndex: Int,
        previousTabs: List<Any?>,
        onTextSettingsChange: ((TabLayoutConfig) -> Unit)?,
        style: TabStyle
    ): Boolean {
        // With an unchanged list, the selection is still moved to selectedIndex. updateTabs, by
        // contrast, returns without touching it.
        if (isSameTabList(tabLayout, tabs, previousTabs)) {
            tabLayout.setCurrentItem(selectedIndex, fromUser = false)
            return false
        }

        tabLayout.tabIndicator.setIndicatorAnimEnabled(false)
        tabLayout.setupTabs(tabs, style, onTabConfig = onTextSettingsChange)
        tabLayout.setCurrentItem(selectedIndex, fromUser = false)
        return true
    }

    fun initTabs(
        tabLayout: AuTabLayout,
        viewPager: ViewPager2,
        tabs: List<Any?>,
        selectedIndex: Int
    ) {
        // Animation is disabled during setup and turned back on only after the highlight is
        // switched off, before any selection is applied.
        tabLayout.tabIndicator.setIndicatorAnimEnabled(false)
        tabLayout.setupWithViewPager(
            viewPager,
            tabs,
            TabStyle.TERTIARY_M,
            selectedIndex
        )
        tabLayout.configTabLayoutConfig { setHighlightEnabled(false) }
        tabLayout.tabIndicator.setIndicatorAnimEnabled(true)
        // The pager jumps without smooth scrolling, then the tab layout selects the same index.
        viewPager.setCurrentItem(selectedIndex, false)
        tabLayout.setCurrentItem(selectedIndex)
    }

    fun updateTabs(
        tabLayout: AuTabLayout,
        viewPager: ViewPager2,
        tabs: List<Any?>,
        selectedIndex: Int,
        previousTabs: List<Any?>,
        onTextSettingsChange: ((TabLayoutConfig) -> Unit)?,
        style: TabStyle
    ): Boolean {
        if (isSameTabList(tabLayout, tabs, previousTabs)) {
            return false
        }

        tabLayout.tabIndicator.setIndicatorAnimEnabled(false)
        tabLayout.setupWithViewPager(
            viewPager,
            tabs,
            style,
            selectedIndex,
            onTabConfig = onTextSettingsChange
        )
        tabLayout._onAnimateEnd()
        // postInvalidate schedules a redraw and may be called off the UI thread.
        tabLayout.postInvalidate()
        return true
    }

    fun isSameTabList(
        tabLayout: AuTabLayout,
        tabs: List<Any?>,
        previousTabs: List<Any?>
    ): Boolean {
        // Both must hold. Example: three equal tabs but a layout with two children count as
        // changed, so a layout out of step with its list gets rebuilt.
        return tabs == previousTabs && tabLayout.getChildCount() == tabs.size
    }
}
