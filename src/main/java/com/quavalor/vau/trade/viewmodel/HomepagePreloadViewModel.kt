/*
 * Preloads the home page's account data. preload() checks login, then uses a stored flag to choose
 * between two payment endpoints. Each request's callbacks record the outcome in event and
 * response, then call tryConsume. A consumer may register before or after the result arrives,
 * because register also calls tryConsume, so a result that is already held is handed over at once.
 * A Success delivery ends the preload and resets event to NotLogin, which makes isReloadNeed true
 * again. A NoData delivery keeps the consumer registered.
 */
package com.quavalor.vau.trade.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.quavalor.vau.common.storage.SpManager
import unnamed.ApiClient
import unnamed.FinancialRequestBuilder
import unnamed.LogUtils
import unnamed.PreloadConsumer
import unnamed.PreloadEvent
import unnamed.RequestLauncher
import unnamed.UserInfoHolder

/**
 * Preloads the home page's account data and hands the result to the registered consumer.
 */
class HomepagePreloadViewModel(application: Application) :
    AndroidViewModel(application) {
    fun tag(): String = TAG
    private var consumer: PreloadConsumer? = null
    /**
     * The state moves from Starting to Loading while a request is in flight, then to Success or
     * NoData; tryConsume acts only on those last two.
     */
    private var event: PreloadEvent = PreloadEvent.Starting
    /**
     * Set only on success and never cleared, so a NoData callback passes along whatever value was
     * stored before, which is null if no request has succeeded.
     */
    private var response: Any? = null

    /**
     * Starts the preload; nothing is requested when the user is not logged in
     */
    fun preload() {
        // Reset on every call, so an outcome left over from an earlier preload is not seen as
        // current.
        event = PreloadEvent.Starting
        LogUtils.debug(TAG, String.format("start preload startTime %s", System.currentTimeMillis().toString()))
        if (UserInfoHolder.isLoggedIn()) {
            event = PreloadEvent.Loading
            // This stored flag picks which endpoint loads the data; both branches report through
            // the same event and tryConsume path.
            if (SpManager.isFinancialProfileQueryEnabled()) {
                bffUserFinancialProfileQueryApi()
            } else {
                accountOpeningGuide()
            }
        } else {
            LogUtils.debug(TAG, "no Login")
            event = PreloadEvent.NotLogin
        }
    }

    private fun accountOpeningGuide() {
        RequestLauncher.launchRequest(this,
            { ApiClient.paymentApi().fetchAccountOpeningGuide() },
            {
                // A reply that is not a success gets the same NoData handling as a failed request.
                if (it.isSuccess()) {
                    LogUtils.debug(TAG, String.format("mt4 preload success endTime %s", System.currentTimeMillis().toString()))
                    event = PreloadEvent.Success
                    response = it.data()
                    tryConsume()
                } else {
                    LogUtils.debug(TAG, String.format("mt4 preload no data endTime %s", System.currentTimeMillis().toString()))
                    //Notify and continue loading
                    event = PreloadEvent.NoData
                    tryConsume()
                }
            },
            {
                LogUtils.info(TAG, String.format("mt4 preload error endTime %s", System.currentTimeMillis().toString()))
                //Notify and continue loading
                event = PreloadEvent.NoData
                tryConsume()
            }
        )
    }


    private fun bffUserFinancialProfileQueryApi() {
        RequestLauncher.launchRequest(this,
            { ApiClient.paymentApi().fetchBffUserFinancial(FinancialRequestBuilder.buildRequestBody()) },
            {
                // As in accountOpeningGuide, a reply that is not a success falls through to NoData
                // rather than being treated as an error.
                if (it.isSuccess()) {
                    LogUtils.debug(TAG, String.format("v1v2 preload success endTime %s", System.currentTimeMillis().toString()))
                    event = PreloadEvent.Success
                    response = it.data()
                    tryConsume()
                } else {
                    LogUtils.debug(TAG, String.format("v1v2 preload no data endTime %s", System.currentTimeMillis().toString()))
                    //Notify and continue loading
                    event = PreloadEvent.NoData
                    tryConsume()
                }
            },
            {
                LogUtils.info(TAG, String.format("v1v2 preload error endTime %s", System.currentTimeMillis().toString()))
                //Notify and continue loading
                event = PreloadEvent.NoData
                tryConsume()
            }
        )
    }

    /**
     * With no consumer nothing happens, and the outcome stays in event until register calls this
     * again. For example, a result that arrives first and a register that comes later still
     * delivers Success once. NoData is passed on without calling endPreload, so the consumer
     * remains set.
     */
    private fun tryConsume() {
        if (event == PreloadEvent.Success && consumer != null) {
            consumer?.callBack(Pair(event, response))
            endPreload()
        } else if (event == PreloadEvent.NoData && consumer != null) {
            consumer?.callBack(Pair(event, response))
        }
    }


    /**
     * End the register and finish the preload
     */
    fun endPreload() {
        unRegister()
    }

    /**
     * The immediate tryConsume delivers any outcome that finished before this registration.
     */
    fun register(consumer: PreloadConsumer) {
        this.consumer = consumer
        tryConsume()
    }

    fun unRegister() {
        this.consumer = null
        // Setting NotLogin makes isReloadNeed return true, so an ended preload counts as needing a
        // fresh run.
        this.event = PreloadEvent.NotLogin
    }

    /**
     * A new preload is needed when the last one brought no data,
     * or when none is pending (logged out or already ended)
     */
    fun isReloadNeed(): Boolean = this.event == PreloadEvent.NoData || this.event == PreloadEvent.NotLogin

    companion object {
        const val TAG = "HomepagePreloadViewModel"
    }
}
