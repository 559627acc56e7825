/*
 * One reasoning step with a fixed title and text, plus mutable shown text and status.
 */
package unnamed

data class AiQaReasoningStepUi(
    val title: String,
    val fullContent: String,
    var displayContent: CharSequence,
    var status: ReasoningStatus
)
