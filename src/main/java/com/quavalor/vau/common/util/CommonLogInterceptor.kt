/*
 * Appends the network type, session id and log tag to every log entry's level suffix.
 */
package com.quavalor.vau.common.util

import com.quavalor.logger.core.interfaces.LogInterceptor
import com.quavalor.logger.core.model.LogModel
import unnamed.AppHolder
import unnamed.NetworkUtil
import unnamed.LogReporter2 as VauLoggerUtil

class CommonLogInterceptor : LogInterceptor {

    override fun intercept(logModel: LogModel): LogModel? {
        var levelName = logModel.levelSuffix
        // 网络类型
        val netType = NetworkUtil.getNetworkType(AppHolder.getAppContext())
        val logParam = "[$netType] [log_id:" + VauLoggerUtil.getSessionId() + "]"
        val userInfo = " [account:" + VauLoggerUtil.getLogTag() + "]"
        // For example, suffix "I" with network type N, session S and tag T becomes "I [N]
        // [log_id:S] [account:T]".
        levelName = "$levelName $logParam$userInfo"
        return logModel.copy(levelSuffix = levelName)
    }
}
