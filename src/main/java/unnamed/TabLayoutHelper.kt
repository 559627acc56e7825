/*
 * Sets up an AuTabLayout in one of the TabStyle variants, fills it with one inflated item view per
 * title, and can link it to a ViewPager2 backed by TabPagerAdapter. Views carry the shared state
 * through their tags. tabLayout.tag holds the TabStyle and must be set before rebuildTabViews or
 * setTabTitle run, because both read it back to pick the item layout and text metrics. When a
 * pager is linked, viewPager.tag holds the tab layout, so refreshPagerAdapter, resetPagerTitle and
 * addFragmentTab can reach it from the pager alone. The usual order is style config, then
 * rebuildTabViews, then index-change observation; the title and right-icon setters adjust single
 * items by index afterwards.
 */
package unnamed

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.torrovo.ui.R
import com.torrovo.ui.component.tablayout.AuTabLayout
import com.torrovo.ui.databinding.AuItemPrimaryBinding
import com.torrovo.ui.databinding.AuItemSecondaryBinding
import com.torrovo.ui.databinding.AuItemSegmentTextStyleBinding
import com.torrovo.ui.databinding.AuItemTertiaryMBinding
import com.torrovo.ui.databinding.AuItemTertiarySBinding

import unnamed.SegmentTokens.SegmentDimens
import unnamed.SegmentTokens.SegmentFontWeights
import unnamed.SegmentTokens.SegmentTextSizes
import unnamed.TabTokens.TabColors
import unnamed.TabTokens.TabDimens
import unnamed.TabTokens.TabFontWeights
import unnamed.TabTokens.TabTextSizes

/**
 * Holds no fields of its own; all state used across calls lives in the view tags and in the pager
 * adapter.
 */
object TabLayoutHelper {
    /**
     * Binding without a pager: stores the style, applies its config method, builds the item views
     * and routes index changes to the two callbacks.
     */
    fun bindTabLayout(
        tabLayout: AuTabLayout,
        titles: List<String>,
        style: TabStyle,
        onIndexSelected: ((Int) -> Unit)? = null,
        onIndexChanged: ((Int) -> Unit)? = null
    ) {
        // Set first, because rebuildTabViews returns without adding any item when the tag is not a
        // TabStyle.
        tabLayout.tag = style
        when (style) {
            TabStyle.PRIMARY -> configPrimaryTabs(tabLayout)
            TabStyle.SECONDARY -> configSecondaryTabs(tabLayout)
            TabStyle.TERTIARY_M -> configTertiaryMTabs(tabLayout)
            TabStyle.TERTIARY_S -> configTertiarySTabs(tabLayout)
            TabStyle.SEGMENT_ICON -> configIconTabs(tabLayout)
            TabStyle.SEGMENT_TEXT -> configSegmentTextTabs(tabLayout)
            TabStyle.SEGMENT_TEXT_WRAP -> configSegmentTextWrapTabs(tabLayout)
            else -> {}
        }
        rebuildTabViews(tabLayout, titles)
        // A selection (isSelect true) is reported only to onIndexSelected, and every other change
        // only to onIndexChanged; lastIndex and isScroll are not used here, since there is no
        // pager to move.
        tabLayout.observeIndexChange { lastIndex, currentIndex, isSelect, isScroll ->
            if (isSelect) {
                onIndexSelected?.invoke(currentIndex)
            } else {
                onIndexChanged?.invoke(currentIndex)
            }
        }
    }

