package unnamed

/**
 * Holds the platform's log sink. Until one is registered, log lines are dropped.
 */
object LogSinkRegistry {

    @Volatile
    var sink: PlatformLogSink? = null
        private set

    fun register(sink: PlatformLogSink) {
        this.sink = sink
    }
}
