/*
 * Provides the landscape side toolbar for drawing tools. The buttons choose a line type, open
 * sub-tool popups, and toggle continuous drawing, magnet snapping and drawing visibility. Clicks
 * are turned into calls to callbacks held by AbsBaseDrawToolsFunctionLayout, such as setType,
 * onShowDialog and drawToolMagnet. The tint of each button shows its state: contentLink when
 * active, contentTertiary when idle, and disabled for a blocked magnet. The magnet's view tag
 * records whether its clicks are honoured. reset clears every tool highlight before a new tool is
 * chosen, and the override methods let outside code update the selection, magnet and continuation
 * states.
 */
package com.torrovo.kline.biz.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.torrovo.kline.R.drawable
import com.torrovo.kline.R.string
import com.torrovo.kline.biz.common.DrawToolsType
import com.torrovo.kline.biz.common.drawShowAll
import com.torrovo.kline.biz.common.lineList
import com.torrovo.kline.biz.common.waveList
import com.torrovo.kline.databinding.VtKlineLayoutDrawToolsRightBinding
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R.attr
import unnamed.ToastUtils

class DrawToolsFunctionLandLayout : AbsBaseDrawToolsFunctionLayout {

    /**
     * binding is initialised after the superclass constructor and before the constructor bodies,
     * so initView can use it.
     */
    private val binding =
        VtKlineLayoutDrawToolsRightBinding.inflate(LayoutInflater.from(context), this, true)



    /**
     * This delegates through the two- and three-argument constructors, and each of them calls
     * initView. A one-argument construction therefore runs initView three times, reassigning the
     * same listeners each time.
     */
    constructor(context: Context) : this(context, null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        //趋势线
        binding.baseLine.setOnClickListener { v ->

            postShowDialog(v, lineList, binding.trendLine, -binding.trendLine.height, binding.trendLineTriangle, false)
        }

        //波浪线
        binding.waves.setOnClickListener { v ->

            postShowDialog(v, waveList, binding.waveLine, -binding.waveLine.height, binding.waveLineTriangle, true)
        }

        //斐波那契
        binding.fibonacciLine.setOnClickListener {
            reset()
            // reset runs first so that only the Fibonacci icon is left tinted with contentLink.
            binding.fibonacciLine.setColorFilter(AttrResourceUtil.getColor(context, attr.contentLink))
            setType(DrawToolsType.Fibonacci)
        }

        //矩形
        binding.rectLine.setOnClickListener {
            reset()
            binding.rectLine.setColorFilter(AttrResourceUtil.getColor(context, attr.contentLink))
            setType(DrawToolsType.Rect)
        }

        //连续绘制
        binding.drawToolContinuation.setOnClickListener {
            drawToolContinuation?.invoke()
        }

        //磁吸
        binding.drawToolMagnet.setOnClickListener {
            //是否吸附
            val isClickAdsorbing = it.tag != false
            if (isClickAdsorbing == true) {
                drawToolMagnet?.invoke()
            }

        }

        //删除所有绘线
        binding.drawToolDelete.setOnClickListener {
            drawToolDelete?.invoke()
        }

        //隐藏绘线
        binding.drawToolEye.setOnClickListener {
            // This asks for the opposite of the current drawShowAll. refreshState then reads
            // drawShowAll again, so the eye icon changes only if the callback has already updated
            // that value.
            showAllDraws?.invoke(!drawShowAll)
            refreshState()

        }

        //关闭绘线工具
        binding.drawToolClose.setOnClickListener {
            drawToolOpenOrClose?.invoke(false)
        }

        binding.drawToolsPenBrush.setOnClickListener {
            reset()
            // reset has already turned the pen off, so this turns it back on as the only
            // highlighted tool.
            setDrawToolPenBrush(true)
            setType(DrawToolsType.FreeLine)
        }

        binding.drawToolsText.setOnClickListener {
            reset()
            setDrawToolText(true)
            setType(DrawToolsType.Text)
        }

        refreshState()
    }

    //显示绘线子工具弹窗
    private fun postShowDialog(v: View, list: MutableList<*>, ivTool: ImageView, offsetY: Int, ivArrow: ImageView, isWave: Boolean) {
        // Posting to the tool icon delays the popup callback until that view's queued work, such
        // as layout, has run.
        ivTool.post {
            onShowDialog?.invoke(v, list, ivTool, offsetY, ivArrow, isWave)
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            // The height is read inside post so the scroll view has been measured. Each child of
            // topContainer gets one fifth of that height, using integer division: 503 px gives 100
            // px per child.
            binding.topScrollView.post {
                val height = binding.topScrollView.height
                val minHeight = height / 5
                binding.topContainer.children.forEach { v ->
                    val params = v.layoutParams as ConstraintLayout.LayoutParams
                    params.height = minHeight
                    v.layoutParams = params
                }
            }
        }
    }

