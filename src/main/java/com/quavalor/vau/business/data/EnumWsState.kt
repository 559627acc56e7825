/*
 * Connection states: connecting, connected, reconnecting, or connected but slow.
 */
package com.quavalor.vau.business.data

import androidx.annotation.Keep

@Keep
enum class EnumWsState{

    /*正在连接中*/
    CONNECTING,
    /*已连接*/
    CONNECTED,
    /*重连中*/
    RECONNECTING,
    /*连接缓慢*/
    CONNECTION_SLOW;
}
