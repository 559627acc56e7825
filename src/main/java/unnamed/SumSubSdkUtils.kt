/*
 * Builds a themed mobile verification SDK and launches it from an Activity, passing token refresh,
 * state changes, completion and support clicks on to caller lambdas. launchSdk makes the theme
 * through createTheme, which runs applyTheme and its colour, font and metric helpers inside the
 * SNSTheme builder. It then sets the handlers and stores the built SDK in sdk. The state handler
 * records a status string that the completion handler later reports to onCloseSdkListener.
 * dismissSdk acts on whatever launchSdk last stored, so it does nothing before the first launch.
 */
package unnamed

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.language.R.string
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.SNSEvent
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.model.SNSSupportItem
import com.ixrevan.sns.core.theme.ColorsScope
import com.ixrevan.sns.core.theme.FontsScope
import com.ixrevan.sns.core.theme.MetricsScope
import com.ixrevan.sns.core.theme.SNSTheme
import com.ixrevan.sns.core.theme.SNSThemeColor
import com.ixrevan.sns.core.theme.SNSThemeFont
import com.ixrevan.sns.core.theme.SNSThemeMetric
import com.ixrevan.sns.core.theme.colors
import com.ixrevan.sns.core.theme.fonts
import com.ixrevan.sns.core.theme.metrics
import com.torrovo.ui.R.font

internal object SumSubSdkUtils {

    /**
     * Adapts a caller lambda to the SDK's TokenExpirationHandler: each expiry calls the lambda,
     * and whatever string it returns is handed back as the new token.
     */
    class TokenExpirationCallback(
        private val function: () -> String
    ) : TokenExpirationHandler {

        override fun onTokenExpired(): String {
            return function.invoke()
        }
    }

    /**
     * Holds the most recently built SDK; each launchSdk call replaces it, and dismissSdk reads it.
     */
    private var sdk: SNSMobileSDK.SDK? = null

    /**
     * Fills the three theme sections in turn; each scope lambda runs with its section as receiver,
     * which is passed on as this.
     */
    private fun applyTheme(activity: Activity, theme: SNSTheme) {
        theme.colors {
            applyColors(activity, this)
        }
        theme.fonts {
            applyFonts(activity, this)
        }
        theme.metrics {
            applyMetrics(this)
        }
    }

    /**
     * Sets each colour by calling activity.resolveColor on an attr id, except backgroundCritical,
     * which reads a fixed colour resource with getColor. Several slots share one attribute, so
     * changing that attribute changes all of them at once.
     */
    private fun applyColors(activity: Activity, scope: ColorsScope) {
        scope.statusBarColor = SNSThemeColor(activity.resolveColor(attr.mainLayoutBg))
        scope.navigationBarItem = SNSThemeColor(activity.resolveColor(attr.color_ca61e1e1e_c99ffffff))
        scope.backgroundCommon = SNSThemeColor(activity.resolveColor(attr.mainLayoutBg))
        scope.bottomSheetBackground = SNSThemeColor(activity.resolveColor(attr.mainLayoutBg))
        scope.contentStrong = SNSThemeColor(activity.resolveColor(attr.color_c1e1e1e_cebffffff))
        scope.contentNeutral = SNSThemeColor(activity.resolveColor(attr.color_ca61e1e1e_c99ffffff))
        scope.backgroundNeutral = SNSThemeColor(activity.resolveColor(attr.color_c1f1e1e1e_c1fffffff))
        scope.contentWeak = SNSThemeColor(activity.resolveColor(attr.color_ca61e1e1e_c99ffffff))
        scope.primaryButtonBackground = SNSThemeColor(activity.resolveColor(attr.color_c1e1e1e_cebffffff))
        scope.primaryButtonBackgroundHighlighted = SNSThemeColor(activity.resolveColor(attr.color_c1e1e1e_cebffffff))
        scope.primaryButtonBackgroundDisabled = SNSThemeColor(activity.resolveColor(attr.color_c1e1e1e_cebffffff))
        scope.primaryButtonContentDisabled = SNSThemeColor(activity.resolveColor(attr.color_cebffffff_c1e1e1e))
        scope.secondaryButtonContent = SNSThemeColor(activity.resolveColor(attr.color_cebffffff_c1e1e1e))
        scope.secondaryButtonContentHighlighted = SNSThemeColor(activity.resolveColor(attr.mainLayoutBg))
        scope.secondaryButtonContentDisabled = SNSThemeColor(activity.resolveColor(attr.color_c1e1e1e_cebffffff))
        scope.fieldContent = SNSThemeColor(activity.resolveColor(attr.color_c1e1e1e_cebffffff))
        scope.fieldPlaceholder = SNSThemeColor(activity.resolveColor(attr.color_c731e1e1e_c61ffffff))
        scope.fieldBackground = SNSThemeColor(activity.resolveColor(attr.color_c1f1e1e1e_c1fffffff))
        scope.backgroundWarning = SNSThemeColor(activity.resolveColor(attr.color_cf8efe2_c33ffdda6))
        scope.backgroundCritical = SNSThemeColor(activity.getColor(color.c1fe35728))
        scope.primaryButtonContent = SNSThemeColor(activity.resolveColor(attr.color_cebffffff_c1e1e1e))
        scope.primaryButtonContentHighlighted = SNSThemeColor(activity.resolveColor(attr.color_cebffffff_c1e1e1e))
    }

