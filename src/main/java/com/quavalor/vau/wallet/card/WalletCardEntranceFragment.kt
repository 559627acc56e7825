/*
 * Shows the wallet's card entry section as one of four ViewStub layouts, picked from the card
 * apply status in the parent-scoped shared view model, and routes taps to the KYC page, a KYC
 * status refresh or a help center dialog. onPreInit must register the stub inflate listeners
 * before any stub is made visible, because each layout is bound only in its inflate callback.
 * initView builds the KYC flow helper that every later refresh goes through. onInitDataFinished
 * collects card info while the view is resumed, and each collected value drives stub visibility
 * and the success dialog check. Taps also send a tracking event, and the activated card's
 * background follows screen orientation.
 */
package com.quavalor.vau.wallet.card

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.wallet.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.wallet.databinding.FragmentWalletCardEntranceBinding
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceActivatedBinding
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceNotActivatedBinding
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntrancePendingReviewBinding
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceRejectedBinding
import com.quavalor.vau.wallet.vm.KycViewModel
import com.quavalor.vau.wallet.vm.WalletCardSharedViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.CardApplySuccessHelper
import unnamed.CardDataTrackUtil
import unnamed.CardEntranceBinder
import unnamed.CardOpenKycFlowHelper
import unnamed.ConfigInitializer
import unnamed.Logger
import unnamed.OrientationListener
import unnamed.PassThroughResultContract
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.setDebouncedClickListener

/**
 * Card section entry fragment for the wallet page.
 * Shown/hidden based on enableShowEntrance from card info.
 * Layout is inflated lazily via ViewStub based on card application status.
 *
 * KYC dialog flow is managed by [CardOpenKycFlowHelper].
 */
