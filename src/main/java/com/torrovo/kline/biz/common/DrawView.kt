/*
 * Lets the user draw analysis shapes over a price chart and turns touches into points for them.
 * Touch events are first snapped by the optional magnet formatter and clamped to drawBounds, then
 * passed to the active draw, and a GestureDetector handles selection. A finished draw is added to
 * draws, has its screen points turned into time and price, and is saved in this view's coroutine
 * scope. On each frame, stored time and price are turned back into screen points so shapes follow
 * the chart. While a move is handled, a zoomed magnifier copy of the chart and this view is drawn
 * in a top corner. DrawShapeUtils and DrawTextUtils flows carry the selected draw's style both
 * ways.
 */
package com.torrovo.kline.biz.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast
import com.torrovo.kline.R
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.biz.tools.fibonacci.FibonacciLines
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.kline.widget.base.AbsBaseKLineBindXAxisView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import unnamed.ClearDrawLayersTask
import unnamed.DimenUtils
import unnamed.DrawShapeApplier
import unnamed.DrawTextConfigApplier
import unnamed.DrawViewDataLoader
import unnamed.DrawViewSyncCoroutine
import unnamed.ExtendTrendLineDraw
import unnamed.FiveWavesDraw
import unnamed.GestureHelper
import unnamed.HorizontalLineDraw
import unnamed.LineDrawTask
import unnamed.LineDrawingTask
import unnamed.LinePathDraw
import unnamed.ParallelChannelDraw
import unnamed.PersistLineTask
import unnamed.PriceLineDraw
import unnamed.RayDraw
import unnamed.RectDraw
import unnamed.ReleaseDrawViewTask
import unnamed.TextLabelDraw
import unnamed.ThreeWavesDraw
import kotlin.Function3
import unnamed.TrendLineDraw
import unnamed.VerticalSegmentDraw

/**
 * Acts as its own gesture listener and coroutine scope; the scope is tied to job and is cancelled
 * in unbind.
 */
class DrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBaseKLineBindXAxisView(context, attrs, defStyleAttr), GestureDetector.OnGestureListener,
    CoroutineScope {

    /**
     * Setting this only triggers a redraw; nothing in this view reads it.
     */
    var isInvertedView = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Turning the tools on or off drops every selection and the active tool. When off,
     * onTouchEvent returns false so touches go to other views.
     */
    var drawToolsOpen = false
        set(value) {
            field = value
            clearSelect()
            setCurrentType(null)
            invalidate()
        }

    /**
     * Tool chosen for the next new draw. After a draw finishes it is reset to null unless
     * continuation is on.
     */
    private var currentType: DrawToolsType? = null

    fun getCurrentType(): DrawToolsType? = currentType

    /**
     * Either the unfinished draw being placed or the committed draw that was last selected;
     * deleteOne, setLock, saveText and setFibonacci act on it.
     */
    var currentDraw: AbsBaseDraw? = null
        private set
    /**
     * When true, finishing a draw calls setCurrentType again, so a fresh draw of the same tool
     * starts at once.
     */
    private var continuation = false
    /**
     * Last snapped touch point, updated after each event is passed to the gesture helper. It gives
     * the move delta and the crosshair position while the magnifier is shown.
     */
    private var lastX = 0F
    private var lastY = 0F
    /**
     * Chooses whether touch points go through pointFormatter before use.
     */
    var enableMagnet = false

    // 操作步骤
    var onStep: Function3? = null
    var onDeleteOne: (() -> Unit)? = null

    var yToPrice: ((y: Float) -> Double)? = null //y转价格
    var priceToY: ((price: Double) -> Float)? = null//换回y
    var formatPercent: ((percent: Double) -> String)? = null //转百分比
    /**
     * Swaps the price formatter and re-installs the text callbacks on every committed draw. The
     * callbacks read the fields when they run, so later formatter changes also apply.
     */
    fun setPriceFormatter(usePriceFormat: ((price: Double) -> String)?) {
        priceFormatter = usePriceFormat
        draws.forEach { draw ->
            draw.setGetCoordinateText { formatPrice(it.price) }
            draw.setGetFormatPrice { price -> priceFormatter?.invoke(price) ?: "" }
        }
    }

    private var priceFormatter: ((Double) -> String)? = null

    var onLineFull: (() -> Unit)? = null
    var eyesShow: ((showAllDraws: Boolean) -> Unit)? = null
    var onToolTextShowInput: ((str: String?) -> Unit)? = null
    var onToolTextLongPress: ((withRect: RectF, textStr: String?) -> Unit)? = null
    var showBottomLayout: ((show: Boolean, isTextTool: Boolean) -> Unit)? = null

    //删除所有
    var deleteAll: (() -> Unit)? = null
    var onDrawLayerChangeListener: ((Boolean) -> Unit)? = null
    var drawViewDataProvider: IDrawViewDataProvider? = null
    /**
     * Load job started by getAll; it is cancelled before each reload, on detach and on unbind.
     */
    private var dataJob: Job? = null

    /**
     * 磁吸开启时修正触摸点
     */
    var pointFormatter: ((x: Float, y: Float) -> PointF?)? = null

    /**
     * Dashed crosshair paint, used only while the magnifier is visible; its color is set on each
     * frame.
     */
    private val linePaint: Paint by lazy {
        Paint().apply {
            this.style = Paint.Style.STROKE
            this.isAntiAlias = true
            this.pathEffect = DashPathEffect(DrawToolsLineStyle.LineStyle2.dash, 0f)
            this.strokeWidth = 2f
        }
    }

    /**
     * Dashed thin paint for the border around the whole view; its color comes from the chart's
     * line config.
     */
    private val backgroundPaint by lazy {
        Paint().apply {
            this.style = Paint.Style.STROKE
            this.isAntiAlias = true
            this.pathEffect = DashPathEffect(DrawToolsLineStyle.LineStyle3.dash, 0f)
            this.strokeWidth = 1f
        }
    }

    private val gesture: GestureHelper by lazy {
        GestureHelper(context, this)
    }
    /**
     * Committed draws, in the order they were added. Hit tests take the first match, so the
     * earliest added draw wins when shapes overlap.
     */
    private val draws: ArrayList<AbsBaseDraw> = ArrayList()
    /**
     * Drawing area that all touch points are clamped to; new draws also get it as their rect.
     */
    private val drawBounds = RectF()

    /**
     * Chooses the label formatter in formatPrice: 1 and 3 use priceFormatter, any other value uses
     * formatPercent.
     */
    var coordinateType = 1 // 坐标类型
        set(value) {
            field = value
            invalidate()
        }

    // 所有画图的显示
    var showAllDraws = true
        set(value) {
            field = value
            // Pushes the visibility to every committed draw and also stores it in drawShowAll.
            draws.forEach {
                it.show = value
            }
            invalidate()
            drawShowAll = value
        }
    var pairName = ""
    var businessType = DrawBusinessType.EMPTY // 业务类型
        set(value) {
            field = value
            // Runs in its own MainScope, so cancelling job does not cancel it; the draw data is
            // then reloaded through getAll.
            MainScope().launch {  // 一个业务切换获取一次
                DrawViewSyncCoroutine(this@DrawView)
            }
            getAll()
        }

    /**
     * Cancels any load still running before it starts a new one, so only the latest load is
     * active.
     */
    private fun getAll(){
        try {
            dataJob?.cancel()
        }catch (e:Exception){

        }
        dataJob = launch { DrawViewDataLoader(this@DrawView) }
    }

    private fun getMagnifierBorderColor(): Int {
        return AttrResourceUtil.getColor(context, com.torrovo.ui.R.attr.contentPrimary)
    }

    private fun getLinePaintColor(): Int {
        return AttrResourceUtil.getColor(context, com.torrovo.ui.R.attr.contentPrimary)
    }


    ///-------------------------------------------------------------------------------
    private val magnifierScale = 1.2f
    /**
     * Scratch path reused each frame for the circular clip of the magnifier.
     */
    private val magnifierPath = Path()
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 2 * resources.displayMetrics.density
    }
    /**
     * Side length in pixels of the square taken around the finger and of the magnifier bitmap
     * before scaling.
     */
    private val magnifierSize = DimenUtils.toPx(100f).toInt()
    /**
     * Unscaled magnifier square; mapped through magnifierMatrix on each frame to get the on-screen
     * oval.
     */
    private val magnifierSrcRect = RectF(0f, 0f, magnifierSize.toFloat(), magnifierSize.toFloat())
    private val magnifierDstRect = RectF()
    /**
     * K线数据刷新毫秒数
     */
    var stepMillis = -1L

    /**
     * If the new step is shorter than the current one, the selection is dropped and the bottom
     * layout hidden. For example, going from 60000 to 15000 clears it, while going to 3600000
     * keeps it. A null step only resets the field to -1 and is not sent to DrawShapeUtils.
     */
    fun setStepMillis(stepMills: Long?) {
        if (stepMills != null && stepMillis > stepMills) {
            clearSelect()
            notifyBottomLayout(false)
        }
        stepMillis = stepMills ?: -1L
        if(stepMills != null){
            DrawShapeUtils.changeStepFlow(stepMills)
        }
        invalidate()
    }

    /**
     * Templates copied into a fresh Line for each new draw: textTemplate for text labels,
     * fibonacciTemplate for every other tool.
     */
    private val fibonacciTemplate = Line()
    private val textTemplate = Line()

    private val bitmapPaint = Paint()
    /**
     * Scales the magnifier by magnifierScale, then moves it to the chosen corner; it is built
     * during moves and read in onDrawData.
     */
    private val magnifierMatrix = Matrix()

    // 可指定尺寸的中间 bitmap
    private var magnifierBitmap: Bitmap? = null

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    /**
     * Reports a long press only for the current text label and only inside its select area; the
     * listener gets a copy of the text bounds.
     */
    override fun onLongPress(e: MotionEvent) {
        val draw = currentDraw
        if (draw is TextLabelDraw && draw.isInSelectArea(e.x, e.y)) {
            onToolTextLongPress?.invoke(RectF(draw.textBounds), currentDraw?.line?.text)
        }
    }

    /**
     * Scrolling only redraws; moves are handled in onTouchEvent's ACTION_MOVE branch.
     */
    override fun onScroll(
        e1: MotionEvent?,
        coordinateEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        invalidate()
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    /**
     * Runs only when the current draw is finished, or when nothing is active and some draws exist,
     * so taps during placement do not change the selection.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (currentDraw?.isFinish == true || (currentDraw == null && draws.isNotEmpty())) {
            val formatPortPoint =
                if (enableMagnet) pointFormatter?.invoke(
                    event.x,
                    event.y
                ) ?: PointF(event.x, event.y) else PointF(event.x, event.y)
            var canDelete = false
            // Hit tests only when continuation is off and the newest draw is finished. It loops
            // over a copy of draws and takes the first shape whose onSelect accepts the point.
            if (!continuation && draws.isNotEmpty() && draws.last().isFinish) {
                val currentTouchSelectFigure =
                    draws.toList().firstOrNull { it.onSelect(formatPortPoint.x, formatPortPoint.y) }
                // A second tap on an already selected, unlocked text label opens the text input
                // with its current text.
                if (currentDraw is TextLabelDraw && currentDraw == currentTouchSelectFigure && currentDraw?.isSelect == true && currentDraw?.line?.isLock != true) {
                    onToolTextShowInput?.invoke(currentDraw?.line?.text)
                }

                // Deselects the old draw first. A miss leaves currentDraw pointing at it but
                // unselected, and sets the selected time to 0.
                currentDraw?.isSelect = false
                if (currentTouchSelectFigure != null) {
                    currentDraw = currentTouchSelectFigure
                    currentTouchSelectFigure.isSelect = true
                    DrawShapeUtils.selectedCreateTime.value = (currentDraw?.line?.createTime ?: 0L)
                } else {
                    DrawShapeUtils.selectedCreateTime.value = (0L)
                }
                setDrawConfig(currentTouchSelectFigure)
                notifyBottomLayout(currentTouchSelectFigure != null)
                canDelete = currentTouchSelectFigure != null
            }
            // The delete flag goes to the text flow or the shape flow, depending on the type of
            // currentDraw after the hit test.
            if (currentDraw is TextLabelDraw) {
                DrawTextUtils.drawCanDelete.value = (canDelete)
            } else {
                DrawShapeUtils.drawShapeCanDelete.value = (canDelete)
            }
        }

        invalidate()
        return true
    }

    /**
     * Tells the host whether to show the bottom layout and whether it is the text tool layout.
     */
    private fun notifyBottomLayout(show:Boolean){
        if (currentDraw is TextLabelDraw) {
            showBottomLayout?.invoke(show,true)
        } else {
            showBottomLayout?.invoke(show, false)
        }
    }

    // 同步选中画图的配置
    fun setDrawConfig(draw: AbsBaseDraw?) {
        if (draw == null) return
        if(draw is TextLabelDraw){
            draw.line?.apply {
                DrawTextUtils.changeConfig( DrawTextUtils.configFlow.value.copy(
                    textColor = color,
                    textSize = textSize,
                    textBold = isTextBold,
                    textItalic = isTextItalic,
                    textBackground = fillColor
                ))
                DrawTextUtils.drawLock.value = (this.isLock)
            }
            DrawTextUtils.drawCanDelete.value = (false)
        }else{
            DrawShapeUtils.isHasFillColor.value = (draw.isHasFill)
            DrawShapeUtils.isHasExtra.value = (draw.isExtra)
            draw.line?.apply {
                // Shape style is copied only if a shape config is already present in the flow.
                DrawShapeUtils.drawShapeFlow.value?.let {
                    DrawShapeUtils.changeShape(it.copy(
                        shapeColor = color,
                        shapeFillColor = fillColor,
                        shapeLineWidth = lineWidth,
                        shapeLineStyle = lineStyle
                    ))
                }
                DrawShapeUtils.drawShapeLock.value = (this.isLock)
                if(DrawToolsType.getDrawByName(this.lineType) == DrawToolsType.Fibonacci){
                    DrawShapeUtils.changeFibonacciExtra(draw.mFibonacciPointList)
                    DrawShapeUtils.changeFibonacciLeft(draw.isFibonacciLeftExpand)
                    DrawShapeUtils.changeFibonacciRight(draw.isFibonacciRightExpand)
                }
            }
            DrawShapeUtils.drawShapeCanDelete.value = (false)
        }

    }

    /**
     * Deselects committed draws only. A new currentDraw is not in draws yet, so it keeps its
     * selection. The selected time is reset only when draws is not empty.
     */
    private fun clearSelect() {
        if (draws.isNotEmpty()) {
            draws.forEach {
                if (it.isSelect) {
                    it.isSelect = false
                }
            }
            DrawShapeUtils.selectedCreateTime.value = (0L)
        }
    }

    /**
     * Every launch here runs on the main thread under the single job, so cancelling job stops all
     * of them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    //点线删除所有
    fun deleteAll() {
        launch {
            ClearDrawLayersTask(this@DrawView)
        }
    }

    /**
     *  点线删除单个
     */
    fun deleteOne() {
        val current = currentDraw
        if (current != null) {
            if (current is TextLabelDraw) {
                val currentLine = current.line
                draws.remove(current)
                onDrawLayerChangeListener?.invoke(draws.isEmpty())
                launch {
                    LineDrawingTask(currentLine,this@DrawView)
                }
            } else {
                val currentLine = current.line
                draws.remove(current)
                onDrawLayerChangeListener?.invoke(draws.isEmpty())
                launch {
                    LineDrawTask(currentLine,this@DrawView)
                }
            }
            onDeleteOne?.invoke()
        }
    }

    /**
     * Commits a text label once its text is entered. It follows the same steps as ACTION_UP, but
     * always saves and always sets text can-delete to true.
     */
    fun finishDrawText() {
        // 输入完成
        currentDraw?.also { draw ->
            if (draw is TextLabelDraw && !draw.isFinish) {
                draw.isFinish = true
                val mappedX = clampX(x)
                val mappedY = clampY(y)
                draw.onUp(mappedX, mappedY)
                // Read again after onUp, so only a draw that is still finished is committed.
                if (draw.isFinish) {
                    setDrawConfig(draw)
                    notifyBottomLayout(true)
                    syncPoints(draw)
                    if (!draws.contains(draw)) {
                        draws.add(draw)
                        showAllDraws = true
                        eyesShow?.invoke(showAllDraws)
                        drawShowAll = showAllDraws
                        onDrawLayerChangeListener?.invoke(draws.isEmpty())
                    }
                    persistDraw(currentDraw)
                    // With continuation on, a fresh text draw replaces this one; otherwise only
                    // the tool is cleared and the label stays current.
                    if (continuation) {
                        currentType?.also { setCurrentType(it) }
                    } else {
                        currentType = null
                    }
                    DrawTextUtils.drawCanDelete.value = (true)
                }
                updateTips()
                invalidate()
            }
        }
    }

    fun getContinuation(): Boolean {
        return this.continuation
    }

    /**
     * True only while a current draw exists and is not finished; false when there is no current
     * draw.
     */
    val notFinish: Boolean
        get() = currentDraw?.isFinish?.not() ?: false

    /**
     * Recycles the three capture bitmaps and nulls them, so the next handled move creates new
     * ones.
     */
    fun release() {
        BitmapHelper.recycle(magnifierBitmap, viewBitmap, chartBitmap)
        magnifierBitmap = null
        viewBitmap = null
        chartBitmap = null
    }

    fun resetCurrent() {
        setCurrentType(null)
        invalidate()
    }

    /**
     * Only acts when the current draw is a text label; the new text is saved straight away.
     */
    fun saveText(text: String) {
        (currentDraw as? TextLabelDraw)?.apply {
            line?.text = text
            invalidate()
            persistDraw(currentDraw)
        }
    }

    /**
     * Restarts the current tool with a fresh draw so the new mode applies, which drops any draw
     * that was half placed.
     */
    fun setContinuation(enabled: Boolean) {
        continuation = enabled
        currentType?.also { setCurrentType(it) }
    }

    fun setDrawRect(left: Float, top: Float, right: Float, bottom: Float) {
        drawBounds.set(left, top, right, bottom)
    }

    /**
     * Applies only when the list is an ArrayList at runtime; any other List is ignored. The levels
     * and expand flags are written to the draw, its Line and the shared flows, and the draw is
     * then saved.
     */
    fun setFibonacci(fibonacciPoints: List<FibonacciPoint>, left: Boolean, right: Boolean) {
        val lineList = fibonacciPoints as? ArrayList<FibonacciPoint>
        if (lineList != null) {
            currentDraw?.mFibonacciPointList = lineList
            currentDraw?.line?.fibonacciPoints = fibonacciPoints
            currentDraw?.isFibonacciLeftExpand = left
            currentDraw?.line?.fibonacciLeftExpand = left
            currentDraw?.isFibonacciRightExpand = right
            currentDraw?.line?.fibonacciRightExpand = right
            invalidate()
            DrawShapeUtils.changeFibonacciExtra(fibonacciPoints)
            DrawShapeUtils.changeFibonacciLeft(left)
            DrawShapeUtils.changeFibonacciRight(right)
            persistDraw(currentDraw)
        }
    }

    fun getLock(): Boolean {
        return currentDraw?.line?.isLock == true
    }

    /**
     * Writes the lock flag on the current draw's Line and saves it. persistDraw skips unfinished
     * draws.
     */
    fun setLock(lock: Boolean) {
        currentDraw?.line?.isLock = lock
        invalidate()
        persistDraw(currentDraw)
    }

    fun isShowingPopWindow(): Boolean {
        return showingPopWindow
    }

    /**
     * While this is true, ACTION_MOVE does not pass moves to the current draw.
     */
    fun setShowingPopWindow(isShowing: Boolean) {
        showingPopWindow = isShowing
    }

    // 当前类型数据变更
    fun setCurrentType(currentType: DrawToolsType?) {
        this.currentType = currentType
        if (currentType == null) {
            currentDraw = null
        } else {
            currentDraw?.isSelect = (false)
            DrawShapeUtils.selectedCreateTime.value = (0L)
            currentDraw = createDraw(currentType)
            currentDraw?.rect = (drawBounds)
            if (currentDraw is TextLabelDraw) {
                textTemplate.lineType = currentType.saveName
                currentDraw?.line = textTemplate.copy()
            } else {
                // For non-text tools, the template and the new Line both take the Fibonacci levels
                // and expand flags that createDraw read from the flows.
                fibonacciTemplate.lineType = currentType.saveName
                fibonacciTemplate.fibonacciPoints = currentDraw?.mFibonacciPointList
                fibonacciTemplate.fibonacciLeftExpand = (currentDraw?.isFibonacciLeftExpand ?: false)
                fibonacciTemplate.fibonacciRightExpand = (currentDraw?.isFibonacciRightExpand ?: false)
                currentDraw?.also { draw ->
                    val newLine = fibonacciTemplate.copy()
                    newLine.fibonacciPoints = currentDraw?.mFibonacciPointList
                    newLine.fibonacciLeftExpand = (currentDraw?.isFibonacciLeftExpand ?: false)
                    newLine.fibonacciRightExpand = (currentDraw?.isFibonacciRightExpand ?: false)
                    draw.line = newLine
                }
            }
            currentDraw?.isSelect = (true)
        }
        setDrawConfig(currentDraw)
        updateTips()
        clearSelect()
        invalidate()
    }

    private var showingPopWindow = false

    private var chartBitmap: Bitmap? = null
    private var viewBitmap: Bitmap? = null

    /**
     * Style changes sent through the shape and text flows are applied to this view while it is
     * attached; the collectors run in this view's scope.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DrawShapeUtils.drawShapeFlow.onEach(DrawShapeApplier(this)).launchIn(this)
        DrawTextUtils.configFlow.onEach(DrawTextConfigApplier(this)).launchIn(this)
    }

    /**
     * Clears the selection, starts the release task and stops data loading; job itself is only
     * cancelled in unbind.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearSelect()
        launch {
            ReleaseDrawViewTask(this@DrawView)
        }
        dataJob?.cancel()
    }

    /**
     * The return value says whether the gesture is wanted: true while a draw is selected or
     * unfinished, otherwise only if some committed draw is hit. For example, a tap on empty chart
     * with nothing active returns false.
     */
    override fun onDown(e: MotionEvent): Boolean {
        val formatPortPoint =
            if (enableMagnet) pointFormatter?.invoke(
                e.x,
                e.y
            ) ?: PointF(e.x, e.y) else PointF(e.x, e.y)
        val show = if (currentDraw?.isSelect == true) {
            true
        } else if (currentDraw == null || currentDraw?.isFinish == true) {
            draws.isNotEmpty() && draws.toList().any { it.onSelect(formatPortPoint.x, formatPortPoint.y) }
        } else {
            true
        }
        // At the draw limit, an unfinished draw is dropped: a toast is shown, the tool and
        // continuation are cleared, and onLineFull fires.
        if (drawViewDataProvider?.isMaxLimit == true && currentDraw?.isFinish == false) {
            Toast.makeText(context, drawViewDataProvider?.fullMessage ?: "", Toast.LENGTH_SHORT).show()
            resetCurrent()
            setContinuation(false)
            invalidate()
            onLineFull?.invoke()
            return false
        }
        currentDraw?.onDown(clampX(formatPortPoint.x), clampY(formatPortPoint.y))
        invalidate()
        return show
    }

    /**
     * Pins a coordinate to drawBounds; with left 0 and right 1000, x = -15 becomes 0 and x = 1200
     * becomes 1000.
     */
    private fun clampX(x: Float): Float {
        return when {
            x < drawBounds.left -> drawBounds.left
            x > drawBounds.right -> drawBounds.right
            else -> x
        }
    }

    private fun clampY(y: Float): Float {
        return when {
            y < drawBounds.top -> drawBounds.top
            y > drawBounds.bottom -> drawBounds.bottom
            else -> y
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every action first gets the snapped point. After the switch, the gesture helper sees the
        // raw event and lastX/lastY move to the snapped point.
        if (!drawToolsOpen) return false
        val handled = if (event != null) {
            val formatPortPoint =
                if (enableMagnet) pointFormatter?.invoke(
                    event.x,
                    event.y
                ) ?: PointF(event.x, event.y) else PointF(event.x, event.y)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops parent views from taking over the gesture while drawing.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP -> {
                    val mappedX = clampX(formatPortPoint.x)
                    val mappedY = clampY(formatPortPoint.y)
                    currentDraw?.apply {
                        // An unfinished text label starts empty, and the host is asked to open the
                        // text input.
                        if (this is TextLabelDraw && !this.isFinish) {
                            this.line?.text = ""
                            onToolTextShowInput?.invoke("")
                        }
                        // onUp tells whether the draw should be saved right away; an edit of an
                        // existing draw is saved as well.
                        val autoContinue = this.onUp(mappedX, mappedY)
                        if (this.isFinish) {
                            notifyBottomLayout(isSelect)
                            syncPoints(this)
                            // A newly finished draw is added once and turns visibility on for all
                            // draws, because the showAllDraws setter shows each one.
                            if (!draws.contains(this)) {
                                draws.add(this)
                                onDrawLayerChangeListener?.invoke(draws.isEmpty())
                                showAllDraws = true
                                eyesShow?.invoke(showAllDraws)
                                drawShowAll = showAllDraws
                            }
                            invalidate()

                            if (autoContinue || isEdit) {
                                persistDraw(currentDraw)
                            }
                            if (continuation) {
                                currentType?.also { setCurrentType(it) }
                            } else {
                                currentType = null
                            }
                            // A draw that ends up selected sends its style to the flows and turns
                            // on delete for the matching tool type, together with its creation
                            // time.
                            if (this.isSelect) {
                                setDrawConfig(this)
                                if (currentDraw is TextLabelDraw) {
                                    DrawTextUtils.drawCanDelete.value = (true)
                                    DrawShapeUtils.selectedCreateTime.value =
                                        (this.line?.createTime ?: 0L)
                                } else {
                                    DrawShapeUtils.drawShapeCanDelete.value = (true)
                                    DrawShapeUtils.selectedCreateTime.value =
                                        (this.line?.createTime ?: 0L)
                                }
                            }
                        }
                        updateTips()
                    }
                    invalidate()
                    // Clearing the bitmap on finger up hides both the magnifier and the crosshair
                    // on the next frame.
                    magnifierBitmap = null
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    currentDraw?.also { draw ->
                        if (showingPopWindow) return@also

                        val finalX = formatPortPoint.x
                        val finalY = formatPortPoint.y
                        // The delta is the previous point minus the current one, so moving right
                        // from x 100 to 120 gives dx = -20.
                        val dx = lastX - finalX
                        val dy = lastY - finalY

                        val clampedX = clampX(finalX)
                        val clampedY = clampY(finalY)
                        val handledMove = draw.onMove(clampedX, clampedY, dx, dy)
                        // While a free line is being drawn, each move adds a clamped point along
                        // with its time and price, and the list is created on first use.
                        if(draw is LinePathDraw && !draw.isFinish){
                            if(draw.line?.pathPoints==null){
                                draw.line?.pathPoints = ArrayList<DrawPoint>()
                            }
                            draw.line?.pathPoints?.add(DrawPoint().apply {
                                x = clampedX
                                y = clampedY
                                time = screenPointX2timestamp(clampedX) ?: 0.0
                                price = yToPrice?.invoke(clampedY) ?: 0.0
                            })
                        }
                        // Moving a finished draw changes its screen points, so its time and price
                        // are recomputed.
                        if(draw.isFinish){
                            syncPoints(draw)
                        }
                        // The magnifier is only built when the draw accepts the move; otherwise it
                        // is turned off.
                        if (handledMove) {
                            // 绘图截取
                            val half = magnifierSize / 2
                            chartView?.also { chart ->
                                val w = chart.width
                                val h = chart.height
                                // 检查并重建chartBitmap
                                val chartBmp = chartBitmap?.takeIf { !it.isRecycled && it.width == w && it.height == h }
                                    ?: run {
                                        BitmapHelper.recycle(chartBitmap)
                                        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { chartBitmap = it }
                                    }
                                chartBmp.eraseColor(Color.TRANSPARENT)
                                val chartCanvas = Canvas(chartBmp)
                                // Only the magnifierSize square around the finger is drawn into
                                // the capture, so the rest of the bitmap stays transparent.
                                chartCanvas.clipRect(
                                    (formatPortPoint.x - half).toInt(),
                                    (formatPortPoint.y - half).toInt(),
                                    (formatPortPoint.x + half).toInt(),
                                    (formatPortPoint.y + half).toInt()
                                )
                                chart.draw(chartCanvas)

                                // 检查并重建viewBitmap
                                val vw = width
                                val vh = height
                                val viewBmp = viewBitmap?.takeIf { !it.isRecycled && it.width == vw && it.height == vh }
                                    ?: run {
                                        BitmapHelper.recycle(viewBitmap)
                                        Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888).also { viewBitmap = it }
                                    }
                                viewBmp.eraseColor(Color.TRANSPARENT)
                                val viewCanvas = Canvas(viewBmp)
                                viewCanvas.clipRect(
                                    (formatPortPoint.x - half).toInt(),
                                    (formatPortPoint.y - half).toInt(),
                                    (formatPortPoint.x + half).toInt(),
                                    (formatPortPoint.y + half).toInt()
                                )
                                this@DrawView.draw(viewCanvas)
                            }

                            // 确定放大镜位置
                            val magniferPos = if (formatPortPoint.x < (width / 2)) {
                                Rect(width - magnifierSize - 70, 0, width - 70, magnifierSize)
                            } else {
                                Rect(0, 0, magnifierSize, magnifierSize)
                            }

                            // 取中心区块
                            val center = magnifierSize / 2
                            val left = (formatPortPoint.x - center).toInt()
                            val top = (formatPortPoint.y - center).toInt()
                            val right = (formatPortPoint.x + center).toInt()
                            val bottom = (formatPortPoint.y + center).toInt()
                            // Uses the same square as the clip, so only the drawn part of each
                            // capture is copied.
                            val src = Rect(left, top, right, bottom)

                            // 重新分配 magnifier bitmap，确保尺寸一致
                            val mag = magnifierBitmap?.takeIf { !it.isRecycled && it.width == magnifierSize && it.height == magnifierSize }
                                ?: run {
                                    BitmapHelper.recycle(magnifierBitmap)
                                    Bitmap.createBitmap(magnifierSize, magnifierSize, chartBitmap?.config ?: Bitmap.Config.ARGB_8888)
                                        .also { magnifierBitmap = it }
                                }
                            mag.eraseColor(Color.TRANSPARENT)
                            val magCanvas = Canvas(mag)
                            val dstRect = Rect(0, 0, magnifierSize, magnifierSize)
                            // The chart is copied first and this view on top, so shapes cover the
                            // chart inside the magnifier.
                            chartBitmap?.also { magCanvas.drawBitmap(it, src, dstRect, bitmapPaint) }
                            viewBitmap?.also { magCanvas.drawBitmap(it, src, dstRect, bitmapPaint) }
                            magnifierMatrix.reset()
                            // The scale is applied before the move, so the corner stays where
                            // chosen; a 300 px square shows as 360 px.
                            magnifierMatrix.postScale(magnifierScale, magnifierScale)
                            magnifierMatrix.postTranslate(magniferPos.left.toFloat(), magniferPos.top.toFloat())
                        } else {
                            magnifierBitmap = null
                        }
                    }
                    invalidate()
                }

                MotionEvent.ACTION_CANCEL -> {
                    magnifierBitmap = null
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            gesture.onTouch(event).also {
                lastX = formatPortPoint.x
                lastY = formatPortPoint.y
            }
        } else true
        // While a draw is still being placed, every event is consumed, whatever the gesture helper
        // returned.
        return if (currentDraw?.isFinish == false) true else handled
    }

    /**
     * Drops all capture bitmaps on resize, since they were sized to the old view and chart.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化时释放所有截图Bitmap
        BitmapHelper.recycle(chartBitmap, viewBitmap, magnifierBitmap)
        chartBitmap = null
        viewBitmap = null
        magnifierBitmap = null
    }

    /**
     * Draws the border, then the crosshair while the magnifier is active, then shapes and the
     * magnifier on top. Committed draws get screen points from stored time and price each frame.
     * The draw being placed goes the other way, from screen to time and price. A missing converter
     * gives 0.
     */
    override fun onDrawData(canvas: Canvas, lineView: TradingChartView) {
        val w = width.toFloat()
        val h = height.toFloat()
        backgroundPaint.color = lineView.lineConfigs.backgroundLineColor
        canvas.drawRect(0f, 0f, w, h, backgroundPaint)
        if (!isInEditMode) {
            magnifierBitmap?.also {
                linePaint.color = getLinePaintColor()
                canvas.drawLine(0f, lastY, width.toFloat(), lastY, linePaint) // 横线
                canvas.drawLine(lastX, 0f, lastX, height.toFloat(), linePaint) // 竖线
            }
            draws.forEach {
                if (it.show) {
                    if(it is LinePathDraw){
                        it.line?.pathPoints?.forEach {
                            it.x = timestamp2screenPointX(it.time) ?: 0f
                            it.y = priceToY?.invoke(it.price) ?: 0f
                        }
                    }
                    it.mPointList.forEach {
                        it.x = timestamp2screenPointX(it.time) ?: 0f
                        it.y = priceToY?.invoke(it.price) ?: 0f
                    }
                    it.onDraw(canvas)
                }
            }
            currentDraw?.takeIf { !it.isFinish }?.takeIf { it.show }?.also {
                it.mPointList?.forEach {
                    it.time = screenPointX2timestamp(it.x) ?: 0.0
                    it.price = yToPrice?.invoke(it.y) ?: 0.0
                }
                it.onDraw(canvas)
            }

            // The scaled square is mapped into an oval, the canvas is clipped to it, and the
            // bitmap is drawn with a border; save and restore limit the clip to this block.
            magnifierBitmap?.also { mag ->
                magnifierPath.reset()
                magnifierMatrix.mapRect(magnifierDstRect, magnifierSrcRect)
                magnifierPath.addOval(magnifierDstRect, Path.Direction.CW)
                canvas.apply {
                    save()
                    clipPath(magnifierPath)
                    drawBitmap(mag, magnifierMatrix, bitmapPaint)
                    borderPaint.color = getMagnifierBorderColor()  // 动态颜色
                    drawOval(magnifierDstRect, borderPaint)
                    restore()
                }
            }
        }
    }

    /**
     * At the draw limit the tips are not updated. Otherwise onStep gets the tool name, a hint and
     * whether the draw is finished.
     */
    private fun updateTips() {
        // 工具列表达到最大限制时
        if (drawViewDataProvider?.isMaxLimit == true) {
            return
        }
        val currentType = this.currentType
        val tooltips = when (currentType) {
            null -> null
            else -> context.getString(currentType.drawNameResId)
        }

        val hints = when (currentDraw) {
            is TextLabelDraw -> context.getString(R.string.vt_kline_draw_tool_text_tips)
            is LinePathDraw -> context.getString(R.string.vt_kline_draw_tool_free_line_tips)
            else -> {
                // Point tools fill the hint with total, current and total point counts; a missing
                // draw gives "0" for both.
                val totalCount = currentDraw?.setTotalPointCount()?.toString() ?: "0"
                val remaining = currentDraw?.currentPointCount?.toString() ?: "0"
                context.getString(R.string.vt_kline_draw_tool_line_tips, totalCount, remaining, totalCount)
            }
        }
        onStep?.invoke(tooltips, hints, currentDraw?.isFinish)
    }

    /**
     * Turns screen points into time and price so the draw stays at the same data after scroll or
     * zoom; a missing converter gives 0.
     */
    private fun syncPoints(draw: AbsBaseDraw) {
        draw.mPointList.forEach {
            it?.time = screenPointX2timestamp(it.x) ?: 0.0
            it?.price = yToPrice?.invoke(it.y) ?: 0.0
        }
        if(draw is LinePathDraw){
            draw.line?.pathPoints?.forEach {
                it?.time = screenPointX2timestamp(it.x) ?: 0.0
                it?.price = yToPrice?.invoke(it.y) ?: 0.0
            }
        }
    }

    /**
     * For example, with coordinateType 2 a price goes through formatPercent; a missing formatter
     * gives an empty string.
     */
    private fun formatPrice(price: Double): String {
        val fun0 = when (coordinateType) {
            1, 3 -> priceFormatter
            else -> formatPercent
        }
        return fun0?.invoke(price) ?: ""
    }

    /**
     * Cancels loading and the view's job, frees bitmaps and nulls all callbacks. Later launches on
     * this scope are cancelled at once.
     */
    override fun unbind() {
        super.unbind()
        dataJob?.cancel()
        job.cancel()
        release()
        onStep = null
        onDeleteOne = null
        onLineFull = null
        eyesShow = null
        onToolTextShowInput = null
        onToolTextLongPress = null
        showBottomLayout = null
        deleteAll = null
        onDrawLayerChangeListener = null
        drawViewDataProvider = null
        pointFormatter = null
        priceFormatter = null
        yToPrice = null
        priceToY = null
        formatPercent = null
    }

    /**
     * Each tool type maps to one draw class. Fibonacci draws take their levels and expand flags
     * from the shared flows, with false when a flag is null. Every draw gets callbacks that read
     * the current formatters and converter when called.
     */
    private fun createDraw(currentType: DrawToolsType): AbsBaseDraw {
        val result: AbsBaseDraw = when (currentType) {
            DrawToolsType.TrendLine -> TrendLineDraw(context)
            DrawToolsType.ExtendTrendLine -> ExtendTrendLineDraw(context)
            DrawToolsType.Ray -> RayDraw(context)
            DrawToolsType.HorizontalStraightLine -> HorizontalLineDraw(context)
            DrawToolsType.VerticalSegment -> VerticalSegmentDraw(context)
            DrawToolsType.ParallelLine -> ParallelChannelDraw(context)
            DrawToolsType.PriceLine -> PriceLineDraw(context)
            DrawToolsType.ThreeWaves -> ThreeWavesDraw(context)
            DrawToolsType.FiveWaves -> FiveWavesDraw(context)
            DrawToolsType.Rect -> RectDraw(context)
            DrawToolsType.Fibonacci -> FibonacciLines(context).apply {
                mFibonacciPointList = DrawShapeUtils.fibonacciExtraFlow.value as ArrayList<FibonacciPoint>
                isFibonacciLeftExpand = (DrawShapeUtils.fibonacciLeftFlow.value  ?: false)
                isFibonacciRightExpand =(DrawShapeUtils.fibonacciRightFlow.value  ?: false)
            }
            DrawToolsType.Text -> TextLabelDraw(context)
            DrawToolsType.FreeLine -> LinePathDraw(context)
        }
        result.apply {
            this.setGetCoordinateText { formatPrice(it.price) }
            this.setGetFormatPrice { priceFormatter?.invoke(it) ?: "" }
            this.setGetPriceToY{priceToY?.invoke(it)?:0f}
        }
        return result
    }

    /**
     * Saves only finished draws that have a Line. The draw's points, pairName and business type
     * are copied onto the Line before the save task starts.
     */
    private fun persistDraw(draw: AbsBaseDraw?) {
        if (draw?.isFinish != true) return

        val line = draw.line ?: return
        line.points = draw.mPointList
        line.pairName = pairName
        line.businessType = businessType.type
        launch {
            PersistLineTask(line, this@DrawView)
        }
    }

    /**
     * The parent of every coroutine launched through this view's scope.
     */
    private val job = Job()
}
