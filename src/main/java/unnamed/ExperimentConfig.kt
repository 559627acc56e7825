package unnamed

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * AB实验开关。Values are read from the experiment preferences when initialize runs; a key with no
 * value reads as "" and as disabled.
 */
object ExperimentConfig {

    private const val PREFS_NAME = "experiment_config"

    private val values = ConcurrentHashMap<String, String>()

    /**
     * Loads the stored experiment values, replacing what was loaded before. Values that are not
     * strings are kept in their string form.
     */
    fun initialize() {
        val prefs = AppHolder.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        values.clear()
        prefs.all.forEach { (key, value) ->
            if (value != null) values[key] = value.toString()
        }
    }

    fun getString(key: String): String = values[key] ?: ""

    /**
     * True only for the value "true", in any case.
     */
    fun isEnabled(key: String): Boolean = getString(key).toBoolean()
}
