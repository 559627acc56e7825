/*
 * Runs a multi-step document upload flow. A pager holds one fragment per step plus a final result
 * page, and only code can change the page. Navigation and submission are driven by tagged events
 * collected from the view model. Launch extras are read in initParam into the view model and two
 * flags. The submit, reject and exit paths report a FlowStatus for the business id to
 * CurrentRequestManager when the flow is attached. When the activity truly finishes, cached upload
 * files and screenshot traces are cleared.
 */
package com.quavalor.vau.user.src.edd.upload

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.user.databinding.ActivityEddUploadBinding
import com.torrovo.ui.R
import kotlinx.coroutines.launch
import unnamed.CurrentRequestManager
import unnamed.EddOrderListViewModel
import unnamed.FileCache
import unnamed.FlowStatus
import unnamed.RouterLauncher
import unnamed.ScreenshotTrace
import unnamed.WindowColorHelper
import unnamed.setupPager

class EddUploadActivity : BaseMvvmActivity<ActivityEddUploadBinding, EddUploadViewModel>() {

    /**
     * True when the page belongs to a tracked request. Only then do getUploadRecord,
     * cancelAndFinish and failAndFinish reach CurrentRequestManager.
     */
    var flowAttached = false
    /**
     * Decides whether a rejection reloads required documents on the record or fails the request.
     * It also gates the other-submit option on a successful result.
     */
    var entryDialogAttached = false
    /**
     * Holds the step fragments followed by the result fragment. Once setupPages has run, lastIndex
     * is the result page and the step count is size minus one.
     */
    val stepFragments = mutableListOf<Fragment>()
    /**
     * Stays null until setupPages runs with at least one step, so showResult then does nothing to
     * it.
     */
    var resultFragment: EddResultFragment? = null

