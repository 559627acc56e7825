/*
 * Draws the KD indicator pane of a trading chart: a header with the indicator parameters and the
 * latest K and D values, one polyline each for K and D, and max and min labels on the vertical
 * axis. onLayerRectChange splits the layer rect into a header strip and a plot rect, and point
 * mapping, axis labels and highlighting all rely on that split. A draw pass needs the order
 * beforeErgodicData, then onErgodicData once per visible item, then afterErgodicData. The first
 * takes two paths from PathPool, each item appends to them, and the last strokes and recycles
 * them. The range lambdas feed the shared min and max scaling.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.KdLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

/**
 * K线的kd指标布局
 * */
class KdIndexLayer(private var kdConfigs: KdLayerConfigs, override val lineView: TradingChartView) : AbstractIndexLayer() {

    /**
     * Both paths are non-null only during a draw pass, so points offered outside one are dropped.
     */
    private var kLinePath: PathWrapper? = null
    private var dLinePath: PathWrapper? = null

    /**
     * 绘制指标的区域
     * */
    private val plotRect = RectF()
    /**
     * 显示header的区域(指标参数信息)
     * */
    private val headerRect = RectF()

    //tip:KD指标绘制范围在 0 到 +100 或 -100 范围内， 所以设置默认值
    private val rangeMaxBy: (LineDataBean) -> Double = {
        this.maxOf(it.kdData.kValue?.toDouble() ?: 0.0, it.kdData.dValue?.toDouble() ?: 0.0) ?: 100.0
    }

    /**
     * Each item counts as the lower of K and D, with a missing value taken as 0.0. For example,
     * K=80 and D=null gives min 0.0 and max 80.0. The -100.0 fallback applies only when minOf
     * yields null.
     */
    private val rangeMinBy: (LineDataBean) -> Double = {
        this.minOf(it.kdData.kValue?.toDouble() ?: 0.0, it.kdData.dValue?.toDouble() ?: 0.0) ?: -100.0
    }

    override fun getConfigs(): ViewLayerConfigs {
        return kdConfigs
    }

    override fun getRangeMaxBy(): (LineDataBean) -> Double = rangeMaxBy

    override fun getRangeMinBy(): (LineDataBean) -> Double = rangeMinBy

    /**
     * The header is one text line tall and inset 10px from the top and by the horizontal padding.
     * The plot takes the rest, less a 10px bottom margin. For example, layer top 300 with text
     * height 30 gives a header from 310 to 340 and a plot from 340 down to bottom-10.
     */
    override fun onLayerRectChange() {
        val textHeight = getTextHeight()
        headerRect.set(getLayerRect().left + DEFAULT_PADDING_HORIZONTAL, getLayerRect().top + 10f, getLayerRect().right - DEFAULT_PADDING_HORIZONTAL, getLayerRect().top + textHeight + 10f)
        plotRect.set(getLayerRect().left, headerRect.bottom, getLayerRect().right, getLayerRect().bottom - 10f)
    }

    override fun onErgodicData(canvas: Canvas, lineDataBean: LineDataBean, centerX: Float, minItemX: Float, itemWidth: Float) {
        lineDataBean.kdData.kValue?.toDouble()?.let {
            kLinePath?.run {
                // x is the item's centerX shifted by half the item width (centerX 100 with
                // itemWidth 12 gives 106). y is scaled into plotRect.
                addPoint(itemWidth/2 + centerX, yToPointY(it, plotRect))
            }
        }
        lineDataBean.kdData.dValue?.toDouble()?.let {
            dLinePath?.run {
                addPoint(itemWidth/2 + centerX, yToPointY(it, plotRect))
            }
        }
    }

    override fun beforeErgodicData(canvas: Canvas) {
        kLinePath = PathPool.obtain()
        dLinePath = PathPool.obtain()
    }

    override fun afterErgodicData(canvas: Canvas) {
        kLinePath?.path?.let { canvas.drawPath(it, getLinePaint(kdConfigs.getIndexColor(0), kdConfigs.getIndexLineWidth())) }
        dLinePath?.path?.let { canvas.drawPath(it, getLinePaint(kdConfigs.getIndexColor(1), kdConfigs.getIndexLineWidth())) }
        // Recycled only after both strokes. The fields are then nulled so that no recycled wrapper
        // is written to by a later onErgodicData call.
        PathPool.recycle(kLinePath)
        PathPool.recycle(dLinePath)
        kLinePath = null
        dLinePath = null
    }

