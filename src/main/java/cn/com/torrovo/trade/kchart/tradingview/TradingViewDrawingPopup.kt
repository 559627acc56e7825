/*
 * Drawer popup listing drawing tools in three lists, each backed by its own adapter and all
 * sharing one item click listener. The three adapters and the listener are lateinit, so they must
 * be assigned before D binds the views or access throws. Each time J runs, it resets the
 * class-wide stillOpenIndex and refreshes all three adapters before the parent J.
 */
package cn.com.torrovo.trade.kchart.tradingview

import cn.com.torrovo.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.DrawerPopupView
import unnamed.DensityUtil
import unnamed.DrawingItemClickListener
import cn.com.torrovo.databinding.PopupTradingViewDrawingBinding
import unnamed.SpaceItemDecoration
import unnamed.TradingViewDrawingAdapter

/**
 * TradingView 绘图工具选择弹窗。
 */
class TradingViewDrawingPopup protected constructor() : DrawerPopupView(null) {
    var binding: PopupTradingViewDrawingBinding? = null

    lateinit var firstAdapter: TradingViewDrawingAdapter
    lateinit var secondAdapter: TradingViewDrawingAdapter
    lateinit var thirdAdapter: TradingViewDrawingAdapter

    lateinit var onItemClickListener: DrawingItemClickListener

    override fun D() {
        super.D()
        binding = PopupTradingViewDrawingBinding.bind(popupImplView)
        binding?.apply {
            rvFirst.adapter = firstAdapter
            // Each list gets 14 dp of spacing between items.
            rvFirst.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dp(14F)
                )
            )

            rvSecond.adapter = secondAdapter
            rvSecond.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dp(14F)
                )
            )

            rvThird.adapter = thirdAdapter
            rvThird.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dp(14F)
                )
            )
        }

        firstAdapter.setOnItemClickListener(onItemClickListener)
        secondAdapter.setOnItemClickListener(onItemClickListener)
        thirdAdapter.setOnItemClickListener(onItemClickListener)
    }

    override fun J(): BasePopupView {
        // stillOpenIndex lives in the companion, so every instance and getCurrentStillOpenIndex
        // see this reset.
        stillOpenIndex = -1

        refreshAdapters()

        return super.J()
    }

    companion object {
        fun getCurrentStillOpenIndex() = stillOpenIndex

        private var stillOpenIndex = -1
    }

    /**
     * A full refresh, so each list re-reads its adapter data whenever the popup is shown.
     */
    private fun refreshAdapters() {
        firstAdapter.notifyDataSetChanged()
        secondAdapter.notifyDataSetChanged()
        thirdAdapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_trading_view_drawing_new
}
