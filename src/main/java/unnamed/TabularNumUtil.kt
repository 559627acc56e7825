/*
 * Adds or removes the "tnum" font feature on a TextView so that digits render with equal widths.
 * applyTabularNumbers chooses between the two string helpers and can also limit the view to one
 * line.
 */
package unnamed

import android.widget.TextView

internal object TabularNumUtil {

    fun addTnumFeature(originalSettings: String): String {
        return when {
            // This is a substring check, so any existing setting containing "tnum" is kept as is;
            // "liga" becomes "liga, tnum".
            originalSettings.contains("tnum") -> originalSettings
            originalSettings.isBlank() -> "tnum"
            else -> "$originalSettings, tnum"
        }
    }

    fun applyTabularNumbers(
        textView: TextView?,
        enable: Boolean = true,
        lockSingleLine: Boolean = false
    ) {
        textView?.apply {
            fontFeatureSettings = when {
                enable -> addTnumFeature(fontFeatureSettings ?: "")
                else -> removeTnumFeature(fontFeatureSettings ?: "")
            }
            if (lockSingleLine && enable) maxLines = 1
        }
    }

    /**
     * Removes only entries that equal "tnum" after trimming and rejoins the rest with bare commas,
     * so "liga, tnum" becomes "liga". Blank input, or nothing left, returns null and clears the
     * setting.
     */
    fun removeTnumFeature(originalSettings: String): String? {
        return if (originalSettings.isBlank()) null else originalSettings
            .split(',')
            .map { it.trim() }
            .filter { it != "tnum" }
            .joinToString(",")
            .trim()
            .takeIf { it.isNotEmpty() }
    }
}
