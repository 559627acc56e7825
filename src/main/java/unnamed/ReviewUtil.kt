/*
 * Decides whether to show the Google Play in-app review prompt and then launches it. Two records
 * are stored as JSON through SpManager: ReviewPrepareData holds the app-start count, version start
 * time, trade count and customer-service ask times, and UserStateData holds per-user trade, K-line
 * and page timestamps. Every update re-reads the stored record, copies it with changed fields and
 * writes it back. The entry points checkStopLossReview, checkKLinePage and checkTradeClose each
 * apply their own gate and then call tryRequestReview. That method checks local thresholds, asks
 * UserStateManager for the whitelist flag, requests a ReviewInfo on the current activity, launches
 * the flow and finally runs the optional onDone callback.
 */
package unnamed

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.common.util.ReviewPrepareData
import com.quavalor.vau.common.util.UserStateData

internal object ReviewUtil {

    private const val TAG = "ReviewUtil"
    private const val APP_START_MIN_COUNT = 10
    private const val VERSION_START_MIN_DAYS = 7L
    /**
     * One day is 86,400,000 ms, so the version-age gate needs 7 × 86,400,000 = 604,800,000 ms and
     * the ask window covers 2,592,000,000 ms.
     */
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    private const val TRADE_COUNT_MIN = 3
    private const val CUSTOMER_SERVICE_MAX_COUNT = 3
    private const val ASK_CUSTOMER_WINDOW_DAYS = 30L

    /**
     * Each reason builder reads storage again when called, so the numbers in the logged text are
     * the stored values at logging time.
     */
    private fun appStartReason() = "应用启动次数${getReviewPrepareData().appStartCount}<${APP_START_MIN_COUNT}次，不展示评价弹窗"

    private fun versionAgeReason() = "距离当前版本开始使用时间<${VERSION_START_MIN_DAYS}天，不展示评价弹窗"

    private fun tradeCountReason() = "交易次数${getReviewPrepareData().tradeCount}<${TRADE_COUNT_MIN}次，不展示评价弹窗"

    private fun customerServiceReason(times: List<Long>) =
        "最近${ASK_CUSTOMER_WINDOW_DAYS}天内询问客服的次数 ${times.size}>${CUSTOMER_SERVICE_MAX_COUNT}次，不展示评价弹窗"

    private fun whitelistReason() = "用户不在白名单，不展示评价弹窗"

    private fun profitPopupReason() = "用户跟单停止后 收益为正时，立即弹出"

    private fun kLineReason() = "用户当日点击过k线页面，不进行后续判断"

    /**
     * Message for checkKLinePage when no trade was completed within the last day; the clock is
     * read once for the shown time and again for the interval.
     */
    private fun tradeTimeReason(): String {
        val currentTime = System.currentTimeMillis()
        val tradeCompletedTime = getUserStateData().tradeCompletedTime
        val interval = System.currentTimeMillis() - getUserStateData().tradeCompletedTime
        return "当前时间${currentTime}，距离用户完成开/平仓操作时间${tradeCompletedTime}，间隔${interval}，大于1天，不展示评价弹窗"
    }

    private fun kLineTimeLog(userData: UserStateData) = "更新用户点击k线页面的时间 ${userData.firstClickKLine}"

    private fun negativeProfitReason() = "用户平仓后收益为负时，不展示评价弹窗"

    private fun tradeCloseNotSameDayReason() = "用户平仓时间并不是同一天"

    private fun openPageReason() = "用户当前已进入过首页/资产/我的页面，不展示评价弹窗"

    private fun requestSuccessLog() = "请求评价弹窗成功"

    private fun reviewDoneLog() = "评价弹窗已完成"

    private fun requestFailedLog(errorCode: Int) = "请求评价弹窗失败 $errorCode"

    private fun askTimeLog(reviewData: ReviewPrepareData) = "更新询问客服的时间 ${reviewData.askCustomerServiceTimeList}"

    private fun versionLog(reviewData: ReviewPrepareData) = "更新应用版本号 ${reviewData.appStartCount} ${reviewData.appVersionCode} ${ThemeUtils.getVersionCode()}"

    private fun startCountLog(reviewData: ReviewPrepareData) = "更新应用启动次数 ${reviewData.appStartCount}"

    private fun tradeCompletedLog(userData: UserStateData) = "更新用户是否有开平仓操作 ${userData.tradeCompleted}"

    private fun profitStateLog(userData: UserStateData) = "更新用户交易盈利状态为 ${userData.tradeProfitPositive}"

    private fun tradeCountLog(reviewData: ReviewPrepareData) = "更新交易次数 ${reviewData.tradeCount}"

    /**
     * Builds the message right away and sends it to the debug log under TAG.
     */
    fun logReason(message: () -> String) {
        Logger4.logDebugWithTag(TAG, message())
    }

    /**
     * Reads the stored JSON on every call and does no caching, so each call sees the latest write;
     * a null parse result becomes a default ReviewPrepareData.
     */
    fun getReviewPrepareData(): ReviewPrepareData {
        return GsonUtil.parseStringOrNull(SpManager.getReviewDefaultData(), ReviewPrepareData::class.java)
            ?: ReviewPrepareData()
    }