    override fun setTrendLineSelected(selected: Boolean) {
        val colorFilter =
            if (selected) AttrResourceUtil.getColor(context, attr.contentLink) else AttrResourceUtil.getColor(context, attr.contentTertiary)
        binding.trendLine.setColorFilter(colorFilter)
        binding.trendLineTriangle.setColorFilter(colorFilter)
    }

    override fun setWaveLineSelected(selected: Boolean) {
        val colorFilter =
            if (selected) AttrResourceUtil.getColor(context, attr.contentLink) else AttrResourceUtil.getColor(context, attr.contentTertiary)
        binding.waveLine.setColorFilter(colorFilter)
        binding.waveLineTriangle.setColorFilter(colorFilter)
    }

    override fun refreshState() {
        // Both branches use the same tint. Only the open or closed eye image shows the visibility
        // state.
        if (drawShowAll) {
            binding.drawToolEye.setImageResource(drawable.vt_chart_action_eye_show)
            binding.drawToolEye.setColorFilter(AttrResourceUtil.getColor(context, attr.contentTertiary))
        } else {
            binding.drawToolEye.setImageResource(drawable.vt_chart_action_eye_hide)
            binding.drawToolEye.setColorFilter(AttrResourceUtil.getColor(context, attr.contentTertiary))
        }
    }

    override fun clearSelection() {
        // This only acts when the magnet is blocked (tag false). It clears the disabled tint and
        // restores the tag to true, and a magnet that is on keeps its contentLink tint.
        val isClickAdsorbing = binding.drawToolMagnet.tag != false
        if (!isClickAdsorbing) {
            binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, attr.contentTertiary))
            binding.drawToolMagnet.tag = true
        }
    }

    override fun reset() {
        // Every line tool, the text tool and the pen are set back to contentTertiary, so the
        // caller can highlight exactly one tool afterwards.
        val colorTertiary = AttrResourceUtil.getColor(context, attr.contentTertiary)
        binding.trendLine.setColorFilter(colorTertiary)
        binding.trendLineTriangle.setColorFilter(colorTertiary)
        binding.waveLine.setColorFilter(colorTertiary)
        binding.waveLineTriangle.setColorFilter(colorTertiary)
        binding.rectLine.setColorFilter(colorTertiary)
        binding.fibonacciLine.setColorFilter(colorTertiary)
        clearSelection()
        setDrawToolText(false)
        setDrawToolPenBrush(false)
    }

    /**
     * Only the continuation icon's tint and the optional toast change here. The drawing mode
     * itself is kept elsewhere.
     */
    override fun setDrawingEnabled(enabled: Boolean, showToast: Boolean) {
        if (enabled) {
            binding.drawToolContinuation.setColorFilter(AttrResourceUtil.getColor(context, attr.contentLink))
            if (showToast) {
                ToastUtils.show(context, string.vt_kline_draw_tool_continue_on)
            }
        } else {
            binding.drawToolContinuation.setColorFilter(AttrResourceUtil.getColor(context, attr.contentTertiary))
            if (showToast) {
                ToastUtils.show(context, string.vt_kline_draw_tool_continue_off)
            }
        }
    }

    override fun setSelectedState(selected: Boolean, clearTag: Boolean, showToast: Boolean) {
        // clearTag takes priority over selected: it disables the magnet and sets the tag to false,
        // which makes the click listener ignore taps until clearSelection or another call here
        // sets the tag back to true.
        when {
            clearTag -> {
                binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, attr.contentContentDisabled))
                binding.drawToolMagnet.tag = false
            }
            selected -> {
                binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, attr.contentLink))
                if (showToast) {
                    ToastUtils.show(context, string.vt_kline_draw_tool_magnet_toast_tips)
                }
                binding.drawToolMagnet.tag = true
            }
            else -> {
                binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, attr.contentTertiary))
                binding.drawToolMagnet.tag = true
            }
        }
    }

    private fun setDrawToolPenBrush(enable: Boolean) {
        if (enable) {
            binding.drawToolsPenBrush.setColorFilter(AttrResourceUtil.getColor(context, attr.contentLink))
        } else {
            binding.drawToolsPenBrush.setColorFilter(AttrResourceUtil.getColor(context, attr.contentTertiary))
        }
    }

    private fun setDrawToolText(enable: Boolean) {
        if (enable) {
            binding.drawToolsText.setColorFilter(AttrResourceUtil.getColor(context, attr.contentLink))
        } else {
            binding.drawToolsText.setColorFilter(AttrResourceUtil.getColor(context, attr.contentTertiary))
        }
    }

    private fun setType(drawType: DrawToolsType) {
        // Forwards to the superclass's nullable setType callback. Nothing happens if no callback
        // is set.
        setType?.invoke(drawType)
    }

}
