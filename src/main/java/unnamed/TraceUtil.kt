package unnamed

import android.os.Trace

/**
 * Systrace 分段。Every begin must be paired with an end on the same thread.
 */
object TraceUtil {

    @JvmStatic
    fun begin(sectionName: String) {
        Trace.beginSection(sectionName)
    }

    @JvmStatic
    fun end() {
        Trace.endSection()
    }

    @JvmStatic
    fun beginSection(sectionName: String) {
        begin(sectionName)
    }

    @JvmStatic
    fun endSection() {
        end()
    }
}
