/*
 * Sets up DslTabLayout tab strips in one of five styles and links them to a ViewPager2 of
 * fragments. bindTabLayout stores the chosen TabStyle in the tab layout's tag and the tab layout
 * in the pager's tag. fillTabs reads the first tag to pick each item layout, and updateAdapter and
 * addFragment read the second to keep the strip in step with the pager. Each style has a config
 * function that sets text and icon colors, any indicator, and a finder for each tab's TextView.
 * setupPager creates the adapter only once and on later calls just refreshes its data.
 */
package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.ui.widget.tablayout.DslTabLayout
import com.quavalor.vau.base.ui.widget.tablayout.TabLayoutConfig
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.ItemTabLineIndicatorStyleBinding
import com.quavalor.vau.common.databinding.ItemTabRoundIndicatorStyleBinding
import com.quavalor.vau.common.databinding.ItemTabTextScaleStyleBinding
import com.quavalor.vau.common.databinding.ItemTabWrapIndicatorStyleBinding
import com.torrovo.ui.component.tablayout.AuTabLayout

// ==================== ROUND_INDICATOR 样式 ====================


fun setupRoundIndicatorStyle(tab: DslTabLayout) {
    tab.configTabLayoutConfig { configRoundIndicator(tab, it) }
}

/**
 * Uses the brand color for the selected tab's text and the primary content color for the others,
 * with a brand drawable as the indicator and icon coloring turned on.
 */
private fun configRoundIndicator(tab: DslTabLayout, config: TabLayoutConfig) {
    config.setEnableTextColor(true)
    config.setEnableGradientColor(true)
    config.setSelectedTextColor(ContextCompat.getColor(tab.context, com.torrovo.ui.R.color.brand_content))
    config.setDeselectedTextColor(ContextCompat.getColor(tab.context, com.torrovo.ui.R.color.content_primary))
    with(tab.tabIndicator) {
        setIndicatorHeight(-2)
        setIndicatorWidth(-2)
        setIndicatorDrawable(
            ContextCompat.getDrawable(
                tab.context,
                com.quavalor.vau.resources.R.drawable.shape_utility_brand_100_r9999
            )
        )
        setIndicatorStyle(4)
    }
    config.setEnableIconColor(true)
    config.setEnableIconGradientColor(true)
    config.setOnGetTextView(::findRoundTab)
}

/**
 * Every style's finder looks up R.id.tvTab in the tab view and ignores the index.
 */
private fun findRoundTab(view: View, index: Int) = view.findViewById<TextView>(R.id.tvTab)

// ==================== 绑定入口 ====================

fun bindTabLayout(
    tab: DslTabLayout,
    pager: ViewPager2,
    tabs: List<String>,
    style: TabStyle,
    arrowIndexList: List<Int>? = null,
    onTabSelected: ((Int) -> Unit)? = null,
    onTabSelectedFromPager: ((Int) -> Unit)? = null,
) {
    // Must be set before fillTabs runs, because fillTabs reads tab.tag to choose the item layout;
    // without it, fillTabs removes all tabs and adds none.
    tab.tag = style
    // Lets updateAdapter and ViewPager2.addFragment find this tab layout from the pager alone.
    pager.tag = tab

    when (style) {
        TabStyle.TEXT_SCALE -> setupTextScaleStyle(tab)
        TabStyle.LINE_INDICATOR -> setupLineIndicatorStyle(tab)
        TabStyle.WRAP_INDICATOR -> setupWrapIndicatorStyle(tab)
        TabStyle.TEXT -> setupTextStyle(tab)
        TabStyle.ROUND_INDICATOR -> setupRoundIndicatorStyle(tab)
    }

    fillTabs(tab, tabs, arrowIndexList)
    TabLayoutPageListener2.create(pager, tab)

    // fromTab separates a user tap on a tab, reported to onTabSelected, from a change driven by
    // the pager, reported to onTabSelectedFromPager. When scroll is true, the pager jumps straight
    // to the index without a smooth scroll.
    tab.observeIndexChange { _, index, fromTab, scroll ->
        if (scroll) pager.setCurrentItem(index, false)
        if (fromTab) {
            onTabSelected?.invoke(index)
        } else {
            onTabSelectedFromPager?.invoke(index)
        }
    }
}

