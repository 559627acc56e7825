/*
 * Each call returns a new CopyOnWriteArrayList, iterable while other threads change it.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.socket.data.ShareGoodData

import java.util.concurrent.CopyOnWriteArrayList

internal val ShareGoodListProvider =
    { CopyOnWriteArrayList<ShareGoodData>() }
