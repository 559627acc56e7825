/*
 * Hosts a floating, draggable toolbar for text drawings, with buttons for color, size, bold,
 * italic, background, lock and delete. Button taps are forwarded through onItemClickListener. The
 * drag handle moves the bar by changing its translation, keeps it inside limits that depend on
 * orientation, and stores the position under orientation-specific keys. restorePosition reads that
 * position back. While the view is attached, a coroutine scope collects three DrawTextUtils flows:
 * one redraws the text icons, one switches the lock image, and one enables or disables the lock
 * and delete buttons. The scope is cancelled on detach.
 */
package com.torrovo.kline.biz.ui.toolbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.torrovo.kline.R.drawable
import com.torrovo.kline.biz.common.DrawTextUtils
import com.torrovo.kline.config.AuChartGlobalConfig
import com.torrovo.kline.config.SPManager
import com.torrovo.kline.databinding.VtKlineLayoutDrawTextToolsBottomBinding
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R.attr
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.DrawToolAction
import unnamed.TextIconType
import unnamed.dp

class DrawTextToolsBottomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context, attrs, defStyleAttr, 0
) {

    /**
     * Takes the action, the tapped view, and an arrow view to anchor a popup. The arrow is passed
     * for color, size and background, and is null for the other actions.
     */
    var onItemClickListener: ((DrawToolAction, View?, View?) -> Unit)? = null

    /**
     * Raw screen coordinates of the previous touch on the drag handle. They are refreshed after
     * every event, so each ACTION_MOVE delta is measured from the event just before it, not from
     * the first press.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Stays null until the view is first attached. It is replaced on every attach and cancelled on
     * every detach.
     */
    private var scope: CoroutineScope? = null

    private val binding =
        VtKlineLayoutDrawTextToolsBottomBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        // 设置drawable
        binding.iconTextColor.setIcon(TextIconType.TYPE_TEXT_COLOR)
        binding.iconTextBlod.setIcon(TextIconType.TYPE_TEXT_BOLD)
        binding.iconTextItalic.setIcon(TextIconType.TYPE_TEXT_ITALIC)
        binding.iconTextBackground.setIcon(TextIconType.TYPE_TEXT_BACKGROUND)

        // Running this in init means the click listeners, drag handling and saved translation are
        // all in place before the view is attached.
        restorePosition()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is made on each attach because the previous one was cancelled in
        // onDetachedFromWindow and cannot be reused.
        val coroutineScope = CoroutineScope(Dispatchers.Default + CoroutineName("DrawTextToolsBottomLayout.kt"))
        this.scope = coroutineScope

        if (coroutineScope != null) {
            // Each emission only invalidates the color, bold, italic and background icons. The
            // text size icon is not redrawn here.
            DrawTextUtils.configFlow
                .onEach {
                    // 文字配置变化后重绘图标
                    binding.iconTextColor.invalidate()
                    binding.iconTextBlod.invalidate()
                    binding.iconTextItalic.invalidate()
                    binding.iconTextBackground.invalidate()
                }
                .launchIn(coroutineScope)
            DrawTextUtils.drawLock
                .onEach { setLock(it) }
                .launchIn(coroutineScope)
            // This flow drives setDelete, which enables or disables the lock button as well as the
            // delete button.
            DrawTextUtils.drawCanDelete
                .onEach { setDelete(it) }
                .launchIn(coroutineScope)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops all three flow collectors started in onAttachedToWindow.
        scope?.cancel()
    }

    /**
     * Applies the day or night background, wires the drag handle and the buttons, then moves the
     * bar to its saved translation for the current orientation. Calling it again simply replaces
     * the listeners and reapplies the saved position.
     */
    fun restorePosition() {
        // 设置view背景
        val bgResId = if (AuChartGlobalConfig.isNightMode) {
            drawable.vt_chart_action_view_bg_night
        } else {
            drawable.vt_chart_action_view_bg
        }
        binding.vtKlineDrawTextToolsRoot.setBackgroundResource(bgResId)

        binding.drag.setOnTouchListener { _, event ->
            val currentX = event.rawX // 绝对 X 坐标
            val currentY = event.rawY // 绝对 Y 坐标

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下时禁止父容器拦截事件，确保拖动优先
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    // 移动时计算 View 的新位置
                    val dx = currentX - lastTouchX
                    val dy = currentY - lastTouchY

                    var newX = translationX + dx
                    var newY = translationY + dy

                    // 限制 View 在父容器范围内移动
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        val parentWidth = (parent as View).width.toFloat()
                        val parentHeight = (parent as View).height.toFloat()
                        // The X range is symmetric around zero translation. Example: with a parent
                        // 1080 px wide and a bar 600 px wide, maxX = (1080 - 600) / 2 - 10 = 230,
                        // so newX is kept between -230 and 230.
                        val maxX = (parentWidth - width) / 2f - 10f
                        val minX = -maxX
                        if (newX < minX) newX = minX
                        else if (newX > maxX) newX = maxX

                        // Setting x stores newX minus left into translationX, so x then reads back
                        // as newX. The next line therefore sets translationX to newX.
                        x = newX

                        // The bar may move up by the parent height minus its own height minus 150
                        // dp, and down by at most 20 dp. Example: parent 2000 px, bar 200 px and
                        // 50.dp = 150 px give minY = -(2000 - 200 - 450) = -1350.
                        val minY = -(parentHeight - height - 50.dp * 3)
                        if (newY < minY) newY = minY
                        else if (newY > 20.dp) newY = 20.dp

                        y = newY

                        translationX = x
                        translationY = y

                    } else {

                        val parentWidth = (parent as View).width.toFloat()
                        val parentHeight = (parent as View).height.toFloat()
                        // Landscape uses a 100 px side margin instead of 10 px. The upward limit
                        // also reserves 100 dp plus 36 dp rather than 150 dp.
                        val maxX = (parentWidth - width) / 2f - 100f
                        val minX = -maxX
                        if (newX < minX) newX = minX
                        else if (newX > maxX) newX = maxX

                        x = newX

                        val minY = -(parentHeight - height - 50.dp * 2f - 36.dp)
                        if (newY < minY) newY = minY
                        else if (newY > 20.dp) newY = 20.dp

                        y = newY

                        translationX = x
                        translationY = y
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // This local name shadows the raw coordinate only inside this branch.
                    // lastTouchX below is still set from the raw touch position.
                    val currentX = this.translationX
                    val currentY = this.translationY
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Portrait and landscape use separate keys, so each orientation remembers
                        // its own offset.
                        SPManager.setParam(context, "DrawTextToolsBottomLayoutPositionXPort", currentX)
                        SPManager.setParam(context, "DrawTextToolsBottomLayoutPositionYPort", currentY)
                    } else {
                        SPManager.setParam(context, "DrawTextToolsBottomLayoutPositionX", currentX)
                        SPManager.setParam(context, "DrawTextToolsBottomLayoutPositionY", currentY)
                    }
                    // 抬起时恢复父容器拦截权限
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            // 更新上一次触摸点
            lastTouchX = currentX
            lastTouchY = currentY

            // Returning true consumes every event on the handle, which keeps the MOVE and UP
            // events coming to this listener.
            true
        }

        // The arrow view is passed so the receiver can anchor the color popup to it.
        binding.iconTextColor.setOnClickListener { v ->
            onItemClickListener?.invoke(
                DrawToolAction.TEXT_COLOR,
                v,
                binding.textColorTriangle
            )
        }
        binding.iconTextSize.setOnClickListener { v ->
            onItemClickListener?.invoke(
                DrawToolAction.TEXT_SIZE,
                v,
                binding.textSizeTriangle
            )
        }
        binding.iconTextBlod.setOnClickListener { v ->
            onItemClickListener?.invoke(
                DrawToolAction.TEXT_BOLD,
                v,
                null
            )
        }
        binding.iconTextItalic.setOnClickListener { v ->
            onItemClickListener?.invoke(
                DrawToolAction.TEXT_ITALIC,
                v,
                null
            )
        }
        binding.iconTextBackground.setOnClickListener { v ->
            onItemClickListener?.invoke(
                DrawToolAction.TEXT_BACKGROUND,
                v,
                binding.textBackgroundTriangle
            )
        }

        binding.lock.setOnClickListener { v ->
            onItemClickListener?.invoke(
                DrawToolAction.TEXT_LOCK,
                v,
                null
            )

        }
        binding.delete.setOnClickListener { v ->
            onItemClickListener?.invoke(
                DrawToolAction.TEXT_DELETE,
                v,
                null
            )
        }

        // Only the keys for the current orientation are read. When nothing is saved, the 0f
        // default leaves the bar at its laid-out position.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 恢复上次保存的位置（使用实际像素值）
            val savedX = SPManager.getParam(context,"DrawTextToolsBottomLayoutPositionXPort", 0f) as Float
            val savedY = SPManager.getParam(context,"DrawTextToolsBottomLayoutPositionYPort", 0f) as Float

            translationX = savedX
            translationY = savedY
        } else {
            // 恢复上次保存的位置（使用实际像素值）
            val savedX = SPManager.getParam(context,"DrawTextToolsBottomLayoutPositionX", 0f) as Float
            val savedY = SPManager.getParam(context,"DrawTextToolsBottomLayoutPositionY", 0f) as Float

            translationX = savedX
            translationY = savedY
        }

    }


    private fun setDelete(canDelete: Boolean) {
        // Lock and delete are always enabled or disabled together, and they get the same tint in
        // both cases.
        if (canDelete) {
            val color = AttrResourceUtil.getColor(context, attr.contentTertiary)
            binding.delete.setColorFilter(color)
            binding.lock.setColorFilter(color)

            binding.delete.isEnabled = true
            binding.lock.isEnabled = true
        } else {
            val color = AttrResourceUtil.getColor(context, attr.contentContentDisabled)
            binding.delete.setColorFilter(color)
            binding.lock.setColorFilter(color)

            binding.delete.isEnabled = false
            binding.lock.isEnabled = false
        }
    }

    private fun setLock(lock: Boolean) {
        // Only the image is swapped here. The button's tint and enabled state are left to
        // setDelete.
        if (lock) {
            binding.lock.setImageResource(drawable.vt_chart_action_lock)
        } else {
            binding.lock.setImageResource(drawable.vt_chart_action_unlock)

        }
    }


}
