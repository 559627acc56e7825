package unnamed

/**
 * Logs this throwable with its stack through Logger4.
 */
fun Throwable.logThrowable() {
    Logger4.logThrowable(this)
}

@JvmName("logThrowableValue")
fun logThrowable(throwable: Throwable) = throwable.logThrowable()
