/*
 * Routes deep links that the Braze SDK hands to this IBrazeDeeplinkHandler. gotoUri asks
 * DeepLinkRouter for a deep link value from the action's URI and extras. With no usable value, it
 * copies the action into FallbackUriAction and runs that action's own execute. Otherwise it starts
 * MainActivity if ActivityTracker reports it running, or SplashActivity if not, and puts the value
 * in an intent extra. The other overrides build plain UriActions, pick intent flags by purpose and
 * pass news feed actions straight through.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.IBrazeDeeplinkHandler
import com.braze.enums.Channel
import com.braze.ui.actions.NewsfeedAction
import com.braze.ui.actions.UriAction
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.page.start.SplashActivity

class AppDeeplinkHandler : IBrazeDeeplinkHandler {
    class FallbackUriAction(action: UriAction) : UriAction(action)

    override fun createUriActionFromUri(
        uri: Uri,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel,
    ): UriAction {
        return UriAction(uri, extras, openInWebView, channel)
    }

    override fun createUriActionFromUrlString(
        url: String,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel,
    ): UriAction? {
        // A blank or whitespace-only URL yields null, so it is never parsed into an empty Uri.
        if (url.isBlank()) return null
        return UriAction(Uri.parse(url), extras, openInWebView, channel)
    }

    override fun getIntentFlags(purpose: IBrazeDeeplinkHandler.IntentFlagPurpose): Int {
        return when (purpose) {
            // Only this purpose leaves out FLAG_ACTIVITY_CLEAR_TOP. Every other purpose also
            // clears activities above an existing instance.
            IBrazeDeeplinkHandler.IntentFlagPurpose.URI_UTILS_GET_MAIN_ACTIVITY_INTENT ->
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            else -> {
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun gotoNewsFeed(
        context: Context,
        newsfeedAction: NewsfeedAction,
    ) {
        newsfeedAction.execute(context)
    }

    override fun gotoUri(context: Context, uriAction: UriAction) {
        val uri = uriAction.uri
        val extras = uriAction.extras

        val deepLinkValue = DeepLinkRouter.resolveDeepLinkValue(uri, extras)

        // Both a null and a blank resolved value take the fallback path, and nothing is launched
        // by this handler.
        if (deepLinkValue.isNullOrBlank()) {
            FallbackUriAction(uriAction).execute(context)
            return
        }

        val isMainActivityRunning = ActivityTracker.isActivityRunning(MainActivity::class.java)

        val intent = Intent()
        // The value travels the same way to either target: the running MainActivity, or
        // SplashActivity when MainActivity is not running.
        if (isMainActivityRunning) {
            intent.setClass(context, MainActivity::class.java)
        } else {
            intent.setClass(context, SplashActivity::class.java)
        }

        intent.putExtra(INTENT_EXTRA_DEEP_LINK_VALUE, deepLinkValue)

        context.startActivity(intent)
    }

    companion object {
        /**
         * Key under which the resolved deep link value is put into the launched intent.
         */
        private const val INTENT_EXTRA_DEEP_LINK_VALUE = "braze_deep_link_value"
    }
}