    /**
     * Each slot loads its font again and pairs it with a size, for example 22 for headline1 and 16
     * for both subtitles. If getFont returns null, the slot is set to null.
     */
    private fun applyFonts(activity: Activity, scope: FontsScope) {
        scope.headline1 = ResourcesCompat.getFont(activity, font.intertight_semibold)?.let {
            SNSThemeFont(it, 22)
        }
        scope.headline2 = ResourcesCompat.getFont(activity, font.intertight_semibold)?.let {
            SNSThemeFont(it, 13)
        }
        scope.subtitle1 = ResourcesCompat.getFont(activity, font.intertight_semibold)?.let {
            SNSThemeFont(it, 16)
        }
        scope.subtitle2 = ResourcesCompat.getFont(activity, font.intertight_semibold)?.let {
            SNSThemeFont(it, 16)
        }
        scope.body = ResourcesCompat.getFont(activity, font.intertight_regular)?.let {
            SNSThemeFont(it, 12)
        }
        scope.caption = ResourcesCompat.getFont(activity, font.intertight_regular)?.let {
            SNSThemeFont(it, 13)
        }
    }

    /**
     * Makes every card style PLAIN; bottom sheet, button and field corners share 100F, while cards
     * use 8F.
     */
    private fun applyMetrics(scope: MetricsScope) {
        scope.supportItemCardStyle = SNSThemeMetric.CardStyle.PLAIN
        scope.documentTypeCardStyle = SNSThemeMetric.CardStyle.PLAIN
        scope.selectedCountryCardStyle = SNSThemeMetric.CardStyle.PLAIN
        scope.agreementCardStyle = SNSThemeMetric.CardStyle.PLAIN
        scope.bottomSheetCornerRadius = 100F.dp
        scope.cardCornerRadius = 8F.dp
        scope.buttonCornerRadius = 100F.dp
        scope.fieldCornerRadius = 100F.dp
    }

    /**
     * Returns a new SNSTheme on each call, with the activity captured by the builder lambda.
     */
    fun createTheme(activity: Activity) = SNSTheme { applyTheme(activity, this) }