    /**
     * Builds a solid rectangle GradientDrawable; with the default radius of 0 the corners are
     * square, as with the secondary underline below.
     */
    fun createRoundedDrawable(color: Int, cornerRadius: Float = 0f): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius
            setColor(color)
        }
    }

    /**
     * The selected item is drawn at 1.2 times the scale of the others (1f), while alpha and font
     * stay unchanged on selection, and items get equal width.
     */
    fun configImageScaleTabs(tabLayout: AuTabLayout) {
        tabLayout.configTabLayoutConfig {
            needChangeSelectScaleSize = true
            tabScaleSize = 1f
            tabSelectScaleSize = 1.2f
            needChangeSelectAlpha = false
            needChangeFont = false
            tabLayout.itemAutoEquWidth = true
            // The listener returns each item's ivTabIcon child as the view to scale.
            onConfigIconViewListener { itemView, _ ->
                itemView.findViewById(R.id.ivTabIcon)
            }
        }
    }

    /**
     * The first call installs a TabPagerAdapter and registers the page callback. A later call,
     * when an adapter is already present, only pushes the new fragments and titles through
     * refreshPagerAdapter, so the onPageIndexChange passed on that call is not registered.
     */
    fun bindPager(
        viewPager: ViewPager2,
        fragments: List<Fragment>,
        titles: List<String>,
        fragmentManager: FragmentManager,
        lifecycleOwner: PagerLifecycle,
        onPageIndexChange: ((Int) -> Unit)? = {}
    ) {
        // Stops the pager from saving and restoring its own view state across recreation.
        viewPager.isSaveEnabled = false
        if (viewPager.adapter != null) {
            refreshPagerAdapter(viewPager, fragments, titles)
            return
        }
        viewPager.adapter = TabPagerAdapter(
            fragments,
            titles,
            fragmentManager,
            lifecycleOwner
        )
        // onPageSelected fires for swipes and for setCurrentItem calls alike, so every position
        // change reaches the callback.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageIndexChange?.invoke(position)
            }
        })
    }

    /**
     * Text size is the same in both states, so selection changes only the color and the typeface:
     * select weight when selected, primary default weight otherwise.
     */
    fun configPrimaryTabs(tabLayout: AuTabLayout) {
        tabLayout.configTabLayoutConfig {
            enableSelectEffect = true
            val textSizes = TabTextSizes
            tabSelectTextSize = textSizes.primary()
            tabDefaultTextSize = textSizes.primary()
            val colors = TabColors
            tabTextSelectColor = colors.primarySelect()
            tabTextDefaultColor = colors.primaryDefault()
            needChangeTypeface = true
            needChangeSelectTypeface = true
            tabSelectTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.selectWeight())
            tabDefaultTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.primaryDefaultWeight())
            // The listener returns the tvTab child as the text view that gets the colors, sizes
            // and typefaces set above.
            onConfigTextViewListener { itemView, _ ->
                itemView.findViewById<TextView>(R.id.tvTab)
            }
        }
    }

    /**
     * Replaces the adapter's data, then re-syncs the pager and the linked tab layout to the tab
     * layout's current index. It does nothing if the adapter is not a TabPagerAdapter. If
     * viewPager.tag holds no AuTabLayout, the data is still updated but the re-sync is skipped.
     */
    fun refreshPagerAdapter(
        viewPager: ViewPager2,
        fragments: List<Fragment>,
        titles: List<String>,
    ) {
        val adapter = viewPager.adapter as? TabPagerAdapter ?: return
        adapter.updateData(fragments, titles)
        val contextTabLayout = (viewPager.tag as? AuTabLayout) ?: return
        // Posted, so it runs after the current call returns and the data change has been handed to
        // the pager.
        viewPager.post {
            // A negative index, such as -1 when no tab is selected, becomes 0; both the pager and
            // the tab layout are then set to that same index.
            val currentItem = contextTabLayout.currentItemIndex.coerceAtLeast(0)
            viewPager.setCurrentItem(currentItem, false)
            contextTabLayout.setCurrentItem(currentItem)
        }
    }

    /**
     * Needs the pager tag set by bindTabLayoutWithPager and a TabPagerAdapter, otherwise it
     * returns without change. The adapter gets the tab layout and the single default title, and
     * the pager then shows page 0 without animation.
     */
    fun resetPagerTitle(
        viewPager: ViewPager2,
        defaultTitle: String,
    ) {
        val adapter = viewPager.adapter as? TabPagerAdapter ?: return
        val contextTabLayout = (viewPager.tag as? AuTabLayout) ?: return
        adapter.resetWithTitle(contextTabLayout, defaultTitle)
        viewPager.setCurrentItem(0, false)
    }


    /**
     * Secondary tabs use the secondary tokens for text size and colors, the select weight when
     * selected and the default weight otherwise, and a fixed-size underline indicator.
     */
    fun configSecondaryTabs(tabLayout: AuTabLayout) {
        // Registers tvTab as the indicator content id before the config block, which turns on
        // indicatorMatchContent.
        tabLayout.tabIndicator.setIndicatorContentId(R.id.tvTab)
        tabLayout.configTabLayoutConfig {
            indicatorMatchContent = true
            enableSelectEffect = true
            val textSizes = TabTextSizes
            tabSelectTextSize = textSizes.secondary()
            tabDefaultTextSize = textSizes.secondary()
            val colors = TabColors
            tabTextSelectColor = colors.secondarySelect()
            tabTextDefaultColor = colors.secondaryDefault()
            needChangeTypeface = true
            needChangeSelectTypeface = true
            tabSelectTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.selectWeight())
            tabDefaultTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.defaultWeight())

            // 下划线参数
            tabLayout.tabIndicator.setIndicatorWidth(TabDimens.indicatorWidth().toInt())
            tabLayout.tabIndicator.setIndicatorHeight(TabDimens.indicatorHeight().toInt())
            // Width and height from TabDimens are truncated by toInt, for example 2.75 becomes 2;
            // the drawable uses the default radius 0, so the bar has square corners.
            tabLayout.tabIndicator.setIndicatorDrawable(createRoundedDrawable(colors.secondaryIndicator()))

            onConfigTextViewListener { itemView, _ ->
                itemView.findViewById<TextView>(R.id.tvTab)
            }
        }
    }


    /**
     * Icon segment tabs show selection through alpha and text colors from the segment tokens, plus
     * a rounded indicator drawable in the segment indicator color and corner radius.
     */
    fun configIconTabs(tabLayout: AuTabLayout) {
        tabLayout.configTabLayoutConfig {
            needChangeSelectAlpha = true
            val colors = SegmentTokens.SegmentColors
            tabTextSelectColor = colors.textSelect()
            tabTextDefaultColor = colors.textDefault()
            tabLayout.tabIndicator.setIndicatorDrawable(
                createRoundedDrawable(
                    colors.indicator(),
                    SegmentDimens.cornerRadius()
                )
            )
            tabLayout.tabIndicator.setIndicatorStyle(4)
            // The icon view for each item is its ivTabIcon child; the indicator width is then set
            // to 24dp converted to pixels.
            onConfigIconViewListener { itemView, _ ->
                itemView.findViewById<ImageView>(R.id.ivTabIcon)
            }
            tabLayout.tabIndicator.setIndicatorWidth(24f.dpToPx())
            tabLayout.tabIndicator.setIndicatorHeight(-1)
        }
    }

    // --- 样式5 配置 (Segment Text) ---
    fun configSegmentTextTabs(tabLayout: AuTabLayout) {
        // The whole strip gets a rounded background in the segment background color, with the same
        // corner radius as the indicator drawable set below.
        tabLayout.background = createRoundedDrawable(
            SegmentTokens.SegmentColors.background(),
            SegmentTokens.SegmentDimens.cornerRadius()
        )
        tabLayout.configTabLayoutConfig {
            // Equal item widths are the one setting that separates this config from
            // configSegmentTextWrapTabs, which does not set the flag.
            tabLayout.itemAutoEquWidth = true
            val colors = SegmentTokens.SegmentColors
            tabTextSelectColor = colors.textSelect()
            tabTextDefaultColor = colors.textDefault()
            val textSizes = SegmentTokens.SegmentTextSizes
            tabSelectTextSize = textSizes.textSize()
            tabDefaultTextSize = textSizes.textSize()
            needChangeTypeface = true
            needChangeSelectTypeface = true
            // Both states get the same typeface and the same text size, so within this block
            // selection changes only the text color.
            tabSelectTypeface = FontLoader.getTypeface(tabLayout.context, 500)
            tabDefaultTypeface = FontLoader.getTypeface(tabLayout.context, 500)
            tabLayout.tabIndicator.setIndicatorDrawable(
                createRoundedDrawable(
                    colors.indicator(),
                    SegmentDimens.cornerRadius()
                )
            )
            tabLayout.tabIndicator.setIndicatorStyle(4)
            onConfigTextViewListener { itemView, _ ->
                itemView.findViewById(R.id.tvTab)
            }
            tabLayout.tabIndicator.setIndicatorWidth(29f.dpToPx())
            tabLayout.tabIndicator.setIndicatorHeight(-1)
        }
    }

    // --- 样式6 配置 (Segment Text Wrap) ---
    fun configSegmentTextWrapTabs(tabLayout: AuTabLayout) {
        // Same steps as configSegmentTextTabs, except that itemAutoEquWidth is not set.
        tabLayout.background = createRoundedDrawable(
            SegmentTokens.SegmentColors.background(),
            SegmentTokens.SegmentDimens.cornerRadius()
        )
        tabLayout.configTabLayoutConfig {
            val colors = SegmentTokens.SegmentColors
            tabTextSelectColor = colors.textSelect()
            tabTextDefaultColor = colors.textDefault()
            val textSizes = SegmentTokens.SegmentTextSizes
            tabSelectTextSize = textSizes.textSize()
            tabDefaultTextSize = textSizes.textSize()
            needChangeTypeface = true
            needChangeSelectTypeface = true
            tabSelectTypeface = FontLoader.getTypeface(tabLayout.context, 500)
            tabDefaultTypeface = FontLoader.getTypeface(tabLayout.context, 500)
            tabLayout.tabIndicator.setIndicatorDrawable(
                createRoundedDrawable(
                    colors.indicator(),
                    SegmentDimens.cornerRadius()
                )
            )
            tabLayout.tabIndicator.setIndicatorStyle(4)
            onConfigTextViewListener { itemView, _ ->
                itemView.findViewById(R.id.tvTab)
            }
            tabLayout.tabIndicator.setIndicatorWidth(29f.dpToPx())
            tabLayout.tabIndicator.setIndicatorHeight(-1)
        }
    }

    /**
     * Shows a drawable resource in the right-side icon of the tab at tabIndex. An out-of-range
     * index, or an item layout without ivTabIconRight, makes it return without change.
     */
    fun setRightIconResource(tabLayout: AuTabLayout, tabIndex: Int, @DrawableRes iconResId: Int) {
        val tabView = tabLayout.dslSelector.itemViews().getOrNull(tabIndex) ?: return
        val rightIcon = tabView.findViewById<ImageView>(R.id.ivTabIconRight) ?: return

        rightIcon.setImageResource(iconResId)
        rightIcon.visibility = android.view.View.VISIBLE
    }

    /**
     * The same lookup as setRightIconResource: a missing tab or icon view returns without change.
     */
    fun setRightIconImage(tabLayout: AuTabLayout, tabIndex: Int, imageSource: Any?) {
        val tabView = tabLayout.dslSelector.itemViews().getOrNull(tabIndex) ?: return
        val rightIcon = tabView.findViewById<ImageView>(R.id.ivTabIconRight) ?: return

        // A null source hides the icon. Any other value is passed to Glide as the load model, so
        // it may be any type Glide accepts, such as a URL string, Uri, File or resource id.
        if (imageSource == null) {
            rightIcon.visibility = android.view.View.GONE
            return
        }

        // 使用 Glide 加载
        Glide.with(rightIcon)
            .load(imageSource)
            .into(rightIcon)

        // Made visible right away rather than when Glide finishes, so the icon area shows while
        // the image is still loading.
        rightIcon.visibility = android.view.View.VISIBLE
    }

    /**
     * Applies resIds by position, with entry i going to tab i. Null entries leave that tab's icon
     * as it was and do not hide it, and entries past the last tab are dropped by getOrNull. For
     * example, [a, null, b] on three tabs sets tabs 0 and 2 only.
     */
    fun setAllRightIcons(tabLayout: AuTabLayout, @DrawableRes resIds: List<Int?>) {
        resIds.forEachIndexed { index, res ->
            if (res != null) setRightIconResource(tabLayout, index, res)
        }
    }

    /**
     * Binding with a pager: records the style on the tab layout and the tab layout on the pager,
     * applies the style config, builds the items, links the two views through
     * TabLayoutPageListener and routes index changes.
     */
    fun bindTabLayoutWithPager(
        tabLayout: AuTabLayout,
        viewPager: ViewPager2,
        titles: List<String>,
        style: TabStyle,
        fragments: List<Fragment>? = null,
        onIndexSelected: ((Int) -> Unit)? = null,
        onIndexChanged: ((Int) -> Unit)? = null
    ) {
        tabLayout.tag = style
        // refreshPagerAdapter, resetPagerTitle and addFragmentTab read this tag later to find the
        // tab layout.
        viewPager.tag = tabLayout
        // 初始化 TabLayout 样式配置
        val controlViewPager: Boolean
        // This when assigns a val and has no else branch, so the compiler needs a branch for every
        // TabStyle entry; a new style must be added here as well.
        when (style) {
            TabStyle.PRIMARY -> {
                configPrimaryTabs(tabLayout)
                controlViewPager = true
            }

            TabStyle.SECONDARY -> {
                configSecondaryTabs(tabLayout)
                controlViewPager = true
            }

            // Both tertiary styles pass enableScroll = false to the pager listener; every other
            // style passes true.
            TabStyle.TERTIARY_M -> {
                configTertiaryMTabs(tabLayout)
                controlViewPager = false
            }

            TabStyle.TERTIARY_S -> {
                configTertiarySTabs(tabLayout)
                controlViewPager = false
            }

            TabStyle.IMAGE_SCALE -> {
                configImageScaleTabs(tabLayout)
                controlViewPager = true
            }

            TabStyle.SEGMENT_ICON -> {
                configIconTabs(tabLayout)
                controlViewPager = true
            }

            TabStyle.SEGMENT_TEXT -> {
                configSegmentTextTabs(tabLayout)
                controlViewPager = true
            }

            TabStyle.SEGMENT_TEXT_WRAP -> {
                configSegmentTextWrapTabs(tabLayout)
                controlViewPager = true
            }
        }
        // Items are built after the config so the tag and config are already in place; then the
        // pager link is made.
        rebuildTabViews(tabLayout, titles, fragments)
        TabLayoutPageListener.bindViewPager(
            viewPager,
            tabLayout,
            enableScroll = controlViewPager
        )
        // A change with isScroll set moves the pager to the same index without animation. Then, as
        // in bindTabLayout, selections go to onIndexSelected and all other changes go to
        // onIndexChanged.
        tabLayout.observeIndexChange { lastIndex, currentIndex, isSelect, isScroll ->
            if (isScroll) {
                viewPager.setCurrentItem(currentIndex, false)
            }
            if (isSelect) {
                onIndexSelected?.invoke(currentIndex)
            } else {
                onIndexChanged?.invoke(currentIndex)
            }
        }
    }

    /**
     * 更新 Tab 布局中 tab 的显示文案。
     */
    fun setTabTitle(
        tabLayout: AuTabLayout,
        index: Int,
        title: String
    ) {
        // An out-of-range index returns without touching any view.
        val tabView = tabLayout.dslSelector.itemViews().getOrNull(index) ?: return

        // 1. 找到为文本设计的 ID：tvTab
        val textView = tabView.findViewById<TextView>(R.id.tvTab) ?: return

        // 2. 更新文本
        textView.text = title

        // 3. 重新测量并更新宽度
        val tabStyle = tabLayout.tag as? TabStyle ?: return

        // Picks the measuring typeface and size per style: the select weight for primary and
        // secondary, the default weight for both tertiary sizes, and the segment weight for both
        // segment styles. Other styles return here after the text has already been set, so their
        // width stays as it was.
        val (typeface, textSize) = when (tabStyle) {
            TabStyle.PRIMARY -> TabFontWeights.selectWeight().let { FontLoader.getTypeface(tabLayout.context, it) } to TabTextSizes.primary()
            TabStyle.SECONDARY -> TabFontWeights.selectWeight().let { FontLoader.getTypeface(tabLayout.context, it) } to TabTextSizes.secondary()
            TabStyle.TERTIARY_M -> TabFontWeights.defaultWeight().let { FontLoader.getTypeface(tabLayout.context, it) } to TabTextSizes.tertiaryM()
            TabStyle.TERTIARY_S -> TabFontWeights.defaultWeight().let { FontLoader.getTypeface(tabLayout.context, it) } to TabTextSizes.tertiaryS()
            TabStyle.SEGMENT_TEXT -> SegmentFontWeights.weight().let { FontLoader.getTypeface(tabLayout.context, it) } to SegmentTextSizes.textSize()
            TabStyle.SEGMENT_TEXT_WRAP -> SegmentFontWeights.weight().let { FontLoader.getTypeface(tabLayout.context, it) } to SegmentTextSizes.textSize()
            else -> return
        }
        // Copies the view's font feature settings so that the measured width follows the same
        // glyph options the view renders with.
        val fontFeatureSettings = textView.fontFeatureSettings

        val paint = Paint().apply {
            this.typeface = typeface
            this.textSize = textSize
            this.fontFeatureSettings = fontFeatureSettings
        }

        // toInt below truncates the result, so a measured width of 57.8 px gives a text view
        // exactly 57 px wide.
        val textWidth = paint.measureText(title)

        val layoutParams = textView.layoutParams
        // Without layout params there is nothing to resize, so only the text changes; the tab
        // layout is still asked to update and redraw below.
        if (layoutParams != null) {
            layoutParams.width = textWidth.toInt()
            textView.layoutParams = layoutParams
        }

        // 4. 触发 TabLayout 内部的布局重新请求
        tabLayout.updateTabLayout()

        // 强制 View 重新布局和重绘
        tabLayout.requestLayout()
        tabLayout.invalidate()
    }


    /**
     * Calls bindTabLayoutWithPager, then moves to startIndex. An index of 0 with at least one
     * title only scrolls the tab strip, since the pager already starts at 0. An index from 1 up to
     * titles.size - 1 moves the pager too. Any other value, such as -1, or 3 with three titles,
     * leaves both views at their defaults.
     */
    fun bindTabsAndScroll(
        tabLayout: AuTabLayout,
        viewPager: ViewPager2,
        titles: List<String>,
        style: TabStyle,
        startIndex: Int = 0,
        fragments: List<Fragment>? = null,
        onIndexSelected: ((Int) -> Unit)? = null,
        onIndexChanged: ((Int) -> Unit)? = null
    ) {
        bindTabLayoutWithPager(
            tabLayout = tabLayout,
            viewPager = viewPager,
            titles = titles,
            style = style,
            fragments = fragments,
            onIndexSelected = onIndexSelected,
            onIndexChanged = onIndexChanged
        )
        // 默认滚动到指定位置
        if (startIndex == 0 && titles.isNotEmpty()) {
            // Posted, so the scroll runs after the current pass, once the items added by
            // rebuildTabViews have had a chance to be laid out.
            tabLayout.post { tabLayout._scrollToTarget(startIndex, false) }
        }
        if (startIndex > 0 && startIndex < titles.size) {
            // The pager moves at once without animation; the tab strip follows in the posted
            // block.
            viewPager.setCurrentItem(startIndex, false)
            tabLayout.post {
                tabLayout._scrollToTarget(
                    startIndex,
                    false
                )
            }
        }
    }


    /**
     * By default the position equals the adapter's item count, which places the new page after the
     * last one. With no adapter this evaluates to 0, but the method then returns at once because
     * it needs a TabPagerAdapter.
     */
    fun addFragmentTab(
        viewPager: ViewPager2,
        fragment: Fragment,
        tabTitle: String,
        position: Int = (viewPager.adapter?.itemCount ?: 0),
        needAddFirst: Boolean = true
    ) {
        val adapter = viewPager.adapter as? TabPagerAdapter ?: return
        (viewPager.getChildAt(0) as RecyclerView).itemAnimator = null
        // The item animator of the pager's inner RecyclerView is cleared first, so the insert
        // shows no item animation. The tab layout taken from the pager tag is passed to
        // addFragment along with the fragment, the title and the position.
        val contextTabLayout = viewPager.tag as? AuTabLayout ?: return
        adapter.addFragment(contextTabLayout, fragment, tabTitle, position)
        // With needAddFirst true the pager jumps to page 0. With false it re-applies the pager's
        // current index to both the pager and the tab layout, so the two stay aligned after the
        // insert.
        if (needAddFirst) {
            viewPager.setCurrentItem(0, false)
        } else {
            viewPager.setCurrentItem(viewPager.currentItem, false)
            contextTabLayout.setCurrentItem(viewPager.currentItem)
        }
    }

    /**
     * Tertiary medium tabs turn off fromUserAnim. Typeface and size are the same in both states,
     * so selection changes the text color, and the indicator is a rounded drawable in the tertiary
     * indicator color and radius.
     */
    fun configTertiaryMTabs(tabLayout: AuTabLayout) {
        tabLayout.fromUserAnim = false
        tabLayout.configTabLayoutConfig {
            tabTextSelectColor = TabColors.tertiarySelect()
            tabTextDefaultColor = TabColors.tertiaryDefault()
            tabLayout.tabIndicator.setIndicatorWidth(-1)
            tabLayout.tabIndicator.setIndicatorHeight(-1)
            needChangeTypeface = true
            needChangeSelectTypeface = true
            tabSelectTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.defaultWeight())
            tabDefaultTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.defaultWeight())
            tabSelectTextSize = TabTextSizes.tertiaryM()
            tabDefaultTextSize = TabTextSizes.tertiaryM()
            tabLayout.tabIndicator.setIndicatorDrawable(
                createRoundedDrawable(
                    TabColors.tertiaryIndicator(),
                    TabDimens.tertiaryIndicatorRadius()
                )
            )
            tabLayout.tabIndicator.setIndicatorStyle(4)
            onConfigTextViewListener { itemView, _ ->
                itemView.findViewById(R.id.tvTab)
            }
        }
    }

    /**
     * Same as configTertiaryMTabs except for the tertiaryS text size.
     */
    fun configTertiarySTabs(tabLayout: AuTabLayout) {
        tabLayout.fromUserAnim = false
        tabLayout.configTabLayoutConfig {
            tabTextSelectColor = TabColors.tertiarySelect()
            tabTextDefaultColor = TabColors.tertiaryDefault()
            tabLayout.tabIndicator.setIndicatorWidth(-1)
            tabLayout.tabIndicator.setIndicatorHeight(-1)
            needChangeTypeface = true
            needChangeSelectTypeface = true
            tabSelectTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.defaultWeight())
            tabDefaultTypeface = FontLoader.getTypeface(tabLayout.context, TabFontWeights.defaultWeight())
            tabSelectTextSize = TabTextSizes.tertiaryS()
            tabDefaultTextSize = TabTextSizes.tertiaryS()
            tabLayout.tabIndicator.setIndicatorDrawable(
                createRoundedDrawable(
                    TabColors.tertiaryIndicator(),
                    TabDimens.tertiaryIndicatorRadius()
                )
            )
            tabLayout.tabIndicator.setIndicatorStyle(4)
            onConfigTextViewListener { itemView, _ ->
                itemView.findViewById(R.id.tvTab)
            }
        }
    }


    /**
     * Clears the tab layout and inflates one item per title, in order, choosing the item layout
     * from the TabStyle in tabLayout.tag. Margins depend on position: the first item gets the edge
     * margin at its start, middle items get the style's item margin, and the last item also gets
     * the edge margin at its end. With a single title, index 0 matches the first branch, so it
     * gets only the start edge margin.
     */
    fun rebuildTabViews(
        tabLayout: AuTabLayout,
        titles: List<String>,
        fragments: List<Fragment>? = null
    ) {
        // Old items are removed first, so calling this again replaces the tabs instead of adding
        // to them.
        tabLayout.removeAllViews()
        titles.forEachIndexed { index, title ->
            val style = tabLayout.tag as? TabStyle ?: return
            when (style) {
                TabStyle.PRIMARY -> {
                    // Inflating with the parent but attachToRoot false gives binding.root layout
                    // params from tabLayout, which the margin code below needs; addView attaches
                    // the view later at its index.
                    val binding = AuItemPrimaryBinding.inflate(
                        android.view.LayoutInflater.from(tabLayout.context),
                        tabLayout,
                        false
                    )
                    binding.tvTab.text = title
                    // With three titles, index 0 gets edgeMargin at its start, index 1 gets
                    // primaryItemMargin at its start, and index 2 gets primaryItemMargin at its
                    // start plus edgeMargin at its end.
                    when (index) {
                        0 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.edgeMargin().toInt()
                        }

                        titles.size - 1 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.primaryItemMargin().toInt()
                            params?.marginEnd = TabDimens.edgeMargin().toInt()
                        }

                        else -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.primaryItemMargin().toInt()
                        }
                    }
                    // 测量Tab的宽度
                    val tabFont = FontLoader.getTypeface(
                        tabLayout.context,
                        TabFontWeights.selectWeight()
                    ) // 选中态对应的字重
                    val tabTextSize = TabTextSizes.primary()
                    val paint = android.graphics.Paint().apply {
                        typeface = tabFont
                        textSize = tabTextSize
                    }
                    // minWidth is the title's width in the select typeface, so the text view stays
                    // at least that wide when it is drawn in the default typeface.
                    val textWidth = paint.measureText(title)
                    val params = binding.tvTab.layoutParams as? MarginLayoutParams
                    params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.tvTab.minWidth = textWidth.toInt()
                    binding.tvTab.layoutParams = params
                    tabLayout.addView(binding.root, index)
                }

                TabStyle.SECONDARY -> {
                    val binding = AuItemSecondaryBinding.inflate(
                        android.view.LayoutInflater.from(tabLayout.context),
                        tabLayout,
                        false
                    )
                    // Same margin pattern as PRIMARY, with secondaryItemMargin between items.
                    when (index) {
                        0 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.edgeMargin().toInt()
                        }

                        titles.size - 1 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.secondaryItemMargin().toInt()
                            params?.marginEnd = TabDimens.edgeMargin().toInt()
                        }

                        else -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.secondaryItemMargin().toInt()
                        }
                    }
                    binding.tvTab.text = title
                    // 测量Tab的宽度
                    val tabFont = FontLoader.getTypeface(
                        tabLayout.context,
                        TabFontWeights.selectWeight()
                    ) // 选中态对应的字重
                    val tabTextSize = TabTextSizes.secondary()
                    val paint = android.graphics.Paint().apply {
                        typeface = tabFont
                        textSize = tabTextSize
                    }
                    // As for PRIMARY, the minimum width is measured with the select typeface at
                    // the secondary text size.
                    val textWidth = paint.measureText(title)
                    val params = binding.tvTab.layoutParams as? MarginLayoutParams
                    params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.tvTab.minWidth = textWidth.toInt()
                    binding.tvTab.layoutParams = params
                    tabLayout.addView(binding.root, index)
                }

                TabStyle.TERTIARY_M -> {
                    val binding = AuItemTertiaryMBinding.inflate(
                        android.view.LayoutInflater.from(tabLayout.context),
                        tabLayout,
                        false
                    )
                    binding.tvTab.text = title
                    // --- 动态设置 LayoutParams ---
                    when (index) {
                        0 -> {
                            binding.root.setPadding(
                                TabDimens.tertiaryMPadding().toInt(),
                                0,
                                TabDimens.tertiaryMPadding().toInt(),
                                0
                            )
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.edgeMargin().toInt()
                        }

                        titles.size - 1 -> {
                            binding.root.setPadding(
                                TabDimens.tertiaryMPadding().toInt(),
                                0,
                                TabDimens.tertiaryMPadding().toInt(),
                                0
                            )
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginEnd = TabDimens.edgeMargin().toInt()
                        }

                        else -> {
                            binding.root.setPadding(
                                TabDimens.tertiaryMPadding().toInt(),
                                0,
                                TabDimens.tertiaryMPadding().toInt(),
                                0
                            )
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.tertiaryMItemMargin().toInt()
                        }
                    }
                    tabLayout.addView(binding.root, index)
                }

                TabStyle.TERTIARY_S -> {
                    val binding = AuItemTertiarySBinding.inflate(
                        android.view.LayoutInflater.from(tabLayout.context),
                        tabLayout,
                        false
                    )
                    binding.tvTab.text = title
                    // --- 动态设置 LayoutParams ---
                    when (index) {
                        0 -> {
                            binding.root.setPadding(
                                TabDimens.tertiarySPadding().toInt(),
                                0,
                                TabDimens.tertiarySPadding().toInt(),
                                0
                            )
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.edgeMargin().toInt()
                        }

                        titles.size - 1 -> {
                            binding.root.setPadding(
                                TabDimens.tertiarySPadding().toInt(),
                                0,
                                TabDimens.tertiarySPadding().toInt(),
                                0
                            )
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginEnd = TabDimens.edgeMargin().toInt()
                        }

                        else -> {
                            binding.root.setPadding(
                                TabDimens.tertiarySPadding().toInt(),
                                0,
                                TabDimens.tertiarySPadding().toInt(),
                                0
                            )
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = TabDimens.tertiarySItemMargin().toInt()
                        }
                    }
                    tabLayout.addView(binding.root, index)
                }

                TabStyle.IMAGE_SCALE -> {
                }

                TabStyle.SEGMENT_ICON -> {
                }

                TabStyle.SEGMENT_TEXT -> {
                    // --- 样式5: Segment Text 逻辑 ---
                    val binding = AuItemSegmentTextStyleBinding.inflate(
                        android.view.LayoutInflater.from(tabLayout.context),
                        tabLayout,
                        false
                    )
                    binding.tvTab.text = title
                    // The typeface is applied straight to the text view, with no width measuring.
                    // Only the first and last items get the segment edge margin on their outer
                    // side; middle items keep their inflated margins.
                    FontLoader.applyTypeface(binding.tvTab, 500)

                    when (index) {
                        0 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = SegmentDimens.edgeMargin().toInt()
                        }

                        titles.size - 1 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginEnd = SegmentDimens.edgeMargin().toInt()
                        }
                    }
                    tabLayout.addView(binding.root, index)
                }

                TabStyle.SEGMENT_TEXT_WRAP -> {
                    // --- 样式6: Segment Text Wrap 逻辑 ---
                    val binding = AuItemSegmentTextStyleBinding.inflate(
                        android.view.LayoutInflater.from(tabLayout.context),
                        tabLayout,
                        false
                    )
                    binding.tvTab.text = title
                    // Item setup is the same as SEGMENT_TEXT; the two styles differ only in their
                    // config methods.
                    FontLoader.applyTypeface(binding.tvTab, 500)

                    when (index) {
                        0 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginStart = SegmentDimens.edgeMargin().toInt()
                        }

                        titles.size - 1 -> {
                            val params = binding.root.layoutParams as? MarginLayoutParams
                            params?.marginEnd = SegmentDimens.edgeMargin().toInt()
                        }
                    }
                    tabLayout.addView(binding.root, index)
                }
            }
        }
    }
}