// ==================== 样式1：TEXT_SCALE ====================
private fun setupTextScaleStyle(tab: DslTabLayout) {
    tab.configTabLayoutConfig {
        configTextScale(tab, it)
    }
}

/**
 * Sets a minimum text scale of 0.875 and a maximum of 1, so the smallest scale is seven-eighths of
 * the largest, and uses a color gradient between the selected and deselected colors. This style
 * sets no indicator.
 */
private fun configTextScale(tab: DslTabLayout, config: TabLayoutConfig) {
    config.setEnableTextColor(true)
    config.setEnableTextScale(true)
    config.setEnableGradientColor(true)
    config.setMinTextScale(0.875f)
    config.setMaxTextScale(1f)
    config.setSelectedTextColor(ThemeColors.getAttrColor(tab.context, com.torrovo.ui.R.attr.contentPrimary))
    config.setDeselectedTextColor(
        ThemeColors.getAttrColor(
            tab.context,
            R.attr.color_ca61e1e1e_c99ffffff
        )
    )
    config.setOnGetTextView(::findTextScaleTab)
}

private fun findTextScaleTab(view: View, index: Int) = view.findViewById<TextView>(R.id.tvTab)

// ==================== 样式2：TEXT ====================
private fun setupTextStyle(tab: DslTabLayout) {
    tab.configTabLayoutConfig {
        configText(tab, it)
    }
}

/**
 * Uses the same colors as TEXT_SCALE but leaves text scaling off; fillTabs gives this style a
 * fixed 18dip text size instead.
 */
private fun configText(tab: DslTabLayout, config: TabLayoutConfig) {
    config.setEnableTextColor(true)
    config.setEnableGradientColor(true)
    config.setSelectedTextColor(ThemeColors.getAttrColor(tab.context, com.torrovo.ui.R.attr.contentPrimary))
    config.setDeselectedTextColor(
        ThemeColors.getAttrColor(
            tab.context,
            R.attr.color_ca61e1e1e_c99ffffff
        )
    )
    config.setOnGetTextView(::findTextTab)
}

private fun findTextTab(view: View, index: Int) = view.findViewById<TextView>(R.id.tvTab)

// ==================== 样式3：WRAP_INDICATOR ====================
private fun setupWrapIndicatorStyle(tab: DslTabLayout) {
    tab.configTabLayoutConfig {
        configWrapIndicator(tab, it)
    }
}

/**
 * The selected text and icon both use mainLayoutBg, and the deselected ones share a second
 * attribute, so the arrow icon takes the same tint as its label. The indicator width offset is
 * -12dp converted to pixels.
 */
private fun configWrapIndicator(tab: DslTabLayout, config: TabLayoutConfig) {
    config.setEnableTextColor(true)
    config.setEnableGradientColor(true)
    config.setSelectedTextColor(ThemeColors.getAttrColor(tab.context, R.attr.mainLayoutBg))
    config.setDeselectedTextColor(
        ThemeColors.getAttrColor(
            tab.context,
            R.attr.color_c731e1e1e_c61ffffff
        )
    )
    with(tab.tabIndicator) {
        setIndicatorHeight(-2)
        setIndicatorWidth(-2)
        setIndicatorWidthOffset(DensityUtils2.dp2px(-12))
        setIndicatorDrawable(
            ContextCompat.getDrawable(
                tab.context,
                R.drawable.draw_shape_c1e1e1e_cebffffff_r100
            )
        )
        setIndicatorStyle(4)
    }
    config.setEnableIconColor(true)
    config.setEnableIconGradientColor(true)
    config.setSelectedIconColor(ThemeColors.getAttrColor(tab.context, R.attr.mainLayoutBg))
    config.setDeselectedIconColor(
        ThemeColors.getAttrColor(
            tab.context,
            R.attr.color_c731e1e1e_c61ffffff
        )
    )
    config.setOnGetTextView(::findWrapTab)
    // The icon finder returns ivArrow, which fillTabs makes visible only for indexes listed in
    // arrowIndexList.
    config.setOnGetIconView(::findArrowView)
}

private fun findWrapTab(view: View, index: Int) = view.findViewById<TextView>(R.id.tvTab)
private fun findArrowView(view: View, index: Int) = view.findViewById<View>(R.id.ivArrow)

