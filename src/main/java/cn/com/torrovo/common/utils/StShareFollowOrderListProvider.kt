/*
 * Each call returns a new CopyOnWriteArrayList of StFollowOrderBean, iterable during changes.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.ui.common.StFollowOrderBean

import java.util.concurrent.CopyOnWriteArrayList

internal val StShareFollowOrderListProvider =
    { CopyOnWriteArrayList<StFollowOrderBean>() }
