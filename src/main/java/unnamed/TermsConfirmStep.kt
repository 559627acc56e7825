/*
 * Step that shows a terms-update confirmation popup. execute fetches the popup config with a 5
 * second timeout and returns Continue whenever a piece is missing, unmatched or empty. Otherwise
 * it builds a PromptEvent with a styled description and button labels and returns WaitUserAction.
 * handle maps the user's answer: confirm and button-driven cancel are reported to the repository
 * before continuing, and any other action cancels.
 */
package unnamed

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 用户协议更新确认弹窗
 */
class TermsConfirmStep(
    private val repository: TermsPopupSource,
    private val translator: Translator,
) : ActionHandler {

    override val stepType = LaunchAlertStep.TermsConfirmStep

    override suspend fun execute(context: StepContext): DragResult {
        if (!repository.isEnabled()) return DragResult.Continue

        // A fetch that takes longer than 5000 ms yields null, and the step is skipped rather than
        // holding up the flow.
        val response = withTimeoutOrNull(5_000L) { repository.fetchPopup() }
        if(response == null) {
            return DragResult.Continue
        }
        val action = response.action ?: return DragResult.Continue
        val payload = action.payload
        if(payload == null) {
            return DragResult.Continue
        }
        // Only a matched response whose action type is CONFIRM shows the popup, and a null matched
        // counts as not matched.
        if (response.matched != true || action.type != "CONFIRM") {
            return DragResult.Continue
        }

        val buttons = payload.buttons
            ?: return DragResult.Continue
        if (buttons.isEmpty()) return DragResult.Continue

        val title = payload.title?.translation.orDefault()
        val description = payload.content?.translation.orDefault()
        // The popup needs at least a title or a description, and if both are empty it is skipped.
        if (title.isEmpty() && description.isEmpty()) return DragResult.Continue

        val rawDescription = description
        val crmUserId = repository.getCrmUserId()

        // Every %s is replaced with the repository's CRM user id; for example, with id 42, "Your
        // ID: %s" becomes "Your ID: 42".
        val descriptionText = if (rawDescription.contains("%s")) {
            rawDescription.replace("%s", crmUserId)
        } else {
            rawDescription
        }

        val descriptionSpanned = buildLinkedText(descriptionText)
        // Only the first button of each style is used, and a missing style leaves that button's
        // text null.
        val primaryButton = buttons.firstOrNull { it.style == "PRIMARY" }
        val secondaryButton = buttons.firstOrNull { it.style == "SECONDARY" }


        val event = PopupModel.PromptEvent(
            popupId = translator.resolve(context.stepId, stepType),
            stepId = context.stepId,
            sessionId = context.sessionId,
            title = title,
            description = descriptionSpanned,
            confirmButtonText = primaryButton?.text?.translation,
            cancelButtonText = secondaryButton?.text?.translation,
            popupCode = action.popupCode,
        )

        return DragResult.WaitUserAction(event)
    }

    override suspend fun handle(
        context: StepContext,
        action: ActionBase
    ): DragResult {
        // A cancel that did not come from a button press continues without reporting, and any
        // action other than these two ends with Cancel.
        return when (action) {
            is ConfirmationAction.ConfirmAction -> reportAction("PRIMARY")
            is ConfirmationAction.CancelAction ->
                if (!action.buttonClicked) DragResult.Continue
                else reportAction("SECONDARY")

            else -> DragResult.Cancel
        }
    }

    override fun executionMode(context: StepContext): ExecutionMode =
        ExecutionMode.OnDispatcher(Dispatchers.Default)

    /**
     * NEW_TASK is added because the widget's context may not be an Activity, and starting an
     * activity from a non-Activity context requires that flag.
     */
    private class LinkSpan(private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            widget.context.startActivity(intent)
        }
    }


    /**
     * Turns `<a href="...">` tags into clickable spans and `<b>` tags into bold spans.
     * Links are swapped for placeholders first so the bold pass does not touch them.
     */
    internal fun buildLinkedText(text: String?, ): SpannableStringBuilder? {
        // Null or empty text yields null, which then becomes the event's description.
        if (text.isNullOrEmpty()) return null

        val linkPattern = Regex("""<a\s+href="([^"]*)">(.*?)</a>""", RegexOption.DOT_MATCHES_ALL)
        val links = mutableListOf<Triple<String, String, String>>()
        var processedText = text
        for ((i, match) in linkPattern.findAll(text).withIndex()) {
            val placeholder = "\u0000LINK${i}\u0000"
            val url = match.groupValues[1]
            val content = match.groupValues[2]
            processedText = processedText.replace(match.value, placeholder)
            links.add(Triple(placeholder, url, content))
        }
        val boldPattern = Regex("""<b>(.*?)</b>""", RegexOption.DOT_MATCHES_ALL)
        val sb = SpannableStringBuilder()
        var pos = 0
        // Text between bold tags is copied unchanged, and each bold body is appended and then
        // spanned; for example, "a<b>bc</b>d" becomes "abcd" with bold over indices 1 to 3.
        for (match in boldPattern.findAll(processedText)) {
            sb.append(processedText.subSequence(pos, match.range.first))
            val start = sb.length
            sb.append(match.groupValues[1])
            sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // range.last is inclusive, so adding one resumes right after the closing tag.
            pos = match.range.last + 1
        }
        sb.append(processedText.subSequence(pos, processedText.length))
        for ((placeholder, url, content) in links) {
            // Placeholders are looked up in the finished builder because removing bold tags
            // shifted their positions; a placeholder that is not found is skipped.
            val start = sb.indexOf(placeholder)
            if (start >= 0) {
                sb.replace(start, start + placeholder.length, content)
                sb.setSpan(LinkSpan(url), start, start + content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return sb
    }

    /**
     * Reports the chosen button style off the caller's dispatcher and then lets the flow continue.
     */
    private suspend fun reportAction(type: String): DragResult {
        withContext(Dispatchers.Default) {
            repository.report(type)
        }
        return DragResult.Continue
    }

    override fun getDefaultTypes(): Set<ScreenType> = super.getDefaultTypes()

    companion object
}