    /**
     * Configures and launches the SDK with the given access token. Optional listeners may be null
     * and are then skipped by the ?.invoke calls. fetchNewToken is required because it backs the
     * token expiration handler.
     */
    fun launchSdk(
        activity: Activity,
        token: String,
        fetchNewToken: () -> String,
        onCloseSdkListener: ((String) -> Unit)? = null,
        onClickSupportItem: (() -> Unit)? = null,
        onSDKStateChangeListener: ((SNSSDKState) -> Unit)? = null,
        clickListener: ((SNSSDKState) -> Unit)? = null,
    ) {
        val tokenExpirationHandler = TokenExpirationCallback(fetchNewToken)

        // Starts as sum_sub_init and is changed by the state handler. The completion handler reads
        // it, so a success termination that never reached Pending, Approved or FinallyRejected
        // reports sum_sub_init.
        var status = "sum_sub_init"

        // Analytics are off, debug follows !EnvConfig.isRelease(), and the support list holds one
        // email item whose click goes through onSupportItemClicked.
        val builder = SNSMobileSDK.Builder(activity)
            .withAccessToken(token, tokenExpirationHandler)
            .withTheme(createTheme(activity))
            .withLocale(DeviceInfo.locale())
            .withHandlers({ exception: SNSException ->
                logSdkException(exception)
            },
                { newState: SNSSDKState, prevState: SNSSDKState ->
                    Logger4.logInfoTagged("SumSubSDKUtils.kt ", "newstate = $newState prev = $prevState")
                    // The raw state is passed on before the status mapping, so the listener sees
                    // every state, including those that leave status unchanged.
                    onSDKStateChangeListener?.invoke(newState)
                    // Only three states change status, and the latest one wins; for example,
                    // Pending followed by Approved leaves sum_sub_success.
                    if(newState is SNSSDKState.Pending){
                        status = "sum_sub_pending"
                    }else if(newState is SNSSDKState.Approved){
                        Logger4.logInfoTagged("SumSubSDKUtils.kt ---> Approved" ,  newState.message)
                        status = "sum_sub_success"
                    } else if (newState is SNSSDKState.FinallyRejected){
                        Logger4.logInfoTagged("SumSubSDKUtils.kt ---> FinallyRejected" , newState.message)
                        status = "sum_sub_reject"
                    } else {
                        Logger4.logInfoTagged("onStateChangedHandler", newState.name)
                    }
                },
                { result: SNSCompletionResult,
                  finalSdkState: SNSSDKState ->
                    clickListener?.invoke(finalSdkState)
                    // clickListener has already received the final state at this point. A success
                    // termination reports the last recorded status, while an abnormal termination
                    // reports sum_sub_reject whatever status was reached. Any other result only
                    // logs and never calls onCloseSdkListener.
                    if (result is SNSCompletionResult.SuccessTermination) {
                        Logger4.logVerboseMessage("SumSub Sdk closed with : ${finalSdkState.message}")
                        onCloseSdkListener?.invoke(status)
                    } else if (result is SNSCompletionResult.AbnormalTermination) {
                        Logger4.logVerboseMessage("SumSub Sdk closed with : ${finalSdkState.message}")
                        onCloseSdkListener?.invoke("sum_sub_reject")
                    } else {
                        Logger4.logVerboseMessage("Unknown state : ${finalSdkState.message}")
                    }
                },
                { event: SNSEvent ->
                    onEvent(event)
                }
            )
            .withSupportItems(
                listOf(
                    SNSSupportItem(
                        activity.getString(string.old_customer_support),
                        activity.getString(string.for_any_questions_please_x_x, AppConfig.supportEmail()),
                        SNSSupportItem.Type.Email,
                        AppConfig.supportEmail(),
                        ContextCompat.getDrawable(
                            activity, activity.resolveResourceId(attr.imgLogoMark)
                        ),
                        SNSIconHandler.SNSCommonIcons.MAIL.imageName,
                        { item: SNSSupportItem -> onSupportItemClicked(onClickSupportItem, item) }
                    )
                )
            )
            .withAnalyticsEnabled(false)
            .withDebug(!EnvConfig.isRelease())
            .withAutoCloseOnApprove(2)
        // The built instance is stored before launch so that dismissSdk can reach it later.
        sdk = builder.build()
        sdk?.launch()
    }

    /**
     * Events are only logged by type; no caller listener receives them.
     */
    private fun onEvent(event: SNSEvent) {
        Logger4.logInfoTagged("onEvent", event.eventType)
    }

    /**
     * Logs the item title, then calls the caller's callback if one was given; the item itself is
     * not passed on.
     */
    private fun onSupportItemClicked(
        onClickSupportItem: (() -> Unit)?,
        item: SNSSupportItem
    ) {
        Logger4.logInfoTagged("onEvent", item.title.toString())
        onClickSupportItem?.invoke()
    }

    /**
     * Logs the general message first, then a line for the specific type; for Api exceptions that
     * line uses the description rather than the message.
     */
    private fun logSdkException(e: SNSException) {
        Logger4.logErrorTagged("SumSubSDKUtils.kt ---> Error", e.message.toString())
        when (e) {
            is SNSException.Api -> Logger4.logErrorTagged("Api exception.", e.description.toString())

            is SNSException.Network -> Logger4.logErrorTagged(
                "Network exception.",
                e.message.toString()
            )

            is SNSException.Unknown -> Logger4.logErrorTagged(
                "Unknown exception",
                e.message.toString()
            )
        }
    }

    /**
     * Does nothing if no SDK has been built yet; otherwise it dismisses the last one launched.
     */
    internal fun dismissSdk() {
        sdk?.dismiss()
    }
}
