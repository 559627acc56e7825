/*
 * Reports the result of an order-modify request. A "200" code logs success, shows the server's
 * info text and posts "change_of_open_order" on the default EventBus. Codes "10100051" and
 * "10500173" are logged as failures without a toast. Any other code is logged and its info shown,
 * and a transport error is logged with code "-1".
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.init.ShareOrderData
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.ToastUtil
import unnamed.TradeLogger

/**
 * 修改订单回调
 */
class ModifyOrderCallback(private val orderData: ShareOrderData?,
                          private val startTime: Long,
                          private val presenter: OpenTradesPresenter,
                          ) : ApiObserver<BaseBean?>() {

    override fun onSuccess(result: BaseBean?) {
        handleResult(result)
    }

    override fun onSubscribe(d: Disposable) {
        // Registers the subscription with the presenter's mRxManager, the same way every request
        // in OpenTradesPresenter does.
        presenter.mRxManager.add(d)
    }

    private fun handleResult(result: BaseBean?) {
        // A null result has a null code and falls to else, where "" + null logs the text "null".
        when (result?.code) {
            "200" -> {
                TradeLogger.logSuccess("modify order:#" + orderData?.order, "modify", startTime)
                ToastUtil.showToast(result.info)
                EventBus.getDefault().post("change_of_open_order")
            }

            "10100051", "10500173" -> {
                TradeLogger.logFailure( "modify order:#" + orderData?.order, "" + result.code, "modify", startTime)
            }
            else -> {
                TradeLogger.logFailure( "modify order:#" + orderData?.order, "" + result?.code, "modify", startTime)
                ToastUtil.showToast(result?.info)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        TradeLogger.logFailure( "modify order:#" + orderData?.order, "-1", "modify", startTime);
    }
}
