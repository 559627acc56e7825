/*
 * Shows bottom-sheet dialogs that report a card applicant's identity and address verification
 * states, plus a loading dialog while the audit progress is fetched. showKycState registers this
 * singleton as a lifecycle observer and shows a loading dialog held through the shared dialogRef.
 * It then asks the nested KycStatusViewModel for the audit progress and, on a result, replaces the
 * loading dialog with the upgrade dialog. The application and upgrade dialogs build each status
 * row with buildVerificationStatus, and helper functions overwrite the title, body and button text
 * through shared Ref holders. A button click reports an integer from computeOverallStatus or
 * computeSingleStatus to the caller's callback, and certain states also send a tracking event.
 */
package com.quavalor.vau.wallet.card.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.business.card.bean.OpenCardVerificationStatusBean
import com.quavalor.vau.common.databinding.DialogBottomActionIconBinding
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.LayoutOpenCardIdentityVerificationBinding
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuButton
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import unnamed.ApiServiceProvider
import unnamed.AttrColorUtil
import unnamed.CardApplyCache
import unnamed.CardTrackHelper
import unnamed.DialogStatus
import unnamed.DimenUtil
import unnamed.LifecycleCallbacks
import unnamed.LifecycleHost
import unnamed.LoadingDialog2
import unnamed.RequestJob
import unnamed.StringUtil
import unnamed.TaskUtil
import unnamed.ToastUtil
import unnamed.requestNetDefaults

/**
 * Being an object, the loading-dialog reference below is shared by every caller and every
 * activity, so one flow's cleanup clears it for all of them.
 */
object CardKycStateDialogHelper : LifecycleCallbacks {
    /**
     * Set to null after a result arrives, after a cancel and in onDestroy, so that the next
     * ensureDialog call builds a new loading dialog for the current activity.
     */
    private var dialogRef: WeakReference<LoadingDialog2>? = null

