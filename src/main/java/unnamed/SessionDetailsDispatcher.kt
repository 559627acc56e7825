/*
 * Builds a session event from the session details, account identity and a fresh session snapshot,
 * then sends it through the reporter on a coroutine in the given context. Sending happens only
 * when hasActiveSessions finds an active entry and the sync policy, once synced, is enabled with
 * the per-process threshold at or below its time value. A RuntimeException from the send is
 * swallowed, but nothing earlier in the coroutine is caught here.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.firebase.components.ComponentContainer

class SessionDetailsDispatcher(
    private val sessionStore: ComponentContainer,
    private val accountStore: AccountStore,
    private val syncPolicy: SyncPolicy,
    private val reporter: EventTransport,
    private val coroutineContext: CoroutineContext
) : SessionDetailsSender {

    override fun sendSessionDetails(sessionDetails: SessionDetails) {
        // A new scope is made per call and not kept, so this class cannot cancel the launched job.
        val scope = CoroutineScope(coroutineContext)
        scope.launch {
            if (!hasActiveSessions()) return@launch
            val identity = IdentityInfo.fetchIdentity(accountStore)
            // Sessions are fetched again here, so this snapshot can differ from the one that
            // passed the check.
            val snapshot = SessionApi.getSessions()
            val event = EventJson.toSessionEvent(
                componentStore = sessionStore,
                sessionDetails = sessionDetails,
                syncPolicy = syncPolicy,
                sessionSnapshot = snapshot,
                cidPublicKey = identity.id,
                cidPrivateKey = identity.token
            )
            sendSafely(event)
        }
    }

    private fun sendSafely(event: SessionEvent) {
        try {
            reporter.send(event)
        } catch (_: RuntimeException) {
        }
    }

    private fun shouldSync(): Boolean {
        val threshold = threshold
        return threshold <= syncPolicy.currentTimeSeconds()
    }

    private suspend fun hasActiveSessions(): Boolean {
        val snapshot = SessionApi.getSessions()
        if (snapshot.values.isEmpty()) return false

        val hasActiveComponent = snapshot.values.any { it.isActive() }
        if (!hasActiveComponent) return false

        // Awaits sync before isEnabled is read, so the check sees the synced policy.
        syncPolicy.awaitSync()
        return syncPolicy.isEnabled() && shouldSync()
    }

    companion object {
        // Drawn once per process and compared against the sync policy value
        private val threshold = Math.random()
    }
}
