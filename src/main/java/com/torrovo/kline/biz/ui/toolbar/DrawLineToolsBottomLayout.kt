/*
 * A draggable toolbar for editing a drawn chart shape. Its buttons pass clicks to a
 * caller-supplied callback as an index plus views, and its settings button hands out cached
 * Fibonacci data. While the bar is attached to a window, it collects several DrawShapeUtils flows
 * on the main thread to update lock and delete state, button visibility and the Fibonacci cache.
 * The drag handle moves the bar by translation, limited by clampAndPlace. On release the offset is
 * saved through SPManager under separate portrait and landscape keys, which initialize reads back.
 */
package com.torrovo.kline.biz.ui.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.kline.R
import com.torrovo.kline.biz.common.DrawShapeUtils
import com.torrovo.kline.biz.common.FibonacciPoint
import com.torrovo.kline.config.AuChartGlobalConfig
import com.torrovo.kline.config.SPManager
import com.torrovo.kline.databinding.VtKlineLayoutDrawToolsBottomBinding
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R.attr
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.DimenUtils

/**
 * 绘图编辑底部工具条。
 * 向父布局添加后将事件转发给 onClickListener，实现由业务方处理。
 */
class DrawLineToolsBottomLayout: ConstraintLayout {

    /**
     * Kotlin runs property initializers such as binding after the super call and before this body,
     * so initialize can already use the inflated views.
     */
    constructor(context: Context) : super(context) { initialize() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initialize() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initialize() }

    /**
     * Null until the first attach; a fresh scope is built on every attach and cancelled on detach.
     */
    private var scope: CoroutineScope? = null
    /**
     * Inflating with attachToParent true adds the layout as this view's child, so its views exist
     * from construction on.
     */
    private val binding = VtKlineLayoutDrawToolsBottomBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposes the Fibonacci settings button to callers.
     */
    val fibSetting: View get() = binding.fibonacciSetting

    /**
     * The night-mode background is chosen once here, so a later change of
     * AuChartGlobalConfig.isNightMode does not restyle an existing bar.
     */
    fun initialize() {
        val bgRes = if (AuChartGlobalConfig.isNightMode) {
            R.drawable.vt_chart_action_view_bg_night
        } else {
            R.drawable.vt_chart_action_view_bg
        }
        binding.vtKlineDrawToolsRoot.setBackgroundResource(bgRes)
        binding.drag.setOnTouchListener { _, e ->
            onDragTouch(e)
        }
        // Indices: 0 colour, 1 line width, 2 line style, 3 fill, 4 lock, 5 delete. The third
        // argument is the view showing the current value, the fourth its triangle indicator, which
        // is null for lock and delete.
        binding.color.setOnClickListener {
            onClickListener?.invoke(0, it, binding.colorView, binding.colorTriangle)
        }
        binding.lineWidth.setOnClickListener {
            onClickListener?.invoke(1, it, binding.lineWidthView, binding.lineWidthTriangle)
        }
        binding.lineStyle.setOnClickListener {
            onClickListener?.invoke(2, it, binding.lineStyleView, binding.lineStyleTriangle)
        }
        binding.fill.setOnClickListener {
            onClickListener?.invoke(3, it, binding.fillView, binding.fillTriangle)
        }
        binding.lock.setOnClickListener {
            onClickListener?.invoke(4, it, binding.lock,null)
        }
        binding.delete.setOnClickListener {
            onClickListener?.invoke(5, it, binding.delete,null)
        }
        binding.fibonacciSetting.setOnClickListener {
            // The click does nothing until a non-null list has arrived from fibonacciExtraFlow;
            // left and right are whatever the flows last sent, or false.
            fibonacciExtraList?.let { list ->
                onFibonacciSetting?.invoke(list, fibonacciLeft, fibonacciRight)
            }
        }
        // 横竖屏的位置分别存储
        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            // getParam returns an untyped value, hence the cast to Number; the 0f default means no
            // offset on first use. The stored offset is applied here without clamping.
            val posXPort= (SPManager.getParam(context,"DrawToolsBottomLayoutPositionXPort",0f) as Number).toFloat()
            val posYPort= (SPManager.getParam(context,"DrawToolsBottomLayoutPositionYPort",0f) as Number).toFloat()
            translationX = posXPort
            translationY = posYPort
        }else{
            val posX= (SPManager.getParam(context,"DrawToolsBottomLayoutPositionX",0f) as Number).toFloat()
            val posY= (SPManager.getParam(context,"DrawToolsBottomLayoutPositionY",0f) as Number).toFloat()
            translationX = posX
            translationY = posY
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Dispatchers.Main keeps every collector on the UI thread so it can touch views; the
        // CoroutineName only labels the coroutines.
        val s = CoroutineScope(Dispatchers.Main + CoroutineName("DrawLineToolsBottomLayout.kt"))
        scope = s
        // Every collector sets alpha back to 1, so any emission from these flows makes the bar
        // fully opaque again.
        DrawShapeUtils.drawShapeFlow.onEach {
            alpha = 1f
        }.launchIn(s)
        DrawShapeUtils.drawShapeLock.onEach { drawShapeLock ->
            alpha = 1f
            setLock(drawShapeLock)
        }.launchIn(s)

        DrawShapeUtils.drawShapeCanDelete.onEach { canDelete ->
            alpha = 1f
            setDelete(canDelete)
        }.launchIn(s)

        DrawShapeUtils.isHasFillColor.onEach { hasFill ->
            alpha = 1f
           setFillGone(hasFill)
        }.launchIn(s)

        DrawShapeUtils.isHasExtra.onEach { hasExtra ->
            alpha = 1f
            setHasExtra(hasExtra)
        }.launchIn(s)

        DrawShapeUtils.fibonacciExtraFlow.onEach { list ->
            alpha = 1f
            setFibonacciExtraList(list)
        }.launchIn(s)

        DrawShapeUtils.fibonacciLeftFlow.onEach { left ->
            alpha = 1f
            setFibonacciLeft(left)
        }.launchIn(s)

        DrawShapeUtils.fibonacciRightFlow.onEach { right ->
            alpha = 1f
            setFibonacciRight(right)
        }.launchIn(s)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops all eight collectors started in onAttachedToWindow, so a detached bar no longer
        // reacts to shape changes.
        scope?.cancel()
    }