    /**
     * The start, stop, create, resume and pause overrides only defer to the interface defaults;
     * onDestroy is the one callback with real work.
     */
    override fun onStart(owner: LifecycleHost) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleHost) {
        super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleHost) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleHost) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleHost) {
        super.onPause(owner)
    }

    /**
     * Closes the loading dialog and drops it when the observed owner is destroyed, then
     * unregisters so this object gets no further callbacks from that owner.
     */
    override fun onDestroy(owner: LifecycleHost) {
        dismissDialog()
        dialogRef = null
        owner.lifecycle.removeObserver(this)
    }

    fun showKycState(
        activity: AppCompatActivity,
        cardholderId: String?,
        onVerify: (() -> Unit)? = null,
        currentPageName: String?,
        onDismiss: (() -> Unit)? = null
    ) {
        // The whole flow runs inside TaskUtil.runThrottled; that helper decides how repeated calls
        // are limited.
        TaskUtil.runThrottled {
            showWithAuditProgress(activity, onDismiss, cardholderId, currentPageName, onVerify)
        }
    }

    private fun showWithAuditProgress(
        activity: AppCompatActivity?,
        onDismiss: (() -> Unit)?,
        cardholderId: String?,
        currentPageName: String?,
        onVerify: (() -> Unit)?
    ) {
        activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Registering here is what lets onDestroy close the loading dialog if the activity dies
        // while the request is still running.
        activity.lifecycle.addObserver(this)
        // ViewModelProvider returns the same instance for the same activity, so the cancelRequest
        // wired in bindCancel reaches the job that requestAuditProgress starts next.
        val model = ViewModelProvider(activity)[KycStatusViewModel::class.java]
        showDialogIfNeeded(activity)
        // The cancel listener is bound before the request starts, so cancelling the loading dialog
        // at any point can stop the request.
        bindCancel(activity, model, onDismiss)
        // The result is null when the request fails and also when a response carries no data; both
        // cases close the loading dialog and notify onDismiss.
        model.requestAuditProgress(cardholderId) { result ->
            if (result == null) {
                dismissDialog()
                dialogRef = null
                onDismiss?.invoke()
                return@requestAuditProgress
            }
            // The lambda runs onVerify only for code 2, which computeSingleStatus returns for
            // address state "0" or "4". For example, "4" gives 2 and onVerify runs, while "1"
            // gives 4 and nothing happens.
            showUpgradeDialog(
                activity,
                result.poaAuditStatus,
                { integer ->
                    if (integer == 2) {
                        onVerify?.invoke()
                    }
                },
                currentPageName,
                onDismiss,
            )
            // The loading dialog is closed only after the upgrade dialog has been shown, so the
            // screen never goes blank between the two.
            dismissDialog()
            dialogRef = null
        }
    }

    /**
     * Creates the dialog if needed, but shows it only when it is not already showing and the
     * activity is still usable; a cleared weak referent makes every check here a no-op.
     */
    fun showDialogIfNeeded(activity: AppCompatActivity) {
        ensureDialog(activity)
        if (dialogRef?.get()?.isShowing == true) return
        if (activity.isFinishing || activity.isDestroyed) return
        if (dialogRef?.get()?.isShowing == false) {
            dialogRef?.get()?.show()
        }
    }

    /**
     * Builds a dialog only when no reference is held. Cancel is enabled so that dismissing the
     * dialog by the user fires the listener set in bindCancel.
     */
    fun ensureDialog(activity: AppCompatActivity) {
        if (dialogRef == null) {
            dialogRef = WeakReference(LoadingDialog2(activity).apply { setCancelEnabled(true) })
        }
    }

    /**
     * On cancel it stops the pending request, drops the shared reference so the next flow builds a
     * fresh dialog, and then calls the caller's callback.
     */
    fun bindCancel(
        activity: AppCompatActivity,
        model: KycStatusViewModel,
        dismissDialog: (() -> Unit)?
    ) {
        ensureDialog(activity)
        dialogRef?.get()?.setOnCancelListener {
            model.cancelRequest()
            dialogRef = null
            dismissDialog?.invoke()
        }
    }

    /**
     * Only dismisses; callers clear dialogRef themselves when the dialog should not be reused.
     */
    private fun dismissDialog() {
        if (dialogRef?.get()?.isShowing == true) {
            dialogRef?.get()?.dismiss()
        }
    }

    /**
     * Builds and shows the two-row application status dialog. It returns null without showing
     * anything when the activity is missing, finishing or destroyed.
     */
    fun showApplicationStatusDialog(
        activity: Activity?,
        dataQuery: String?,
        poaAuditState: String?,
        poiAuditState: String?,
        productName: String?,
        hasLocalConfig: Boolean,
        poaState: ((Int) -> Unit)?
    ): BottomActionWithIconDialog? {
        activity ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null
        // Once the first state is approved, the identity row shows the second state instead.
        val dialogDataQuery = (if (dataQuery == "2") poiAuditState else dataQuery) ?: "0"
        // A missing address state falls back to "0", which buildVerificationStatus shows as the
        // gray not_submitted row.
        val dialodPoaAuditState = poaAuditState ?: "0"

        // Used as the row text colour whenever the status bean carries no colour of its own.
        val statusTextColor = AttrColorUtil.resolveColor(activity, UiR.attr.functionGrayContent)
        val open = LayoutOpenCardIdentityVerificationBinding.inflate(activity.layoutInflater)
        // Only productName "3" picks the diamond title and VIP cover; any other value, null
        // included, gets the platinum title and lite cover.
        val intMsg =
            if (productName == "3") R.string.you_re_applying_diamond_card else R.string.you_re_applying_for_platinum_card
        val msg = activity.getString(intMsg)
        // These Ref holders let bindApplicationCountText overwrite several outputs in one call;
        // any value it leaves alone keeps its default, for example the ok button text and the wait
        // status.
        val msgRef = Ref.ObjectRef<String>().apply { element = msg }
        val imageRes = if (productName == "3") BrandR.drawable.img_card_cover_vip else BrandR.drawable.img_card_cover_lite
        val statusRef = Ref.ObjectRef<DialogStatus>().apply { element = DialogStatus.DIALOG_STATUS_WAIT }
        val contentTextRef = Ref.ObjectRef<String>().apply { element = "" }
        val buttonTextRef = Ref.ObjectRef<String>().apply { element = activity.getString(R.string.ok) }
        val isMultipleRef = Ref.BooleanRef()
        val mapDataQuery = buildVerificationStatus(activity, dialogDataQuery)
        val mapPoaAuditState = buildVerificationStatus(activity, dialodPoaAuditState)

        open.tvIdentityVerification.text = activity.getString(R.string.identity_and_face_verification)
        open.tvIdentityVerificationState.text = mapDataQuery.state
        open.tvIdentityVerificationState.setTextColor(mapDataQuery.stateTextColor ?: statusTextColor)
        open.tvIdentityVerificationState.background = mapDataQuery.stateBg
        // setCompoundDrawables draws only a drawable whose bounds are set; buildVerificationStatus
        // sets them on the verified icon and passes null for every other state.
        open.tvIdentityVerificationState.setCompoundDrawables(mapDataQuery.stateVerifiedIcon, null, null, null)

        open.tvAddressVerification.text = activity.getString(R.string.address_verification)
        open.tvAddressVerificationState.text = mapPoaAuditState.state
        open.tvAddressVerificationState.setTextColor(mapPoaAuditState.stateTextColor ?: statusTextColor)
        open.tvAddressVerificationState.background = mapPoaAuditState.stateBg
        open.tvAddressVerificationState.setCompoundDrawables(mapPoaAuditState.stateVerifiedIcon, null, null, null)

        // This call fills the body text, button text, title, status and tracking flag from both
        // states; see bindApplicationCountText for the order they are checked in.
        bindApplicationCountText(
            dialogDataQuery,
            dialodPoaAuditState,
            contentTextRef,
            activity,
            productName,
            buttonTextRef,
            msgRef,
            statusRef,
            isMultipleRef
        )

        val builder = BottomActionWithIconDialog.Builder(activity)
        builder.setContent4(contentTextRef.element)
        // With local config the title comes from msgRef and a status icon is shown. Without it,
        // the title stays the plain product message, so any title override from the helpers is
        // ignored, and a 200 by 127 card cover is shown.
        if (hasLocalConfig) {
            builder.setTitle2(msgRef.element)
            builder.setStatus(statusRef.element)
        } else {
            builder.setTitle2(msg)
            builder.setIconSize(200, 127)
            builder.setIconRes(imageRes)
        }
        builder.setCustomView4(open.root)
        builder.setSingleButtonText2(buttonTextRef.element)
        // The click handler receives both the raw states and the displayed, defaulted states; it
        // uses the raw ones for the result code and the displayed ones for tracking.
        builder.setSingleButtonListener2 { button ->
            onVerifyNowClick(
                poaState,
                dataQuery,
                poiAuditState,
                poaAuditState,
                isMultipleRef,
                productName,
                dialogDataQuery,
                dialodPoaAuditState,
                button
            )
        }
        // Runs once the dialog layout is inflated and clears backgrounds only in cover-image mode.
        builder.setInflateListener {
            applyIconBackgroundState(hasLocalConfig, it)
        }
        val dialog = builder.build()
        dialog.showDialog()
        return dialog
    }

    /**
     * Shows a warning dialog saying the user cannot apply now. With custom set, both rows use
     * state "3" styling; the help-centre link appears only when a callback is given, and tapping
     * it calls that callback.
     */
    fun showUnableToApplyDialog(activity: Activity?, custom: Boolean, dismissDialog: (() -> Unit)?): BottomActionWithIconDialog? {
        activity ?: return null
        if (activity.isFinishing || activity.isDestroyed) return null

        val builder = BottomActionWithIconDialog.Builder(activity)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle2(activity.getString(R.string.you_are_unable_apply_card_now))
            .setContent4(activity.getString(R.string.unfortunately_you_for_please_months_later))
            .setSingleButton3(true)
            .setSingleButtonText2(activity.getString(R.string.old_got_it))
        if (custom) {
            val item = buildVerificationStatus(activity, "3")
            val open = LayoutOpenCardIdentityVerificationBinding.inflate(LayoutInflater.from(activity))
            open.tvIdentityVerification.text = activity.getString(R.string.identity_and_face_verification)
            open.tvIdentityVerificationState.text = item.state
            // Here a missing colour falls back to 0 rather than the theme gray used by the other
            // dialogs.
            open.tvIdentityVerificationState.setTextColor(item.stateTextColor ?: 0)
            open.tvIdentityVerificationState.background = item.stateBg

            open.tvAddressVerification.text = activity.getString(R.string.address_verification)
            open.tvAddressVerificationState.text = item.state
            open.tvAddressVerificationState.setTextColor(item.stateTextColor ?: 0)
            open.tvAddressVerificationState.background = item.stateBg
            builder.setCustomView4(open.root)
        }
        if (dismissDialog != null) {
            builder.setLinkText3(activity.getString(R.string.help_center))
                .setHelpListener {
                    dismissDialog.invoke()
                }
        }
        val dialog = builder.build()
        dialog.showDialog()
        return dialog

    }

    /**
     * Removes the root background once the upgrade dialog is inflated.
     */
    private fun clearRootBackground(it: DialogBottomActionIconBinding) {
        it.root.background =
            null
    }

    /**
     * Shows the upgrade dialog with only the address row, because the identity group is hidden. It
     * records a view event after showing, and it returns nothing, so callers cannot keep a handle
     * to the dialog.
     */
    fun showUpgradeDialog(
        activity: Activity?,
        poaAuditState: String?,
        poaState: ((Int) -> Unit)?,
        currentPageName: String?,
        dismissDialog: (() -> Unit)?
    ) {
        activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val data = poaAuditState ?: "0"

        val statusTextColor = AttrColorUtil.resolveColor(activity, UiR.attr.functionGrayContent)
        val open = LayoutOpenCardIdentityVerificationBinding.inflate(activity.layoutInflater)
        // The upgrade dialog always uses the lite cover and ignores the product.
        val imageRes = BrandR.drawable.img_card_cover_lite
        // These defaults stay in place when the state is not one of "0" to "4", since
        // applyIdentityStatusTexts then writes nothing.
        val msgRef = Ref.ObjectRef<String>().apply {
            element = activity.getString(R.string.you_re_upgrading_your_platinum_card)
        }
        val contentTextRef = Ref.ObjectRef<String>().apply {
            element = activity.getString(R.string.upgrade_your_platinum_spending_limit)
        }
        val buttonTextRef = Ref.ObjectRef<String>().apply { element = activity.getString(R.string.confirm) }
        val isMultipleRef = Ref.BooleanRef()
        val mapPoaAuditState = buildVerificationStatus(activity, data)

        open.tvAddressVerification.text = activity.getString(R.string.address_verification)
        open.tvAddressVerificationState.text = mapPoaAuditState.state
        open.tvAddressVerificationState.setTextColor(mapPoaAuditState.stateTextColor ?: statusTextColor)
        open.tvAddressVerificationState.background = mapPoaAuditState.stateBg
        open.tvAddressVerificationState.setCompoundDrawables(mapPoaAuditState.stateVerifiedIcon, null, null, null)
        open.gpIdentity.visibility = View.GONE

        // The address state is passed in here, even though the parameter it fills is named for the
        // identity state.
        applyIdentityStatusTexts(data, contentTextRef, activity, buttonTextRef, msgRef, isMultipleRef)

        val builder = BottomActionWithIconDialog.Builder(activity)
        builder.setTitle2(msgRef.element)
        builder.setContent4(contentTextRef.element)
        builder.setIconSize(200, 127)
        builder.setIconRes(imageRes)
        builder.setCustomView4(open.root)
        builder.setSingleButtonText2(buttonTextRef.element)
        // The callback gets computeSingleStatus of the raw, non-defaulted state, so a null state
        // yields 4, not the 2 that the displayed "0" row would suggest.
        builder.setSingleButtonListener2 { _ ->
            poaState?.invoke(
                computeSingleStatus(poaAuditState)
            )
            // The click is tracked only when the flag was set, which applyIdentityStatusTexts does
            // only for state "0".
            if (isMultipleRef.element) {
                CardTrackHelper.trackEvent("CardUpgradeKYCPopUp_Click", "current_page_name" to currentPageName)
            }
        }
        builder.setInflateListener {
            clearRootBackground(it)
        }
        // The dismiss listener is attached only when a callback is supplied.
        if (dismissDialog != null) {
            builder.setDismissListener {
                dismissDialog.invoke()
            }
        }
        builder.build()
            .showDialog()
        // Sent every time the dialog is shown, after showDialog returns.
        CardTrackHelper.trackEvent("CardUpgradeKYCPopUp_View", "current_page_name" to currentPageName)
    }

    /**
     * Overwrites the upgrade dialog texts for states "0" to "4". Only "0" sets the tracking flag,
     * "2" leaves the title at its default, and any other value changes nothing.
     */
    private fun applyIdentityStatusTexts(
        identityAuditState: String,
        contentTextRef: Ref.ObjectRef<String>,
        activity: Activity,
        buttonTextRef: Ref.ObjectRef<String>,
        msgRef: Ref.ObjectRef<String>,
        isMultipleRef: Ref.BooleanRef
    ) {
        when (identityAuditState) {
            "0" -> {
                contentTextRef.element =
                    activity.getString(R.string.upgrade_your_platinum_spending_limit)
                buttonTextRef.element = activity.getString(R.string.old_verify_now)
                msgRef.element =
                    activity.getString(R.string.you_re_upgrading_your_platinum_card)
                isMultipleRef.element = true
            }

            "1" -> {
                contentTextRef.element =
                    activity.getString(R.string.the_process_is_please_remain_patient)
                buttonTextRef.element = activity.getString(R.string.confirm)
                msgRef.element =
                    activity.getString(R.string.you_re_upgrading_your_platinum_card)
            }

            "2" -> {
                contentTextRef.element =
                    activity.getString(R.string.your_identity_verification_has_been_approved)
                buttonTextRef.element = activity.getString(R.string.confirm)
            }

            "3" -> {
                contentTextRef.element =
                    activity.getString(R.string.your_virtual_card_for_please_help_centre)
                buttonTextRef.element = activity.getString(R.string.confirm)
                msgRef.element =
                    activity.getString(R.string.you_are_unable_platinum_card)
            }

            "4" -> {
                contentTextRef.element =
                    activity.getString(R.string.unaccepted_proof_of_please_re_submit)
                buttonTextRef.element = activity.getString(R.string.re_verify)
                msgRef.element =
                    activity.getString(R.string.you_are_unable_platinum_card)
            }
        }
    }

    /**
     * Checks the identity state first, paired with the two-application message. If that state is
     * "2", it checks the address state with the one-application message. If both are "2", it shows
     * the issued message and an applied-for title. For example, identity "2" and address "0" give
     * the one-application text, the verify-now button, the wait status and the tracking flag.
     */
    private fun bindApplicationCountText(
        identityAuditState: String,
        poaAuditStatus: String,
        contentTextRef: Ref.ObjectRef<String>,
        activity: Activity,
        productName: String?,
        buttonTextRef: Ref.ObjectRef<String>,
        msgRef: Ref.ObjectRef<String>,
        statusRef: Ref.ObjectRef<DialogStatus>,
        isMultipleRef: Ref.BooleanRef
    ) {
        val bindStatusAudit2Value =
            bindApplicationStatus(
                contentTextRef,
                activity,
                buttonTextRef,
                statusRef,
                isMultipleRef,
                msgRef,
                identityAuditState,
                R.string.you_have_2_card_application
            )
        if (bindStatusAudit2Value.not()) {
            val bindStatusAudit1Value = bindApplicationStatus(
                contentTextRef,
                activity,
                buttonTextRef,
                statusRef,
                isMultipleRef,
                msgRef,
                poaAuditStatus,
                R.string.you_have_1_card_application
            )
            if (bindStatusAudit1Value.not()) {
                contentTextRef.element =
                    activity.getString(R.string.your_card_application_we_successfully_issued)
                // Only in this both-approved case does the title name the product, and the button
                // and status keep their defaults.
                val productNameValue =
                    if (productName == "3")
                        activity.getString(R.string.black_diamond_card)
                    else
                        activity.getString(R.string.platinum_card)
                msgRef.element = activity.getString(
                    R.string.you_have_applied_for_x,
                    productNameValue
                )
            }
        }
    }

    /**
     * Returns false only for "2", which tells the caller to check the next state. Every other
     * value returns true, including unknown ones, which leave all the Refs untouched. Only "0"
     * sets the tracking flag, and "0" and "1" leave the title unchanged.
     */
    private fun bindApplicationStatus(
        contentTextRef: Ref.ObjectRef<String>,
        activity: Activity,
        buttonTextRef: Ref.ObjectRef<String>,
        statusRef: Ref.ObjectRef<DialogStatus>,
        isMultipleRef: Ref.BooleanRef,
        msgRef: Ref.ObjectRef<String>,
        poaAuditStatus: String,
        @StringRes msgStringRes: Int
    ): Boolean {
        when (poaAuditStatus) {
            "0" -> {
                contentTextRef.element = activity.getString(msgStringRes)
                buttonTextRef.element = activity.getString(R.string.old_verify_now)
                statusRef.element = DialogStatus.DIALOG_STATUS_WAIT
                isMultipleRef.element = true
            }

            "1" -> {
                contentTextRef.element =
                    activity.getString(R.string.your_documents_are_please_the_card)
                buttonTextRef.element = activity.getString(R.string.old_got_it)
                statusRef.element = DialogStatus.DIALOG_STATUS_WAIT
            }

            "4" -> {
                contentTextRef.element =
                    activity.getString(R.string.your_card_application_please_thank_thank_you)
                buttonTextRef.element = activity.getString(R.string.re_verify)
                statusRef.element = DialogStatus.DIALOG_STATUS_WARNING
                msgRef.element =
                    activity.getString(R.string.your_platinum_card_permitted_now)
            }

            "3" -> {
                contentTextRef.element =
                    activity.getString(R.string.your_virtual_card_for_please_help_centre)
                buttonTextRef.element = activity.getString(R.string.confirm)
                statusRef.element = DialogStatus.DIALOG_STATUS_WARNING
                msgRef.element =
                    activity.getString(R.string.your_platinum_card_permitted_now)
            }

            "2" -> return false
        }
        return true
    }

    /**
     * Passes the overall code to the caller, then tracks the click only when a "0" state set the
     * flag. The POI value tracked is the state actually shown, which is the second state once the
     * first is "2".
     */
    private fun onVerifyNowClick(
        poaState: ((Int) -> Unit)?,
        dataQuery: String?,
        poiAuditState: String?,
        poaAuditState: String?,
        isMultipleRef: Ref.BooleanRef,
        productName: String?,
        identityStatus: String,
        poaStatus: String,
        button: AuButton
    ) {
        poaState?.invoke(
            computeOverallStatus(
                dataQuery,
                poiAuditState,
                poaAuditState
            )
        )
        if (isMultipleRef.element) {
            CardTrackHelper.trackEvent(
                "CardKYCPopUpVerifyNow_Click",
                "card_type" to CardTrackHelper.cardTypeName(StringUtil.orDefault(productName)),
                "POI_status" to identityStatus,
                "POA_status" to poaStatus
            )
        }
    }

    /**
     * Without local config the dialog shows a card cover image, so the root and icon backgrounds
     * are cleared.
     */
    private fun applyIconBackgroundState(
        hasLocalConfig: Boolean,
        it: DialogBottomActionIconBinding
    ) {
        if (hasLocalConfig.not()) {
            it.root.background = null
            it.ivIcon.background = null
        }
    }

    // 1 while the first state still needs submitting, 3 for the second, 2 for the third, otherwise 4.
    fun computeOverallStatus(
        dataQuery: String?,
        poiAuditState: String?,
        poaAuditState: String?
    ): Int {
        // For example, dataQuery "2", poi "2" and poa "0" give 2, while dataQuery null or "1"
        // gives 4 at once. Nested states are checked only after each earlier one is exactly "2".
        return when (dataQuery) {
            "4", "0" -> 1
            "2" -> when (poiAuditState) {
                "4", "0" -> 3
                "2" -> when (poaAuditState) {
                    "4", "0" -> 2
                    else -> 4
                }
                else -> 4
            }
            else -> 4
        }
    }

    /**
     * Uses the same mapping as the inner address branch of computeOverallStatus: "0" or "4" give
     * 2, and null, "1", "2", "3" or anything else give 4.
     */
    fun computeSingleStatus(poaAuditState: String?): Int {
        return when (poaAuditState) {
            "4", "0" -> 2
            else -> 4
        }
    }

    /**
     * Resolves every colour and drawable on each call and then picks one set by state. Any value
     * other than "0" to "3", including "4" and unknown values, gets the re_submit text with
     * warning styling.
     */
    fun buildVerificationStatus(
        activity: Activity,
        state: String
    ): OpenCardVerificationStatusBean {
        val statusTextColor = AttrColorUtil.resolveColor(activity, UiR.attr.functionGrayContent)
        val warningTextColor = AttrColorUtil.resolveColor(activity, UiR.attr.functionWarningContent)
        val infoTextColor = AttrColorUtil.resolveColor(activity, UiR.attr.functionInfoContent)
        val errorTextColor = AttrColorUtil.resolveColor(activity, UiR.attr.functionErrorContent)
        val successTextColor = AttrColorUtil.resolveColor(activity, UiR.attr.functionSuccessContent)
        val grayBg = ContextCompat.getDrawable(
            activity,
            com.quavalor.vau.resources.R.drawable.shape_function_gray_fill_transparent_r6
        )
        val warningBg = ContextCompat.getDrawable(
            activity,
            com.quavalor.vau.resources.R.drawable.shape_function_warning_fill_transparent_r6
        )
        val successBg = ContextCompat.getDrawable(
            activity,
            com.quavalor.vau.resources.R.drawable.shape_function_success_fill_transparent_r6
        )
        val infoBg = ContextCompat.getDrawable(
            activity,
            com.quavalor.vau.resources.R.drawable.shape_function_info_fill_transparent_r6
        )
        val errorBg = ContextCompat.getDrawable(
            activity,
            com.quavalor.vau.resources.R.drawable.shape_function_error_fill_transparent_r6
        )
        // The bounds of 8 by 6 dp are required for setCompoundDrawables to draw the icon; when the
        // drawable lookup returns null, the verified row simply has no icon.
        val verifiedIcon = ContextCompat.getDrawable(
            activity,
            com.quavalor.vau.common.R.drawable.img_open_card_verified
        )?.also { it.setBounds(0, 0, DimenUtil.dp2px(8), DimenUtil.dp2px(6)) }
        return when (state) {
            "0" -> OpenCardVerificationStatusBean(
                activity.getString(R.string.not_submitted),
                grayBg,
                statusTextColor,
                null
            )

            "1" -> OpenCardVerificationStatusBean(
                activity.getString(R.string.old_processing),
                infoBg,
                infoTextColor,
                null
            )

            "2" -> OpenCardVerificationStatusBean(
                activity.getString(R.string.old_verified),
                successBg,
                successTextColor,
                verifiedIcon
            )

            "3" -> OpenCardVerificationStatusBean(
                activity.getString(R.string.old_rejected),
                errorBg,
                errorTextColor,
                null
            )

            else -> OpenCardVerificationStatusBean(
                activity.getString(R.string.re_submit),
                warningBg,
                warningTextColor,
                null
            )
        }
    }

    /**
     * Holds the running request so that a cancel on the loading dialog can stop it.
     */
    class KycStatusViewModel : BaseViewModel() {
        /**
         * Each new request overwrites this, so only the most recent request can be cancelled.
         */
        private var job: RequestJob? = null

        fun requestAuditProgress(cardholderId: String?, callback: (CardProgressResultBean?) -> Unit) {
            // The body sends cardholderId even when it is null, together with the apply record
            // number read from CardApplyCache at call time.
            val map = mapOf(
                "cardholderId" to cardholderId,
                "applyRecordNo" to CardApplyCache.getApplyRecordNo(),
            )
            job = requestNetDefaults(
                {
                    // The map is turned into a JSON object by Gson inside the request lambda, so
                    // serialisation happens when the request runs.
                    val body = GsonUtil.getGson().toJsonTree(map).asJsonObject
                    ApiServiceProvider.cardApi().getAuditProgress(body)
                },
                { response ->
                    if (response.isSuccess.not()) ToastUtil.show(response.message())
                    callback(response.data)
                },
                {
                    // The failure path always reports null, which the caller treats as closing the
                    // loading dialog.
                    callback(null)
                },
                true,
            )
        }

        fun cancelRequest() {
            job?.cancel()
            // Clearing the job makes a second cancel a no-op.
            job = null
        }
    }
}
