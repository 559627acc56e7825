/*
 * The three states of loading signal details: loading, loaded with a detail bean, or failed with a
 * message.
 */
package unnamed

import com.torrovo.kmp.network.ktor.model.copy.SignalDetailsBean

sealed interface SignalState {
    data object Loading : SignalState                  // 加载中
    data class Success(val detail: SignalDetailsBean) : SignalState // 加载成功
    data class Error(val message: String) : SignalState   // 加载失败
}
