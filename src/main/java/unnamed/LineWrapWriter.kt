/*
 * Forwards messages to delegate in pieces no longer than maxLength. When the last newline inside
 * the first maxLength characters sits at index breakThreshold or beyond, the piece ends before it
 * and the newline is dropped; otherwise the cut is hard. Example: with a newline at 3500, the
 * first piece is 3500 characters and the rest resumes at 3501.
 */
package unnamed

class LineWrapWriter(
    private val maxLength: Int = 4000,
    private val breakThreshold: Int = 3000,
    private val delegate: LineSink = LineSink.defaultSink()
) : LineSink {

    override fun write(msg: String) {
        writeChunked(msg)
    }

    // Splits long messages into chunks, preferring a line break near the end of each chunk.
    fun writeChunked(msg: String) {
        var remaining = msg
        while (remaining.length > maxLength) {
            var splitIdx = maxLength
            val chunk = remaining.substring(0, maxLength)
            val lineBreak = chunk.lastIndexOf('\n')
            if (lineBreak >= breakThreshold) {
                splitIdx = lineBreak + 1
                delegate.write(chunk.substring(0, lineBreak))
            } else {
                delegate.write(chunk)
            }
            remaining = remaining.substring(splitIdx)
        }
        delegate.write(remaining)
    }
}
