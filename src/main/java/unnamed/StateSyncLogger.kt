package unnamed

/**
 * Logs what a StateSyncHolder does with each event: the event sent, a send the buffer refused,
 * the state an event produced, and an event whose processing failed.
 */
object StateSyncLogger {

    fun logEvent(tag: String, event: Any?) {
        Logger4.logDebugWithTag(tag, "event $event")
    }

    fun logSendFailure(tag: String, event: Any?, error: Throwable?) {
        Logger4.logWarnWithTag(tag, "event $event dropped: $error")
    }

    fun logResult(tag: String, event: Any?, oldState: Any?, newState: Any?) {
        Logger4.logDebugWithTag(tag, "event $event: $oldState -> $newState")
    }

    fun logError(tag: String, event: Any?, error: Throwable) {
        Logger4.logErrorWithTag(tag, "event $event failed: $error")
    }
}
