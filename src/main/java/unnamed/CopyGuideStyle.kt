/*
 * Fills in the tip card that the guide library lays out for one step and wires its buttons back to
 * CopyGuideController. It stores the new guide handle on the controller, then sets padding, arrow
 * placement, indicator and text for the step type. After that it attaches the skip and next
 * handlers and the controller's width and overflow listeners. Skip ends the guide from any step.
 * Next saves the seen flags, runs the controller's action for the step, and on the last step also
 * clears the guide state.
 */
package unnamed

import android.view.View
import com.app.hubert.guide.core.a_2
import com.quavalor.vau.copytrading.databinding.LayoutCopyGuideBaseBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuToolTip

/**
 * 引导弹窗样式：绑定提示卡片的内容、箭头与跳过/下一步按钮。
 */
internal class CopyGuideStyle(
    gravity: Int,
    private val type: CopyGuideType,
    private val controller: CopyGuideController,
    layoutResId: Int,
    margin: Int,
) : GuideTip(layoutResId, margin, gravity) {

    override fun onLayoutGuide(view: View?, guide: a_2?) {
        // This is posted, so the previous handle gets k() and is replaced only after this layout
        // pass. The skip handler uses the guide passed in here instead.
        view?.post {
            controller.guideController?.k()
            controller.guideController = guide
        }
        view?.run {
            val binding = LayoutCopyGuideBaseBinding.bind(this)
            val contentPadding = context.resources
                .getDimension(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg)
                .toInt()
            binding.auToolTips.setContentPadding(
                contentPadding,
                contentPadding,
                contentPadding,
                contentPadding
            )
            when (type) {
                CopyGuideType.COPY_TYPE_SIGNAL_PROVIDER -> {
                    binding.auToolTips.setArrowPosition(AuToolTip.ArrowPosition.TOP_END)
                    binding.auToolTips.setArrowDirection(AuToolTip.ArrowDirection.TOP)
                }

                CopyGuideType.COPY_TYPE_ASSET -> {
                    binding.auToolTips.setArrowPosition(AuToolTip.ArrowPosition.TOP_CENTER)
                    binding.auToolTips.setArrowDirection(AuToolTip.ArrowDirection.TOP)
                }

                // The last step hides skip, so ButtonWidthAdjuster leaves it out of its width sum,
                // and relabels next with the finish string.
                CopyGuideType.COPY_TYPE_TAB_FAVORITE -> {
                    binding.auToolTips.setArrowPosition(AuToolTip.ArrowPosition.BOTTOM_START)
                    binding.auToolTips.setArrowDirection(AuToolTip.ArrowDirection.BOTTOM)
                    binding.tvSkip.visibility = View.GONE
                    binding.tvNext.setButtonText(controller.fragment.getString(com.quavalor.vau.language.R.string.finish))
                }

                else -> Unit
            }
            binding.tvStep.initIndicatorCount(controller.indicatorCount)
            // type.value picks which of the indicatorCount dots is marked as current.
            val currentStepIndex = type.value
            binding.tvStep.changeIndicator(currentStepIndex)
            binding.tvContent.text = controller.getStepText(type)

            // Clears showing, requested and currentStep, emits CopyAssetState(false) and restores
            // the theme's navigation bar colour.
            binding.tvSkip.setOnClickListener {
                guide?.k()
                controller.resetGuideState()
                controller.guideShowing = false
                controller.guideRequested = false
                controller.currentStep = CopyGuideType.COPY_READY
                FlowCache.tryEmit(CopyAssetState(false))
                controller.fragment.context?.let { ctx ->
                    WindowColorHelper.setNavigationBarColor(
                        controller.fragment.requireActivity().window,
                        ColorResolver.getColorFromAttr(ctx, android.R.attr.navigationBarColor)
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            binding.tvNext.setOnClickListener {
                // The flags are saved before the step action runs. Earlier steps leave
                // guideShowing true, because their action schedules the next overlay.
                controller.resetGuideState()

                controller.getActionForStep(type)?.invoke()
                if (type == CopyGuideType.COPY_TYPE_TAB_FAVORITE) {
                    controller.guideRequested = false
                    controller.guideShowing = false
                    controller.currentStep = CopyGuideType.COPY_READY
                    FlowCache.tryEmit(CopyAssetState(false))
                    controller.fragment.context?.let { ctx ->
                        WindowColorHelper.setNavigationBarColor(
                            controller.fragment.requireActivity().window,
                            ColorResolver.getColorFromAttr(ctx, android.R.attr.navigationBarColor)
                        )
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
            // Runs on every tip layout, so each card gets its own width adjustment and overflow
            // tag.
            controller.attachPreDrawListener(binding)
            controller.bindCardLayout(binding)
        }
    }

}
