/*
 * Immutable snapshot of an agent-link session: account and CRM ids, UI state, form draft, and
 * submitting and payment-account update flags.
 */
package unnamed

data class AgentLinkSession(
    val accountId: String? = null,
    val crmUserId: String? = null,
    val agentLinkUiState: AgentLinkUiState = AgentLinkUiState.Initial,
    val formDraft: AgentLinkFormDraft = AgentLinkFormDraft(),
    val submitting: Boolean = false,
    val updatingPaymentAccount: Boolean = false
)
