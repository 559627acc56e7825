/*
 * Each call returns a new CopyOnWriteArrayList, iterable while other threads change it.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.socket.data.ShareSymbolData

import java.util.concurrent.CopyOnWriteArrayList

internal val SymbolListProvider =
    { CopyOnWriteArrayList<ShareSymbolData>() }
