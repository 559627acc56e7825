/*
 * Turns a nullable rate string into a display rate, mapping "-" to "0.0" and handing null or
 * low-sorting strings to orDefault with "0.0".
 */
package unnamed

internal object RateFormatHelper {

    fun String?.toSafeRate(): String = when {
        this == "-" -> "0.0"
        else -> (if (this == null || this.compareTo("0") == -1) null else this).orDefault("0.0")
    }
}
