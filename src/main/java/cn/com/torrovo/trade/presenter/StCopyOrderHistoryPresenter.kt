/*
 * Loads the copy-trading deal history for the stored account's master portfolio, keeps it in
 * dataList and tells the view to show it. stTradeListDealHistory does all the network work and
 * reports success, server errors and failures back to the view. reconnect repeats that load in
 * bursts, then waits ten seconds before the next burst. isLoadingData and count are shared state
 * that gate these calls.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.LogUtil
import cn.com.torrovo.common.utils.RxjavaThreadUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.ui.common.StTradeHistoryOrderByCollectData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.StOrderHistoryContract

class StCopyOrderHistoryPresenter: StOrderHistoryContract.Presenter(){

    //数据
    var dataList: StTradeHistoryOrderByCollectData.DataObj? = null
    //数据
    var data : ShareSymbolData? = null

    //是否正在请求网络
    var isLoadingData = false
    //当前点击的类型
    var currentType: Int = 1
    var cusStartTime: String = ""
    var cusEndTime: String = ""
    var count = 0

    override fun stTradeListDealHistory(isShowDialog: Boolean) {
        // While isLoadingData is true, a second call returns at once, so requests never overlap.
        if (isLoadingData) {
            return
        }
        isLoadingData = true
        if (isShowDialog) {
            mView?.showNetDialog()
        }
        val stAccountInfo = DbManager.getInstance().stAccountInfo
        val map = HashMap<String, Any>()
        // Null ids are sent as empty strings instead of being left out of the map.
        map["accountId"] = stAccountInfo.accountId?:""
        map["portfolioId"] =  stAccountInfo.masterPortfolioId?:""
        mModel.stTradeListDealHistory(map, object : BaseObserver<StTradeHistoryOrderByCollectData>() {
            override fun onHandleSubscribe(d: Disposable?) {
                // The subscription is registered with mRxManager so it is held with the
                // presenter's other subscriptions.
                mRxManager.add(d)
            }

            override fun onNext(dataBean: StTradeHistoryOrderByCollectData?) {
                mView?.hideNetDialog()
                // Any code other than "200", including a null body, shows the server message and
                // leaves dataList unchanged.
                if (dataBean?.code != "200") {
                    ToastUtils.showToast(dataBean?.msg)
                    return
                }

                this@StCopyOrderHistoryPresenter.dataList = null
                this@StCopyOrderHistoryPresenter.dataList = dataBean.data
                mView?.showHistoryData()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Trace of count starting from 0: the first call reloads and ends at 2. The second call (2 <
     * 3) reloads and ends at 4. The third call schedules a reload after 10 seconds and ends at 5,
     * and the timer later sets count back to 0.
     */
    override fun reconnect(startWeek: String, endWeek: String) {
        LogUtil.e("count="+count)
        if (count < 3) {
            count++
            stTradeListDealHistory(false)
            LogUtil.e("get="+count)
        } else {
            Observable.timer(10, TimeUnit.SECONDS)
                .compose(RxjavaThreadUtil.schedulersTransformer())
                .subscribe(object : BaseObserver<Long>() {
                    override fun onNext(data: Long) {
                        count = 0
                        LogUtil.e("timer="+count)
                        stTradeListDealHistory(false)
                    }

                    override fun onHandleSubscribe(d: Disposable?) {
                        mRxManager.add(d)
                    }
                })
        }

        count++
    }

    override fun selectDate(isShowDialog: Boolean) {

    }
}
