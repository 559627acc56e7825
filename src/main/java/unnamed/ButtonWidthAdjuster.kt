/*
 * Adjusts the guide card's bottom row once, just before it is next drawn. It measures the step
 * indicator and the skip and next buttons at their natural widths, adds the inset spacing, and
 * compares the sum with the room the card has. When the row would not fit, the spacer loses its
 * weight and both buttons switch to zero width with weight 1, so they split the leftover space.
 * Otherwise the buttons wrap their content and the spacer takes the slack.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.quavalor.vau.common.widget.IndicatorNumView
import com.quavalor.vau.copytrading.databinding.LayoutCopyGuideBaseBinding
import com.torrovo.ui.component.AuButton

/**
 * 监听按钮容器的绘制前回调，测量步骤指示器、跳过按钮与下一步按钮的实际宽度，
 * 并在容器宽度不足时调整按钮的宽度与权重。
 */
internal class ButtonWidthAdjuster(
    private val compat: LinearLayoutCompat,
    private val stepView: IndicatorNumView,
    private val skipButton: AuButton,
    private val nextButton: AuButton,
    private val binding: LayoutCopyGuideBaseBinding,
) : ViewTreeObserver.OnPreDrawListener {

    // 仅在首次预绘制时运行，运行完立即移除监听器，避免影响后续每一帧的绘制
    override fun onPreDraw(): Boolean {
        compat.viewTreeObserver.removeOnPreDrawListener(this)

        // If the card has no measured width yet, this falls back to the parent's width minus its
        // left and right padding. If the parent is not a View, the frame is drawn with no changes.
        val availableWidth = compat.measuredWidth.takeIf { it > 0 }
            ?: (compat.parent as? View)?.let { parent ->
                parent.width -
                        (compat.parent as? View)?.paddingLeft.orZero() -
                        (compat.parent as? View)?.paddingRight.orZero()
            }
            ?: return true
        if (availableWidth <= 0) return true

        // 按未限制宽度度量，取得各按钮的真实内容宽度，判断是否需要挤压
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        stepView.measure(widthSpec, widthSpec)
        skipButton.measure(widthSpec, widthSpec)
        nextButton.measure(widthSpec, widthSpec)

        val stepWidth = stepView.measuredWidth
        val skipWidth = skipButton.measuredWidth
        val nextWidth = nextButton.measuredWidth
        val spacing = compat.resources
            .getDimension(com.torrovo.ui.R.dimen.dimensions_spacing_inset_sm)
            .toInt()

        // Skip and its extra spacing count only while skip is visible. Example: indicator 60, next
        // 120, skip 100 and spacing 8 give 60+120+8+100+8 = 296, so a 280px card wraps and a 300px
        // card does not.
        val totalRequired = stepWidth + nextWidth + spacing + (if (skipButton.visibility == View.VISIBLE) skipWidth + spacing else 0)
        val shouldWrap = totalRequired > availableWidth

        // 将步骤占位空间的权重切换为 0 或 1
        binding.spaceEnd
            .layoutParams
            .let { it as? LinearLayout.LayoutParams }
            ?.run {
                weight = if (shouldWrap) 0f else 1f
                binding.spaceEnd.layoutParams = this
            }

        // Returning true still lets this frame draw when the buttons do not carry LinearLayout
        // params; the spacer weight set above stays applied.
        val skipParams = skipButton.layoutParams as? LinearLayout.LayoutParams ?: return true
        val nextParams = nextButton.layoutParams as? LinearLayout.LayoutParams ?: return true

        // 根据宽度是否不足调整 skip/next 的宽度与权重，触发重新布局
        skipParams.width = if (shouldWrap) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        skipParams.weight = if (shouldWrap) 1f else 0f
        nextParams.width = if (shouldWrap) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        nextParams.weight = if (shouldWrap) 1f else 0f

        skipButton.layoutParams = skipParams
        nextButton.layoutParams = nextParams
        compat.requestLayout()

        return true
    }

    // 将可空的 Int? 与 0 合并；该扩展函数仅在本文件中使用，不对外暴露
    private fun Int?.orZero(): Int = this ?: 0
}
