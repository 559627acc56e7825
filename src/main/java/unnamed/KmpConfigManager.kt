/*
 * Decides whether KMP-backed features are on by combining a local switch, set through setEnabled,
 * with a JSON flag set read from ExperimentConfig under one key. Each feature getter reads config,
 * which parses only when the raw string differs from the last one seen and otherwise returns the
 * cached object. Blank or unparseable JSON falls back to the data class defaults.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.common.util.GsonUtil

object KmpConfigManager {

    private const val FIREBASE_KEY = "android_kmp_config"

    @Volatile
    private var enabled: Boolean = false

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    private val rawConfig: String
        get() = ExperimentConfig.getString(FIREBASE_KEY)

    private data class KMPConfig(
        val enable: Boolean = true,
        @SerializedName("signal_detail") val signalDetail: Boolean = true,
        @SerializedName("search") val search: Boolean = true,
        @SerializedName("strategy_detail") val strategyDetail: Boolean = false,
        @SerializedName("funding_history") val fundingHistory: Boolean = true,
        @SerializedName("copy_setting") val copySetting: Boolean = false,
    )

    @Volatile
    private var cachedRaw: String? = null
    @Volatile
    private var cachedConfig: KMPConfig = KMPConfig()

    private val config: KMPConfig
        get() {
            val raw = rawConfig
            // Comparing against the last raw string avoids a Gson parse on every getter call.
            if (raw == cachedRaw) return cachedConfig
            val parsed = if (raw.isBlank()) KMPConfig()
            else with(GsonUtil) { raw.parseSafely(KMPConfig::class.java) } ?: KMPConfig()
            cachedRaw = raw
            cachedConfig = parsed
            return parsed
        }

    /**
     * Both the remote enable flag and the local switch must be true; enabled starts false, so
     * every getter reads false until setEnabled(true).
     */
    val isKmpActive: Boolean
        get() = config.enable && enabled

    val isSearchEnabled: Boolean
        get() = isKmpActive && config.search

    val isFundingHistoryEnabled: Boolean
        get() = isKmpActive && config.fundingHistory

    val isCopySettingEnabled: Boolean
        get() = isKmpActive && config.copySetting
}