    /**
     * Same read-through pattern as getReviewPrepareData, for the per-user record.
     */
    fun getUserStateData(): UserStateData {
        return GsonUtil.parseStringOrNull(SpManager.getReviewUserData(), UserStateData::class.java)
            ?: UserStateData()
    }

    /**
     * On a version change the whole record is replaced by a fresh one holding only the new version
     * code and start time, so the start count, trade count and ask list go back to defaults. For
     * example, stored version 5 and running 6 resets the record, and the next launch on 6 adds one
     * to appStartCount.
     */
    fun updateAppStartCount() {
        val lastVersion = getReviewPrepareData().appVersionCode
        val currentVersion = ThemeUtils.getVersionCode()
        Logger4.logDebugWithTag(TAG, "updateStartCount: $lastVersion $currentVersion  ${SpManager.getReviewDefaultData()}")

        if (getReviewPrepareData().appVersionCode != ThemeUtils.getVersionCode()) {
            val newReviewData = ReviewPrepareData(
                appVersionCode = ThemeUtils.getVersionCode(),
                currentVersionStartTime = System.currentTimeMillis()
            )
            logReason { versionLog(newReviewData) }
            SpManager.saveReviewDefaultData(GsonUtil.toJson(newReviewData))
        } else {
            val updatedReviewData = getReviewPrepareData().let {
                it.copy(appStartCount = it.appStartCount + 1)
            }
            logReason { startCountLog(updatedReviewData) }
            SpManager.saveReviewDefaultData(GsonUtil.toJson(updatedReviewData))
        }
    }

    /**
     * Appends the current time without pruning; tryRequestReview ignores entries older than the
     * 30-day window.
     */
    fun recordCustomerServiceTime() {
        getReviewPrepareData().let {
            val newTimeList = it.askCustomerServiceTimeList.toMutableList()
            newTimeList.add(System.currentTimeMillis())
            it.copy(askCustomerServiceTimeList = newTimeList)
        }.also { updatedData ->
            logReason { askTimeLog(updatedData) }
            SpManager.saveReviewDefaultData(GsonUtil.toJson(updatedData))
        }
    }

    /**
     * Sets the flag and timestamp that checkKLinePage compares against its one-day window.
     */
    fun markTradeCompleted() {
        getUserStateData().copy(
            tradeCompleted = true,
            tradeCompletedTime = System.currentTimeMillis()
        ).also { userData ->
            logReason { tradeCompletedLog(userData) }
            SpManager.saveReviewUserData(GsonUtil.toJson(userData))
        }
    }

    /**
     * Records the profit sign and close time that checkTradeClose checks for a positive result on
     * the same day.
     */
    fun updateTradeProfitState(isProfitPositive: Boolean) {
        getUserStateData().copy(
            tradeProfitPositive = isProfitPositive,
            tradeCloseTime = System.currentTimeMillis()
        ).also { userData ->
            logReason { profitStateLog(userData) }
            SpManager.saveReviewUserData(GsonUtil.toJson(userData))
        }
    }

    fun incrementTradeCount() {
        getReviewPrepareData().let {
            it.copy(tradeCount = it.tradeCount + 1)
        }.also { updatedData ->
            logReason { tradeCountLog(updatedData) }
            SpManager.saveReviewDefaultData(GsonUtil.toJson(updatedData))
        }
    }

    /**
     * Clears only the profit flag, so checkTradeClose stays blocked until the next positive close;
     * it is passed as onDone and runs after the review flow completes.
     */
    private fun resetUserState() {
        getUserStateData().copy(tradeProfitPositive = false).also {
            SpManager.saveReviewUserData(GsonUtil.toJson(it))
        }
    }

    // Checks the local conditions first, then whether the user is whitelisted, before showing the review prompt
    fun tryRequestReview(onDone: (() -> Unit)? = null) {
        Logger4.logInfo("checkReviewCondition , ${SpManager.getReviewDefaultData()}")
        // Gates run in order and the first failing one returns. For example, 12 starts, a version
        // started 8 days ago, 3 trades and 4 asks within 30 days is blocked because 4 > 3, while
        // exactly 3 asks would pass.
        when {
            getReviewPrepareData().appStartCount < APP_START_MIN_COUNT -> {
                logReason { appStartReason() }
                return
            }

            System.currentTimeMillis() - getReviewPrepareData().currentVersionStartTime < DAY_MILLIS * VERSION_START_MIN_DAYS -> {
                logReason { versionAgeReason() }
                return
            }

            getReviewPrepareData().tradeCount < TRADE_COUNT_MIN -> {
                logReason { tradeCountReason() }
                return
            }

            else -> {
                val filteredList = getReviewPrepareData().askCustomerServiceTimeList.filter {
                    System.currentTimeMillis() - it < ASK_CUSTOMER_WINDOW_DAYS * DAY_MILLIS
                }
                if (filteredList.size > CUSTOMER_SERVICE_MAX_COUNT) {
                    logReason { customerServiceReason(filteredList) }
                    return
                }
            }
        }

        // The whitelist answer arrives in a callback, and the prompt path continues there together
        // with onDone.
        UserStateManager.instance()
            .requestUserState { isWhitelisted ->
                handleWhitelistResult(onDone, isWhitelisted as Boolean)
            }
    }

