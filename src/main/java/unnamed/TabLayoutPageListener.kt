/*
 * Connects a ViewPager2 to an AuTabLayout in both directions. Constructing it registers it as the
 * pager's page callback and hands it to the tab layout as the selector. Tab choices come back
 * through navigateTo to move the pager, and pager events are forwarded to the tab layout.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.torrovo.ui.component.tablayout.AuTabLayout
import kotlin.math.abs

open class TabLayoutPageListener(
    private val viewPager: ViewPager2,
    private val tabLayout: AuTabLayout?,
    private val smoothScrollOverride: Boolean?,
    private val updateOnScroll: Boolean,
) : ViewPager2.OnPageChangeCallback(), TabSelector {
    init {
        viewPager.registerOnPageChangeCallback(this)
        tabLayout?.setupViewPager(this)
    }

    override fun navigateTo(from: Int, to: Int, fromUser: Boolean, shouldScroll: Boolean) {
        // When shouldScroll is false, the pager stays where it is.
        if (shouldScroll) {
            // An explicit override takes precedence. Otherwise only adjacent moves animate, so
            // moving from 2 to 3 scrolls smoothly while 2 to 5 jumps.
            val shouldSmooth = smoothScrollOverride ?: (abs(to - from) <= 1)
            viewPager.setCurrentItem(to, shouldSmooth)
        }
    }

    override fun getCurrentPage(): Int {
        return viewPager.currentItem
    }

    override fun onPageScrollStateChanged(state: Int) {
        tabLayout?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With updateOnScroll off, the tab layout receives only state changes and selections, not
        // scroll offsets.
        if (updateOnScroll) {
            tabLayout?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        tabLayout?.onPageSelected(position)
    }

    companion object {
        /**
         * By default there is no smooth-scroll override and scroll offsets are forwarded.
         */
        fun create(
            pager: ViewPager2,
            layout: AuTabLayout?,
            smoothScrollOverride: Boolean? = null,
            updateOnScroll: Boolean = true,
        ): TabLayoutPageListener {
            return TabLayoutPageListener(pager, layout, smoothScrollOverride, updateOnScroll)
        }
    }
}