    /**
     * Arguments are the button index, the clicked view, the value view and an optional triangle
     * view.
     */
    var onClickListener: ((Int, View, View, View?) -> Unit)? = null

    /**
     * 斐波那契设置点击回调，
     * 把最近一次的 extraList、left、right 一并传出去
     */
    var onFibonacciSetting: ((List<FibonacciPoint>, Boolean, Boolean) -> Unit)? = null

    // 内部缓存，供点击事件使用
    private var fibonacciExtraList: List<FibonacciPoint>? = null
    /**
     * Both flags stay false until their flows emit.
     */
    private var fibonacciLeft = false
    private var fibonacciRight = false

    private fun setFibonacciLeft(left: Boolean) {
        fibonacciLeft = left
    }

    private fun setFibonacciRight(right: Boolean) {
        fibonacciRight = right
    }

    /**
     * 通知布局是否带锁
     */
    @SuppressLint("SuspiciousIndentation")
    private fun setLock(lock: Boolean) {
        // Only the icon is swapped here; whether the button can be pressed is set in setDelete.
        if (lock) binding.lock.setImageResource(R.drawable.vt_chart_action_lock)
            else binding.lock.setImageResource(R.drawable.vt_chart_action_unlock)

        // The tint follows the lock button's current enabled state, which setDelete sets.
        if(!binding.lock.isEnabled){
            // 不可用
            DimenUtils.setTint(binding.lock, AttrResourceUtil.getColor(binding.lock.context, attr.contentContentDisabled))
        }else{
            // 可用
            DimenUtils.setTint(binding.lock, AttrResourceUtil.getColor(binding.lock.context, attr.contentTertiary))
        }

    }

    /**
     * Raw screen coordinates of the previous touch, so deltas do not depend on the bar's own
     * movement under the finger.
     */
    private var lastTouchX = 0
    private var lastTouchY = 0

    /**
     * 通知布局是否可删除
     */
    private fun setDelete(canDelete: Boolean){
        // Lock availability follows canDelete, so a shape that cannot be deleted also cannot be
        // locked or unlocked.
        binding.delete.isEnabled = canDelete
        binding.lock.isEnabled = canDelete

        if(!binding.delete.isEnabled){
            // 不可用
            DimenUtils.setTint(binding.delete, AttrResourceUtil.getColor(binding.delete.context, attr.contentContentDisabled))
        }else{
            // 可用
            DimenUtils.setTint(binding.delete, AttrResourceUtil.getColor(binding.delete.context, attr.contentTertiary))
        }

        if(!binding.lock.isEnabled){
            // 不可用
            DimenUtils.setTint(binding.lock, AttrResourceUtil.getColor(binding.lock.context, attr.contentContentDisabled))
        }else{
            // 可用
            DimenUtils.setTint(binding.lock, AttrResourceUtil.getColor(binding.lock.context, attr.contentTertiary))
        }

    }

    /**
     * 通知布局是否显示 Fill 按钮
     */
    private fun setFillGone(visible: Boolean) {
        // True shows the fill button and false removes it from the layout, which changes the bar's
        // width.
        if (visible) binding.fill.visibility = VISIBLE else binding.fill.visibility = GONE
        // Posting waits until the next layout pass has applied the new width, then re-clamps the
        // current offset against it.
        post { clampAndPlace(translationX, translationY) }
    }

