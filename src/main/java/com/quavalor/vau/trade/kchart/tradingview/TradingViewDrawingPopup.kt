/*
 * Offers the same chart drawing tool picker as an XPopup DrawerPopupView that inflates its own
 * layout instead of going through DrawerDialog. getImplLayoutId names
 * popup_trading_view_drawing_new, and onCreate binds PopupTradingViewDrawingNewBinding onto
 * popupImplView, then attaches the brush, line and shape adapters and one shared click listener.
 * Selecting a row writes its id to this class's own companion selectId, refreshes the lists,
 * reports the id through DrawingCallback and dismisses. show clears selectId to -1 and refreshes
 * before the drawer opens.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.content.Context
import com.quavalor.vau.business.popup.bean.DrawingBean
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.PopupTradingViewDrawingNewBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.DrawerPopupView
import unnamed.DensityUtils
import unnamed.DrawingAdapter
import unnamed.DrawingCallback
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavalor.vau.wallet.card.main.SpacingDecoration

class TradingViewDrawingPopup(context: Context, private val callback: DrawingCallback?) : DrawerPopupView(context) {

    /**
     * These tool ids match DrawerTradingViewDrawingDialog's: the tens digit picks the list and the
     * units digit picks the row. This companion and its selectId are separate from that class's.
     */
    companion object {
        const val DRAWING_BRUSH = 11             // 笔刷
        const val DRAWING_HIGHLIGHTER = 12       // 荧光笔
        const val DRAWING_ERASER = 13            // 擦除
        
        const val DRAWING_TREND = 21             // 趋势线
        const val DRAWING_HORIZONTAL = 22        // 水平线
        const val DRAWING_VERTICAL = 23          // 垂直线
        const val DRAWING_PATH = 24              // 线条
        
        const val DRAWING_RECTANGLE = 31         // 矩形
        const val DRAWING_POLYLINE = 32          // 多段线

        /**
         * One value shared by all instances of this popup; -1 marks no selection.
         */
        var selectId = -1
    }

    /**
     * Stays null until onCreate binds it, so view access goes through the safe call in
     * binding?.run.
     */
    private var binding: PopupTradingViewDrawingNewBinding? = null
    
    private val drawingAdapter = DrawingAdapter(
        mutableListOf(
            DrawingBean(DRAWING_BRUSH, R.attr.imgTradingViewDrawingBrush, context.getString(LanguageR.string.brush)),
            DrawingBean(DRAWING_HIGHLIGHTER, R.attr.imgTradingViewDrawingHighLighter, context.getString(LanguageR.string.highlighter)),
            DrawingBean(DRAWING_ERASER, R.attr.imgTradingViewDrawingEraser, context.getString(LanguageR.string.eraser)),
        )
    )
    
    private val lineAdapter = DrawingAdapter(
        mutableListOf(
            DrawingBean(DRAWING_TREND, R.attr.imgTradingViewLineTrend, context.getString(LanguageR.string.trend_line)),
            DrawingBean(DRAWING_HORIZONTAL, R.attr.imgTradingViewLineHorizontal, context.getString(LanguageR.string.horizontal_line)),
            DrawingBean(DRAWING_VERTICAL, R.attr.imgTradingViewLineVertical, context.getString(LanguageR.string.vertical_line)),
            DrawingBean(DRAWING_PATH, R.attr.imgTradingViewLinePath, context.getString(LanguageR.string.path)),
        )
    )
    
    private val shapeAdapter = DrawingAdapter(
        mutableListOf(
            DrawingBean(DRAWING_RECTANGLE, R.attr.imgTradingViewShapeRectangle, context.getString(LanguageR.string.rectangle)),
            DrawingBean(DRAWING_POLYLINE, R.attr.imgTradingViewShapePolyline, context.getString(LanguageR.string.polyline)),
        )
    )

    /**
     * getItem(position) reads the list that raised the click, so position 0 in shapeAdapter yields
     * 31 (DRAWING_RECTANGLE). selectId is set before the refresh and the callback so both see the
     * new id, and dismiss comes last.
     */
    val onItemClickListener = OnItemClickListener { adapter, view, position ->
        selectId = (adapter as DrawingAdapter).getItem(position).id
        refreshAdapters()
        callback?.onDrawingSelected(selectId)
        dismiss()
    }

    /**
     * Rebinds all three lists, since the previously selected row may sit in a different list from
     * the new one.
     */
    private fun refreshAdapters() {
        drawingAdapter.notifyDataSetChanged()
        lineAdapter.notifyDataSetChanged()
        shapeAdapter.notifyDataSetChanged()
    }

    /**
     * XPopup inflates this layout into popupImplView, which onCreate then binds to.
     */
    override fun getImplLayoutId(): Int {
        return TradeR.layout.popup_trading_view_drawing_new
    }

    /**
     * super.onCreate() must run first so popupImplView exists for the bind call. Each RecyclerView
     * gets a 14dp gap through SpacingDecoration.
     */
    override fun onCreate() {
        super.onCreate()
        binding = PopupTradingViewDrawingNewBinding.bind(popupImplView)
        binding?.run {
            rvDrawing.adapter = drawingAdapter
            rvDrawing.addItemDecoration(SpacingDecoration(DensityUtils.dp2px(14f)))
            
            rvLine.adapter = lineAdapter
            rvLine.addItemDecoration(SpacingDecoration(DensityUtils.dp2px(14f)))
            
            rvShape.adapter = shapeAdapter
            rvShape.addItemDecoration(SpacingDecoration(DensityUtils.dp2px(14f)))
        }

        drawingAdapter.setOnItemClickListener(onItemClickListener)
        lineAdapter.setOnItemClickListener(onItemClickListener)
        shapeAdapter.setOnItemClickListener(onItemClickListener)
    }

    /**
     * Resetting before super.show() means the lists are rebound with selectId back at -1 before
     * the popup appears.
     */
    override fun show(): BasePopupView {
        selectId = -1
        refreshAdapters()
        return super.show()
    }
}
