/*
 * Combines an amount input (a PerpFieldInputView), a VolSeekBar slider and an optional position
 * row showing a label, value and unit. Almost every method forwards to one of these children.
 * Input text, error tips, decimal digits and focus live in the input view, while progress, bounds
 * and the listener live in the slider. bindVmSliderProgress pushes an outside progress into the
 * slider without fighting a drag in progress, deferring the update through dragVersion until the
 * drag has ended.
 */
package com.quavalor.vau.perp.widget.field

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.widget.VolSeekBar
import com.quavalor.vau.trade.databinding.LayoutPerpFieldVolumeSliderBinding
import unnamed.ThemeColors3
import kotlin.Function3
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged

/**
 * 合约下单通用滑块与输入视图
 *
 * 封装了一个自定义输入控件 [PerpFieldInputView] 与滑块 [VolSeekBar]，
 * 并提供设置最小值、最大值、当前进度以及输入框绑定的方法。
 * 用于交易界面中订单数量的选择与输入。
 */
class PerpFieldVolumeSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views are added under this
     * ConstraintLayout.
     */
    private val binding = LayoutPerpFieldVolumeSliderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init()
    }


    private fun init() {

    }

    /**
     * Runs the block with this view as receiver, so several setters can be grouped in one call.
     */
    fun setData(block: PerpFieldVolumeSliderView.() -> Unit) = block()

    // ==================== 输入视图 ====================

    fun setInputBigTitleText(titleTx: String) {
        binding.llPerpAmount.setInputBigTitleText(titleTx)
    }

    fun setInputTitleText(titleTx: String) {
        binding.llPerpAmount.setInputTitleText(titleTx)
    }

    /** 输入框结束编辑监听器 */
    fun setOnInputCompleted(listener: PerpFieldInputView.EditCompleteListener) {
        binding.llPerpAmount.setEditCompleteListener(listener)
    }

    /** 输入框焦点变化监听器 */
    fun setOnInputFocusChanged(listener: PerpFieldInputView.FocusChangeListener) {
        binding.llPerpAmount.setFocusChangeListener(listener)
    }

    /** 输入框文本变化监听器 */
    fun setOnInputTextChanged(listener: PerpFieldInputView.TextChangedListener) {
        binding.llPerpAmount.setTextChangedListener(listener)
    }

    /** 设置单位标签 */
    fun setUnitLabel(unit: String) {
        binding.llPerpAmount.setUnitLabel(unit)
    }

    /** 订单数量输入框数值 */
    var inputValue: String
        get() = binding.llPerpAmount.getInputText()
        set(value) {
            binding.llPerpAmount.setEtInputValue(value)
        }

    /** 获取订单数量输入框格式化后数值 */
    fun getInputFormattedText(): String = binding.llPerpAmount.getFormattedText()

    /** 显示错误提示，带颜色 */
    fun showErrorTips(errorMsg: String, @ColorInt color: Int = ThemeColors3.instance.functionErrorBorderColor()) {
        // Without a colour argument, the tip uses the theme's error border colour.
        binding.llPerpAmount.showErrorTips(errorMsg, color)
    }

    /** 隐藏错误提示 */
    fun hideErrorTips() {
        binding.llPerpAmount.hideErrorTips()
    }

    /** 显示输入框 */
    fun showInputView() {
        binding.llPerpAmount.showInputView()
    }

    /** 设置滑块百分比展示文本 */
    fun setInputSeekPercentDisplayText(displayText: String) {
        binding.llPerpAmount.setSeekPercentDisplayText(displayText)
    }

    /** 是否 处于滑块展示模式*/
    fun isInputInSeekPercentDisplayMode() :Boolean{
        return binding.llPerpAmount.isInSeekPercentDisplayMode()
    }

    /** 退出滑块展示模式*/
    fun exitInputSeekPercentDisplayMode(){
        binding.llPerpAmount.exitSeekPercentDisplayMode()
    }

    /** 数量小数位数*/
    fun getVolumeDecimalDigits(): Int{
        return binding.llPerpAmount.getKeepDecimalDigits()
    }

    /** 数量小数位数*/
    fun setVolumeDecimalDigits(digits: Int){
        binding.llPerpAmount.setKeepDecimalDigits(digits)
    }

    /** 隐藏输入键盘 */
    fun hiddenSoftInput() {
        // 输入框拥有焦点，即有输入键盘
        if (binding.llPerpAmount.isFocus()) {
            binding.llPerpAmount.hiddenSoftInput()
        }
    }

    /** 清除输入框焦点*/
    fun clearEtFocus() {
        if (binding.llPerpAmount.isFocus()) {
            binding.llPerpAmount.clearFocus()
        }
    }

    // ==================== 滑块 ====================

    /** 绑定滑块进度（处理拖拽冲突与越界） */
    fun bindVmSliderProgress(progress: Int, latestProgress: () -> Int) {
        val sb = binding.volSeekBar
        // While the user drags, the incoming progress is not applied. Instead, each call bumps
        // dragVersion and posts a check, and only the newest posted check may act; it reads
        // latestProgress when it runs rather than this progress value. For example, two calls
        // during one drag post versions 1 and 2. Version 1 finds dragVersion at 2 and returns, and
        // version 2 applies the then-current progress only if the drag has ended.
        if (sb.seekBarIsDragging()) {
            val version = ++dragVersion
            post {
                applyProgressIfLatest(version, this, sb, latestProgress)
            }
            return
        }
        // Out-of-range values are clamped to the slider bounds, so 130 with min 0 and max 100
        // becomes 100. The setter is skipped when the slider already shows that value. False is
        // passed as the callback flag, as setSliderProgress does by default.
        val clamped = progress.coerceIn(sb.min, sb.max)
        if (sb.progress != clamped) {
            sb.setProgress(clamped, false)
        }
    }

    /** 拖动期间延迟更新的版本号，仅最新一次且未在拖动时生效 */
    private var dragVersion: Int = 0
    private fun applyProgressIfLatest(version: Int, view: PerpFieldVolumeSliderView, sb: VolSeekBar, latestProgress: () -> Int) {
        // Either a newer call has replaced this one or the user is dragging again; dropping the
        // update leaves the thumb where the user has it.
        if (version != view.dragVersion || sb.seekBarIsDragging()) return
        val clamped = latestProgress().coerceIn(sb.min, sb.max)
        if (sb.getProgress() != clamped) {
            sb.setProgress(clamped, false)
        }
    }

    /** 滑块最小值 */
    fun setSliderMin(min: Int) {
        binding.volSeekBar.setMin(min)
    }

    /** 滑块最大值 */
    fun setSliderMax(max: Int) {
        binding.volSeekBar.setMax(max)
    }

    /** 获取当前滑块进度 */
    val sliderProgress: Int
        get() = binding.volSeekBar.progress

    /** 绑定滑块监听器 */
    fun setOnSliderChangeListener(listener: Function3) {
        binding.volSeekBar.setOnSeekBarChangeListener(listener)
    }

    /**
     * Exposes the slider itself, so progress set through it bypasses the drag handling in
     * bindVmSliderProgress.
     */
    val sliderView: VolSeekBar
        get() = binding.volSeekBar

    fun setSliderProgress(progress: Int, callback: Boolean = false) {
        // Unlike bindVmSliderProgress, this neither clamps the value nor checks for a drag.
        binding.volSeekBar.setProgress(progress, callback)
    }

    fun getInputView(): PerpFieldInputView{
        return  binding.llPerpAmount
    }

    // ==================== 头寸相关设置 ====================

    /** 设置仓位行是否可见 */
    fun setPositionRowVisible(visible: Boolean) {
        // GONE hides the whole position row (label, value and unit) and frees its space.
        binding.clPerpPositionRow.setVisibilityIfChanged(if (visible) VISIBLE else GONE)
    }

    /** 设置仓位数量标签 */
    fun setPositionLabel(label: String) {
        binding.tvPerpPositionLabel.setTextIfChanged(label)
    }

    /** 设置仓位数量展示值 */
    fun setPositionValue(value: String) {
        binding.tvPerpPositionValue.setTextIfChanged(value)
    }

    /** 设置仓位数量单位 */
    fun setPositionValueUnit(value: String) {
        binding.tvPerpPositionUnit.setTextIfChanged(value)
    }

}