fun fillTabs(
    tab: DslTabLayout,
    tabs: List<String>,
    arrowIndexList: List<Int>? = null,
) {
    // Existing tabs are cleared first, so calling fillTabs again replaces the strip instead of
    // appending to it.
    tab.removeAllViews()
    tabs.forEachIndexed { index, item ->
        val style = tab.tag as? TabStyle ?: return
        val view = when (style) {
            TabStyle.TEXT_SCALE -> {
                ItemTabTextScaleStyleBinding.inflate(LayoutInflater.from(tab.context)).apply {
                    root.setPadding(DensityUtils2.dp2px(12), 0, DensityUtils2.dp2px(12), 0)
                    tvTab.text = item
                }.root
            }

            TabStyle.LINE_INDICATOR -> {
                ItemTabLineIndicatorStyleBinding.inflate(LayoutInflater.from(tab.context)).apply {
                    // The first tab gets 12dp on its outer left and the last gets 12dp on its
                    // outer right, with 10dp on the inner sides, so neighbors sit 20dp apart. For
                    // three tabs the left/right padding is 12/10, 10/10 and 10/12. A single tab
                    // matches the index-0 branch first and gets 12/10.
                    when (index) {
                        0 -> root.setPadding(
                            DensityUtils2.dp2px(12),
                            0,
                            DensityUtils2.dp2px(10),
                            0
                        )

                        tabs.size - 1 -> root.setPadding(
                            DensityUtils2.dp2px(10),
                            0,
                            DensityUtils2.dp2px(12),
                            0
                        )

                        else -> root.setPadding(DensityUtils2.dp2px(10), 0, DensityUtils2.dp2px(10), 0)
                    }
                    tvTab.text = item
                }.root
            }

            TabStyle.WRAP_INDICATOR -> {
                ItemTabWrapIndicatorStyleBinding.inflate(LayoutInflater.from(tab.context)).apply {
                    // Same edge rule with 6dp inner sides, which gives 12dp between neighbors and
                    // 12dp at both ends.
                    when (index) {
                        0 -> root.setPadding(DensityUtils2.dp2px(12), 0, DensityUtils2.dp2px(6), 0)
                        tabs.size - 1 -> root.setPadding(
                            DensityUtils2.dp2px(6),
                            0,
                            DensityUtils2.dp2px(12),
                            0
                        )

                        else -> root.setPadding(DensityUtils2.dp2px(6), 0, DensityUtils2.dp2px(6), 0)
                    }
                    tvTab.text = item
                    // The arrow is only ever made visible here, once for each index found in
                    // arrowIndexList; a duplicate index just sets it visible again.
                    arrowIndexList?.forEach {
                        if (index == it) {
                            ivArrow.visibility = View.VISIBLE
                        }
                    }

                }.root
            }

            TabStyle.TEXT -> {
                // Reuses the text-scale item layout and sets its text size to 18dip.
                ItemTabTextScaleStyleBinding.inflate(LayoutInflater.from(tab.context)).apply {
                    root.setPadding(DensityUtils2.dp2px(12), 0, DensityUtils2.dp2px(12), 0)
                    tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    tvTab.text = item
                }.root
            }

            TabStyle.ROUND_INDICATOR -> {
                var view =
                    ItemTabRoundIndicatorStyleBinding.inflate(LayoutInflater.from(tab.context))
                        .apply {
                            // Uses the same 12dp-outer and 6dp-inner padding rule as
                            // WRAP_INDICATOR.
                            when (index) {
                                0 -> root.setPadding(DensityUtils2.dp2px(12), 0, DensityUtils2.dp2px(6), 0)
                                tabs.size - 1 -> root.setPadding(
                                    DensityUtils2.dp2px(6),
                                    0,
                                    DensityUtils2.dp2px(12),
                                    0
                                )

                                else -> root.setPadding(DensityUtils2.dp2px(6), 0, DensityUtils2.dp2px(6), 0)
                            }
                            tvTab.text = item
                        }.root
                view
            }
        }
        // Each view is inserted at its list index, so the tabs appear in the same order as the
        // tabs list.
        tab.addView(view, index)
    }
}

