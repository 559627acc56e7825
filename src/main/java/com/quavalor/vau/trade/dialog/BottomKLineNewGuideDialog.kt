/*
 * A paged bottom-sheet guide for the K-line chart: each page shows a title, a description and a
 * Lottie animation taken from a theme-specific asset folder. The page list has three entries when
 * hostType is "PERP" and five otherwise. One list instance backs both the ViewPager2 adapter and a
 * row of indicator segments, and its isShow flags mark progress. Swipes and the Next/Back buttons
 * both go through updatePage, which keeps currentPage, the Next label, Back visibility and the
 * indicators in step. A page-view event is sent once per page, and on dismiss the page that was
 * showing is reported.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.DialogBottomKLineNewGuideBinding
import unnamed.AnalyticsTracker
import unnamed.BaseDialogBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.DialogContract
import unnamed.SpacingItemDecoration
import unnamed.ThemeUtils
import unnamed.TradeAnalyticsTracker
import unnamed.dp

@SuppressLint("ViewConstructor")
class BottomKLineNewGuideDialog(
    context: Context, private val hostType: String,
) : BottomDialog<DialogBottomKLineNewGuideBinding>(
    context, DialogBottomKLineNewGuideBinding::inflate
) {
    /**
     * isShow is mutable so updatePage can fill the indicator segments in place.
     */
    @Keep
    data class NewGuideData(
        val title: String? = null,
        val imgUrl: String? = null,
        val description: String? = null,
        var isShow: Boolean = false,
    )

    private val dataList by lazy {
        val list = mutableListOf(
            NewGuideData(
                context.getString(string.switch_chart_mode),
                "lottie/kline_guide1",
                context.getString(string.in_chart_settings_landscape_only),
                true
            ),
            NewGuideData(
                context.getString(string.set_your_preferred_indicators),
                "lottie/kline_guide2",
                context.getString(string.toggle_between_main_explore_you_extra_lines),
                false
            ),
            NewGuideData(
                context.getString(string.draw_your_own_charts),
                "lottie/kline_guide3",
                context.getString(string.draw_trendlines_highlight_and_your_charts),
                false
            )
        )
        /**
         * Only a "PERP" host stops at three pages; any other value, including the builder default
         * "CFDS", adds the two order-related pages.
         */
        if (hostType != "PERP") {
            list.add(
                NewGuideData(
                    context.getString(string.set_stop_loss_profit_levels),
                    "lottie/kline_guide4",
                    context.getString(string.easily_set_and_step_take_step_to_simply_the_x),
                    false
                )
            )
            list.add(
                NewGuideData(
                    context.getString(string.easily_review_and_modify_your_orders),
                    "lottie/kline_guide5",
                    context.getString(string.move_back_and_same_product),
                    false
                )
            )
        }
        list
    }

    /**
     * The theme is read once on first use, so a theme change while the sheet is open does not
     * switch asset folders.
     */
    private val lottieThemePath by lazy {
        if (ThemeUtils.isLightTheme())
            "light"
        else "dark"
    }

    private val indicatorAdapter by lazy { IndicatorAdapter() }
    private val dataAdapter by lazy { GuideAdapter() }
    /**
     * Tracks the pager position so the buttons know where they are; onPageSelected resets it on
     * every swipe.
     */
    private var currentPage = 0
    /**
     * Holds the page positions whose view event has already been sent.
     */
    private val buryPointPositionArray by lazy { mutableListOf<Int>() }

    override fun setContentView() {
        super.setContentView()
        // The span count equals the page count, so every indicator sits in a single row, for
        // example five columns for five pages.
        mContentBinding.rvIndicator.layoutManager = GridLayoutManager(context, dataList.size)
        mContentBinding.rvIndicator.adapter = indicatorAdapter
        mContentBinding.rvIndicator.addItemDecoration(SpacingItemDecoration(4.dp))
        // Both adapters get the same list, so isShow changes made in updatePage show up in the
        // indicator row.
        indicatorAdapter.setList(dataList)
        dataAdapter.setList(dataList)
        mContentBinding.mViewPager.adapter = dataAdapter
        // The first page is tracked here directly because the callback is registered only
        // afterwards.
        trackPageView(0)
        mContentBinding.mViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePage(position)
                trackPageView(position)
            }
        })

        mContentBinding.abNext.setOnClickListener {
            // On the last index (2 or 4) Next closes the sheet; on other pages it moves forward
            // one.
            if (currentPage == dataList.size - 1) {
                dismiss()
            } else {
                ++currentPage
                // Changing currentItem also fires onPageSelected, which repeats updatePage and
                // tracks the new page.
                mContentBinding.mViewPager.currentItem = currentPage
                updatePage(currentPage)
            }
        }
        mContentBinding.abBack.setOnClickListener {
            // Back is hidden on page 0 by updatePage, so this button does not move the index below
            // zero.
            --currentPage
            mContentBinding.mViewPager.currentItem = currentPage
            updatePage(currentPage)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Reports the page open at close time; any index outside 0..4 yields null, and nothing is
        // tracked.
        val point = when (mContentBinding.mViewPager.currentItem) {
            0 -> "Switch Chart mode"
            1 -> "Set your preferred indicators"
            2 -> "Draw your own charts"
            3 -> "Set Stop Loss and Take Profit levels"
            4 -> "Easily review and modify your orders"
            else -> null
        } ?: return
        TradeAnalyticsTracker.trackKLineGuide(point)
    }

    // Each guide page view is reported only once
    private fun trackPageView(position: Int) {
        if (position in buryPointPositionArray) return
        AnalyticsTracker.trackEvent(
            "trade_kline_user_guide_page_view",
            bundleOf("Page_name" to "Page${position + 1}")
        )
        buryPointPositionArray.add(position)
    }

    private fun updatePage(position: Int) {
        currentPage = position
        // Marks every page up to and including position as shown; for example, position 1 fills
        // segments 0 and 1. The mapped list only feeds also, and the flags change on the shared
        // objects.
        dataList.mapIndexed { index, newGuideData ->
            newGuideData.isShow = index <= position
            newGuideData
        }.also {
            // The last page swaps the Next label for the get-started text.
            if (currentPage == dataList.size - 1) {
                mContentBinding.abNext.setButtonText(context.getString(string.get_started))
            } else {
                mContentBinding.abNext.setButtonText(context.getString(string.old_next))
            }
            mContentBinding.abBack.isVisible = position != 0
            indicatorAdapter.refreshList(dataList)
        }
    }

    inner class IndicatorAdapter :
        BaseQuickAdapter<NewGuideData, BaseViewHolder>(R.layout.item_recycler_k_line_new_guide_indicator) {
        override fun convert(helper: BaseViewHolder, item: NewGuideData) {
            // Shown segments get the primary fill; later ones get the tertiary background.
            helper.setBackgroundResource(
                R.id.viewLine, if (item.isShow)
                    com.quavalor.vau.resources.R.drawable.shape_neutral_fill_primary_r999
                else
                    com.quavalor.vau.resources.R.drawable.shape_bg_tertiary_r999
            )
        }
    }


    inner class GuideAdapter : BaseQuickAdapter<NewGuideData, BaseViewHolder>(R.layout.item_recycler_k_line_new_guide) {
        override fun convert(helper: BaseViewHolder, item: NewGuideData) {
            helper.setText(R.id.tvTitle, item.title).setText(R.id.tvData, item.description)
            item.imgUrl?.also {
                // Skip the animation once the hosting activity is going away
                if (context.let { context -> context is Activity && context.isDestroyed }
                    || context.let { context -> context is Activity && context.isFinishing }
                ) {
                    return@also
                }
                val lottie = helper.getView<LottieAnimationView>(R.id.lavGuide)
                // The asset paths join the page folder and the theme folder, for example
                // "lottie/kline_guide2/dark/data.json" and the matching images folder.
                lottie.setAnimation("${item.imgUrl}/$lottieThemePath/data.json")
                lottie.setImageAssetsFolder("${item.imgUrl}/$lottieThemePath/images")
                lottie.playAnimation()
            }
        }
    }

    class GuideBuilder(activity: Activity) : BaseDialogBuilder(activity) {
        private var hostType = "CFDS"

        fun setHostType(hostType: String): GuideBuilder {
            this.hostType = hostType
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            // The dialog is built with the builder's activity, not the context argument.
            return BottomKLineNewGuideDialog(activity, hostType)
        }

        fun create(): BottomKLineNewGuideDialog {
            return super.create() as BottomKLineNewGuideDialog
        }
    }

}
