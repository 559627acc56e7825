/*
 * Immutable value that pairs a session event type with session and application details.
 */
package unnamed

internal data class SessionEvent(
    val eventType: SessionEventType,
    val sessionData: SessionDetails,
    val applicationInfo: ApplicationDetails,
)
