/*
 * Each call returns a new MutableLiveData for MarketDepthData with no value set.
 */
package cn.com.torrovo.common.utils

import androidx.lifecycle.MutableLiveData

import cn.com.torrovo.common.socket.data.MarketDepthData

internal val MarketDepthLiveDataProvider =
    { MutableLiveData<MarketDepthData>() }
