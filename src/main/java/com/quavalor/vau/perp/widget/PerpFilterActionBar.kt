/*
 * Wraps an inflated bar holding a close-all tag button and a hide-other check control, and exposes
 * only setters and listeners for them. Callers attach callbacks, push enabled states and write
 * back the checked state. The bar stores nothing beyond its views and reads the checked state
 * directly from the control.
 */
package com.quavalor.vau.perp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavalor.vau.trade.databinding.LayoutPerpFilterActionBarBinding

import unnamed.setDebouncedClickListener

/**
 * Perp 的独立筛选操作栏。
 * - 左侧按钮承载「关闭所有」动作；
 * - 右侧复选框承载「隐藏其他」筛选，
 *   勾选态交由外部通过 [setHideOtherChecked] 回写；
 * - 不持有任何业务状态。
 */
class PerpFilterActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as parent when the view is constructed, so the child views exist
     * before any setter runs.
     */
    private val binding: LayoutPerpFilterActionBarBinding =
        LayoutPerpFilterActionBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 读取当前「隐藏其他」勾选状态（只读）。
     */
    val isHideOtherChecked: Boolean
        get() = binding.hideOther.isChecked

    /**
     * 动态替换关闭按钮显示文案，不影响其他交互。
     */
    fun setTagText(text: String) {
        binding.auTagCloseAll.setButtonText(text)
    }

    /**
     * 为「关闭所有」标签按钮设置点击监听。
     * 本 Bar 仅透传回调。
     */
    fun setOnCloseAllClickListener(listener: () -> Unit) {
        // The callback takes no arguments; nothing about the clicked view is passed on.
        binding.auTagCloseAll.setDebouncedClickListener { listener.invoke() }
    }

    /**
     * 启用或禁用「关闭所有」按钮的可点击态。
     * @param enabled true 表示允许触发，false 则按钮置灰并忽略点击
     */
    fun setCloseAllEnabled(enabled: Boolean) {
        binding.auTagCloseAll.isEnabled = enabled
        // Drops to half opacity while disabled, so the state is visible as well as enforced.
        binding.auTagCloseAll.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * 为「隐藏其他」勾选态变化设置监听。
     */
    fun setOnHideOtherClickListener(listener: (Boolean) -> Unit) {
        // Only the new checked value is forwarded to the caller's listener.
        binding.hideOther.setOnCheckedChangeListener { isChecked ->
            listener.invoke(isChecked)
        }
    }

    /**
     * 外部回写勾选态，仅在状态不同时设置。
     */
    fun setHideOtherChecked(checked: Boolean) {
        // Writes only on a real change, so repeated write-backs with the same value leave the
        // control untouched.
        if (binding.hideOther.isChecked != checked) {
            binding.hideOther.isChecked = checked
        }
    }

    /**
     * 启用或禁用「隐藏其他」复选框的可交互态。
     * @param enabled true 表示允许用户勾选，false 则禁用复选框
     */
    fun setHideOtherEnabled(enabled: Boolean) {
        binding.hideOther.isEnabled = enabled
    }
}
