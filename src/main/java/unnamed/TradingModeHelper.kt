/*
 * Maps the user session to an environment label and order type codes to display names.
 */
package unnamed

object TradingModeHelper {

    fun getEnvironmentName(): String {
        return if (UserSession.isDemoAccount()) "demo" else "live"
    }

    fun describeOrderType(value: String): String {
        // Codes "0" and "1" share one label; all others go to MarginCalculator.
        return when (value) {
            "0", "1" -> "Market Execution"
            else -> MarginCalculator.orderTypeName(value)
        }
    }
}