class WalletCardEntranceFragment :
    BaseMvvmBindingFragment<FragmentWalletCardEntranceBinding>() {

    // region ViewModels
    private val sharedViewModel: WalletCardSharedViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * Scoped to this fragment, unlike the shared model above, and handed to the KYC flow helper
     * built in initView.
     */
    private val kycViewModel: KycViewModel by viewModels()

    // endregion

    /** Launcher whose OK result triggers a KYC status refresh. */
    private val activityLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        onLauncherResult(result)
    }

    // region Screen orientation listener
    private var orientationListener: OrientationListener? = null
    // region KYC flow controller
    private var dialogController: CardOpenKycFlowHelper? = null


    /** Cached binding for the currently inflated activated card layout. */
    private var activatedBinding: VsLayoutWalletCardEntranceActivatedBinding? = null

    /** Current card info shortcut from shared ViewModel. */
    private val cardInfo: CardInfoData?
        get() = sharedViewModel.uiState.value.cardInfoData

    // ==================== ViewStub Lifecycle Callbacks ====================

    private fun onActivatedStubInflated(stub: ViewStub, inflatedView: View) {
        // Without card info nothing is bound and activatedBinding stays null, so later orientation
        // changes leave the card untouched.
        val info = cardInfo ?: return
        val subBinding = VsLayoutWalletCardEntranceActivatedBinding.bind(inflatedView).also {
            // Fills the card views from info and routes the card's click to
            // onActivatedCardClicked.
            CardEntranceBinder.bind(it, info, ::onActivatedCardClicked)

            // Attach screen orientation observer after the initial bind.
            orientationListener?.observe(resources.configuration) { isLandscape ->
                updateActivatedCard(it, info, isLandscape)
            }
        }
        // Kept so onScreenOrientationChanged can rebind the background after a configuration
        // change.
        activatedBinding = subBinding
    }

    private fun onActivatedCardClicked(view: View) {
        openKycPage()
        trackEntryClick()
    }

    private fun updateActivatedCard(
        binding: VsLayoutWalletCardEntranceActivatedBinding,
        info: CardInfoData,
        isLandscape: Boolean,
    ) {
        // Only the background depends on orientation; the rest of the card keeps its first bind.
        CardEntranceBinder.bindCardBackground(binding, info, isLandscape)
    }

    private fun onNotActivatedStubInflated(stub: ViewStub, inflatedView: View) {
        val subBinding = VsLayoutWalletCardEntranceNotActivatedBinding.bind(inflatedView)
        // Debounced so rapid repeat taps do not open the KYC flow several times.
        subBinding.root.setDebouncedClickListener {
            onNotActivatedClicked(it)
        }
    }

    private fun onNotActivatedClicked(view: View) {
        // With no card info the tap is dropped entirely, tracking included; the value itself is
        // not used further.
        val info = cardInfo ?: return
        openKycPage()
        trackEntryClick()
    }

    private fun onPendingReviewStubInflated(stub: ViewStub, inflatedView: View) {
        val subBinding = VsLayoutWalletCardEntrancePendingReviewBinding.bind(inflatedView)
        subBinding.root.setDebouncedClickListener {
            onPendingReviewClicked(it)
        }
    }

    private fun onPendingReviewClicked(view: View) {
        // Re-check KYC status on pending review layout
        requestAuditProgress()
        // Tracking runs even when requestAuditProgress returned early for a missing cardholderId.
        trackEntryClick()
    }

    private fun onRejectedStubInflated(stub: ViewStub, inflatedView: View) {
        val subBinding = VsLayoutWalletCardEntranceRejectedBinding.bind(inflatedView)
        subBinding.root.setDebouncedClickListener {
            onRejectedClicked(it)
        }
    }

    private fun onRejectedClicked(view: View) {
        val info = cardInfo ?: return
        // Status "2" asks for a KYC status refresh, while "3" and "4" show the unable-to-apply
        // dialog; any other status only records the click.
        when (info.cardApplyStatus) {
            "2" -> {
                // Refresh KYC status
                requestAuditProgress()
            }

            "3", "4" -> {
                // Show help center dialog
                showHelpCenterDialog()
            }

        }
        trackEntryClick()
    }

    // ==================== Kyc Management ====================

    private fun onScreenOrientationChanged(isLandscape: Boolean) {
        // Does nothing until the activated stub has been inflated with card info present.
        val info = cardInfo
        val binding = activatedBinding
        if (info != null && binding != null) {
            CardEntranceBinder.bindCardBackground(binding, info, isLandscape)
        }
    }

    /**
     * Launcher result callback.
     *
     * When the launched page returns OK, asks [dialogController] to refresh the KYC status.
     */
    private fun onLauncherResult(result: ActivityResult) {
        // Any other result code, such as a cancel, is ignored, as is an OK when initView left
        // dialogController null.
        if (result.resultCode == Activity.RESULT_OK) {
            dialogController?.refreshKycStatus(
                kycDialogScene = "kyc_state_dialog_refresh",
                kycRequestScene = "PoiLauncherResult",
            )
        }
    }

    private fun openKycPage() {
        ConfigInitializer.initialize()
    }

    private fun showHelpCenterDialog() {
        // The dialog is shown without the invitation code, and its help center action leads to
        // openHelpCenter.
        CardKycStateDialogHelper.showUnableToApplyDialog(
            activity = activity,
            showInvitationCode = false,
            onOpenHelpCenter = { openHelpCenter() },
        )
    }

    private fun openHelpCenter() {
        RouterLauncher.postOpen("/account/help_center")
    }

    /**
     * Runs on every distinct card info emission, so the success dialog check is repeated each
     * time; whether it actually appears is left to CardApplySuccessHelper.
     */
    private fun openCardRedirect(cardInfo: CardInfoData) {
        // Only treat cardApplyStatus == "5" as activated (opencard).
        if (cardInfo.cardApplyStatus == "5") {
            CardApplySuccessHelper.showDialogIfApplicable(requireActivity(), cardInfo)
        } else {
            return
        }
    }

    /**
     * Refresh wallet home card info.
     */
    private fun refreshWalletHomeCardInfo() {
        // Invoked by the KYC flow helper; the new card info reaches this fragment through
        // collectCardInfoFlow rather than a return value.
        sharedViewModel.queryWalletHomeCardInfo()
    }

    /**
     * distinctUntilChanged skips re-emissions equal to the last value, but collection restarts on
     * each resume, so the current card info is handled again after every return to the page.
     */
    private suspend fun collectCardInfoFlow() {
        sharedViewModel.uiState
            .map { it.cardInfoData }
            .distinctUntilChanged()
            .collect { cardInfo ->
                cardInfo ?: return@collect
                // A null or false flag returns before any visibility change, so layouts already
                // shown stay as they were.
                if (cardInfo.enableShowEntrance != true) return@collect
                updateStubVisibility(cardInfo)
                openCardRedirect(cardInfo)

            }
    }

    /**
     * Check KYC authorization progress through [dialogController]
     * when the card info carries a cardholderId.
     */
    private fun requestAuditProgress() {
        // cardholderId is only checked for presence; without it no refresh is requested.
        val cardholderId = cardInfo?.cardholderId ?: return
        dialogController?.refreshKycStatus(
            kycDialogScene = "kyc_state_dialog_not_permitted",
            kycRequestScene = "requestWalletCardAuditProgress",
        )
    }

    // ==================== Track ====================

    private fun trackEntryClick() {
        // For example, cardLevel "3" and status "5" give card_type Black_Diamond,
        // card_process_status "5" and is_opencard 1; a null status omits card_process_status and
        // gives is_opencard 0.
        val info = cardInfo
        val cardLevel = info?.cardLevel
        val cardApplyStatus = info?.cardApplyStatus
        val props = JSONObject().apply {
            if (cardLevel != null) {
                put("card_type", toCardTypeName(cardLevel))
            }
            if (cardApplyStatus != null) {
                put("card_process_status", cardApplyStatus)
            }
            // is_opencard: 1 => opened card, 0 => not opened card
            put("is_opencard", if (cardApplyStatus == "5") 1 else 0)
            // tab_name: the tab the page was entered from
            val fromTab = arguments?.getString(ARG_FROM_TAB)
            if (fromTab != null) {
                put("tab_name", fromTab)
            }
        }
        // User info is merged into the properties before the event is sent.
        CardDataTrackUtil.addUserInfo(props)
        SensorsTracker.trackWithProperties("WalletCardEntry_Click", props)
    }

    // ==================== Layout Switch ====================

    private fun updateStubVisibility(cardInfo: CardInfoData) {
        // Statuses "0" to "5" show exactly one stub and any other status hides all four; the first
        // time a stub becomes visible it inflates and fires its listener from onPreInit.
        val status = cardInfo.cardApplyStatus
        binding.apply {
            // Not activated (cardApplyStatus == "0")
            vsWalletCardEntranceNotActivated.visibility =
                if (status == "0") View.VISIBLE else View.GONE

            // Pending review (cardApplyStatus == "1")
            vsWalletCardEntrancePendingReview.visibility =
                if (status == "1") View.VISIBLE else View.GONE

            // Rejected (cardApplyStatus == "2", "3", "4")
            val showRejected = status == "2" || status == "3" || status == "4"
            vsWalletCardEntranceRejected.visibility =
                if (showRejected) View.VISIBLE else View.GONE

            // Activated card
            vsWalletCardEntranceActivated.visibility =
                if (status == "5") View.VISIBLE else View.GONE
        }
    }

    // ==================== Lifecycle ====================

    override fun onPreInit() {
        super.onPreInit()
        // Created before the listeners because the activated inflate callback uses it to start
        // observing orientation.
        orientationListener = OrientationListener(requireContext())

        // Registered here, ahead of any card info collection, so no stub can inflate before its
        // binding callback is in place.
        binding.vsWalletCardEntranceActivated.setOnInflateListener { stub, inflatedView ->
            onActivatedStubInflated(stub, inflatedView)
        }
        binding.vsWalletCardEntranceNotActivated.setOnInflateListener { stub, inflatedView ->
            onNotActivatedStubInflated(stub, inflatedView)
        }
        binding.vsWalletCardEntrancePendingReview.setOnInflateListener { stub, inflatedView ->
            onPendingReviewStubInflated(stub, inflatedView)
        }
        binding.vsWalletCardEntranceRejected.setOnInflateListener { stub, inflatedView ->
            onRejectedStubInflated(stub, inflatedView)
        }
    }


    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Collection is cancelled when the view leaves RESUMED and restarted when it comes back.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectCardInfoFlow() }
            }
        }
    }

    override fun initView() {
        val appCompatActivity =
            requireActivity() as? AppCompatActivity ?: return
        // If the host is not an AppCompatActivity, dialogController stays null and every KYC
        // refresh becomes a no-op; cardInfoProvider reads the shared state at call time.
        dialogController = CardOpenKycFlowHelper(
            activity = appCompatActivity,
            lifecycleOwner = viewLifecycleOwner,
            kycViewModel = kycViewModel,
            cardInfoProvider = { cardInfo },
            onCardInfoNeedsRefresh = { refreshWalletHomeCardInfo() },
            skipKycRouterLauncher = activityLauncher,
            skipSceneTag = "WalletCardEntranceFragment",
        )
    }

    override fun initData() {
        super.initData()
        // Prefetch card tier benefits for the current level.
        kycViewModel.requestCardTierBenefits(cardInfo?.cardLevel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.logDebugWithTag(
            TAG,
            "onConfigurationChanged $newConfig"
        )
        // Observes again with the updated configuration; the flag it reports goes to
        // onScreenOrientationChanged, which rebinds the activated background.
        orientationListener?.observe(resources.configuration) { isPortrait ->
            onScreenOrientationChanged(isPortrait)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any KYC dialogs so they do not outlive the fragment.
        dialogController?.dismissAll()
    }

    /**
     * toCardTypeName maps level "3" to Black_Diamond and every other level, unknown ones included,
     * to Platinum.
     */
    companion object {
        private const val TAG = "WalletCardEntranceFragment"
        /**
         * Argument key read by trackEntryClick for tab_name; when it is absent the property is
         * left out.
         */
        private const val ARG_FROM_TAB = "arg_from_tab"

        /**
         * Card type name used for tracking.
         */
        fun toCardTypeName(cardLevel: String): String = when (cardLevel) {
            "3" -> "Black_Diamond"
            else -> "Platinum"
        }
    }
}
