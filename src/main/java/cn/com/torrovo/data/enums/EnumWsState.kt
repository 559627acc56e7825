/*
 * Lists five connection states: success, failure, in progress, reset and break.
 */
package cn.com.torrovo.data.enums

import androidx.annotation.Keep

@Keep
enum class EnumWsState {
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING,
    RESET,
    BREAK
}
