/*
 * Builds a four-point leverage notice for a leverage string, joining the points with blank lines.
 * The equity figure and the limit pair are chosen by exact string match on "1000" or "2000". Any
 * other value falls back to defaults.
 */
package unnamed

import android.content.Context
import com.quavalor.vau.language.R

/**
 * Builds the leverage notice text for a leverage value.
 */
internal object LeverageNoticeBuilder {
    fun buildLeverageNotice(leverage: String, context: Context): String {
        val (level1, level2) = leverageLimitsFor(leverage)
        // Picks the equity threshold: "1000" gives "100000", "2000" gives "30000", and anything
        // else, such as "500", gives "5000".
        val equity = context.getString(
            R.string.your_account_equity_of_application,
            when (leverage) {
                "1000" -> "100000"
                "2000" -> "30000"
                else -> "5000"
            }
        )

        return buildString {
            append(context.getString(R.string.please_refer_to_x_x_leverage, leverage))
            append("\n\n")
            append("1. ")
            append(equity)
            append("\n\n")
            append("2. ")
            append(context.getString(R.string.account_leverage_will_x_or_equivalent, level1, level2))
            append("\n\n")
            append("3. ")
            append(context.getString(R.string.leverage_limits_may_applicable_regulations))
            append("\n\n")
            append("4. ")
            append(context.getString(R.string.leverage_change_does_fixed_leverage))
        }
    }

    /**
     * Returns the pair filled into point 2. For example, "2000" yields "1000" and "35000", while
     * unmatched values yield "1000" and "10000".
     */
    fun leverageLimitsFor(leverage: String): Pair<String, String> {
        return when (leverage) {
            "1000" -> "500" to "105000"
            "2000" -> "1000" to "35000"
            else -> "1000" to "10000"
        }
    }
}
