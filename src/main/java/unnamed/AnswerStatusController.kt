/*
 * Turns status events from the fragment-scoped view model into one popup at a time: an agreement
 * dialog, a questionnaire dialog, a verification dialog or a KYC status popup. onCreate collects
 * statusEventFlow while the lifecycle owner is at least STARTED and sends each event to
 * showDialog, showKycStatusPopup or performCheckPopup. Screens opened from these popups report
 * back through one activity-result launcher, which reads flags in the returned source bundle to
 * decide whether to reload status and whether to continue popup checks. currentDialog and
 * currentPopup hold what is on screen, and checkPopWindowInvoked limits performCheckPopup to one
 * run until resetPopupCheck clears it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.business.accountApi.dto.KycStatusData
import com.quavalor.vau.business.accountApi.dto.KycVerifyData
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.common.databinding.DialogCenterActionIconBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.viewmodel.AnswerAndSofwStatusViewModel
import com.quavalor.vau.trade.viewmodel.TradePopupState
import kotlinx.coroutines.launch

/**
 * Shows the agreement, questionnaire and KYC verification popups driven by [AnswerAndSofwStatusViewModel].
 */
class AnswerStatusController(
    private val fragment: Fragment,
    private val loginAction : () -> Unit


) : BasePresenter() {
    /**
     * Scoped to the fragment's ViewModelStore through the viewModels delegate, so it is created on
     * first access and shared with anything else using that fragment's store.
     */
    val viewModel: AnswerAndSofwStatusViewModel by fragment.viewModels()

    companion object {
    }

    /**
     * requireActivity throws if the fragment is not attached, so this controller can only be
     * constructed after attachment.
     */
    private val activity: FragmentActivity = fragment.requireActivity()
    /**
     * Resolved from the ServiceLocator on first use; it can be null, which createVerifyDialog
     * handles by returning no dialog.
     */
    val navigator by lazy { ServiceLocator.get(KycNavigator::class.java) }

    private var currentDialog: DialogContract? = null
    private var currentPopup: DialogHandleContract? = null
    /**
     * Set by performCheckPopup after its first run and cleared only by resetPopupCheck.
     */
    private var checkPopWindowInvoked = false

    /**
     * AndroidX requires result launchers to be registered before the activity reaches STARTED, so
     * this controller must be created early in the activity's lifecycle.
     */
    private val resultLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val sourceBundle = result.data?.getBundleExtra("key_source_bundle")
        sourceBundle?.also {
            // Both conditions must hold: RESULT_OK alone, without request_code equal to
            // notice_kyc_status_change, falls into the flag-driven branch below.
            val isNormalClose =
                result.resultCode == Activity.RESULT_OK && result.data?.getStringExtra(
                    "request_code"
                ) ==
                        "notice_kyc_status_change"
            Logger.logDebugWithTag(
                "AnswerAndSofwStatusPerformance",
                "NewHtmlActivity closed with result code: ${result.resultCode}, isNormalClose: $isNormalClose"
            )
            // On a normal close the only action is a status reload; the bundle's flags are not
            // read.
            if (isNormalClose) when (result.resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.getStatus()
                }
            } else {
                // The bundles built here carry these flags: showKycStatusPopup and
                // launchVerification set need_check_popup, the questionnaire button sets
                // need_refresh_status; a missing key reads as false.
                if (sourceBundle.getBoolean("need_refresh_status")) {
                    // Refresh status
                    viewModel.getStatus()
                }
                // Continue checking pop windows
                val needCheckPopup = sourceBundle.getBoolean("need_check_popup")
                if (needCheckPopup) {
                    performCheckPopup()
                }
            }
        } ?: run {
            // With no source bundle the result is only logged; status is not reloaded and popup
            // checks do not continue.
            Logger.logDebugWithTag(
                "AnswerAndSofwStatusPerformance",
                "NewHtmlActivity closed with result code: ${result.resultCode}"
            )
        }

    }

    private fun openUrl(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        activity.startActivity(intent)
    }

    /**
     * takeIf makes sure dismiss is called only on something still showing, while both references
     * are cleared in every case so a stale one is never dismissed later.
     */
    fun dismissDialogs() {
        currentDialog?.takeIf { it.isShowDialog }?.dismissDialog()
        currentDialog = null
        currentPopup?.takeIf { it.isShowing }?.dismiss()
        currentPopup = null
    }

    fun refreshStatus() {
        val isLogin = UserSession.isLogin()
        Logger.logDebugWithTag(
            "AnswerAndSofwStatusPerformance",
            "getAnswerAndSofwStatus isLogin: $isLogin"
        )
        if (isLogin) {
            viewModel.getStatus()
        } else {
            loginAction.invoke()
        }
    }

    fun resetPopupCheck() {
        checkPopWindowInvoked = false
        Logger.logDebugWithTag(
            "AnswerAndSofwStatusPerformance",
            "reset checkPopWindowInvoked: false"
        )
    }

    /**
     * When createDialog returns null, as the verify case does without a navigator, nothing is
     * dismissed and the current dialog stays.
     */
    fun showDialog(state: ProtocolState) {
        createDialog(state)?.let {
            dismissDialogs()
            currentDialog = it
            it.showDialog()
        }
    }

    /**
     * Each status item is copied with need_check_popup in its successResult and statusIsShow set
     * to true. If no CardOpenNavigator is registered or openPopup returns null, checkPopWindow
     * runs at once so the popup chain is not left stalled; a dismiss with hideAllPopups false
     * continues it the same way.
     */
    fun showKycStatusPopup(data: KycStatusData?) {
        dismissDialogs()
        val successResult = Bundle().apply {
            putBoolean("need_check_popup", true)
        }
        val cardOpenNavigator = ServiceLocator.get(CardOpenNavigator::class.java)
        currentPopup = cardOpenNavigator?.openPopup(
            context = activity,
            title = activity.getString(R.string.verify_to_unlock_access),
            subTitle = activity.getString(com.torbedex.config.R.string.complete_the_following_more_features),
            data = data?.copy(kycStatusList = data.kycStatusList?.map {
                it.copy(
                    successResult = successResult,
                    statusIsShow = true
                )
            }),
            bottomLimitLine = resultLauncher,
            onDismiss = { hideAllPopups ->
                if (!hideAllPopups) {
                    viewModel.checkPopWindow()
                }
            }
        )
        if (currentPopup == null) viewModel.checkPopWindow()
    }

    /**
     * Runs loginAction only once per reset: two HiddenPopup events in a row invoke it once and
     * then log the flag as true.
     */
    fun performCheckPopup() {
        Logger.logDebugWithTag(
            "AnswerAndSofwStatusPerformance",
            "performCheckPopup checkPopWindowInvoked: $checkPopWindowInvoked"
        )
        if (!checkPopWindowInvoked) {
            loginAction.invoke()
            checkPopWindowInvoked = true
        }
    }

    /**
     * Agreement and Ready always build a dialog; Idle may yield null.
     */
    fun createDialog(state: ProtocolState): DialogContract? = when (state) {
        is ProtocolState.Agreement -> createAgreementDialog(state.agreeUrl)
        is ProtocolState.Ready -> createQuestionnaireDialog()
        ProtocolState.Idle -> createVerifyDialog()
    }

    /**
     * The message reads: intro text, a line break, the bold legal text, then an optional arrow
     * icon, with one clickable span running from the legal text to the end so the icon is also
     * tappable.
     */
    fun createAgreementDialog(agreeUrl: String?): DialogContract {
        val legalText = activity.getString(R.string.legal_documentation)
        val message = SpannableStringBuilder().apply {
            append(activity.getString(R.string.to_ensure_your_the_please_relevant_adjustments))
            append('\n')
            // Bold the legal documentation text
            val start = length
            append(legalText)
            // INCLUSIVE_EXCLUSIVE lets text typed at the start join the bold run, while the space
            // appended for the icon stays outside it.
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val icon = ContextCompat.getDrawable(
                activity,
                com.quavalor.vau.resources.R.drawable.ic_button_arrow_right_s_line_brand_content
            )
            icon?.let {
                append(' ')
                // The space just appended is the last character, so the image span replaces
                // exactly that one character.
                val startIcon = length - 1
                val endIcon = length
                // An ImageSpan draws its drawable using its bounds, so they are set here to the
                // icon's intrinsic size.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                setSpan(ImageSpan(it, ImageSpan.ALIGN_BOTTOM), startIcon, endIcon, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val urlClickableSpan=object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Without a URL a tap does nothing but log at info level.
                    if (agreeUrl != null) {
                        openUrl(agreeUrl)
                    }else{
                        Logger.logInfoWithTag("AnswerAndSofwStatusPerformance", "AgreementDialog agreeUrl null!")
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Link text takes the brand color with no underline.
                    ds.color = activity.getColor(com.torrovo.ui.R.color.brand_content)
                    ds.isUnderlineText = false
                }
            }
            // indexOf returns the first match, so the link starts wherever the legal text first
            // appears in the whole message.
            val linkStart = indexOf(legalText)
            setSpan(urlClickableSpan, linkStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Copies the builder into an immutable spanned text that keeps its spans for the dialog.
        val spannedMsg = SpannedString(message)


        val dialog = CenterActionWithIconDialog.Builder(activity)
            .setTitle(activity.getString(R.string.regulations_have_been_updated))
            .setDetail(spannedMsg)
            .setSingleButton(true)
            .setStartText(activity.getString(R.string.sca_agree))
            .setCancelable(false)
            .setOnStartClick { viewModel.agreeAgreement() }
            .build()

        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod; the
        // transparent highlight hides the press background.
        dialog.getContentViewBinding<DialogCenterActionIconBinding>().also {
            it.tvDetail.movementMethod = LinkMovementMethod.getInstance()
            it.tvDetail.highlightColor = Color.TRANSPARENT
        }

        // The warning status is applied only when the built dialog is the concrete
        // CenterActionWithIconDialog.
        if (dialog is CenterActionWithIconDialog) {
            dialog.setStatus(DialogStatus.DIALOG_STATUS_WARNING)
        }

        return dialog
    }

    /**
     * Returns null when no KycNavigator is registered. Closing without jumping to verification
     * continues the popup checks.
     */
    fun createVerifyDialog(): DialogContract? {
        val kycNavigator = navigator ?: return null
        return kycNavigator.createVerificationDialog(
            context = activity,
            title = activity.getString(R.string.verify),
            message = activity.getString(R.string.please_complete_the_regulatory_requirements),
            onConfirm = { launchVerification(kycNavigator) },
            onDismiss = { isJump -> if (!isJump) viewModel.checkPopWindow() }
        )
    }

    /**
     * The need_check_popup flag travels with the intent so that the result callback resumes popup
     * checks after the verification screen closes.
     */
    private fun launchVerification(navigator: KycNavigator) {

        val pass = Bundle().apply {
            putBoolean("need_check_popup", true)
        }
        val intent = navigator.buildIntent(
            context = activity, extras = mapOf(
                "code" to "1",
                "secondrary" to 1
            ), pass = pass
        )
        resultLauncher.launch(intent)
    }

    /**
     * Not cancelable, so the start button is the way forward; it launches verification at level
     * LV14 with need_refresh_status set, so status reloads on return.
     */
    fun createQuestionnaireDialog(): DialogContract {
        val dialog = CenterActionWithIconDialog.Builder(activity)
            .setTitle(activity.getString(R.string.questionnaire))
            .setDetail(activity.getString(R.string.due_to_regulatory_you_the_service))
            .setSingleButton(true)
            .setStartText(activity.getString(R.string.old_verify_now))
            .setCancelable(false)
            .setOnStartClick {
                val successResult = Bundle().apply {
                    putBoolean("need_refresh_status", true)
                }
                val cardOpenNavigator = ServiceLocator.get(CardOpenNavigator::class.java)
                cardOpenNavigator?.launch(
                    activity = activity,
                    model = VerificationModel(
                        versionCode = VerificationLevel.LV14.value,
                        needJumpCallBack = false,
                        successResult = successResult
                    ),
                    launcher = resultLauncher
                )
            }
            .build()

        if (dialog is CenterActionWithIconDialog) {
            dialog.setStatus(DialogStatus.DIALOG_STATUS_WARNING)
        }
        return dialog
    }

    /**
     * repeatOnLifecycle cancels collection when the owner drops below STARTED and restarts it on
     * return.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycle.coroutineScope.launch {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.statusEventFlow.collect { event ->
                       Logger.logDebugWithTag("AnswerAndSofwStatusPerformance", "statusEventFlow $event")
                       when (event) {
                            is TradePopupState.AgreementPopup -> showDialog(ProtocolState.Agreement(event.agreeUrl))
                            is TradePopupState.ClosedPopup -> showDialog(ProtocolState.Ready)
                            is TradePopupState.PoiPopup -> {
                                // A PoiPopup with non-empty required items becomes a KYC status
                                // popup under the multi-license account type; null or empty items
                                // fall through to performCheckPopup.
                                val requiredKycItems = event.data?.requiredKycItems
                               if(!requiredKycItems.isNullOrEmpty()){
                                   val kycVerifyData = KycVerifyData(requiredKycItems)
                                   showKycStatusPopup(
                                       kycVerifyData.convertToKycStatusData(
                                           belongType = KycLicenseType.ACCOUNT_MULTI_LICENSE.value,
                                           accountType = KycLicenseType.ACCOUNT_MULTI_LICENSE.code
                                       )
                                   )
                               }else{
                                   performCheckPopup()
                               }

                            }

                           // A hidden popup event goes straight to performCheckPopup, still
                           // subject to its one-run flag.
                           TradePopupState.HiddenPopup -> {
                              performCheckPopup()
                           }
                        }
                    }
                }
            }
        }
    }
}
