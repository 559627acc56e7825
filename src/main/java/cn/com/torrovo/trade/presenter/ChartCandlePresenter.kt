/*
 * Drives the chart-candle screen: it queries the followed traders for the current symbol and
 * toggles that product in the watchlist. Each request builds a JSON body from the stored account
 * and product, goes through mModel, and registers its disposable with mRxManager in
 * onHandleSubscribe. dataBean supplies the symbol for the trader query. netBean supplies the
 * product name and the isAddOptional flag; the watchlist toggle reads that flag to choose between
 * removing and adding, and flips it after a successful ST reply.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.trade.bean.ProductDetailsNetBean
import cn.com.torrovo.trade.bean.STTopTraderBean

import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ChartCandlePresenter : ChartCandleContract.Presenter() {
    /**
     * Set from outside; while it is null the trader query sends an empty productName.
     */
    var dataBean: ShareSymbolData? = null
    /**
     * Created on first access. When isAddOptional is true the toggle removes nameEn from the list,
     * otherwise it adds it.
     */
    val netBean by lazy { ProductDetailsNetBean() }

    /**
     * 关注的交易员列表
     */
    override fun getSTTopTraderNew() {
        val body = JsonObject().apply {
            addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId ?: "")
            addProperty("limit", 0)
            addProperty("productName", dataBean?.symbol ?: "")
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        mModel.getSTTopTraderNew(body, object : BaseObserver<STTopTraderBean>() {
            override fun onNext(data: STTopTraderBean?) {
                // The pager count is the length of the returned list; a null response or null list
                // gives 0.
                mView.initViewPager(data?.data?.size ?: 0)
            }

            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // After the base class handles the error, the pager is still built, with a count
                // of 0.
                mView.initViewPager(0)
            }
        })
    }

    /**
     * 收藏列表/取消商品（st使用新接口）
     */
    override fun updOptionalProd() {
        // Both ST callbacks, onNext and onError, hide this dialog again.
        mView?.showNetDialog()
        // The list is changed below and then serialized whole, so the request carries the full
        // watchlist after the change rather than the single toggled symbol.
        val optionalList: ArrayList<ShareSymbolData> =
            VAUSdkUtils.getInstance().optionalList
        // 转到列表对应的数据
        var oldOrderList = ""
        if (netBean.isAddOptional) {
            // Holds the first position whose symbol equals nameEn; if nothing matches it stays -1
            // and nothing is removed.
            var index = -1
            for (i in 0 until optionalList.size) {
                if (optionalList.getOrNull(i)?.symbol.equals(netBean.nameEn)) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                optionalList.removeAt(index)
            }
        } else {
            // Appends only the first entry of the full symbol list that matches nameEn; if none
            // matches, the list is left unchanged.
            for (shareSymbolData in VAUSdkUtils.getInstance().symbolList) {
                if (shareSymbolData.symbol.equals(netBean.nameEn)) {
                    optionalList.add(shareSymbolData)
                    break
                }
            }
        }
        // Every symbol is followed by a comma, so EURUSD and XAUUSD give "EURUSD,XAUUSD," and an
        // empty list gives an empty string.
        optionalList.forEach { bean -> oldOrderList += bean.symbol + "," }

        // 网络请求
        if (DbManager.getInstance().userInfo.isStLogin) {
            val body = JsonObject().apply {
                addProperty(
                    "accountId",
                    DbManager.getInstance().stAccountInfo.accountId ?: ""
                )
                addProperty("symbols", oldOrderList)
            }.toString().toRequestBody("application/json".toMediaTypeOrNull())
            mModel.updSTOptionalProd(body, object : BaseObserver<BaseStBean>() {
                override fun onNext(data: BaseStBean?) {
                    mView?.hideNetDialog()
                    // Any code other than the string "200", including a null reply, shows the
                    // server message and returns before the flag is flipped.
                    if (data?.code != "200") {
                        ToastUtils.showToast(data?.msg)
                        return
                    }
                    ToastUtils.showToast(
                        context.getString(
                            if (!netBean.isAddOptional) {
                                R.string.remove_successfully
                            } else {
                                R.string.add_successfully
                            }
                        )
                    )
                    // Flipped only on success, so a failed or rejected request leaves the next
                    // toggle going in the same direction.
                    netBean.isAddOptional = !netBean.isAddOptional
                }

                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView?.hideNetDialog()
                }
            })
        } else {
            val oldMap = HashMap<String, Any>()
            val userInfoFromDb = DbManager.getInstance().userInfo
            // A null account code or login token becomes an empty string in the map.
            oldMap["login"] = userInfoFromDb.accountCd ?: ""
            oldMap["token"] = userInfoFromDb.loginToken ?: ""
            oldMap["symbols"] = oldOrderList
        }
    }
}
