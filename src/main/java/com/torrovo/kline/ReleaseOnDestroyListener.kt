/*
 * Calls release() on the given TradingChartView when the observed lifecycle owner is destroyed.
 */
package com.torrovo.kline

import unnamed.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ReleaseOnDestroyListener(private val chartView: TradingChartView) : LifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        chartView.release()
    }

}
