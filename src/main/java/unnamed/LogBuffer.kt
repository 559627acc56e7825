/*
 * Forwards each log or trace message to the base class, then validates it as an HTTP header name
 * or value.
 */
package unnamed

class LogBuffer(capacity: Int = 8) : LogBase(canAccept = true, bufferSize = capacity) {
    override fun writeLog(message: String) {
        super.writeLog(message)
        HttpHeaderValidator.validateName(message)
    }
    override fun writeTrace(message: String) {
        super.writeTrace(message)
        HttpHeaderValidator.validateValue(message)
    }

    /**
     * Each call returns a new writer that uses this buffer's size.
     */
    fun createWriter(): LogWriter {
        return LogWriterImpl(bufferSize)
    }
}
