/*
 * Sends error log entries to the server as one JSON request. Depending on the reply, it either
 * deletes the sent entries through DbManager or passes them back to saveErrorLog. The single-entry
 * report adds account, time-zone and network fields, then sends without deletion. reportAll sends
 * the entries DbManager returns and asks for them to be deleted on success. Both paths go through
 * report(list, isNeedDelete), which wraps the entries in an ErrorLogReportBean with user and
 * device fields.
 */
package cn.com.torrovo.common.utils

import android.text.TextUtils

import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.ErrorLogInfo
import cn.com.torrovo.common.greendao.dbUtils.ErrorLogReportBean
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper

import com.google.gson.Gson

import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ErrorLogReportUtil {
    companion object {

        /**
         * 单个日志上报
         */
        fun report(errorLogInfo: ErrorLogInfo) {
            val userInfo = DbManager.getInstance().userInfo
            // mt4Id and serverId are only set for a logged-in user; otherwise they keep whatever
            // the caller put there.
            if (DbManager.getInstance().isLogin) { //已登录
                errorLogInfo.apply {
                    this.mt4Id = userInfo.accountCd
                    this.serverId = userInfo.serverId
                }
            }
            errorLogInfo.apply {
                // The time zone is the raw offset in hours as text, and a null IP becomes
                // "UNKNOWN".
                this.timeZone = SystemUtil.getTimeZoneRawOffsetToHour().toString()
                this.deviceNet = "WIFI" //固定为WIFI
                this.deviceIp = DeviceIpAddressUtil.getIPAddress(VauApplication.getContext()) ?: "UNKNOWN"
            }
            // isNeedDelete is false, so a successful send deletes nothing.
            report(listOf(errorLogInfo),false)
        }

        /**
         * 批量上报错误日志
         */
        fun reportAll() {
            val errorLogInfoList = DbManager.getInstance().errorLogInfoList
            // An empty first read returns here, which also skips the second pass below.
            if (errorLogInfoList.size == 0) {
                return
            }
            report(errorLogInfoList,true)

            //重新读取数据库中的错误日志再上报
            val errorLogInfoReportList = DbManager.getInstance().errorLogInfoList
            report(errorLogInfoReportList,true)
        }

        /**
         * @param1：错误日志列表
         * @param2：上报成功后是否需要删除某条日志（true：是，false：否）
         */
        fun report(errorLogInfoList: List<ErrorLogInfo>,isNeedDelete: Boolean) {
            val errorLogReportBean = ErrorLogReportBean()
            errorLogReportBean.apply {
                // A logged-out sender is reported with userId "-1000".
                this.userId = if(DbManager.getInstance().isLogin) DbManager.getInstance().userInfo.userId else "-1000" //未登录userId传-1000
                this.appVersion = AppUtil.getVersionName(VauApplication.getContext())
                this.deviceId = Constants.aliyunDeviceId
                this.deviceVersion = SystemUtil.getSystemVersion()
                this.deviceModel = SystemUtil.getSystemModel()
            }
            errorLogInfoList.forEach() {
                // Blank IPs, including those on entries reportAll reads, are replaced before
                // serialization.
                if (TextUtils.isEmpty(it.deviceIp)) {
                    it.deviceIp = "UNKNOWN"
                }
            }
            errorLogReportBean.logs = errorLogInfoList
            val json = Gson().toJson(errorLogReportBean)
            val jsonBody = json.toRequestBody("application/json".toMediaTypeOrNull())
            HttpUtils.loadData(RetrofitHelper.getHttpService().report(jsonBody),object : BaseObserver<BaseData>() {
                override fun onNext(t: BaseData?) {
                    // Only resultCode "00000000" counts as success. Any other code, or a null
                    // body, passes the list to saveErrorLog even when isNeedDelete is true.
                    if (t?.resultCode == "00000000") {
                        //上报错误日志成功，删除数据库日志列表中的日志
                        if (isNeedDelete) {
                            DbManager.getInstance().deleteErrorLog(errorLogInfoList)
                        }
                    } else {
                        //上报错误日志失败，返回数据库列表数据
                        DbManager.getInstance().saveErrorLog(errorLogInfoList)
                    }

                    // Each terminal callback disposes the subscription if it is still active.
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                }

                // An error is handled like a rejected reply: the list goes back to saveErrorLog.
                override fun onError(t: Throwable?) {
                    super.onError(t)

                    //上报错误日志失败，返回数据库列表数据
                    DbManager.getInstance().saveErrorLog(errorLogInfoList)

                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                }

                override fun onComplete() {
                    super.onComplete()

                    if (!disposable.isDisposed) {
                        disposable.dispose()
                    }
                }

                override fun onHandleSubscribe(d: Disposable?) {
                }
            })
        }
    }
}
