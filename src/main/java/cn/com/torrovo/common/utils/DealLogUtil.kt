/*
 * Records timing entries for user operations: a start entry, then a success or failure entry whose
 * text includes the milliseconds elapsed since the caller's start time. Each shorter overload
 * fills in empty extra info and delegates to the full overload. The full overloads do nothing
 * unless DbManager reports a login. Callers must pass the start call's millisecond value again to
 * the success or failed call, because the duration is computed from it.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.DealLogInfo
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil

/**
 *@desc: 记录用户操作时间（数据分析埋点需求）
 */
class DealLogUtil {
    /**
     * Holds the single shared instance, created the first time getInstance touches Holder.
     */
    private object Holder {
        val instance = DealLogUtil()
    }

    companion object {
        @JvmStatic
        fun getInstance() = Holder.instance
    }

    /**
     * 记录用户发起操作的时间
     * @param startTimeMillis
     */
    fun saveStartDealLog(startType: String,startTimeMillis: Long) {
        saveStartDealLog("",startType,startTimeMillis)
    }

    /**
     * 记录用户发起操作的时间
     * @param startLog 附加信息
     * @param startTimeMillis
     */
    fun saveStartDealLog(startLog: String, startType: String, startTimeMillis: Long) {
        // A logged-out user gets no entry, so userInfo below is only read after a login.
        if (!DbManager.getInstance().isLogin) {
            return
        }
        val userInfo = DbManager.getInstance().userInfo
        val stAccountInfo = DbManager.getInstance().stAccountInfo
        DbManager.getInstance().saveDealLog(DealLogInfo().apply {
            // Unlike the success and failed entries, timeStamp here is the caller's start time,
            // while date is the current clock.
            this.timeStamp = startTimeMillis.toString()
            this.date = DateUtil.currentTimeMillisToString("dd/MM/yyyy HH:mm:ss")
            // The account is serverAccountId when isStLogin is set, otherwise accountCd, and
            // either falls back to "". A non-empty startLog gets two trailing spaces: account A1,
            // startLog "x" and type "buy" give "account:A1  x  buy".
            this.log =
                "account:${if (userInfo.isStLogin) stAccountInfo.serverAccountId ?: "" else userInfo.accountCd ?: ""}  ${if (TextUtil.isEmpty(startLog)) "" else "$startLog  "}$startType"
            this.tel = userInfo.userTel ?: ""
        })
    }

    /**
     * 记录用户操作成功的时间
     */
    fun saveSuccessDealLog(successType: String, startTimeMillis: Long) {
        saveSuccessDealLog("",successType,startTimeMillis)
    }

    /**
     * 记录用户操作成功的时间
     * @param dealLog 附加信息
     */
    fun saveSuccessDealLog(dealLog: String, successType: String, startTimeMillis: Long) {
        if (!DbManager.getInstance().isLogin) {
            return
        }
        // Read once so that the stored timeStamp and the computed duration use the same instant.
        val timeMillis = System.currentTimeMillis()
        val userInfo = DbManager.getInstance().userInfo
        val stAccountInfo = DbManager.getInstance().stAccountInfo
        DbManager.getInstance().saveDealLog(DealLogInfo().apply {
            this.timeStamp = timeMillis.toString()
            this.date = DateUtil.currentTimeMillisToString("dd/MM/yyyy HH:mm:ss")
            // With start 1000, now 1350, an empty dealLog and type "login", the result is
            // "account:A1    time:350ms  login success", where the empty slot leaves four spaces.
            this.log = "account:${if (userInfo.isStLogin) stAccountInfo.serverAccountId ?: "" else userInfo.accountCd ?: ""}  ${if (TextUtil.isEmpty(dealLog)) "" else dealLog}  time:${timeMillis - startTimeMillis}ms  ${successType} success"
            this.tel = userInfo.userTel ?: ""
        })
    }

    /**
     * 记录用户操作失败的时间
     * @param failCode
     */
    fun saveFailedDealLog(failCode:String?,failType: String, startTimeMillis: Long) {
        // A null failCode is written as "-1".
        saveFailedDealLog("",failCode ?: "-1", failType, startTimeMillis)
    }

    /**
     * 记录用户操作失败的时间
     * @param failLog 附加信息
     * @param failCode
     */
    fun saveFailedDealLog(failLog: String, failCode: String, failType: String, startTimeMillis: Long) {
        if (!DbManager.getInstance().isLogin) {
            return
        }
        val userInfo = DbManager.getInstance().userInfo
        val stAccountInfo = DbManager.getInstance().stAccountInfo
        val timeMillis = System.currentTimeMillis()
        DbManager.getInstance().saveDealLog(DealLogInfo().apply {
            this.timeStamp = timeMillis.toString()
            this.date = DateUtil.currentTimeMillisToString("dd/MM/yyyy HH:mm:ss")
            // This uses the success layout plus a code field: code "500" and 200 ms elapsed for
            // type "pay" end the text with "code:500  time:200ms  pay failed".
            this.log = "account:${if (userInfo.isStLogin) stAccountInfo.serverAccountId ?: "" else userInfo.accountCd ?: ""}  ${if (TextUtil.isEmpty(failLog)) "" else failLog}  code:${failCode}  time:${timeMillis - startTimeMillis}ms  ${failType} failed"
            this.tel = userInfo.userTel ?: ""
        })
    }
}
