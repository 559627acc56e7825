/*
 * Two-tab switcher that bolds the chosen label, shows only its indicator, and reports the chosen
 * index, 0 or 1, to one optional listener. The init block selects the first tab. Both select
 * methods act only when the index changes, so repeated clicks on the current tab send no callback.
 */
package cn.com.torrovo.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.com.torrovo.R
import unnamed.FontLoader
import unnamed.TradingViewTabLayoutBinding

/**
 * TradingView 双 Tab 切换布局。
 */
@SuppressLint("RestrictedApi")
class TradingViewTabLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * This and the fields below are declared before init. Kotlin runs initializers in order, so
     * moving init above them would meet a null binding and a selectedIndex of 0, which would skip
     * the first selection.
     */
    private val binding: TradingViewTabLayoutBinding = TradingViewTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val boldFont by lazy { FontLoader.load(context, context.resources, R.font.gilroy_semi_bold, "", 0) }
    private val mediumFont by lazy { FontLoader.load(context, context.resources, R.font.gilroy_medium, "", 0) }

    /**
     * Starting at -1 makes the first selectFirstTab call apply its styling.
     */
    private var selectedIndex = -1  // -1 表示未选中
    private var tabSelectedListener: ((Int) -> Unit)? = null

    // 初始化 Tab 状态（默认选中第一个）
    init {
        initTabs()
        bindClickListeners()
    }

    fun initTabs() {
        // 默认选中第一个
        selectFirstTab()
    }

    fun selectFirstTab() {
        if (selectedIndex != 0) {
            selectedIndex = 0
            binding.tvFirstTab.typeface = boldFont
            binding.tvSecondTab.typeface = mediumFont
            binding.indicatorFirst.visibility = View.VISIBLE
            binding.indicatorSecond.visibility = View.GONE
            // The listener is still null during init, so the initial selection is not reported.
            tabSelectedListener?.invoke(selectedIndex)
        }
    }

    fun selectSecondTab() {
        if (selectedIndex != 1) {
            selectedIndex = 1
            binding.tvSecondTab.typeface = boldFont
            binding.tvFirstTab.typeface = mediumFont
            binding.indicatorSecond.visibility = View.VISIBLE
            binding.indicatorFirst.visibility = View.GONE
            tabSelectedListener?.invoke(selectedIndex)
        }
    }

    fun bindClickListeners() {
        binding.tvFirstTab.setOnClickListener {
            selectFirstTab()
        }

        binding.tvSecondTab.setOnClickListener {
            selectSecondTab()
        }
    }

    /**
     * 设置 Tab 切换监听器
     * @param listener 回调函数，参数为选中的 Tab 索引（0 或 1）
     */
    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        // Replaces any earlier listener; it does not fire for the tab that is already selected.
        tabSelectedListener = listener
    }
}
