/*
 * Connects a ViewPager2 and an optional DslTabLayout in both directions: page scroll and selection
 * events go to the tab layout, and tab selections move the pager. Construction registers the
 * listener with both, so creating an instance does all of the wiring.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.ui.widget.tablayout.DslTabLayout
import kotlin.math.abs

open class TabLayoutPageListener2(
    private val viewPager: ViewPager2,
    private val tabLayout: DslTabLayout?,
    private val smoothScroll: Boolean?,
) : ViewPager2.OnPageChangeCallback(), ValueSelectionListener {

    init {
        viewPager.registerOnPageChangeCallback(this)
        tabLayout?.setupViewPager(this)
    }

    override fun onValuesSelected(
        fromIndex: Int,
        toIndex: Int,
        fromUser: Boolean,
        followTabLayoutScroll: Boolean
    ) {
        // Selections that aren't meant to drive the pager are ignored.
        if (followTabLayoutScroll) {
            // When smoothScroll is null, only moves to an adjacent page animate: 2 to 3 scrolls
            // smoothly, while 0 to 3 jumps.
            val shouldSmoothScroll = smoothScroll ?: (abs(toIndex - fromIndex) <= 1)
            viewPager.setCurrentItem(toIndex, shouldSmoothScroll)
        }
    }

    override val count: Int
        get() = viewPager.currentItem

    override fun onPageScrollStateChanged(state: Int) {
        tabLayout?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        tabLayout?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        tabLayout?.onPageSelected(position)
    }

    companion object {
        /**
         * smoothScroll stays null by default, so the distance rule applies.
         */
        fun create(
            viewPager: ViewPager2,
            tabLayout: DslTabLayout?,
            smoothScroll: Boolean? = null
        ): TabLayoutPageListener2 {
            return TabLayoutPageListener2(viewPager, tabLayout, smoothScroll)
        }
    }
}
