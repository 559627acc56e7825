/*
 * Attaches fragment pages and tab data to a ViewPager2. On the first call, bindPager installs a
 * PagerTabAdapter and registers a page-selection callback. On later calls it only pushes new data
 * into the existing adapter. After such an update, a post lines the pager up with an AuTabLayout
 * stored in the pager's tag.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.torrovo.ui.component.tablayout.AuTabLayout
import kotlin.math.max
import androidx.lifecycle.LifecycleOwner

/**
 * 设置 TabLayout 相关信息
 *
 */
fun bindPager(
    vp: ViewPager2,
    currentItem: Int,
    createFragment: ((position: Int) -> Fragment)?,
    tabBeanList: List<ITabBean>,
    childFragmentManager: FragmentManager,
    viewLifecycle: LifecycleOwner,
    onPageSelected: ((index: Int) -> Unit)? = {},
) {
    vp.isSaveEnabled = false
    // When an adapter is already set, the data is updated and the function returns early, so the
    // page-change callback is not registered a second time.
    vp.adapter?.run {
        updateExistingPager(vp, currentItem, createFragment, tabBeanList)
        return
    }
    vp.adapter =
        PagerTabAdapter(
            currentItem, createFragment, tabBeanList, childFragmentManager, viewLifecycle
        )
    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPageSelected?.invoke(position)
        }
    })
}

private fun updateExistingPager(
    vp: ViewPager2,
    currentItem: Int,
    createFragment: ((position: Int) -> Fragment)?,
    tabBeanList: List<ITabBean>,
) {
    // Adapters of any other type are left untouched.
    if (vp.adapter is PagerTabAdapter) {
        (vp.adapter as? PagerTabAdapter)?.update(currentItem, createFragment, tabBeanList)
        val tab = vp.tag as? AuTabLayout
        tab?.run {
            // Posting runs the sync on a later main-thread pass, after update has returned.
            vp.post { syncCurrentItem(tab, vp) }
        }
    }
}

private fun syncCurrentItem(tab: AuTabLayout, vp: ViewPager2) {
    // A negative tab index is clamped to page 0. The pager jumps there without a smooth scroll,
    // and the tab is set to match.
    val targetItem = max(tab.currentItemIndex, 0)
    vp.setCurrentItem(targetItem, false)
    tab.setCurrentItem(targetItem)
}
