/*
 * Builds a three-option single-choice row where each option is a background view paired with a
 * line view, and tapping either view selects that pair and clears the others. The pairs are built
 * lazily from the binding in max, center, min order, so a pair's list position is its slot index.
 * Selection lives only in the views' isSelected flags, which the index and type getters read back.
 * Taps report the new index to the optional width listener, while setSelectedIndex changes the
 * selection without calling it.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import com.quavalor.vau.trade.databinding.ItemIndictorLineViewBinding
import kotlin.Pair

/**
 * 指标线类型按钮
 */
@SuppressLint("NotifyDataSetChanged")
open class IndictorLineItemView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * First read through linePairs during init, so the layout is inflated while the view is being
     * constructed.
     */
    val mBinding: ItemIndictorLineViewBinding by kotlin.lazy { inflateBinding(context, this) }

    private val linePairs by kotlin.lazy { createLinePairs(this) }

    init {
        initView()
    }

    private fun initView() {
        linePairs.forEach { (bg, line) ->
            val selectListener: (android.view.View) -> Unit = { onLineSelected(this, bg, line, it) }
            // Both views of a pair share one debounced handler, so tapping the background or the
            // line selects the same slot.
            unnamed.ViewUtils.setDebouncedClickListener(bg) { selectListener(it) }
            unnamed.ViewUtils.setDebouncedClickListener(line) { selectListener(it) }
        }
    }

    /** 0=max, 1=center, 2=min */
    private var lineWidthClickListener: ((slot: Int) -> Unit)? = null

    fun onLineWidthClickListener(lineWidthClickListener: ((Int) -> Unit)? = null) {
        this.lineWidthClickListener = lineWidthClickListener
    }

    /** 当前选中索引：0=max,1=center,2=min，无选中时为 -1 */
    val currentSelectedIndex: Int
        get() = linePairs.indexOfFirst { (c, l) -> c.isSelected || l.isSelected }

    /** 将当前选中索引转为类型：0-max 1-center 2-min */
    val currentSelectedType: String?
        get() = when (currentSelectedIndex) {
            0 -> "max"
            1 -> "center"
            2 -> "min"
            else -> null
        }

    /**
     * 外部可直接指定选中项（不触发回调）
     * @param index 0..2
     */
    fun setSelectedIndex(index: Int) {
        // An index outside 0..2, such as -1, clears every pair, and no listener is called.
        linePairs.forEachIndexed { i, (c, l) ->
            val selected = i == index
            c.isSelected = selected
            l.isSelected = selected
        }
    }

    companion object {

        /**
         * Clears every pair before marking the tapped one, so at most one slot is selected; the
         * index is read back from the views, e.g. tapping the center line reports 1.
         */
        private fun onLineSelected(
            parent: IndictorLineItemView,
            currentBg: android.view.View,
            currentLine: android.view.View,
            view: android.view.View
        ) {
            // 单选：先全部复位
            parent.linePairs.forEach { (c, l) ->
                c.isSelected = false
                l.isSelected = false
            }
            
            // 当前选中
            currentBg.isSelected = true
            currentLine.isSelected = true
            
            // 通知当前选中索引
            parent.lineWidthClickListener?.invoke(parent.currentSelectedIndex)
        }

        private fun inflateBinding(
            context: android.content.Context,
            parent: IndictorLineItemView
        ): ItemIndictorLineViewBinding {
            return ItemIndictorLineViewBinding.inflate(
                android.view.LayoutInflater.from(context),
                parent
            )
        }

        /**
         * This order fixes the slot numbers used by every getter: max 0, center 1, min 2.
         */
        private fun createLinePairs(parent: IndictorLineItemView): List<Pair<android.view.View, android.view.View>> {
            return listOf(
                Pair(parent.mBinding.viewLineMaxBg, parent.mBinding.viewLineMax),
                Pair(parent.mBinding.viewLineCenterBg, parent.mBinding.viewLineCenter),
                Pair(parent.mBinding.viewLineMinBg, parent.mBinding.viewLineMin)
            )
        }
    }
}
