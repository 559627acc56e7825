/*
 * Each call returns a new, empty ArrayList for ShareSymbolData items.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.socket.data.ShareSymbolData

import java.util.ArrayList

internal val OptionalListProvider = { ArrayList<ShareSymbolData>() }
