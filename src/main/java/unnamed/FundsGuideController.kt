/*
 * Runs a three-page tooltip guide over the funds overview fragment, launched automatically on a
 * resume only while a persisted flag is unset. The first page highlights the tab layout; each Next
 * tap runs createStepAction, which maps the page just shown to a coroutine that measures the next
 * target view's screen bounds and calls showStep. showStep rejects a repeat of currentStep and
 * posts showGuideOnView, whose decorator builds the tooltip and wires Skip and Next. currentStep,
 * guideShowing, the cached binding and the latest a_2 are shared by these paths; Skip, the final
 * Next and errors set currentStep back to FUNDS_READY. After a configuration change the visible
 * page is rebuilt following a short delay.
 */
package unnamed

import android.graphics.RectF
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.hubert.guide.core.a_2
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.funds.fragment.FundsOverviewFragment
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.databinding.AccountFragmentFundsOverviewBinding
import com.quavalor.vau.wallet.databinding.LayoutFundsGuideBaseBinding
import com.torrovo.ui.component.AuToolTip
import kotlinx.coroutines.launch

/**
 * Step-by-step guide for the funds overview screen.
 */
class FundsGuideController(
    private val fallbackBounds: RectF,
    val fragment: FundsOverviewFragment,
    private val callback: ((Boolean) -> Unit)?
) : BasePresenter() {
    /**
     * Holds the a_2 passed to the most recent tooltip layout; onLayoutInflated calls k() on the
     * previous one before storing the new one, and dismissController and onConfigChanged also call
     * k() on it.
     */
    private var guideController: a_2? = null
    /**
     * Cached on the first passing tryShowInitialGuide; until then createStepAction returns null,
     * so no page can advance.
     */
    private var binding: AccountFragmentFundsOverviewBinding? = null
    /**
     * Set through setStepAction and invoked when the fragment's lifecycle reaches onDestroy.
     */
    private var dismissCallback: (() -> Unit)? = null
    private val logTag = "FundsGuidePerformance_tag"
    /**
     * Last step passed to showStep; FUNDS_READY is the idle value, and showStep ignores a request
     * equal to it.
     */
    private var currentStep = FundsGuideStep.FUNDS_READY
    /**
     * True from startGuide until Skip, the final Next or an error; it blocks a second auto-launch
     * and gates onConfigChanged.
     */
    private var guideShowing = false
    /**
     * Read once at construction, so a later direction change is not picked up by this instance.
     */
    private val isRtl = DeviceInfo.isRtlEnabled()

    /**
     * Cleared after the first auto-launch, so later resumes of this instance never start the guide
     * again.
     */
    private var autoShowPending = true
    private val tabOffset by lazy { computeTabOffset() }
    private val sidePadding by lazy { computeSidePadding() }

    /**
     * showGuide
     */
    private fun showGuideOnView(boundsOnScreen: RectF?, step: FundsGuideStep, anchorView: View) {
        // Any exception while building or launching the page goes to handleGuideError, which
        // clears guideShowing and resets currentStep.
        try {
            val guideBuilder = ItemBuilder.create()
                .setEnabled(false)

            val placer = decorator(step)
            val cardRadius = Dimens.highlightRadius()

            // With screen bounds the highlight is exactly that rectangle; otherwise it is derived
            // from anchorView with fixed dp offsets.
            if (boundsOnScreen != null) {
                guideBuilder.addItemAt(
                    boundsOnScreen,
                    DrawItem.GuideShapeType.ROUND_RECTANGLE,
                    cardRadius,
                    placer
                )
                Logger4.logDebugWithTag(logTag, "showGuide: if $currentStep")
            } else {
                guideBuilder.addViewItem(
                    anchorView,
                    DrawItem.GuideShapeType.ROUND_RECTANGLE,
                    cardRadius,
                    (-10).dp(),
                    10.dp(),
                    (-10).dp(),
                    (-260).dp(),
                    placer
                )

                Logger4.logDebugWithTag(logTag, "showGuide: else $currentStep")
            }

            // The label embeds the step, so each page is launched under its own label.
            GuideLauncher.with(fragment).setLabel("showFundsGuide$step")
                .alwaysShow(true)
                .addPage(guideBuilder)
                .show()

            Logger4.logDebugWithTag(logTag, "showGuide: $currentStep")
        } catch (e: Exception) {
            Logger4.logDebugWithTag(logTag, "error: ${e.message}")
            handleGuideError(e)
        }

    }


    /**
     * Builds the tooltip layout for [step].
     */
    fun decorator(step: FundsGuideStep) = object :
        ArrowTooltipPlacer(R.layout.layout_funds_guide_base, Dimens.guideSpacing()) {
        override fun onLayoutInflated(view: View?, guideController: a_2?) {
            if (view == null) return
            // Posted to the view's queue, so k() on the old a_2 and the swap to the new one run
            // after this inflate callback returns.
            view.post {
                // The this@ qualifier is needed because the parameter guideController shadows the
                // field.
                this@FundsGuideController.guideController?.k()
                this@FundsGuideController.guideController =
                    guideController
            }
            val binding = LayoutFundsGuideBaseBinding.bind(view)
            if (isRtl) {
                binding.clCard.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            val p = Dimens.tooltipPadding()
            binding.auToolTips.setContentPadding(p, p, p, p)

            // arrow position
            when (step) {
                // Tab pages point the arrow from the start edge (end edge in RTL), the
                // distribution page centres it, and FUNDS_READY keeps the tooltip defaults.
                FundsGuideStep.FUNDS_TYPE_TAB, FundsGuideStep.FUNDS_TYPE_TAB_CHILD -> {
                    if (isRtl) {
                        binding.auToolTips.setArrowPosition(AuToolTip.ArrowPosition.TOP_END)
                        binding.auToolTips.setArrowDirection(AuToolTip.ArrowDirection.TOP)
                    } else {
                        binding.auToolTips.setArrowPosition(AuToolTip.ArrowPosition.TOP_START)
                        binding.auToolTips.setArrowDirection(AuToolTip.ArrowDirection.TOP)
                    }
                }

                FundsGuideStep.FUNDS_TYPE_ACCOUNT_DISTRIBUTION -> {
                    binding.auToolTips.setArrowPosition(AuToolTip.ArrowPosition.TOP_CENTER)
                    binding.auToolTips.setArrowDirection(AuToolTip.ArrowDirection.TOP)
                }

                FundsGuideStep.FUNDS_READY -> {}
            }

            // step
            val stepNum = step.value
            // Forced LTR so the counter reads e.g. "2/3" in RTL layouts too.
            binding.tvStep.textDirection = View.TEXT_DIRECTION_LTR
            // For a step value of 2 this renders "2" in the primary colour followed by "/3" in the
            // quaternary colour.
            binding.tvStep.text = buildSpannedString {
                inSpans(ForegroundColorSpan(ThemeColors3.contentPrimaryColor())) {
                    append("$stepNum")
                }
                inSpans(ForegroundColorSpan(ThemeColors3.contentQuaternaryColor())) {
                    append("/3")
                }
            }
            binding.tvContent.text = getStepText(step)

            // A value of 3 marks the last page: Skip is hidden and Next is relabelled with the
            // done string.
            val isLastStep = stepNum == 3
            binding.tvSkip.visibility = if (isLastStep) View.GONE else View.VISIBLE

            if (isLastStep) {
                binding.tvNext.setButtonText(s(LanguageR.string.old_done))
            }

            binding.tvSkip.setOnClickListener {
                // This calls k() on the parameter passed to this layout, not the field; the
                // context check below keeps requireActivity from running once the fragment is
                // detached.
                guideController?.k()
                notifyGuideDismissed()
                guideShowing = false
                currentStep = FundsGuideStep.FUNDS_READY
                if (fragment.context != null) {
                    WindowColorHelper.applyWindowColor(
                        fragment.requireActivity().window,
                        ThemeColors3.baseBgColor()
                    )
                }
            }

            binding.tvNext.setOnClickListener {
                notifyGuideDismissed()
                // Shows the following page; on the last page the action is dismissController.
                createStepAction(step)?.invoke()
                // The last page is detected by comparing the button text with the done label set
                // above.
                if (binding.tvNext.buttonText == s(LanguageR.string.old_done)) {
                    guideShowing = false
                    currentStep = FundsGuideStep.FUNDS_READY
                    if (fragment.context != null) {
                        WindowColorHelper.applyWindowColor(
                            fragment.requireActivity().window,
                            ThemeColors3.baseBgColor()
                        )
                    }
                }
            }
        }
    }

    private fun showStep(step: FundsGuideStep, view: View?, bounds: RectF?) {
        // set current step
        Logger4.logDebugWithTag(logTag, "showGuide: start $currentStep  $step")
        // Repeating the current step is a no-op, which is why onConfigChanged resets currentStep
        // before rebuilding.
        if (currentStep != step) {
            currentStep = step
        } else {
            return
        }
        // post view
        view?.post { showGuideOnView(bounds, step, view) }
    }

    /**
     * Sets the action run when the fragment is destroyed.
     */
    fun setStepAction(step: () -> Unit) {
        this.dismissCallback = step
    }


    fun tryShowInitialGuide() {
        // Proceeds only while the fragment is attached, has a view and is resumed.
        if (!fragment.isAdded || fragment.view == null || !fragment.isResumed) {
            return
        }
        if (binding == null) {
            binding = fragment.binding as AccountFragmentFundsOverviewBinding
        }
        if (!guideShowing && autoShowPending) {
            // The flag is saved before the first page is posted, so an interrupted guide is not
            // auto-launched again.
            if (!SpManager.isFundsGuideHasShow()) {
                SpManager.saveFundsGuideHasShow()
                startGuide()
                Logger4.logDebugWithTag(logTag, "showGuide: init start $currentStep")
                val step = FundsGuideStep.FUNDS_TYPE_TAB
                showStep(step, binding?.mTabLayout, fallbackBounds)
                autoShowPending = false
            }
        }

    }

    /**
     * Saves the shown flag and notifies the callback.
     */
    private fun notifyGuideDismissed() {
        SpManager.saveFundsGuideHasShow()
        callback?.invoke(false)
    }

    /**
     * Marks the guide as showing and dims the window.
     */
    private fun startGuide() {
        guideShowing = true
        // Passing true tells the host the guide is on screen; notifyGuideDismissed later passes
        // false.
        callback?.invoke(true)
        // translucent black mask
        WindowColorHelper.applyWindowColor(
            fragment.requireActivity().window,
            0x99000000.toInt()
        )
    }

    /**
     * Logs the error and resets the guide state.
     */
    private fun handleGuideError(e: Exception) {
        e.logThrowable()
        notifyGuideDismissed()
        guideShowing = false
        currentStep = FundsGuideStep.FUNDS_READY
    }

    /**
     * Used by the FUNDS_READY action, which re-shows the first page after a configuration change.
     */
    private fun showTabStep() {
        showStep(
            step = FundsGuideStep.FUNDS_TYPE_TAB,
            view = binding?.mTabLayout,
            bounds = fallbackBounds

        )
    }


    private fun launchAssetsPercentGuide(binding: AccountFragmentFundsOverviewBinding) {
        fragment.lifecycleScope.launch {
            // ready to go to next step
            val expandedBounds = binding.assetsPercentView.getBoundsOnScreen()
            expandedBounds.left += sidePadding
            expandedBounds.right -= sidePadding
            expandedBounds.bottom += Dimens.guideSpacing()
            expandedBounds.top -= Dimens.guideSpacing()
            showStep(
                step = FundsGuideStep.FUNDS_TYPE_ACCOUNT_DISTRIBUTION,
                view = binding.assetsPercentView,
                bounds = expandedBounds
            )
        }
    }

    private fun launchTabLayoutGuide(binding: AccountFragmentFundsOverviewBinding) {
        fragment.lifecycleScope.launch {
            val expandedBounds = binding.mTabLayout.getBoundsOnScreen()
            // In LTR the whole rectangle shifts right by tabOffset; the right edge is then pulled
            // in by guideSpacing when narrower than 200, otherwise by tooltipPadding, e.g. width
            // 150 takes guideSpacing.
            if (!isRtl) {
                expandedBounds.left += tabOffset
                expandedBounds.right += tabOffset
            }
            expandedBounds.right -= if (expandedBounds.width() < ( 200f)) Dimens.guideSpacing() else Dimens.tooltipPadding()
            showStep(
                step = FundsGuideStep.FUNDS_TYPE_TAB_CHILD,
                view = binding.mTabLayout,
                bounds = expandedBounds
            )
        }
    }

    private fun dismissController() {
        guideController?.k()
    }

    /**
     * Registers an observer on the fragment's lifecycle; only its onResume and onDestroy do work.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)

            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            // Called on every resume; the checks inside tryShowInitialGuide stop repeat launches.
            override fun onResume(owner: LifecycleOwner) {
                // set ui
                tryShowInitialGuide()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dismissCallback?.invoke()
            }
        })
    }

    /**
     * if config change , reset view guide
     *
     */
    fun onConfigChanged() {
        Logger4.logDebugWithTag(
            logTag,
            "showConfigChangeGuide: $currentStep guideIsShowing $guideShowing"
        )
        // When no guide is showing there is nothing to rebuild.
        if (!guideShowing) return
        // guide dismiss and current step reset
        guideController?.k()
        val lastStep = currentStep
        // Resetting lets showStep accept lastStep again; the rebuild is delayed by
        // GUIDE_RESTORE_DELAY milliseconds via the fragment view.
        currentStep = FundsGuideStep.FUNDS_READY
        // wait for view update to go back to the last step
        fragment.view?.postDelayed({ invokePreviousStep(lastStep) }, GUIDE_RESTORE_DELAY)
    }

    /**
     * Shows [step] again by running the action of the step before it.
     */
    private fun invokePreviousStep(step: FundsGuideStep) {
        // Example: lastStep FUNDS_TYPE_ACCOUNT_DISTRIBUTION maps to FUNDS_TYPE_TAB, whose action
        // runs launchAssetsPercentGuide and shows FUNDS_TYPE_ACCOUNT_DISTRIBUTION again.
        val previousStep = previousStep(step)
        createStepAction(previousStep)?.invoke()
    }

    private fun computeTabOffset(): Int {
        return Dimens.tabOffset()
    }

    /**
     * Action that shows the step following [step].
     */
    private fun createStepAction(step: FundsGuideStep): (() -> Unit)? {
        // Without a cached binding no action exists, so callers' ?.invoke() does nothing.
        val binding = this.binding ?: return null
        // Each case returns the action that shows the page after the given step.
        return when (step) {
            FundsGuideStep.FUNDS_READY -> {
                {
                    showTabStep()
                }
            }

            FundsGuideStep.FUNDS_TYPE_TAB -> {
                {
                    launchAssetsPercentGuide(binding)
                }
            }

            FundsGuideStep.FUNDS_TYPE_ACCOUNT_DISTRIBUTION -> {
                {
                    launchTabLayoutGuide(binding)
                }
            }

            FundsGuideStep.FUNDS_TYPE_TAB_CHILD -> {
                {
                    dismissController()
                }
            }
        }
    }


    private fun computeSidePadding(): Int {
        return Dimens.sidePadding()
    }

    /**
     * previousStep
     *
     * @param step
     * @return
     */
    private fun previousStep(step: FundsGuideStep): FundsGuideStep {
        // The else branch covers FUNDS_READY, mapping it to itself so its action shows the first
        // page.
        return when (step) {
            FundsGuideStep.FUNDS_TYPE_TAB -> FundsGuideStep.FUNDS_READY
            FundsGuideStep.FUNDS_TYPE_ACCOUNT_DISTRIBUTION -> FundsGuideStep.FUNDS_TYPE_TAB
            FundsGuideStep.FUNDS_TYPE_TAB_CHILD -> FundsGuideStep.FUNDS_TYPE_ACCOUNT_DISTRIBUTION
            else -> FundsGuideStep.FUNDS_READY
        }
    }

    fun getStepText(step: FundsGuideStep): String {
        return when (step) {
            // FUNDS_READY has no page, so it has no text.
            FundsGuideStep.FUNDS_READY -> ""
            FundsGuideStep.FUNDS_TYPE_TAB -> s(LanguageR.string.you_can_click_account_here)
            FundsGuideStep.FUNDS_TYPE_ACCOUNT_DISTRIBUTION -> s(LanguageR.string.you_can_view_accounts_here)
            FundsGuideStep.FUNDS_TYPE_TAB_CHILD -> s(LanguageR.string.you_can_view_separately_here)
        }
    }

    companion object {
        private const val GUIDE_RESTORE_DELAY = 200L
    }
}