    /**
     * 是否有黄金分割线显示隐藏
     */
    private fun setHasExtra(visible: Boolean) {
        if (visible) binding.fibonacciSetting.visibility = VISIBLE
        else binding.fibonacciSetting.visibility = GONE
    }
    /**
     * 缓存斐波那契扩展数据，供设置按钮点击时传出
     */
    private fun setFibonacciExtraList(extraList: List<FibonacciPoint>?) {
        fibonacciExtraList = extraList
    }

    /**
     * Records the parent's size each time this view's size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        (parent as View).let { parent ->
            parentWidth  = parent.width
            parentHeight = parent.height
        }
    }
    var parentWidth  = 0
    var parentHeight = 0

    /** 将位置限制在父布局范围内后放置 */
    fun clampAndPlace(requestX: Float, requestY: Float) {
        // The horizontal range is symmetric about the centre. With a parent 1080 px wide and a bar
        // 600 px wide, maxX = (1080 - 600) / 2 - 10 = 230, so a request of 300 becomes 230 and
        // -300 becomes -230. For Y, negative moves up: the bar may rise until it leaves 150 dp
        // below, and sink at most 40 dp. With hh 2000, height 150 and 50 dp at 150 px, minY =
        // -(2000 - 150 - 450) = -1400.
        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            // 竖屏
            val ww = (parent as View).width
            val hh = (parent as View).height

            val maxX = (ww - this@DrawLineToolsBottomLayout.width) / 2 - 10
            val minX = -maxX
            x = when {
                requestX < minX -> minX.toFloat()
                requestX > maxX -> maxX.toFloat()
                else            -> requestX
            }

            // y：限制上下范围
            val minY = -(hh - this@DrawLineToolsBottomLayout.height - DimenUtils.dp2px(50) * 3)
            val maxY = DimenUtils.dp2px(40)
            y = when {
                requestY < minY -> minY.toFloat()
                requestY > maxY -> maxY.toFloat()
                else            -> requestY
            }
            // The clamped values end up as the translation, the same offset that drag deltas and
            // saved positions use.
            translationX = x
            translationY = y
        }else{
            // 横屏
            val ww = (parent as View).width
            val hh = (parent as View).height

            // Landscape uses a wider side margin of 100 px, and its vertical reserve is two 50 dp
            // blocks plus 36 dp.
            val maxX = (ww - this@DrawLineToolsBottomLayout.width) / 2 - 100
            val minX = -maxX
            x = when {
                requestX < minX -> minX.toFloat()
                requestX > maxX -> maxX.toFloat()
                else            -> requestX
            }

            // y：限制上下范围
            val minY = -(hh - this@DrawLineToolsBottomLayout.height - DimenUtils.dp2px(50) * 2 - DimenUtils.dp2px(36))
            val maxY = DimenUtils.dp2px(40)
            y = when {
                requestY < minY -> minY.toFloat()
                requestY > maxY -> maxY.toFloat()
                else            -> requestY
            }
            translationX = x
            translationY = y
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onDragTouch(e: MotionEvent): Boolean {
        val rawX = e.rawX.toInt()
        val rawY = e.rawY.toInt()

        return when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the parent from taking over the gesture while the bar is dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                lastTouchX = rawX
                lastTouchY = rawY
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // The finger's movement since the last event is added to the current translation
                // and then clamped. lastTouch is updated even when clamping holds the bar still,
                // so reversing direction moves it at once.
                val dx = rawX - lastTouchX
                val dy = rawY - lastTouchY
                clampAndPlace(translationX + dx, translationY + dy)
                lastTouchX = rawX
                lastTouchY = rawY
                true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The final translation is saved under the key pair for the current orientation,
                // matching what initialize reads.
                val curX = translationX
                val curY = translationY
                if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    SPManager.setParam(context,"DrawToolsBottomLayoutPositionXPort",curX)
                    SPManager.setParam(context,"DrawToolsBottomLayoutPositionYPort",curY)
                }else{
                    SPManager.setParam(context,"DrawToolsBottomLayoutPositionX",curX)
                    SPManager.setParam(context,"DrawToolsBottomLayoutPositionY",curY)
                }
                // Lets the parent intercept touches again once the drag ends.
                parent.requestDisallowInterceptTouchEvent(false)
                lastTouchX = rawX
                lastTouchY = rawY
                true
            }

            else -> {
                // Other actions only resync the reference point; returning true keeps the rest of
                // the gesture coming to this handler.
                lastTouchX = rawX
                lastTouchY = rawY
                true
            }
        }
    }


}
