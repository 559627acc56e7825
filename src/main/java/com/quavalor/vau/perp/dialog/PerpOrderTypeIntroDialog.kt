/*
 * Shows a bottom sheet that introduces each OrderType on its own pager page, with a tab title per
 * page, and opens on the type chosen through the Builder. The Builder holds that type, LIMIT by
 * default, and hands it to the private constructor. setContentView wires the adapter and tabs and
 * selects the starting page without animation. It then posts adjustPagerHeight so that the pager
 * height is sized once the pager has a measured width.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.trade.databinding.DialogPerpOrderTypeIntroBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.IntroPagerAdapter
import unnamed.OrderType
import unnamed.TabStyle
import unnamed.bindViewPager

@SuppressLint("ViewConstructor")
class PerpOrderTypeIntroDialog private constructor(
    activity: Activity,
    private val orderType: OrderType
) : BottomDialog<DialogPerpOrderTypeIntroBinding>(
    activity,
    DialogPerpOrderTypeIntroBinding::inflate
) {

    /**
     * Supplies one page and one tab per enum entry, in declaration order, so an index in this list
     * is also a pager position.
     */
    private val orderTypes = OrderType.entries

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var orderType: OrderType = OrderType.LIMIT

        fun setOrderType(orderType: OrderType) = apply {
            this.orderType = orderType
        }

        override fun createDialog(context: Context): DialogContract {
            return PerpOrderTypeIntroDialog(
                activity,
                orderType
            )
        }

        fun buildDialog(): PerpOrderTypeIntroDialog {
            setCancelable(true)
            setDraggable(false)
            // The cast relies on create returning the instance made by createDialog above.
            return super.create() as PerpOrderTypeIntroDialog
        }
    }

    override fun setContentView() {
        super.setContentView()
        val adapter = IntroPagerAdapter()
        mContentBinding.viewPager.adapter = adapter
        // The limit equals the entry count, so every page stays attached however far the user
        // swipes.
        mContentBinding.viewPager.offscreenPageLimit = orderTypes.size
        val tabTitles = orderTypes.map { context.getString(it.titleResId) }
        mContentBinding.tabLayout.bindViewPager(
            mContentBinding.viewPager,
            tabTitles,
            TabStyle.SECONDARY,
        )
        mContentBinding.tabLayout.configTabLayoutConfig {
            setIndicatorEnabled(false)
        }
        // indexOf gives -1 when the type is not found, and the coercion turns that into page 0.
        // For example, if the chosen type is the third entry, index 2 opens the third page.
        val initialPosition = orderTypes.indexOf(orderType).coerceAtLeast(0)
        // Passing false skips the scroll animation, so the dialog opens already on the chosen
        // page.
        mContentBinding.viewPager.setCurrentItem(initialPosition, false)
        // Posted so the height is computed after the current layout pass, once the pager may have
        // a width.
        mContentBinding.viewPager.post {
            adjustPagerHeight()
        }
    }

    private fun adjustPagerHeight() {
        val viewPager = mContentBinding.viewPager
        // The usable width excludes horizontal padding. For example, 360 px wide with 16 px on
        // each side gives 328.
        val width = viewPager.width - viewPager.paddingLeft - viewPager.paddingRight
        if (width <= 0) {
            // Not laid out yet; try again on the next frame
            viewPager.post { adjustPagerHeight() }
            return
        }
        val targetHeight = IntroPagerAdapter.calculatePageHeight(context, width)
        // A non-positive result leaves the existing layout height unchanged.
        if (targetHeight <= 0) return
        val layoutParams = viewPager.layoutParams
        // Reassigning layoutParams requests a new layout, so it only happens when the height
        // actually differs.
        if (layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight
            viewPager.layoutParams = layoutParams
        }
    }
}
