/*
 * Shows the standard verification tab: a header card with completion progress, a list of standard
 * items and a button that asks the shared view model for required-verification data. When that
 * data arrives on standardMainResult, a required-verification dialog opens with this fragment's
 * activity-result launcher. An OK result tagged "notice_kyc_status_change" sets kycStatusChanged,
 * and the next userLevel emission consumes it, requesting the data again if the button is still
 * shown. Skeleton shimmers started in initView are hidden section by section as each LiveData
 * first emits.
 */
package com.quavalor.vau.user.kycAuth

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.torbedex.config.R as ConfigR
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.account.bean.KycVerifyLevelObj
import com.quavalor.vau.business.accountApi.dto.KycVerifyData
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.databinding.AccountFragmentKycAuthStandardBinding
import unnamed.CardOpenNavigator
import unnamed.ColorResolver
import unnamed.KycLicenseType
import unnamed.ServiceLocator
import unnamed.intOrDefault
import unnamed.throttleClick

class KycAuthStandardFragment : BaseMvvmBindingFragment<AccountFragmentKycAuthStandardBinding>() {

    private val viewModel: KycAuthCenterViewModel by activityViewModels()

    private val adapter: KycAuthVerifyAdapter by lazy {
        KycAuthVerifyAdapter(KycAuthVerifyAdapter.Kind.STANDARD).apply {
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * Set only by handleActivityResult and cleared only by refreshAfterStatusChange, so one status
     * change triggers at most one re-request.
     */
    private var kycStatusChanged: Boolean = false

    /**
     * Declared as a property initializer so registration happens while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        viewModel.standardList.observe(viewLifecycleOwner) { list ->
            binding.svList.hideSkeleton()
            adapter.submitList(list.orEmpty())
            // Both observers call this because either LiveData may emit first, and the method
            // waits until both hold values.
            refreshCompleteButtonVisibility()
        }

        viewModel.userLevel.observe(viewLifecycleOwner) { verifyLevel ->
            binding.svCard.hideSkeleton()
            updateHeader(verifyLevel)
            refreshCompleteButtonVisibility()

            // Runs after refreshCompleteButtonVisibility in this observer, so its visibility check
            // sees the latest counts when the standard list is already loaded.
            refreshAfterStatusChange()
        }

        // Each emission opens the dialog again with the same launcher.
        viewModel.standardMainResult.observe(viewLifecycleOwner) { data ->
            showVerifyDialog(data, activityResultLauncher)
        }
    }

    override fun initView() {
        // Show shimmer until data arrives.
        binding.svCard.showSkeleton()
        binding.svList.showSkeleton()

        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = adapter

        // The response arrives later through standardMainResult, which opens the dialog.
        binding.headerContainer.btnCompleteProfile.throttleClick {
            viewModel.requiredStandardVerify()
        }
    }

    /**
     * Shows the completion button only while standard verification is incomplete.
     * Waits until both the user level and the standard list are available before evaluating.
     */
    fun refreshCompleteButtonVisibility() {
        val isReady = viewModel.userLevel.value != null && viewModel.standardList.value != null
        if (!isReady) return

        val verifyLevel = viewModel.userLevel.value
        val totalCount = verifyLevel?.totalVerifyCount.intOrDefault(0)
        val completedCount = verifyLevel?.completedVerifyCount.intOrDefault(0)

        // A null count becomes 0. For example, total 5 and completed 5 hide the button, while
        // total 5 and completed 3, or total 0, keep it visible.
        val isComplete = totalCount != 0 && completedCount != 0 && completedCount >= totalCount
        binding.headerContainer.btnCompleteProfile.isVisible = !isComplete
    }

    override fun onResume() {
        super.onResume()
        viewModel.sensorsTrack("standard")
    }

    // ---------------------------------------------------------------------------
    // Dialog
    // ---------------------------------------------------------------------------

    fun showVerifyDialog(
        data: KycVerifyData?,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // If the fragment is detached, no dialog is shown.
        val activity = activity ?: return
        // Null data gives null statusData, which is still passed to the dialog.
        val statusData = data?.convertToKycStatusData(
            KycLicenseType.ACCOUNT_MULTI_LICENSE.value,
            "ACCOUNT_MULTI_LICENSE"
        )
        // If no navigator is registered, nothing opens.
        ServiceLocator.get(CardOpenNavigator::class.java)?.openVerifyRequiredDialog(
            activity,
            getString(LanguageR.string.verify_to_unlock_access),
            getString(ConfigR.string.complete_the_following_more_features),
            statusData,
            null,
            launcher
        )
    }

    // ---------------------------------------------------------------------------
    // Activity result
    // ---------------------------------------------------------------------------

    private fun handleActivityResult(result: ActivityResult) {
        // Cancelled or failed results leave the flag unchanged.
        if (result.resultCode != Activity.RESULT_OK) return

        if (result.data?.getStringExtra("request_code") == "notice_kyc_status_change") {
            kycStatusChanged = true
        }
    }

    // ---------------------------------------------------------------------------
    // Header counter
    // ---------------------------------------------------------------------------

    fun refreshAfterStatusChange() {
        // The flag is cleared before the visibility check, so it is consumed even when no request
        // follows.
        if (!kycStatusChanged) return
        kycStatusChanged = false
        // A hidden button means every verification is complete, so nothing is re-requested.
        if (binding.headerContainer.btnCompleteProfile.visibility == View.VISIBLE) {
            viewModel.requiredStandardVerify()
        }
    }

    /**
     * Reflects the current completion state in the header card:
     * - 0 < completed < total → progress ring (completed/total)
     * - completed >= total    → done icon
     * - total == 0 or 0 completed → prompt with the "none" icon
     */
    fun updateHeader(verifyLevel: KycVerifyLevelObj?) {
        val h = binding.headerContainer

        // A null verifyLevel counts as 0 of 0 and falls through to the prompt branch.
        val completed = verifyLevel?.completedVerifyCount.intOrDefault(0)
        val total     = verifyLevel?.totalVerifyCount.intOrDefault(0)

        // For example, 2 of 5 shows the ring at 2/5, 5 of 5 or 7 of 5 shows the done icon, and 0
        // of 5 shows the prompt.
        if (total > 0 && completed > 0) {
            if (completed < total) {
                h.tvHeaderTitle.text = getString(ConfigR.string.complete_your_profile_more_features)
                h.progressRing.isVisible = true
                h.ivHeaderDone.isVisible = false
                h.progressRing.setProgress(completed, total)
            } else {
                h.tvHeaderTitle.text = getString(ConfigR.string.congratulations_youre_now_fully_verified)
                h.progressRing.isVisible = false
                h.ivHeaderDone.isVisible = true
                // The icon is looked up from a theme attribute, so the drawable follows the
                // current theme.
                h.ivHeaderDone.setImageResource(ColorResolver.resolve(requireContext(), R.attr.icAccountKycDone))
            }
        } else {
            h.tvHeaderTitle.text   = getString(ConfigR.string.get_verified_and_trading_journey)
            h.progressRing.isVisible = false
            h.ivHeaderDone.isVisible = true
            h.ivHeaderDone.setImageResource(ColorResolver.resolve(requireContext(), R.attr.icAccountKycNone))
        }
    }

}
