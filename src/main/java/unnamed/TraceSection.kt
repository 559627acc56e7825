package unnamed

import android.os.Trace

/**
 * Marks a named section in the system trace; every begin needs its end on the same thread.
 */
object TraceSection {

    @JvmStatic
    fun begin(name: String) {
        Trace.beginSection(name)
    }

    @JvmStatic
    fun end() {
        Trace.endSection()
    }
}
