/*
 * Runs an ASIC questionnaire flow on behalf of a host FragmentActivity. A bottom sheet offers a
 * guide page and a submit action, and the submit action asks the server whether the user may
 * answer. loadQuestionnaire and submitQuestionnaire each launch a coroutine in the activity's
 * lifecycleScope. Each one shows the shared LoadingDialog2, calls the API, hides the dialog and
 * then branches on the response code. Their exception handlers only hide the loading dialog, so a
 * request that throws does not leave the spinner on screen. Failures either show a result dialog
 * or fall back to a toast.
 */
package unnamed

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.DialogCenterActionBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.accountManager.dialog.BottomAsicQuestionnaireDialog
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicQuizActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class AsicQuestionnaireController(private val activity: FragmentActivity) {
    /**
     * Created lazily by showNetDialog2 and reused by every later request. It stays null until the
     * first request is made.
     */
    private var dialog: LoadingDialog2? = null

    fun showQuestionnaireDialog() {
        // The guide listener opens a web page whose address is built from the configured H5 base
        // URL. The submit listener starts the server check in loadQuestionnaire.
        BottomAsicQuestionnaireDialog.Builder(activity)
            .setTitle(activity.getString(LanguageR.string.asic_questionnaire))
            .setGuideListener {
                NewHtmlActivity.openPage(
                    activity,
                    ServerUrlConfig.getH5Url() + "h5/feature/nativeTitle/pro/tc"
                )
            }
            .setSubmitListener { loadQuestionnaire() }
            .build()
            .showDialog()
    }

    /**
     * Returns whether a submission was started, so the caller can react when the box is unchecked.
     * In that case no request is sent.
     */
    fun submitIfConfirmed(isChecked: Boolean): Boolean {
        if (isChecked) {
            submitQuestionnaire()
            return true
        }
        return false
    }

    fun dismissNetDialog() {
        // Dismisses only when the dialog exists and is currently showing. Calling this before any
        // request, or twice in a row, does nothing.
        if (dialog != null
            && null != dialog
            && dialog!!.isShowing
        ) {
            dialog?.dismiss()
        }
    }

    fun redirectToAccountManager() {
        // Does nothing when the host already is AccountManagerActivity. Otherwise the flags bring
        // an existing instance to the top instead of stacking a new one, and finishing the host
        // removes it from the back stack.
        if (activity !is AccountManagerActivity) {
            AccountManagerActivity.start(
                activity,
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            activity.finish()
        }
    }

    fun loadQuestionnaire() {
        // The handler hides the loading dialog if the call throws. The coroutine is cancelled
        // along with the activity's lifecycle.
        activity.lifecycleScope.launch(AsicCheckExceptionHandler()) {
            showNetDialog2()
            val response = ApiClient5.getAppApiService().getAppraisalAnswerLimit()
            // The spinner is hidden before any branch, so it never covers the result dialogs or
            // the toast.
            dismissNetDialog()
            if (!response.isSuccess()) {
                // Two specific codes each get a dialog that shows the server's message. Any other
                // failure shows that message as a toast.
                when (response.code()) {
                    "1010100090" -> {
                        CenterActionWithIconDialog.Builder(activity)
                            .setTitle(activity.getString(LanguageR.string.application_status))
                            .setIconRes(CommonR.raw.lottie_dialog_warning)
                            .setContent(response.message())
                            .setSingleButtonText(activity.getString(LanguageR.string.ok))
                            .build()
                            .showDialog()
                    }

                    "1010100104" -> {
                        CenterActionWithIconDialog.Builder(activity)
                            .setTitle(activity.getString(LanguageR.string.reminder))
                            .setIconRes(CommonR.raw.lottie_dialog_alert)
                            .setContent(response.message())
                            .setStartText(activity.getString(LanguageR.string.no))
                            .setEndText(activity.getString(LanguageR.string.yes))
                            .setStartListener { view ->
                                OpenAccoAsicActivity.start(
                                    activity, 2, true
                                )
                            }.build()
                            .showDialog()
                    }

                    else -> {
                        ToastHelper.show(response.message())
                    }
                }
                // A failed response stops here, so the data checks below only ever see successful
                // responses.
                return@launch
            }
            val data = response.data
            // Only an explicit true answer opens the quiz; null data or a false or null answer
            // leads to the not-passed dialog. Request code 101 lets the host's onActivityResult
            // recognise the quiz result.
            if (data != null && data.answer == true) {
                val intent = Intent(activity, OpenAccoAsicQuizActivity::class.java)
                activity.startActivityForResult(intent, 101)
            } else {
                val optionDialog = CenterActionDialog.Builder(activity)
                    .setTitle(activity.getString(LanguageR.string.you_have_not_passed_the_questionnaire))
                    .setSingleButton(true)
                    .setEndText(activity.getString(LanguageR.string.confirm))
                    .setEndListener { view ->
                        redirectToAccountManager()
                    }.build()
                // The cast assumes the dialog's content binding is a DialogCenterActionBinding.
                val tvDetail = (optionDialog.contentViewBinding as DialogCenterActionBinding).tvDetail
                val incorrectAnswerPrompt = response.data?.incorrectAnswerPrompt ?: ""
                val spannableString = SpannableString(incorrectAnswerPrompt)
                val jumpLink = response.data?.jumpLink ?: ""
                // For example, the prompt "Please see help center for details" with jumpLink "help
                // center" gives startIndex 11 and endIndex 22, so the span covers exactly the link
                // text. If the link text does not appear in the prompt, indexOf returns -1 and the
                // prompt stays plain text.
                val startIndex =
                    incorrectAnswerPrompt.indexOf(jumpLink)
                val endIndex = startIndex + jumpLink.length
                // Make the jump link inside the prompt clickable
                if (startIndex != -1 && endIndex <= incorrectAnswerPrompt.length) {
                    spannableString.setSpan(
                        IncorrectAnswerLinkSpan(optionDialog),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Without LinkMovementMethod the ClickableSpan would never receive taps. The
                    // transparent highlight colour hides the selection tint while the link is
                    // pressed.
                    tvDetail.movementMethod = LinkMovementMethod.getInstance()
                    tvDetail.highlightColor = ContextCompat.getColor(
                        activity, CommonR.color.transparent
                    )
                }
                (optionDialog as CenterActionDialog).content = spannableString
                optionDialog.showDialog()
            }
        }
    }

    fun submitQuestionnaire() {
        // Unlike loadQuestionnaire, a successful response does nothing here beyond hiding the
        // loading dialog.
        activity.lifecycleScope.launch(AsicSubmitExceptionHandler()) {
            showNetDialog2()
            val response = ApiClient5.getAppApiService().getOnboardingTestLimitInfo()
            dismissNetDialog()
            if (!response.isSuccess()) {
                // The failure handling mirrors loadQuestionnaire but uses its own two codes. The
                // first code's dialog additionally forces single-button mode.
                when (response.code()) {
                    "1010100120" -> {
                        CenterActionWithIconDialog.Builder(activity)
                            .setTitle(activity.getString(LanguageR.string.application_status))
                            .setIconRes(CommonR.raw.lottie_dialog_warning)
                            .setContent(response.message())
                            .setSingleButton(true)
                            .setSingleButtonText(activity.getString(LanguageR.string.ok))
                            .build()
                            .showDialog()
                    }

                    "1010100091" -> {
                        CenterActionWithIconDialog.Builder(activity)
                            .setTitle(activity.getString(LanguageR.string.reminder))
                            .setIconRes(CommonR.raw.lottie_dialog_alert)
                            .setContent(response.message())
                            .setStartText(activity.getString(LanguageR.string.no))
                            .setEndText(activity.getString(LanguageR.string.yes))
                            .setStartListener { view ->
                                OpenAccoAsicActivity.start(
                                    activity, 2, true
                                )
                            }.build()
                            .showDialog()
                    }

                    else -> {
                        ToastHelper.show(response.message())
                    }
                }
            }
        }
    }

    fun showNetDialog2() {
        // Any exception from creating or showing the dialog is logged rather than thrown, so the
        // network call that follows still runs.
        try {
            if (dialog == null) {
                dialog = LoadingDialog2(activity)
            }

            // Calling show only when the dialog is hidden means repeated requests reuse the one
            // visible spinner instead of showing it again.
            if (null != dialog && !dialog!!.isShowing) {
                dialog?.show()
            }
        } catch (e: Exception) {
            Logger4.logError("BaseFragment --- showNetDialog() --- " + e.message)
        }
    }

    /**
     * An inner class so it can reach the outer dismissNetDialog. The exception itself is neither
     * logged nor reported.
     */
    private inner class AsicCheckExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext, exception: Throwable
        ) {
            dismissNetDialog()
        }
    }

    /**
     * Behaves the same as AsicCheckExceptionHandler, but is attached to the submit request.
     */
    private inner class AsicSubmitExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext, exception: Throwable
        ) {
            dismissNetDialog()
        }
    }

    /**
     * A tap closes the not-passed dialog first and then goes to AccountManagerActivity, the same
     * destination as that dialog's confirm button.
     */
    private inner class IncorrectAnswerLinkSpan(private val dialog: DialogContract) : ClickableSpan() {
        override fun onClick(view: View) {
            dialog.dismissDialog()
            redirectToAccountManager()
        }

        /**
         * Underline and colour make the span look like a link. The colour is resolved from the
         * host activity each time the text is drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
            ds.color =
                ContextCompat.getColor(activity, CommonR.color.ce35728)
        }
    }
}
