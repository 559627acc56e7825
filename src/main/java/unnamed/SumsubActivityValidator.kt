/*
 * Checks a user's face verification status over the network, then opens SumsubPromptActivity,
 * shows a retry dialog or toasts an error. validate wires a loading dialog into runValidation,
 * which uses selectStrategy to pick a Strategy from the type and the account flag. If the strategy
 * refuses the type, the prompt activity starts at once. Otherwise a coroutine on the main
 * dispatcher calls verify and branches on the sealed Result, running the start callback before
 * verify and the end callback before any navigation, dialog or toast. Only a weak reference to the
 * activity is kept; network calls and navigation use the application context.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object SumsubActivityValidator {
  /**
   * Chosen whenever isCallAccountApi is true; because it accepts every type, runValidation always
   * goes through the network check for it.
   */
  object FaceAccountStrategy : Strategy {
    override fun accepts(type: String?): Boolean = true

    override suspend fun verify(context: Context): Result {
      return try {
        val response = ApiClient5.getApiService().getFaceAccountVerifyStatus()
        if (response.isSuccess()) {
          // The status code sits in the value field of the payload; a null payload gives a null
          // code, which falls to the else branch and the generic failure text.
          val code = response.data()?.value
          when (code) {
            1 -> Result.Success
            // Code 4 becomes a CustomHandle carrying the retry tag, so runValidation shows a
            // verify-now dialog instead of a toast; FaceStrategy treats the same code 4 as
            // success.
            4 -> Result.CustomHandle("verification_failed_try_again", StringResolver.getString(getErrorStringRes(code)))
            else -> Result.Failure(StringResolver.getString(getErrorStringRes(code)))
          }
        } else {
          Result.Failure(response.message())
        }
      } catch (e: Exception) {
        Logger4.logErrorWithTagAndFlag("SumsubActivityValidator", "Face Account verification error: ${e.message}", true)
        // Any thrown exception, whether from the call or from reading the response, is reported
        // with the network-disconnected message.
        Result.Failure(StringResolver.getString(R.string.network_disconnected_please_try_again_later))
      }
    }
  }

  object FaceStrategy : Strategy {
    /**
     * Only the exact string "10" is accepted; null or any other type is refused.
     */
    override fun accepts(type: String?): Boolean = type == "10"

    override suspend fun verify(context: Context): Result {
      return try {
        val response = ApiClient5.getApiService().getFaceVerifyStatus()
        if (response.isSuccess()) {
          val code = response.data()
          when (code) {
            // Here the payload itself is the code; for example 1 or 4 leads on to the prompt
            // activity, while 6 yields the message from getErrorStringRes(6).
            1, 4 -> Result.Success
            else -> Result.Failure(StringResolver.getString(getErrorStringRes(code)))
          }
        } else {
          Result.Failure(response.message())
        }
      } catch (e: Exception) {
        Logger4.logErrorWithTagAndFlag("SumsubActivityValidator", "Face verification error: ${e.message}", true)
        Result.Failure(StringResolver.getString(R.string.network_disconnected_please_try_again_later))
      }
    }
  }

  /**
   * Refuses every type, so runValidation never calls its verify and opens the prompt activity
   * directly.
   */
  object NoOpStrategy : Strategy {
    override fun accepts(type: String?): Boolean = false

    override suspend fun verify(context: Context): Result = Result.Success
  }

  /**
   * Fallback scope for callers without a LifecycleOwner; its Main dispatcher keeps callbacks,
   * dialogs and toasts on the UI thread, and it lives as long as this object, so its coroutines
   * are not cancelled with any screen.
   */
  private val scope = CoroutineScope(Dispatchers.Main + t4k.b(null, 1, null))

  fun validate(
    context: Context,
    targetTag: String? = null,
    type: String? = null,
    isCallAccountApi: Boolean = false,
    campaignId: String? = null,
    kycExitDataBean: KycExitDataBean? = null,
    owner: LifecycleOwner? = null
  ) {
    // Non-activity contexts get no reference, so no loading dialog can be shown for them.
    val activityRef = if (context is Activity) WeakReference(context) else null
    // One-slot array used as a mutable cell shared by the start and end lambdas, so dismiss finds
    // the dialog that show created.
    val loadingDialogRef = arrayOf<LoadingDialog2?>(null)

    runValidation(
      context = context,
      targetTag = targetTag,
      type = type,
      isCallAccountApi = isCallAccountApi,
      campaignId = campaignId,
      kycExitDataBean = kycExitDataBean,
      owner = owner,
      onValidationStart = { showLoadingDialog(activityRef, loadingDialogRef) },
      onValidationEnd = { dismissLoadingDialog(loadingDialogRef, activityRef) }
    )
  }

  fun runValidation(
    context: Context,
    targetTag: String?,
    type: String?,
    isCallAccountApi: Boolean,
    campaignId: String?,
    kycExitDataBean: KycExitDataBean?,
    owner: LifecycleOwner?,
    onValidationStart: (() -> Unit)?,
    onValidationEnd: (() -> Unit)?
  ) {
    val strategy = selectStrategy(type, isCallAccountApi)
    val appContext = getAppContext(context)
    val activityRef = if (context is Activity) WeakReference(context) else null
    // Example: type null with isCallAccountApi false selects NoOpStrategy, which refuses, so the
    // prompt opens synchronously and neither callback runs.
    if (!strategy.accepts(type)) {
      startPromptActivity(appContext, targetTag, type, campaignId, kycExitDataBean)
      return
    }

    // A lifecycle owner's scope is cancelled when the owner is destroyed, which the isActive
    // checks below use to skip navigation.
    val scopeToUse = owner?.lifecycleScope ?: scope
    scopeToUse.launch {
      try {
        if (!isActive) return@launch
        // Callbacks run when the activity is still usable or when there never was one
        val startActivity = activityRef?.get()
        if (startActivity != null && checkActivityValid(startActivity)) {
          onValidationStart?.invoke()
        } else if (startActivity == null) {
          onValidationStart?.invoke()
        }
        // verify suspends on the network call, so the activity may be finished or collected when
        // it returns, which is why it is looked up again afterwards.
        when (val result = strategy.verify(appContext)) {
          is Result.Success -> {
            // After cancellation the end callback still runs, without the activity check, so the
            // loading state is ended before the coroutine exits without navigating.
            if (!isActive) {
              onValidationEnd?.invoke()
              return@launch
            }
            val endActivity = activityRef?.get()
            if (endActivity != null && checkActivityValid(endActivity)) {
              onValidationEnd?.invoke()
            } else if (endActivity == null) {
              onValidationEnd?.invoke()
            }
            // Navigation runs even when the activity has gone, since it uses the application
            // context with a new-task flag.
            startPromptActivity(
              context = appContext,
              targetTag = targetTag,
              type = type,
              campaignId = campaignId,
              kycExitDataBean = kycExitDataBean,
              isCallAccountApi = isCallAccountApi
            )
          }

          is Result.CustomHandle -> {
            if (!isActive) {
              onValidationEnd?.invoke()
              return@launch
            }
            val endActivity = activityRef?.get()
            if (endActivity != null && checkActivityValid(endActivity)) {
              onValidationEnd?.invoke()
            } else if (endActivity == null) {
              onValidationEnd?.invoke()
            }
            // Only FaceAccountStrategy produces this tag; a CustomHandle with any other type just
            // ends the loading state and shows nothing.
            if (result.type == "verification_failed_try_again") {
              // The dialog needs a live activity; when the caller was not an activity or has
              // finished, no dialog appears and the prompt is never opened.
              activityRef?.get()?.takeIf { checkActivityValid(it) }?.let {
                BottomActionDialog.Builder(it)
                  .setTitle(it.getString(R.string.old_additional_verification_required))
                  .setContent3(result.msg)
                  .setSingleButton2(true)
                  .setSingleButtonText(it.getString(R.string.old_verify_now))
                  .setOnSingleButtonClick {
                    startPromptActivity(
                      appContext, targetTag, type, campaignId, kycExitDataBean, isCallAccountApi
                    )
                  }
                  .build()
                  .showDialog()
              }
            }
          }

          is Result.Failure -> {
            if (!isActive) {
              onValidationEnd?.invoke()
              return@launch
            }
            val endActivity = activityRef?.get()
            if (endActivity != null && checkActivityValid(endActivity)) {
              onValidationEnd?.invoke()
            } else if (endActivity == null) {
              onValidationEnd?.invoke()
            }
            // The toast also depends on a live activity, so a caller that passed a plain context
            // sees no error.
            activityRef?.get()?.takeIf { checkActivityValid(it) }?.let {
              ToastHelper.show(result.message)
            }
          }
        }
      } catch (e: Exception) {
        // With a valid activity the end callback runs and then a generic toast; with no activity,
        // or one that is no longer usable, only the end callback runs.
        activityRef?.get()?.takeIf { checkActivityValid(it) }?.let {
          onValidationEnd?.invoke()
          ToastHelper.show(StringResolver.getString(R.string.system_error_please_try_again_later))
        } ?: onValidationEnd?.invoke()
        Logger4.logErrorWithTagAndFlag("SumsubActivityValidator", "Validation error: ${e.message}", true)
      }
    }
  }

  // The account check takes precedence; otherwise only type "10" needs a face check
  fun selectStrategy(type: String?, isCallAccountApi: Boolean?): Strategy {
    return when {
      isCallAccountApi == true -> FaceAccountStrategy
      FaceStrategy.accepts(type) -> FaceStrategy
      else -> NoOpStrategy
    }
  }

  /**
   * Maps a server status code to a message resource, and several codes share a text: 3, 7, 12 and
   * 13 all give the same waiting message, while null or an unlisted code such as 2 gets the same
   * text as 9 and 500.
   */
  private fun getErrorStringRes(code: Int?): Int {
    return when (code) {
      0 -> R.string.you_do_not_next_step
      3 -> R.string.your_submission_is_please_wait_patiently
      7 -> R.string.your_submission_is_please_wait_patiently
      13 -> R.string.your_submission_is_please_wait_patiently
      12 -> R.string.your_submission_is_please_wait_patiently
      4 -> R.string.we_re_sorry_your_please_to_resubmit
      6 -> R.string.your_id_verification_please_verification_first
      5 -> R.string.the_image_of_the_requirements
      8 -> R.string.the_image_of_the_requirements
      10 -> R.string.the_system_was_please_customer_support
      11 -> R.string.the_system_was_please_customer_support
      500 -> R.string.verification_failed_please_contact_customer_support
      9 -> R.string.verification_failed_please_contact_customer_support
      else -> R.string.verification_failed_please_contact_customer_support
    }
  }

  private fun startPromptActivity(
    context: Context,
    targetTag: String? = null,
    type: String?,
    campaignId: String?,
    kycExitDataBean: KycExitDataBean?,
    isCallAccountApi: Boolean = false
  ) {
    // FLAG_ACTIVITY_NEW_TASK is required because the context is the application context, not an
    // activity; assigning flags replaces any flags set earlier on this intent.
    val intent = Intent(context, SumsubPromptActivity::class.java).apply {
      putExtra("type", type)
      putExtra("isCallAccountApi", isCallAccountApi)
      putExtra("campaignId", campaignId)
      putExtra("kycExitDataBean", kycExitDataBean)
      putExtra("targetTag", targetTag)
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
  }

  private fun checkActivityValid(activity: Activity?): Boolean {
    // A null, finishing or destroyed activity counts as unusable for showing UI.
    return activity != null && !activity.isFinishing && !activity.isDestroyed
  }

  fun getAppContext(context: Context): Context {
    // The application context outlives any screen, so holding it across the suspended network call
    // does not keep an activity alive.
    return context.applicationContext
  }

  private fun showLoadingDialog(
    activityRef: WeakReference<Activity>?,
    loadingDialogRef: Array<LoadingDialog2?>
  ) {
    // When the activity is missing or no longer usable, nothing is shown and the slot stays null;
    // a show that throws is logged and also leaves the slot empty.
    activityRef?.get()?.takeIf { checkActivityValid(it) }?.let { validActivity ->
      try {
        loadingDialogRef[0] = LoadingDialog2(validActivity).apply {
          setCancelable(false)
          setOutsideCancelable(false)
          show()
        }
      } catch (e: Exception) {
        Logger4.logErrorWithTagAndFlag("SumsubActivityValidator", "Failed to show loading dialog: ${e.message}", true)
      }
    }
  }

  private fun dismissLoadingDialog(
    loadingDialogRef: Array<LoadingDialog2?>,
    activityRef: WeakReference<Activity>?
  ) {
    loadingDialogRef[0]?.let { dialog ->
      try {
        // Skip dismissing when the activity is finishing or destroyed
        val activity = activityRef?.get()
        // A null activity means the reference was collected, and the dialog is still dismissed in
        // that case.
        if (activity == null || checkActivityValid(activity)) {
          dialog.dismiss()
        }
      } catch (e: Exception) {
        Logger4.logErrorWithTagAndFlag("SumsubActivityValidator", "Failed to dismiss loading dialog: ${e.message}", true)
      } finally {
        // Clearing the slot makes a second end call a no-op, even when the dismissal was skipped
        // or threw.
        loadingDialogRef[0] = null
      }
    }
  }

  /**
   * accepts decides whether runValidation runs the asynchronous verify at all; verify receives the
   * application context and reports its outcome as a Result.
   */
  interface Strategy {
    fun accepts(type: String?): Boolean
    suspend fun verify(context: Context): Result
  }

  /**
   * Success leads to the prompt activity, Failure to a toast, and CustomHandle to handling chosen
   * by its type string.
   */
  sealed class Result {
    object Success : Result()
    data class Failure(val message: String) : Result()
    data class CustomHandle(val type: String, val msg: String) : Result()
  }
}
