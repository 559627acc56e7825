/*
 * Draws a line chart of float values over six dashed grid lines, with start and end date labels at
 * the bottom and six value labels on the right. setChartData stores the labels and values, derives
 * the max, min and label scale, then invalidates. onDraw runs the date labels first because they
 * set bottomPadding, which the grid and the line then use. A touch picks the nearest point, which
 * drawTooltip marks with a dot and a box of value and date. Lifting the finger starts a
 * four-second timer that clears the selection.
 */
package cn.com.torrovo.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.com.torrovo.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Locale
import unnamed.DensityUtil

class CalendarLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Shared by the date labels, grid labels and data line; each draw step sets the color, size
     * and style it needs before drawing.
     */
    private var paint: Paint? = null

    private var straightLineColor: Int = 0// 参考线颜色
    private var dataTextColor: Int = 0 //数据文字颜色
    private var dateTextColor: Int = 0//日期文字颜色
    private var brokenLineColor: Int = 0 //折线颜色
    private var dataTextSize: Float = 0f
    private var dateTextSize: Float = 0f
    private var brokenLineWidth: Float = 0f
    /**
     * Bounds of the vertical scale, set in setChartData; maxValue is doubled when all values are
     * equal.
     */
    private var maxValue = 0f
    private var minValue = 0f
    /**
     * Bounds of the end date text, kept so drawTooltip can read its height.
     */
    private var rightTextBounds: Rect? = null

    /**
     * Height above the bottom date area, recomputed in drawGrid; a sixth of it is one grid row.
     */
    private var chartHeight = 0f
    private var chartWidth = 0f
    /**
     * Vertical span of the data line below the first grid line, set in drawDataLine.
     */
    private var plotHeight = 0f

    /**
     * Whole pixels between adjacent points, used to hit-test touches; computed from the view width
     * in setChartData.
     */
    private var stepWidth: Int = 0

    private var timer: CountDownTimer? = null

    private var startLabel: String = ""

    private var endLabel: String = ""

    private val yAxisLabels: MutableList<Float> = ArrayList()

    private val values: MutableList<Float> = ArrayList()

    private var valueAreaWidth = 160f

    private var bottomPadding = 45f

    private var leftPadding = 20f

    private var rightPadding = 20f

    /**
     * -1 means nothing is selected, so no tooltip is drawn.
     */
    private var selectedIndex: Int = -1


    /**
     * 日期
     */
    private val timeLabels: MutableList<String> = ArrayList()

    /**
     * 数据单位
     */
    private var unit: String = ""

    init {
        readAttributes(context, attrs)
        initPaint()
    }

    private fun initPaint() {
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Defaults apply when the layout sets no attribute; the paddings and the value area width
        // are fixed dp values, not attributes.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarLineChart)
        leftPadding = DensityUtil.dp2px(10f).toFloat()
        rightPadding = DensityUtil.dp2px(10f).toFloat()
        valueAreaWidth = DensityUtil.dp2px(86f).toFloat()
        straightLineColor = ta.getColor(
            R.styleable.CalendarLineChart_line_straight_color,
            resources.getColor(R.color.ce0e0e0)
        )
        dataTextColor = ta.getColor(
            R.styleable.CalendarLineChart_text_data_color,
            resources.getColor(R.color.c868686)
        )
        dataTextSize = ta.getDimension(R.styleable.CalendarLineChart_text_data_size, 32f)
        dateTextColor = ta.getColor(
            R.styleable.CalendarLineChart_text_date_color, resources.getColor(
                R.color.c868686
            )
        )
        dateTextSize = ta.getDimension(R.styleable.CalendarLineChart_text_date_size, 30f)
        brokenLineColor = ta.getColor(
            R.styleable.CalendarLineChart_line_broken_color, resources.getColor(
                R.color.ce35728
            )
        )
        brokenLineWidth = ta.getDimension(R.styleable.CalendarLineChart_line_broken_width, 4f)
        ta.recycle()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Must run first: it recomputes bottomPadding from the date text height, and drawGrid and
        // drawDataLine both use that value.
        drawDateLabels(canvas)
        drawGrid(canvas) // 绘制网格和数据标签
        // 绘制数据线
        drawDataLine(canvas)

        // 绘制提示窗口
        drawTooltip(canvas)

    }

    private fun drawGrid(canvas: Canvas) {
        val dashPaint = Paint()
        dashPaint.color = straightLineColor
        dashPaint.strokeWidth = 0.5f

        paint?.color = straightLineColor
        paint?.strokeWidth = 0.5f

        val style = Paint.Style.FILL
        dashPaint.setStyle(style)
        dashPaint.color = straightLineColor
        dashPaint.strokeWidth = 0.5f
        dashPaint.setPathEffect(DashPathEffect(floatArrayOf(10f, 10f), 0f))
        dashPaint.setAntiAlias(true)

        // Example: view height 600 and bottomPadding 100 give chartHeight 500, so the grid lines
        // sit at y = 83.3, 166.7 and so on down to 500.
        chartHeight = height - bottomPadding

        // 绘制网格线
        for (i in 0..5) {
            // Line i sits at (i+1) sixths of chartHeight, so the top edge gets no line and the
            // last one lands on chartHeight, just above the dates.
            canvas.drawLine(
                0f + leftPadding, chartHeight / 6 * (i + 1).toFloat(),
                width - rightPadding, chartHeight / 6 * (i + 1).toFloat(), dashPaint
            )
        }
        // 绘制数据标签
        paint?.textSize = dataTextSize
        paint?.color = dataTextColor
        paint?.textAlign = Paint.Align.LEFT
        // Label i is drawn 5 px above grid line i, right-aligned to the right padding, so label 0
        // (the max) marks the top grid line.
        for (i in yAxisLabels.indices) {
            var value = yAxisLabels[i].toString()
            val bounds = Rect()
            paint?.getTextBounds(value, 0, value.length, bounds)
            paint?.textAlign = Paint.Align.RIGHT
            paint?.let {
                canvas.drawText(
                    value,
                    width - rightPadding,
                    (chartHeight / 6 * (i + 1)) - 5,
                    it
                )
            }
        }
    }

    private fun drawDateLabels(canvas: Canvas) {
        paint?.strokeWidth = 1f
        paint?.textSize = dateTextSize
        paint?.color = dateTextColor
        paint?.style = Paint.Style.FILL


        // 绘制开始日期
        val rect = Rect()
        paint?.textAlign = Paint.Align.LEFT
        paint?.getTextBounds(startLabel, 0, startLabel.length, rect)
        // Reserves the date text height plus 62 px; the text baseline itself sits 26 px above the
        // bottom edge.
        bottomPadding = (rect.height() + 26 + 36).toFloat()
        paint?.let {
            canvas.drawText(startLabel, 0f + leftPadding, (height - 26).toFloat(), it)
        }
        rightTextBounds = Rect()
        // 绘制结束日期
        paint?.textAlign = Paint.Align.RIGHT
        paint?.getTextBounds(endLabel, 0, endLabel.length, rightTextBounds)
        paint?.let {
            canvas.drawText(
                endLabel, width.toFloat() - rightPadding,
                (height - 26).toFloat(), it
            )
        }
    }

    private fun drawDataLine(canvas: Canvas) {

        paint?.pathEffect = CornerPathEffect(10f)

        // The line runs from leftPadding to the start of the value label area on the right.
        chartWidth = width - leftPadding - valueAreaWidth
        // Example: height 600, chartHeight 500 and bottomPadding 100 give plotHeight 600 - 83.3 -
        // 100 = 416.7, so maxValue maps to y 83.3 and minValue to y 500.
        plotHeight = height - chartHeight / 6 - bottomPadding


        paint?.style = Paint.Style.STROKE
        paint?.color = brokenLineColor
        paint?.strokeWidth = brokenLineWidth
        val path = Path()

        // The path starts at the first value; with a single value the loop below adds nothing, so
        // only a moveTo remains.
        if (values.size > 0) {
            path.moveTo(
                leftPadding, chartHeight / 6 + plotHeight /
                        (maxValue - minValue) * (maxValue - values[0])
            )
        }
        // Point i lies at x = leftPadding + i * chartWidth / (size - 1); for example, chartWidth
        // 400 and 5 values put the points 100 px apart.
        for (i in 1 until values.size) {
            path.lineTo(
                leftPadding + i * (chartWidth / (values.size - 1)), (chartHeight / 6 + plotHeight /
                        (maxValue - minValue) * (maxValue - values[i]))
            )
        }
        paint?.let {
            canvas.drawPath(path, it)
        }
        paint?.color = Color.RED
    }


    /**
     * 绘制时间label跟数据label
     */
    private fun drawTooltip(canvas: Canvas) {
        if (selectedIndex == -1) return
        val tooltip = Paint()
        tooltip.isAntiAlias = true
        tooltip.strokeWidth = 3f
        tooltip.textSize = 30f
        tooltip.color = resources.getColor(R.color.cffffff)

        // The same index reads timeLabels, so the time list must hold at least as many entries as
        // the values.
        val value = values[selectedIndex]
        val text = value.toString() + unit
        val time = timeLabels[selectedIndex]


        val valueBound = Rect()
        tooltip.getTextBounds(text, 0, text.length, valueBound)

        val timeBound = Rect()
        tooltip.getTextBounds(time, 0, time.length, timeBound)

        tooltip.color = Color.parseColor("#d72d2b")

        val cellWidth: Float = (chartWidth / values.size - 1)
        val cellHeight: Float = (chartHeight / 6)
        val cellseparatro: Float = (height - (rightTextBounds?.height() ?: 0)).toFloat()

        val x: Float = values[selectedIndex]
        val width: Int =
            if (valueBound.width() > timeBound.width()) valueBound.width() else timeBound.width()
        //取数据文字与时间文字中较宽者的宽度
        val rectF = RectF(
            leftPadding,
            leftPadding,
            leftPadding + leftPadding + timeBound.width() + rightPadding,
            leftPadding + DensityUtil.dp2px(5).toFloat() + timeBound.height() + DensityUtil.dp2px(5)
                .toFloat() + timeBound.height() + DensityUtil.dp2px(5).toFloat()
        )

        // The box sits at the top-left corner and is sized from the time text: an outer stroke is
        // drawn first, then a translucent fill over the same rectangle.
        tooltip.style = Paint.Style.STROKE
        canvas.drawRoundRect(rectF, 12f, 12f, tooltip)
        tooltip.setStrokeWidth(1f)
        tooltip.setStyle(Paint.Style.FILL)
        tooltip.alpha = 100
        canvas.drawRoundRect(rectF, 12f, 12f, tooltip)
        tooltip.alpha = 0
        tooltip.color = Color.WHITE
        val offset: Int = tooltip.fontMetricsInt.bottom
        tooltip.setTextAlign(Paint.Align.RIGHT)
        // The value text is right-aligned on the upper row; the time text is centred near the
        // bottom.
        canvas.drawText(
            text, rectF.right - rightPadding,
            rectF.top + DensityUtil.dp2px(5).toFloat() + timeBound.height(), tooltip
        )
        tooltip.setTextAlign(Paint.Align.CENTER)
        canvas.drawText(
            time, rectF.centerX(),
            rectF.bottom - DensityUtil.dp2px(5).toFloat() - timeBound.height() / 4, tooltip
        )


        tooltip.setColor(brokenLineColor)
        tooltip.setStyle(Paint.Style.FILL)
        // Marks the selected point with an 8 px dot in the line color and a 4 px black centre,
        // using the same x and y formulas as drawDataLine.
        canvas.drawCircle(
            leftPadding + (chartWidth / (values.size - 1)) * selectedIndex,
            chartHeight / 6 + plotHeight /
                    (maxValue - minValue) * (maxValue - values[selectedIndex]), 8f, tooltip
        )
        tooltip.setColor(Color.BLACK)
        tooltip.setStyle(Paint.Style.FILL)
        canvas.drawCircle(
            leftPadding + (chartWidth / (values.size - 1)) * selectedIndex,
            chartHeight / 6 + plotHeight /
                    (maxValue - minValue) * (maxValue - values[selectedIndex]), 4f, tooltip
        )

        paint?.color = Color.BLACK

    }



    override fun dispatchTouchEvent(
        event: MotionEvent
    ): Boolean {
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Exceptions during selection are printed and swallowed; returning true keeps this view
        // receiving the rest of the gesture.
        try {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> updateSelection(event)
                MotionEvent.ACTION_MOVE -> {
                    updateSelection(event)
                    // While the finger stays within the view's height, the parent may not
                    // intercept, so a scrolling parent cannot take over the drag.
                    if (event.y < 0 || event.y > height) {
                        //手指滑出图表范围时允许父布局拦截
                        parent?.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Cancels the pending hide timer so only the latest lift counts; the selection
                    // clears four seconds after it.
                    timer?.cancel()
                    startHideTimer(4)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * 更新选择
     */
    private fun updateSelection(event: MotionEvent) {
        if (values.isEmpty()) return

        val touchX = event.x
        // Touches right of the line area default to the last point and others to the first, unless
        // the loop below finds a closer point.
        val availableWidth = width - valueAreaWidth
        var rawIndex = if (touchX > availableWidth) {
            values.size - 1  // 直接选择最后一个元素
        } else {
            0  // 默认值
        }
        // 检查每个步长区间
        for (i in values.indices) {
            // Takes the first point whose centre lies within half a step. For example, with
            // stepWidth 100 and leftPadding 30 the centres are 30, 130 and 230; a touch at x 160
            // is 30 from 130, which is under 50, so i = 1.
            val stepCenter = leftPadding + (i * stepWidth)
            if (Math.abs(event.x - stepCenter) < stepWidth / 2) {
                rawIndex = i
                break
            }
        }
        // 防重复更新
        if (selectedIndex == rawIndex) return

        // 更新选中状态
        selectedIndex = rawIndex
        // 刷新视图
        invalidate()
    }


    /**
     * 隐藏选中
     * 手指抬起后一定时间内无操作则取消选中
     */
    private fun startHideTimer(seconds: Long) {
        // Ticks are ignored; only onFinish matters, clearing the selection and redrawing.
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                selectedIndex = -1
                invalidate()
            }
        }
        timer?.start()

    }

    /**
     * 设置图表数据值数组
     *
     * @param timeList   数据标签数组
     * @param actuaList 数据值数组
     */
    fun setChartData(timeList: List<String>, actuaList: List<Float>) {

        // first() and last() throw on an empty list, so timeList must not be empty; a single entry
        // becomes both labels.
        startLabel = timeList.first()


        endLabel = timeList.last()


        timeLabels.clear()

        timeLabels.addAll(timeList)
        unit = unit

        // Collections.max and min throw on an empty list, so actuaList must hold at least one
        // value.
        maxValue = Collections.max(actuaList)
        minValue = Collections.min(actuaList)
        // Keeps the range in the y formula from being zero when values are equal; for example, all
        // values 5 give max 10 and min 5.
        if (minValue == maxValue) maxValue += maxValue

        yAxisLabels.clear()
        yAxisLabels.add(maxValue)
        // Locale.ENGLISH with a '.' separator keeps the formatted text parseable by toFloat, which
        // expects a dot.
        val symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        val decimalFormat = DecimalFormat("##0.0", symbols)
        symbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols
        // Five more labels step evenly down to minValue, rounded to one decimal; for example, max
        // 10 and min 5 give 10, 9, 8, 7, 6, 5.
        for (i in 1..5) {
            yAxisLabels.add(decimalFormat.format(maxValue - (maxValue - minValue) / 5 * i).toFloat())
        }


        values.clear()

        for (value in actuaList) {
            values.add(value.toFloat())
        }

        // Uses the same spacing as drawDataLine's chartWidth / (size - 1), truncated to whole
        // pixels, and reads the view's current width.
        stepWidth = ((width - leftPadding - valueAreaWidth) / (values.size - 1)).toInt()
        invalidate() // 重新绘制视图
    }

}