// ==================== 样式4：LINE_INDICATOR ====================
private fun setupLineIndicatorStyle(tab: DslTabLayout) {
    tab.configTabLayoutConfig {
        configLineIndicator(tab, it)
    }
}

/**
 * The indicator is 2dp tall and uses a solid drawable; the text colors are the same as TEXT_SCALE.
 */
private fun configLineIndicator(tab: DslTabLayout, config: TabLayoutConfig) {
    config.setEnableTextColor(true)
    config.setEnableGradientColor(true)
    config.setSelectedTextColor(ThemeColors.getAttrColor(tab.context, com.torrovo.ui.R.attr.contentPrimary))
    config.setDeselectedTextColor(
        ThemeColors.getAttrColor(
            tab.context,
            R.attr.color_ca61e1e1e_c99ffffff
        )
    )
    with(tab.tabIndicator) {
        setIndicatorHeight(DensityUtils2.dp2px(2))
        setIndicatorDrawable(ContextCompat.getDrawable(tab.context, R.drawable.draw_shape_solid_c1e1e1e_cebffffff))
        setIndicatorWidth(-2)
    }
    config.setOnGetTextView(::findLineTab)
}

private fun findLineTab(view: View, index: Int) = view.findViewById<TextView>(R.id.tvTab)

// ==================== ViewPager2 设置（可空参数）====================
fun setupPager(
    pager: ViewPager2,
    fragments: List<Fragment>,
    titles: List<String>,
    fm: FragmentManager,
    lifecycleOwner: PagerLifecycle,
    onPageSelected: ((Int) -> Unit)? = ::ignorePageChange
) {
    // Turns off the pager's own saving and restoring of view state.
    pager.isSaveEnabled = false
    // An existing adapter is kept and given the new data, so the page callback below is registered
    // only on the first call; an onPageSelected passed on a later call is never used.
    if (pager.adapter != null) {
        updateAdapter(pager, fragments, titles)
    } else {
        pager.adapter = TabFragmentAdapter(fragments, titles, fm, lifecycleOwner)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 安全调用：onPageSelected 为 null 时跳过
                onPageSelected?.invoke(position)
            }
        })
    }
}

// ==================== 空实现 ====================
private fun ignorePageChange(index: Int) {}

private fun updateAdapter(
    pager: ViewPager2,
    fragments: List<Fragment>,
    titles: List<String>
) {
    // A pager whose adapter is not a TabFragmentAdapter is left unchanged.
    val adapter = pager.adapter as? TabFragmentAdapter ?: return
    adapter.updateData(fragments, titles)
    (pager.tag as? DslTabLayout)?.let { tab ->
        pager.post {
            val idx = tab.currentItemIndex.coerceAtLeast(0)
            pager.setCurrentItem(idx, false)
            tab.setCurrentItem(idx)
        }
    }
}


/**
 * Inserts a fragment page and its tab title through the pager's TabFragmentAdapter. curIndex
 * defaults to the current item count, which appends the page, or to 0 when there is no adapter.
 * With forceShow the pager jumps to page 0; otherwise it keeps currentItem and sets the tab layout
 * to match. Nothing is inserted if the adapter is not a TabFragmentAdapter or the tag is neither
 * tab type.
 */
fun ViewPager2.addFragment(
    frag: Fragment,
    title: String,
    curIndex: Int = adapter?.itemCount ?: 0,
    forceShow: Boolean = true
) {
    val ap = adapter as? TabFragmentAdapter ?: return

    (getChildAt(0) as RecyclerView).itemAnimator = null

    // Item animations on the pager's inner RecyclerView, its first child, were switched off just
    // above, before this insert.
    when (val tabView = tag) {
        is DslTabLayout -> {
            ap.addDslTabFragment(tabView, frag, title, curIndex)
            if (forceShow) {
                setCurrentItem(0, false)
            } else {
                setCurrentItem(currentItem, false)
                tabView.setCurrentItem(currentItem)
            }
        }

        is AuTabLayout -> {
            ap.addAuTabFragment(tabView, frag, title, curIndex)
            if (forceShow) {
                setCurrentItem(0, false)
            } else {
                setCurrentItem(currentItem, false)
                tabView.setCurrentItem(currentItem)
            }
        }
    }
}
