/*
 * A layout that wraps the drawing layer and connects it to a TradingChartView. Bind wires the
 * chart's price, coordinate and percent conversions into drawView as lambdas, and registers a
 * listener for changes to the chart's draw rect. On each change, syncDrawRect passes the chart's
 * main-layer bounds to drawView and posts a root-height update when the rounded height changes.
 * The public properties and methods store nothing themselves and delegate to drawView.
 */
package com.torrovo.kline.biz.common

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.databinding.VtKlineViewDrawViewWrapperBinding
import com.torrovo.kline.widget.base.AbsBaseKLineBindFrame
import unnamed.MathUtils

class DrawViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbsBaseKLineBindFrame(context, attrs) {
    /**
     * Inflation happens on the first read of binding, which includes any property getter or
     * setter, and it attaches the layout to this wrapper.
     */
    private val bindingLazy = lazy { inflateBinding(context, this) }
    private val binding: VtKlineViewDrawViewWrapperBinding by bindingLazy
    /**
     * -1 means no height has been applied yet; applyHeight records each height it sets here so
     * that an unchanged height is not posted again.
     */
    private var lastHeight = -1

    /**
     * Held as a single instance so that bind can remove exactly the listener it added earlier.
     */
    private val drawRectListener: (() -> Unit) = {
        syncDrawRect(this)
    }

    override fun bind(lineView: TradingChartView) {
        super.bind(lineView)
        // Removing before adding keeps repeated bind calls on the same chart from registering the
        // listener twice.
        lineView.removeOnDrawRectChangeListener(drawRectListener)
        lineView.addOnDrawRectChangeListener(drawRectListener)
        binding.drawView.bind(lineView)
        // Each lambda captures lineView, so drawView converts through the chart passed to the
        // latest bind.
        binding.drawView.setPriceFormatter(priceFormatter = { formatPriceLabel(lineView, it) })
        binding.drawView.setPointFormatter(pointFormatter = { x, y ->
            findNearCandlePoint(lineView, x, y)
        })
        binding.drawView.setYToPrice(yToPrice = { convertYToPrice(lineView, it) })
        binding.drawView.setPriceToY(priceToY = { convertPriceToY(lineView, it) })
        binding.drawView.setFormatPercent(percentFormatter = { formatPercentLabel(lineView, it) })
        binding.drawView.setOnDrawLayerChangeListener(onDrawLayerChangeListener = { onDrawLayerChanged(it) })
    }

    var drawViewDataProvider: IDrawViewDataProvider?
        get() = binding.drawView.drawViewDataProvider
        set(value) {
            this.binding.drawView.drawViewDataProvider = value
        }

    var businessType: DrawBusinessType
        get() = binding.drawView.businessType
        set(value) {
            this.binding.drawView.businessType = value
        }
    var pairName: String
        get() = binding.drawView.pairName
        set(value) {
            this.binding.drawView.pairName = value
        }
    var coordinateType: Int
        get() = binding.drawView.coordinateType
        set(value) {
            this.binding.drawView.coordinateType = value
        }
    var isInvertedView: Boolean
        get() = binding.drawView.isInvertedView
        set(value) {
            this.binding.drawView.isInvertedView = value
        }

    /**
     * 绘制图层
     */
    fun getDrawView() = binding.drawView

    /**
     * 开启或关闭画图
     * @param isOpen true 开启，false 关闭
     */
    fun setDrawToolsOpen(isOpen: Boolean) {
        binding.drawView.setDrawToolsOpen(isOpen)
    }


    /*从选中工具中获取*/
    fun getCurrentType(): DrawToolsType? {
        return binding.drawView.getCurrentType()
    }

    /**
     * 设置当前步长
     * @param millisecondValue 毫秒
     */
    fun setStepMillis(millisecondValue: Long?) {
        binding.drawView.setStepMillis(millisecondValue)
    }

    private fun syncDrawRect(drawView: DrawViewWrapper) {
        // Returns without changes when no chart is bound or the chart reports no bounds.
        val bounds = drawView.lineView?.getMainLayerBoundsWithoutDate() ?: return
        drawView.binding.drawView.setDrawRect(
            left = bounds.left,
            top = bounds.top,
            right = bounds.right,
            bottom = bounds.bottom
        )

        val newHeight = MathUtils.roundHeight(bounds.height())
        // Only a positive height that differs from the last applied one is posted. lastHeight
        // changes only when the post runs, so changes that arrive before it runs may each post.
        if (drawView.lastHeight != newHeight && newHeight > 0) {
            // Deferring with post keeps the layout-params change out of the current callback.
            drawView.post {
                applyHeight(drawView, newHeight)
            }
        }
    }

    private fun applyHeight(drawView: DrawViewWrapper, target: Int) {
        val elRoot = drawView.binding.root
        // The cast throws if the root's params are not FrameLayout.LayoutParams.
        val layoutParams = elRoot.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = target
        drawView.lastHeight = target
        elRoot.layoutParams = layoutParams
    }

    /**
     * Stateless delegates to TradingChartView, so the lambdas set up in bind capture only the
     * chart.
     */
    private companion object {
        private fun onDrawLayerChanged(visible: Boolean) {

        }

        private fun formatPercentLabel(view: TradingChartView, value: Double): String {
            return view.formatCoordinatePercent(view.convertValueToPercent(value))
        }

        private fun findNearCandlePoint(view: TradingChartView, x: Float, y: Float): PointF {
            return view.getNearCandleDataPoint(x, y)
        }

        private fun convertYToPrice(view: TradingChartView, y: Float): Double {
            return view.convertPointYToValue(y)
        }

        private fun convertPriceToY(view: TradingChartView, price: Double): Float {
            return view.convertValueToPointY(price)
        }

        private fun formatPriceLabel(view: TradingChartView, value: Double): String {
            return view.formatPrice(value)
        }

        private fun inflateBinding(
            context: Context,
            wrapper: DrawViewWrapper
        ): VtKlineViewDrawViewWrapperBinding {
            return VtKlineViewDrawViewWrapperBinding.inflate(
                LayoutInflater.from(context),
                wrapper,
                true
            )
        }
    }
}
