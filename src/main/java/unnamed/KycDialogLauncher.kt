/*
 * Implements KycNavigator with two independent entry points. One builds a bottom verification
 * dialog in warning status whose confirm and dismiss callbacks share one flag. The other builds
 * the intent that opens the KYC web page, adding session, account and platform parameters to the
 * caller's arguments.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.widget.KycDialogContentView
import com.quavalor.vau.home.widget.dialog.BottomVerifyDialog
import com.quavalor.vau.language.R
import kotlin.jvm.internal.Ref

class KycDialogLauncher : KycNavigator {

    override fun showVerifyDialog(
        activity: Activity,
        title: CharSequence,
        content: CharSequence,
        onConfirm: (() -> Unit)?,
        onCancel: ((Boolean) -> Unit)?
    ): DialogStatus {
        // Shared by the button and dismiss lambdas and set before onConfirm runs, so onCancel
        // receives true only if the confirm button was pressed before the dialog was dismissed.
        val isConfirm = Ref.BooleanRef()
        val builder = BottomVerifyDialog.Builder(activity)
            .withStatus(VerifyDialogStatus.DIALOG_STATUS_WARNING)
            .withTitle(title)
            .withContent(content)
            .withCustomView(
                KycDialogContentView(activity).apply {
                    setData(
                        listOf(
                            Pair(2, 3)
                        )
                    )
                }
            )
            .withButtonStr(activity.getString(R.string.old_verify_now))
            .withButtonClick {
                isConfirm.element = true
                onConfirm?.invoke()
            }
            .withLinkStr(activity.getString(R.string.old_maybe_later))
            .withDismissCallback {
                onCancel?.invoke(isConfirm.element)
            }
        return builder.build()
    }

    override fun buildKycIntent(
        context: Context,
        args: Map<String, Any>,
        extras: Bundle?
    ): Intent {

        // Copies the caller's map so their arguments stay unmodified; the keys added below
        // overwrite any caller entries with the same name.
        val newArgs = args.toMutableMap()
        newArgs["threat_session_id"] = SpManager.getTmxSessionId("")

        newArgs["isIB"] = isIbAccount().toString()
        // platform is only added when the stored opening type is non-empty, so an empty value
        // leaves any caller-supplied platform in place.
        SpManager.getRecommendOpeningType().takeUnless { it.isEmpty() }?.let {
            newArgs["platform"] = it
        }
        Logger4.log("showKycDialog : $newArgs")
        return NewHtmlActivity.buildIntentWithBundle(
            context = context,
            url = HelpUrlProvider.kycUrl(),
            params = newArgs,
            bundleExtras = extras
        )
    }
}