    override fun drawAxis(canvas: Canvas, textPaint: Paint, minValue: Double, maxValue: Double, startIndex: Int, endIndex: Int, itemWidth: Float, contextLeft: Float, contextRight: Float) {
        super.drawAxis(canvas, textPaint, minValue, maxValue, startIndex, endIndex, itemWidth, contextLeft, contextRight)
        // The max label is right-aligned at the top of the plot and the min label at its bottom,
        // pushed down by the font descent.
        textPaint.textAlign = Paint.Align.RIGHT
        val text1 = maxValue.formatIndex()
        val x = getVerticalAxisRect().right - contextRight
        val y = plotRect.top
        canvas.drawText(text1,x,y,textPaint)
        val text2 = minValue.formatIndex()
        val x2 = getVerticalAxisRect().right - contextRight
        val y2 = plotRect.bottom + textPaint.descent()
        canvas.drawText(text2,x2,y2,textPaint)
    }

    override fun drawHighlighting(canvas: Canvas, focusX: Float, focusY: Float, lineDataBean: LineDataBean, clickCenterX: Float) {
        super.drawHighlighting(canvas, focusX, focusY, lineDataBean, clickCenterX)
        // The value readout is drawn only when the focus point lies inside the plot area, not the
        // header.
        if (plotRect.contains(focusX,focusY)){
            drawHighlightingCurrent(
                plotRect,canvas,focusX,focusY,kdConfigs.indexFormatter,lineView.lineConfigs.indexAccuracy)
        }
    }

    override fun drawHeader(canvas: Canvas, lastData: LineDataBean?) {
        // Nothing is drawn in the header without a latest data item.
        lastData ?: return

        val textPaint = getTextPaint(lineView.lineConfigs.textColor)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.getFontMetrics(fontMetricsBuffer)
        var baseline = DimenUtils.getBaselineY(textPaint, headerRect.centerY())
        val startX = headerRect.left


        //绘制文字
        var newStartX = startX
        val valueColor = AttrResourceUtil.getColor(lineView.context, R.attr.contentTertiary)
        // The three segments are the title with the K and D periods, then the K value, then the D
        // value.
        for( index in 0 until 3){

            val curText = when(index){
                0 -> {
                    "KD(${kdConfigs.indexConfig.k},${kdConfigs.indexConfig.d})"
                }
                1 -> {
                    val sText = "K: "
                    val kValue = lastData.kdData.k()
                    // "--" stands in when the value is missing.
                    val kValueText = kValue?.let{it.formatIndex()} ?: "--"
                    sText + kValueText
                }
                2->{
                    val sText = "D: "
                    val dValue = lastData.kdData.d()
                    val dValueText = dValue?.let {it.formatIndex()} ?:"--"
                    sText + dValueText
                }
                else ->{
                    ""
                }
            }

            val curTextWidth = curText.let {textPaint.measureText(it) }
            val lastTextEndX = newStartX + 20f + curTextWidth
            //右侧最大值坐标
            val rightMaxWith = headerRect.right - textPaint.measureText(getMax().formatIndex())
            // For example, with headerRect.right 400 and a max label 40 wide, the limit is 360. A
            // segment that would end past it restarts at the left edge, one header height lower.
            if (lastTextEndX > rightMaxWith ) {//如果超出右侧可用宽度则换行
                newStartX = startX
                baseline += headerRect.height()
            }

            curText.let {
                // The title uses the theme's tertiary content color. K uses index color 0 and D
                // uses index color 1.
                if (index ==0){

                    textPaint.color = valueColor
                }else{
                    //单独颜色
                    textPaint.color = kdConfigs.getIndexColor(index - 1)
                }
                canvas.drawText(it,newStartX,baseline,textPaint)
            }
            // The 20px gap matches the one assumed in the wrap check above.
            newStartX += curTextWidth + 20

        }
    }
    
}
