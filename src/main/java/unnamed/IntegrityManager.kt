/*
 * Screens analytics parameters with an on-device integrity model and moves any key or value it
 * flags out of the map into one JSON entry. initialize must run first, because filterParams does
 * nothing until enabled is set. Every entry point checks CrashGuard first and passes throwables to
 * CrashGuard.handleThrowable instead of letting them escape.
 */
package unnamed

import org.json.JSONObject

object IntegrityManager {
    private var enabled = false
    private var onDeviceParamsEnabled = false

    @JvmStatic
    fun initialize() {
        if (CrashGuard.isDisabled(IntegrityManager::class.java)) return
        try {
            // This is set before the feature lookup, so filtering stays on even if that lookup
            // throws, and on-device values then stay blanked.
            enabled = true
            onDeviceParamsEnabled = FeatureChecker.isEnabled(
                "FBSDKFeatureIntegritySample",
                AppContext.getAppId(),
                false
            )
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, IntegrityManager::class.java)
        }
    }

    // Moves flagged parameters into "_onDeviceParams"; their values are blanked unless on-device params are enabled.
    @JvmStatic
    fun filterParams(parameterMap: MutableMap<String, String>) {
        if (CrashGuard.isDisabled(IntegrityManager::class.java)) return
        try {
            if (!enabled || parameterMap.isEmpty()) return
            try {
                // The keys are copied first because entries are removed inside the loop. For
                // example, {a=x, b=y} with only b flagged and on-device params off becomes {a=x,
                // _onDeviceParams={"b":""}}.
                val keySet: List<String> = ArrayList(parameterMap.keys)
                val integrityParamsDict = JSONObject()
                for (key in keySet) {
                    val value: String = checkNotNull(parameterMap[key])
                    if (isFlagged(key) || isFlagged(value)) {
                        parameterMap.remove(key)
                        integrityParamsDict.put(key, if (onDeviceParamsEnabled) value else "")
                    }
                }
                // No entry is added when nothing was flagged.
                if (integrityParamsDict.length() != 0) {
                    parameterMap["_onDeviceParams"] = integrityParamsDict.toString()
                }
            } catch (ignored: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, IntegrityManager::class.java)
        }
    }

    fun isFlagged(param: String): Boolean {
        if (CrashGuard.isDisabled(this)) return false
        try {
            return "none" != classify(param)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return false
        }
    }

    // Runs the integrity model on the text; "none" means nothing was detected.
    fun classify(param: String): String? {
        if (CrashGuard.isDisabled(this)) return null
        try {
            // The model gets a zero vector of 30 floats alongside the text. Only the first output
            // string is used, and a null result or a null first string reads as "none".
            val args = FloatArray(30)
            for (i in 0..29) {
                args[i] = 0.0f
            }
            val rawValue = MtmlRunner.execute(
                MtmlRunner.Task.MTML_INTEGRITY_DETECT,
                arrayOf(args),
                arrayOf(param)
            )
            var value: String? = "none"
            if (rawValue != null) {
                value = rawValue[0]
            }
            return value ?: "none"
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
            return null
        }
    }
}
