/*
 * Each call returns a new CopyOnWriteArrayList of StFollowHistoryOrderData.Data, iterable while
 * modified.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.ui.common.StFollowHistoryOrderData

import java.util.concurrent.CopyOnWriteArrayList

internal val StShareHistoryFollowOrderListProvider =
    { CopyOnWriteArrayList<StFollowHistoryOrderData.Data>() }
