/*
 * Turns taps on a row of chart drawing-tool icons into callbacks inherited from
 * AbsBaseDrawToolsFunctionLayout, such as setType, onShowDialog, drawToolMagnet and showAllDraws.
 * Active icons are tinted with contentLink and idle ones with contentTertiary. The rectangle,
 * Fibonacci, brush and text buttons call reset before highlighting themselves, so only one of them
 * looks active, while the trend-line and wave buttons request a menu dialog instead. The magnet
 * keeps its enabled state in its view tag, which setSelectedState writes and clearSelection and
 * the magnet click read.
 */
package com.torrovo.kline.biz.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.torrovo.kline.R
import com.torrovo.kline.biz.common.DrawToolsType
import com.torrovo.kline.biz.common.drawShowAll
import com.torrovo.kline.biz.common.lineList
import com.torrovo.kline.biz.common.waveList
import com.torrovo.kline.databinding.VtKlineLayoutDrawToolsFunctionTopBinding
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R as CR
import unnamed.ToastUtils

class DrawToolsFunctionTopLayout : AbsBaseDrawToolsFunctionLayout {

    /**
     * Property initializers run after the superclass constructor and before any secondary
     * constructor body, so binding exists when bindClickListeners runs there; attaching to this
     * makes the view the layout's parent.
     */
    val binding = VtKlineLayoutDrawToolsFunctionTopBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns all shape icons, the brush and the text icon to the idle tint, and through
     * clearSelection re-enables a magnet that setSelectedState disabled.
     */
    override fun reset() {
        binding.trendLine.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
        binding.trendLineTriangle.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))

        binding.waveLine.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
        binding.waveLineTriangle.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))

        binding.rectLine.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
        binding.fibonacciLine.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))

        clearSelection()
        setDrawToolText(false)
        setDrawToolPenBrush(false)
    }

    /**
     * Shown drawings get the open eye in the idle colour, and hidden ones get the closed eye in
     * the link colour.
     */
    override fun refreshState() {
        if (drawShowAll) {
            binding.drawToolEye.setImageResource(R.drawable.vt_chart_action_eye_show)
            binding.drawToolEye.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
        } else {
            binding.drawToolEye.setImageResource(R.drawable.vt_chart_action_eye_hide)
            binding.drawToolEye.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentLink))
        }
    }

    /**
     * Each shorter constructor delegates to the next, so every body in the chain runs;
     * setOnClickListener replaces the previous listener, so repeated binding leaves one listener
     * per view.
     */
    constructor(context: Context) : this(context, null) {
        bindClickListeners()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0) {
        bindClickListeners()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.baseLine.setOnClickListener {
            val tmpImageView = binding.trendLine
            val tmpImageView1 = binding.trendLineTriangle
            // The height is read at tap time, after layout, so the dialog is offset upward by one
            // icon height.
            showLineDialog(it, lineList, tmpImageView, -tmpImageView.height, tmpImageView1, false)
        }
        binding.waves.setOnClickListener {
            val wavesImageView = binding.waveLine
            val wavesImageView1 = binding.waveLineTriangle
            // Unary minus and integer division come first: a 40 px icon gives -40 / 2 * 3 = -60,
            // and for 41 px, -41 / 2 truncates to -20, which also gives -60.
            showLineDialog(it, waveList, wavesImageView, -wavesImageView.height / 2 * 3, wavesImageView1, true)
        }

        //画矩形
        binding.rectLine.setOnClickListener { _ ->
            reset()
            binding.rectLine.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentLink))
            //设置画图类型
            setType(DrawToolsType.Rect)
        }
        //画斐波那契
        binding.fibonacciLine.setOnClickListener { _ ->
            reset()
            binding.fibonacciLine.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentLink))
            //设置画图类型
            setType(DrawToolsType.Fibonacci)
        }
        //连续画线
        binding.drawToolContinuation.setOnClickListener { _ ->
            drawToolContinuation?.invoke()
        }
        //磁铁
        binding.drawToolMagnet.setOnClickListener {
            // A tag of false, set when setSelectedState disables the magnet, swallows the tap; a
            // null tag does not equal false, so a magnet that has never been tagged still
            // responds.
            if (it.tag == false) return@setOnClickListener
            drawToolMagnet?.invoke()
        }
        //删除
        binding.drawToolDelete.setOnClickListener {
            drawToolDelete?.invoke()
        }
        //显示隐藏 刷新
        binding.drawToolEye.setOnClickListener {
            // refreshState reads drawShowAll again after the callback, so the icon changes only if
            // the callback has updated that flag by the time it returns.
            val currentStatus = drawShowAll
            showAllDraws?.invoke(!currentStatus)
            refreshState()
        }
        //关闭画图功能
        binding.drawToolClose?.setOnClickListener {
            drawToolOpenOrClose?.invoke(false)
        }
        //笔刷
        binding.drawToolsPenBrush.setOnClickListener {
            reset()
            setDrawToolPenBrush(true)
            setType(DrawToolsType.FreeLine)
        }
        //文本
        binding.drawToolsText.setOnClickListener {
            reset()
            setDrawToolText(true)
            setType(DrawToolsType.Text)
        }
        refreshState()
    }

    fun showLineDialog(view: View, data: List<*>, lineImageView: ImageView, offsetY: Int, waveImageView: ImageView?, isWave: Boolean) {
        // 确保在正确的时机调用 onShowDialog
        lineImageView.post {
            onShowDialog?.invoke(view, data, lineImageView, offsetY, waveImageView, isWave)
        }
    }

    private fun setType(drawType: DrawToolsType) {
        setType?.invoke(drawType)
    }

    private fun setDrawToolPenBrush(enable: Boolean) {
        if (enable) binding.drawToolsPenBrush.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentLink))
        else binding.drawToolsPenBrush.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
    }

    private fun setDrawToolText(enable: Boolean) {
        if (enable) binding.drawToolsText.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentLink))
        else binding.drawToolsText.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
    }

    /**
     * Only a disabled magnet is changed: it gets the idle tint, and its tag goes back to true so
     * taps reach drawToolMagnet again; an enabled magnet keeps its tint.
     */
    override fun clearSelection() {
        if (binding.drawToolMagnet.tag == false) {
            binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
            binding.drawToolMagnet.tag = true
        }
    }

    override fun setTrendLineSelected(selected: Boolean) {
        val color = if (selected) AttrResourceUtil.getColor(context, CR.attr.contentLink) else AttrResourceUtil.getColor(context, CR.attr.contentTertiary)
        binding.trendLine.setColorFilter(color)
        binding.trendLineTriangle.setColorFilter(color)
    }

    override fun setWaveLineSelected(selected: Boolean) {
        val color = if (selected) AttrResourceUtil.getColor(context, CR.attr.contentLink) else AttrResourceUtil.getColor(context, CR.attr.contentTertiary)
        binding.waveLine.setColorFilter(color)
        binding.waveLineTriangle.setColorFilter(color)
    }

    override fun setDrawingEnabled(enabled: Boolean, showTip: Boolean) {
        if (enabled) {
            binding.drawToolContinuation.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentLink))
            if (showTip) ToastUtils.show(context, R.string.vt_kline_draw_tool_continue_on)
        } else {
            binding.drawToolContinuation.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
            if (showTip) ToastUtils.show(context, R.string.vt_kline_draw_tool_continue_off)
        }
    }

    override fun setSelectedState(selected: Boolean, disabled: Boolean, showTip: Boolean) {
        if (disabled) {
            // Disabled takes precedence over selected, and tag false blocks magnet taps until
            // clearSelection or a later non-disabled call sets the tag back to true.
            binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentContentDisabled))
            binding.drawToolMagnet.tag = false
            return
        }
        if (selected) {
            binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentLink))
            if (showTip) ToastUtils.show(context, R.string.vt_kline_draw_tool_magnet_toast_tips)
            binding.drawToolMagnet.tag = true
        } else {
            binding.drawToolMagnet.setColorFilter(AttrResourceUtil.getColor(context, CR.attr.contentTertiary))
            binding.drawToolMagnet.tag = true
        }
    }
}
