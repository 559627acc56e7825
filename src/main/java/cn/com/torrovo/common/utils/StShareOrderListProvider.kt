/*
 * Each call returns a new CopyOnWriteArrayList, iterable while other threads change it.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.ui.common.StTradeOrderBean

import java.util.concurrent.CopyOnWriteArrayList

internal val StShareOrderListProvider =
    { CopyOnWriteArrayList<StTradeOrderBean>() }
