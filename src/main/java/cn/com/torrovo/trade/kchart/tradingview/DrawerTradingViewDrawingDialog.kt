/*
 * Shows a side drawer with three lists of drawing tools, brushes, lines and shapes, each tool
 * carrying a numeric id grouped by tens. A tap on any tool stores its id in the shared companion
 * field, redraws all three lists and passes the id to the TradingView bridge. Every show resets
 * the stored id to -1 first. The nested builder carries the bridge into the dialog and picks the
 * drawer side from the locale.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import cn.com.torrovo.R
import com.quavalor.vau.business.popup.bean.DrawingBean
import cn.com.torrovo.widget.dialog.base.DrawerDialog
import com.lxj.xpopup.core.BasePopupView
import unnamed.DensityUtil
import unnamed.DialogBuilder
import unnamed.DrawingToolAdapter
import unnamed.LanguageUtil
import unnamed.PopupPosition
import com.quavalor.vau.trade.databinding.PopupTradingViewDrawingNewBinding
import unnamed.SpacingItemDecoration
import unnamed.TradingViewBridge
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Drawer listing the TradingView drawing tools: brushes, lines and shapes.
 */
@SuppressLint("ViewConstructor")
class DrawerTradingViewDrawingDialog private constructor(context: Context, private val bridge: TradingViewBridge?) :
    DrawerDialog<PopupTradingViewDrawingNewBinding>(context, DrawingInflater) {

    /**
     * Ids must stay unique across all three lists, since one click listener serves every adapter
     * and passes on only the id.
     */
    private val brushAdapter = DrawingToolAdapter(
        arrayListOf(
            DrawingBean(11, R.attr.imgTradingViewDrawingBrush, context.getString(R.string.brush)),
            DrawingBean(12, R.attr.imgTradingViewDrawingHighLighter, context.getString(R.string.highlighter)),
            DrawingBean(13, R.attr.imgTradingViewDrawingEraser, context.getString(R.string.eraser))
        )
    )
    private val lineAdapter = DrawingToolAdapter(
        arrayListOf(
            DrawingBean(21, R.attr.imgTradingViewLineTrend, context.getString(R.string.trend_line)),
            DrawingBean(22, R.attr.imgTradingViewLineHorizontal, context.getString(R.string.horizontal_line)),
            DrawingBean(23, R.attr.imgTradingViewLineVertical, context.getString(R.string.vertical_line)),
            DrawingBean(24, R.attr.imgTradingViewLinePath, context.getString(R.string.path))
        )
    )
    private val shapeAdapter = DrawingToolAdapter(
        arrayListOf(
            DrawingBean(31, R.attr.imgTradingViewShapeRectangle, context.getString(R.string.rectangle)),
            DrawingBean(32, R.attr.imgTradingViewShapePolyline, context.getString(R.string.polyline))
        )
    )

    override fun show(): BasePopupView {
        // Resets before every show so no tool stays chosen from an earlier opening; the field is
        // shared by all instances.
        selectedDrawingId = -1
        refreshAdapters()
        return super.show()
    }

    override fun onContentReady() {
        super.onContentReady()
        mContentBinding.rvBrush.adapter = brushAdapter
        // addItemDecoration adds rather than replaces, so running this setup twice would stack a
        // second 14 dp spacing on each list.
        mContentBinding.rvBrush.addItemDecoration(SpacingItemDecoration(DensityUtil.dp2px(14F)))
        mContentBinding.rvLine.adapter = lineAdapter
        mContentBinding.rvLine.addItemDecoration(SpacingItemDecoration(DensityUtil.dp2px(14F)))
        mContentBinding.rvShape.adapter = shapeAdapter
        mContentBinding.rvShape.addItemDecoration(SpacingItemDecoration(DensityUtil.dp2px(14F)))

        // One listener serves all three adapters and finds the tapped list from its adapter
        // argument.
        brushAdapter.setOnItemClickListener(onItemClickListener)
        lineAdapter.setOnItemClickListener(onItemClickListener)
        shapeAdapter.setOnItemClickListener(onItemClickListener)
    }

    fun refreshAdapters() {
        brushAdapter.notifyDataSetChanged()
        lineAdapter.notifyDataSetChanged()
        shapeAdapter.notifyDataSetChanged()
    }

    val onItemClickListener = OnItemClickListener { adapter, _, position ->
        val item = (adapter as DrawingToolAdapter).getItem(position)
        selectedDrawingId = item.id
        // Redraws every list, not just the tapped one, so all three are refreshed after the stored
        // id changes.
        refreshAdapters()
        // With no bridge the id is still stored and the lists redrawn, but nothing reaches the
        // chart.
        bridge?.selectDrawing(selectedDrawingId)
        o()
    }

    companion object {
        /**
         * Lives as long as the process and is shared by all instances; -1 is used when no tool is
         * chosen and matches no tool id above.
         */
        var selectedDrawingId = -1
    }

    class DrawingDialogBuilder(activity: Activity) : DialogBuilder(activity) {
        private var bridge: TradingViewBridge? = null

        /**
         * createDialog reads this field when it builds the dialog, so set it before show(); a
         * later call does not reach an already created dialog.
         */
        fun setBridge(bridge: TradingViewBridge?): DrawingDialogBuilder {
            this.bridge = bridge
            return this
        }

        override fun popupPosition(): PopupPosition {
            val locale = LanguageUtil.getLocale()
            // Arabic locales ("ar" or "ara") open from the left, all others from the right.
            return if (locale.language == "ar" || locale.language == "ara") PopupPosition.Left else PopupPosition.Right
        }

        override fun createDialog(context: Context): DrawerTradingViewDrawingDialog {
            return DrawerTradingViewDrawingDialog(hostContext(), bridge)
        }

        fun show(): DrawerTradingViewDrawingDialog {
            // Drawer mode must be set before build(), whose result is cast back to this dialog
            // type.
            setDrawerMode(true)
            return super.build() as DrawerTradingViewDrawingDialog
        }
    }
}
