/*
 * Sealed result type; its one case, Success, wraps a StrategyData.
 */
package unnamed

import com.torrovo.kmp.network.ktor.model.copy.StrategyData

sealed interface Result2 {
    data class Success(val data: StrategyData) : Result2
}