    companion object {
        fun navigate(
            businessId: String?,
            eddOrder: EddOrder?,
            flowAttached: Boolean,
            entryDialogAttached: Boolean
        ) {
            // These bundle keys must match the ones read back in initParam.
            RouterLauncher.postOpenWithBundle(
                "/account/edd_upload", bundleOf(
                    "businessId" to businessId,
                    "eddOrder" to eddOrder,
                    "flowAttached" to flowAttached,
                    "entryDialogAttached" to entryDialogAttached
                )
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            mViewModel.eventFlow
                .collect { event ->
                    val dataEvent = event as? DataEvent ?: return@collect
                    when (dataEvent.tag) {
                        "edd_submit" -> mViewModel.submitOrder()

                        "edd_submit_ok" -> completeSubmission()

                        "edd_submit_error" -> showResult(true)
                        "edd_result_resubmit" -> showLastStep()

                        "edd_result_back" -> failAndFinish()

                        "edd_result_continue" -> finishPage()

                        "edd_submit_refresh" -> rejectSubmission()

                        "edd_go_next" -> {
                            // A non-Int payload is dropped, and goToStep ignores an index outside
                            // the pager.
                            val targetStepIndex = dataEvent.data as? Int ?: return@collect
                            goToStep(targetStepIndex)
                        }

                        "edd_result_confirm" -> cancelAndFinish()
                    }
                }
        }
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        // Back moves one step earlier, or cancels the flow from the first page.
        goToPreviousStep()
    }

    override fun initData() {
        mViewModel.loadSampleFiles()
        setupPages()
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setStartBackIconClickListener {
            onExit()
        }

        mBinding.mHeaderBar.setEndIconClickListener {
            openHelpCenter()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        mViewModel.businessId = this.intent.extras?.getString("businessId").orEmpty()
        // The elvis covers a missing extras bundle, and getBoolean itself gives false for a
        // missing key.
        flowAttached =
            this.intent.extras?.getBoolean("flowAttached") ?: false
        entryDialogAttached =
            this.intent.extras?.getBoolean("entryDialogAttached") ?: false

        val eddOrder = this.intent.getParcelableExtra<EddOrder>("eddOrder")

        mViewModel.bindOrder(eddOrder)
    }

    override fun initTheme() {
        super.initTheme()
        WindowColorHelper.styleWindow(window)
    }

    override fun initView() {
        // The indicator stays hidden until setupStepView finds a step count it can show.
        mBinding.stepView.visibility = View.GONE
        mBinding.mViewPager.isUserInputEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup happens only on a real exit, so files survive a destroy caused by a
        // configuration change.
        if (isFinishing) {
            // Tasks without a file path are skipped.
            FileCache(applicationContext).deleteFiles(
                mViewModel.uploadTasks.value.mapNotNull { it.filePath() }
            )
            ScreenshotTrace.clearScreenshotTrace(applicationContext)
        }
    }

    override fun registerBackPressEvent(): Boolean = true

    fun cancelAndFinish() {
        if (flowAttached) {
            CurrentRequestManager.finishMatching(
                mViewModel.businessId,
                FlowStatus.CANCELLED
            )
        }
        finish()
    }

    fun completeSubmission() {
        // With no record (the flow is detached), only the success result is shown.
        val eddOrderListViewModel = getUploadRecord()
        eddOrderListViewModel?.markSubmitted(mViewModel.eddOrderNo)
        showResult(false)
        // The request completes only when the record reports a pending selection, and a null
        // record counts as false.
        if (eddOrderListViewModel?.hasPendingSelection() == true) {
            CurrentRequestManager.finishMatching(
                mViewModel.businessId,
                FlowStatus.COMPLETED
            )
        }
    }

    fun failAndFinish() {
        if (flowAttached) {
            CurrentRequestManager.finishMatching(
                mViewModel.businessId,
                FlowStatus.FAILED,
                "SUBMIT_FAILED"
            )
        }
        finish()
    }

    fun finishPage() {
        finish()
    }

    fun getUploadRecord(): EddOrderListViewModel? {
        // Returning null when detached makes every caller skip its record work.
        return if (flowAttached) CurrentRequestManager.findRequest(mViewModel.businessId) else null
    }

    private fun goToPreviousStep() {
        val currentIndex = mBinding.mViewPager.currentItem
        // Back is ignored while the result page (last page) is shown
        if (stepFragments.isEmpty() || currentIndex != stepFragments.lastIndex) {
            if (currentIndex > 0) {
                goToStep(currentIndex - 1)
            } else {
                cancelAndFinish()
            }
        }
    }

    fun goToStep(index: Int) {
        // Index 2 in a two-step flow is allowed here and lands on the result page.
        if (index !in stepFragments.indices) {
            return
        }
        mBinding.mViewPager.setCurrentItem(index, false)
        // The step number is updated only when the indicator is visible, which means 2 to 5 steps.
        if (mBinding.stepView.visibility == View.VISIBLE) {
            mBinding.stepView.setStepNum(index + 1)
        }
    }

    fun onExit() {
        cancelAndFinish()
    }

    private fun openHelpCenter() {
        RouterLauncher.postOpen("/account/help_center")
    }

    fun rejectSubmission() {
        val eddOrderListViewModel = getUploadRecord()
        if (eddOrderListViewModel != null) {
            // Both branches yield INVALID_ORDER when there are no steps and SUBMIT_REJECTED
            // otherwise.
            val reason = if (entryDialogAttached) {
                if (mViewModel.steps.isEmpty()) "INVALID_ORDER" else "SUBMIT_REJECTED"
            } else {
                if (mViewModel.steps.isEmpty()) "INVALID_ORDER" else "SUBMIT_REJECTED"
            }
            if (entryDialogAttached) {
                eddOrderListViewModel.loadRequiredDocuments(reason)
            } else {
                CurrentRequestManager.finishMatching(
                    mViewModel.businessId,
                    FlowStatus.FAILED,
                    if (mViewModel.steps.isEmpty()) "INVALID_ORDER" else "SUBMIT_REJECTED"
                )
            }
        }
        // The page finishes whether or not a record was found.
        finish()
    }

    fun setupPages() {
        val steps = mViewModel.steps
        // With no steps the pager is never built, and rejectSubmission finishes with reason
        // INVALID_ORDER.
        if (steps.isEmpty()) {
            rejectSubmission()
            return
        }

        // Clearing first keeps a repeated call from duplicating pages.
        stepFragments.clear()
        for (index in steps.indices) {
            stepFragments.add(EddUploadStepFragment.newInstance(index))
        }
        // The result fragment is appended last, which is why showResultPage and goToPreviousStep
        // treat lastIndex as the result.
        resultFragment =
            EddResultFragment.newInstance().also {
                stepFragments.add(it)
            }
        setupPager(
            viewPager = mBinding.mViewPager,
            fragments = stepFragments,
            tabTitles = arrayListOf(),
            fragmentManager = supportFragmentManager,
            lifecycleOwner = this
        )
        mBinding.mViewPager.isUserInputEnabled = false
        mBinding.mViewPager.setCurrentItem(0, false)
        setupStepView(steps.size)
    }

    fun setupStepView(stepCount: Int) {
        // For example, 3 steps show "1 of 3", while 1 or 6 steps hide the indicator.
        if (stepCount !in 2..5) {
            mBinding.stepView.visibility = View.GONE
            return
        }
        mBinding.stepView.setStepNumTotal(stepCount)
        mBinding.stepView.setStepNum(1)
        mBinding.stepView.visibility = View.VISIBLE
    }

    fun showLastStep() {
        // This is the last upload step, one page before the result. It is used when resubmitting
        // after a failure.
        val lastIndex = mViewModel.steps.lastIndex
        if (lastIndex < 0) return
        // This hides the banner that showResult made visible.
        mBinding.ivEddTopBg.visibility = View.GONE
        mBinding.mViewPager.setCurrentItem(lastIndex, false)
        mBinding.stepView.visibility =
            if (mViewModel.steps.size in 2..5) View.VISIBLE else View.GONE
        if (mBinding.stepView.visibility == View.VISIBLE) {
            mBinding.stepView.setStepNum(lastIndex + 1)
        }
    }

    fun showResult(submitFailed: Boolean) {
        // A failure never offers another submission. A success offers it only with the entry
        // dialog attached and another pending order on the record.
        val showOtherSubmit = if (submitFailed)
            !submitFailed else (entryDialogAttached && getUploadRecord()?.hasPendingOther(
                mViewModel.eddOrderNo
            ) == true)
        resultFragment?.setResultState(submitFailed, showOtherSubmit)
        mBinding.ivEddTopBg.setImageResource(
            if (submitFailed) {
                R.drawable.au_dialog_bg_warning
            } else {
                R.drawable.au_dialog_bg_information
            }
        )
        mBinding.ivEddTopBg.visibility = View.VISIBLE
        showResultPage()
    }

    fun showResultPage() {
        val resultIndex = stepFragments.lastIndex
        if (resultIndex < 0) return
        // The indicator is hidden on the result page, and showLastStep restores it.
        mBinding.stepView.visibility = View.GONE
        mBinding.mViewPager.setCurrentItem(resultIndex, false)
    }

    fun shouldShowEntryDialog(): Boolean {
        if (!entryDialogAttached) {
            return false
        }

        // This matches the success condition for showOtherSubmit in showResult.
        return getUploadRecord()?.hasPendingOther(mViewModel.eddOrderNo) == true
    }
}