    /**
     * Beyond the login check this adds no condition of its own; it logs and runs the shared gate
     * with no onDone.
     */
    fun checkStopLossReview() {
        if (!UserSession.isLogin()) return

        logReason { profitPopupReason() }
        tryRequestReview()
    }

    fun checkKLinePage() {
        if (!UserSession.isLogin()) return

        // True when the stored K-line click time falls on today, which stops this path after one
        // pass per day.
        val isFirstClickToday = DateUtils.isSameDay(
            getUserStateData().firstClickKLine,
            System.currentTimeMillis()
        )
        if (isFirstClickToday) {
            logReason { kLineReason() }
            return
        }
        // Uses an inclusive bound: a trade completed 10 hours ago proceeds, while 25 hours ago, or
        // no completed trade, only logs the reason.
        if (getUserStateData().tradeCompleted &&
            System.currentTimeMillis() - getUserStateData().tradeCompletedTime <= DAY_MILLIS
        ) {
            // The click time is saved before the request, so this path does not try again the same
            // day whatever the review outcome.
            getUserStateData().copy(
                firstClickKLine = System.currentTimeMillis()
            ).also { userData ->
                logReason { kLineTimeLog(userData) }
                SpManager.saveReviewUserData(GsonUtil.toJson(userData))
            }
            Logger4.logInfo("kLineAskReviewDialog")
            tryRequestReview()
        } else {
            logReason { tradeTimeReason() }
        }
    }

    fun checkTradeClose() {
        if (!UserSession.isLogin()) return

        // All three checks must pass: the last close was profitable, that close happened today,
        // and openPageTime is not already today.
        when {
            !getUserStateData().tradeProfitPositive -> {
                logReason { negativeProfitReason() }
                return
            }

            !DateUtils.isSameDay(
                getUserStateData().tradeCloseTime,
                System.currentTimeMillis()
            ) -> {
                logReason { tradeCloseNotSameDayReason() }
                return
            }

            DateUtils.isSameDay(
                getUserStateData().openPageTime,
                System.currentTimeMillis()
            ) -> {
                logReason { openPageReason() }
                return
            }

            else -> {
                // Stamping openPageTime first limits this path to one attempt per day;
                // resetUserState clears the profit flag only once the flow completes.
                getUserStateData().copy(
                    openPageTime = System.currentTimeMillis()
                ).also {
                    SpManager.saveReviewUserData(GsonUtil.toJson(it))
                }
                tryRequestReview { resetUserState() }
            }
        }
    }

    /**
     * Without whitelisting, or with no current activity, nothing is shown and onDone never runs.
     */
    private fun handleWhitelistResult(onDone: (() -> Unit)?, isWhitelisted: Boolean) {
        if (!isWhitelisted) {
            logReason { whitelistReason() }
            return
        }

        ActivityTracker.getInstance()
            .currentActivity
            ?.let { activity ->
                requestReviewFlow(activity, onDone)
            }
    }

    fun requestReviewFlow(
        activity: Activity, onDone: (() -> Unit)?
    ) {
        // Inside run, this is the new ReviewManager, which is handed on so the same manager
        // launches the flow.
        ReviewManagerFactory.create(activity).run {
            requestReviewFlow().addOnCompleteListener { task ->
                onReviewRequestComplete(this, activity, onDone, task)
            }
        }
    }

    private fun onReviewRequestComplete(
        manager: ReviewManager,
        activity: Activity,
        onDone: (() -> Unit)?,
        task: Task<ReviewInfo>
    ) {
        // Logs whether the ReviewInfo request succeeded.
        Logger4.logDebugWithTag(TAG, "requestReview: ${task.isSuccessful}")

        if (task.isSuccessful) {
            val reviewInfo = task.result
            // The display event is tracked when launchReviewFlow is called, before its task
            // completes.
            manager.launchReviewFlow(activity, reviewInfo).run {
                logReason { requestSuccessLog() }
                SensorsTracker.trackDefault("Popup_Display_View")
                addOnCompleteListener { task ->
                    onReviewFlowComplete(onDone, task)
                }
            }
        } else {
            // Only a ReviewException gets its error code logged; any other failure leaves just the
            // earlier debug line.
            if (task.exception is ReviewException) {
                logReason { requestFailedLog((task.exception as ReviewException).errorCode) }
            }
        }
    }

    /**
     * Runs on completion whatever the task result: it tracks the click event and then invokes
     * onDone if one was given.
     */
    private fun onReviewFlowComplete(onDone: (() -> Unit)?, task: Task<Void>) {
        logReason { reviewDoneLog() }
        SensorsTracker.trackDefault("Comment_Click")
        onDone?.invoke()
    }

}
