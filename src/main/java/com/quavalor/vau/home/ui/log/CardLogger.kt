/*
 * Turns each card-pay step into one structured log record: every public record function picks an
 * event name from CardLoggerConstant, adds its own fields through a builder lambda, and hands off
 * to the private log, which serialises the map with GsonUtil and writes it through LogWriter. The
 * event, business_path and device_id fields are filled in by log, so callers supply only fields
 * specific to their step. Nullable inputs are replaced by fixed fallbacks ("", 0, 0L, false or -1)
 * before logging, and sign and auth token values are reduced to presence flags. The object holds
 * no state apart from its tag, so calls may come in any order.
 */
package com.quavalor.vau.home.ui.log

import android.util.Log
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.DeviceReportResult
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.log.CardLoggerConstant.AUTH_FORM_OOB
import com.quavalor.vau.home.ui.log.CardLoggerConstant.AUTH_FORM_OTP
import com.quavalor.vau.home.ui.log.CardLoggerConstant.BUSINESS_PATH_CARD_PAY
import com.quavalor.vau.home.ui.log.CardLoggerConstant.DEVICE_TYPE_APP
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_3DS_ORDER_RECEIVED
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_BIOMETRIC_CANCEL
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_BIOMETRIC_FAIL
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_BIOMETRIC_START
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_BIOMETRIC_SUCCESS
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_BIOMETRIC_SWITCH_TO_OTP
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_CODE_ORDER_RECEIVED
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_COPY_CODE
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_END_ORDER
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_MAINTENANCE_CHANGED
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_OOB_TO_OTP
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_QUERY_ORDER_FAIL
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_QUERY_ORDER_START
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_QUERY_ORDER_SUCCESS
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_QUERY_VERIFY_FAIL
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_QUERY_VERIFY_START
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_QUERY_VERIFY_SUCCESS
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_REJECT_ORDER
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_REPORT_DEVICE_FAIL
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_REPORT_DEVICE_START
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_REPORT_DEVICE_SUCCESS
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_REQUEST_CARD_INFO_FAIL
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_REQUEST_CARD_INFO_START
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_REQUEST_CARD_INFO_SUCCESS
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_SRCOTP_RESULT
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_SUBMIT_RESULT_FAIL
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_SUBMIT_RESULT_START
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_SUBMIT_RESULT_SUCCESS
import com.quavalor.vau.home.ui.log.CardLoggerConstant.EVENT_VERIFY_CLICK
import com.quavalor.vau.home.ui.log.CardLoggerConstant.Param
import unnamed.DeviceInfo
import unnamed.LogWriter

/**
 * 绑卡支付日志埋点。
 *
 * - 非错误事件：LogWriter.info
 * - 错误事件：LogWriter.error
 * - 所有日志附带 business_path=card/pay
 */
object CardLogger {

    /**
     * Default tag for every record; no function here passes a different tag to log.
     */
    private const val TAG = "CardLogger"

    /**
     * Builds the record map and writes it as JSON; logLevel only chooses between the error and
     * info writer, and builder runs against a fresh map that is merged in after the common fields.
     */
    private fun log(
        event: String,
        logLevel: Int = Log.INFO,
        tag: String = TAG,
        builder: MutableMap<String, Any?>.() -> Unit = {},
    ) {
        // mutableMapOf keeps insertion order, so these common fields come first when the map is
        // iterated for serialisation.
        val data = mutableMapOf<String, Any?>(
            "event" to event,
            Param.BUSINESS_PATH to BUSINESS_PATH_CARD_PAY,
            Param.DEVICE_ID to DeviceInfo.deviceId(),
        )
        // buildMap applies the caller's lambda to an empty map, and putAll then overwrites any
        // common key it repeats: a builder that puts Param.ORDER_NO adds a field, but one that put
        // "event" would replace the event name.
        data.putAll(buildMap(builder))
        // Only Log.ERROR reaches LogWriter.error; Log.WARN, Log.DEBUG or any other value is
        // written with LogWriter.info.
        if (logLevel == Log.ERROR) {
            LogWriter.error(GsonUtil.toJson(data), tag)
        } else {
            LogWriter.info(GsonUtil.toJson(data), tag)
        }
    }

    // ─── 拉单与初始化 ────────────────────────────────────
    fun recordRequestCardInfoStart() = log(EVENT_REQUEST_CARD_INFO_START)

    /**
     * Copying a mapOf through forEach has the same effect as separate put calls. Null card fields
     * fall back to "" for strings and to 0 for the polling interval and channel code, so every one
     * of these keys is present with a value.
     */
    fun recordRequestCardInfoSuccess(data: CardInfoData) = log(EVENT_REQUEST_CARD_INFO_SUCCESS) {
        mapOf(
            Param.CARD_ID to (data.cardId ?: ""),
            Param.CARD_LEVEL to (data.cardLevel ?: ""),
            Param.CARD_HOLDER_NAME to (data.cardHolderName ?: ""),
            Param.CARD_APPLY_STATUS to (data.cardApplyStatus ?: ""),
            Param.THREE_DS_POLLING_INTERVAL to (data.threeDSPollingInterval ?: 0),
            Param.CHANNEL_CODE to (data.channelCode ?: 0),
        ).forEach { (k, v) -> put(k, v) }
    }

    /**
     * Logged at error level; errorCode and errorMsg are non-null strings supplied by the caller.
     */
    fun recordRequestCardInfoFail(errorCode: String, errorMsg: String) = log(
        EVENT_REQUEST_CARD_INFO_FAIL,
        logLevel = Log.ERROR,
    ) {
        mapOf(Param.ERROR_CODE to errorCode, Param.ERROR_MSG to errorMsg).forEach { (k, v) -> put(k, v) }
    }

    fun recordReportDeviceStart(orderNo: String) = log(EVENT_REPORT_DEVICE_START) {
        mapOf(Param.ORDER_NO to orderNo, Param.DEVICE_TYPE to DEVICE_TYPE_APP)
            .forEach { (k, v) -> put(k, v) }
    }

    /**
     * A null result is logged as status "" rather than being skipped, so success records always
     * carry the status key.
     */
    fun recordReportDeviceSuccess(orderNo: String, result: DeviceReportResult?) =
        log(EVENT_REPORT_DEVICE_SUCCESS) {
            put(Param.ORDER_NO, orderNo)
            put(Param.STATUS, result?.status ?: "")
        }

    /**
     * Uses the same key set as recordQueryVerifyFail and recordSubmitResultFail, which keeps the
     * order number in the failure record.
     */
    fun recordReportDeviceFail(orderNo: String, errorCode: String, errorMsg: String) =
        log(EVENT_REPORT_DEVICE_FAIL, logLevel = Log.ERROR) {
            mapOf(Param.ORDER_NO to orderNo, Param.ERROR_CODE to errorCode, Param.ERROR_MSG to errorMsg)
                .forEach { (k, v) -> put(k, v) }
        }

    // ─── 轮询 & 验证 ─────────────────────────────────────
    fun recordQueryOrderStart() = log(EVENT_QUERY_ORDER_START)

    /**
     * Logs the order's own authForm value unchanged; a missing expireAt becomes 0L and a missing
     * channelCode becomes "", unlike the 0 used in recordRequestCardInfoSuccess.
     */
    fun recordQueryOrderSuccess(order: CardPayOrderData) = log(EVENT_QUERY_ORDER_SUCCESS) {
        mapOf(
            Param.ORDER_NO to (order.orderNo ?: ""),
            Param.AUTH_FORM to (order.authForm ?: ""),
            Param.EXPIRE_TIME_LIMIT to (order.expireAt ?: 0L),
            Param.CHANNEL_CODE to (order.channelCode ?: ""),
            Param.ENABLE_AUTH_DOWNGRADE to (order.enableAuthDowngrade ?: false),
        ).forEach { (k, v) -> put(k, v) }
    }

    fun recordQueryOrderFail(errorCode: String, errorMsg: String) =
        log(EVENT_QUERY_ORDER_FAIL, logLevel = Log.ERROR) {
            mapOf(Param.ERROR_CODE to errorCode, Param.ERROR_MSG to errorMsg).forEach { (k, v) -> put(k, v) }
        }

    /**
     * auth_form is fixed to AUTH_FORM_OOB here whatever order.authForm holds;
     * recordCodeOrderReceived does the same with AUTH_FORM_OTP, so these two events record which
     * branch was taken rather than the server value.
     */
    fun record3dsOrderReceived(order: CardPayOrderData) = log(EVENT_3DS_ORDER_RECEIVED) {
        mapOf(
            Param.ORDER_NO to (order.orderNo ?: ""),
            Param.AUTH_FORM to AUTH_FORM_OOB,
            Param.ENABLE_AUTH_DOWNGRADE to (order.enableAuthDowngrade ?: false),
        ).forEach { (k, v) -> put(k, v) }
    }

    fun recordCodeOrderReceived(order: CardPayOrderData) = log(EVENT_CODE_ORDER_RECEIVED) {
        mapOf(
            Param.ORDER_NO to (order.orderNo ?: ""),
            Param.AUTH_FORM to AUTH_FORM_OTP,
        ).forEach { (k, v) -> put(k, v) }
    }

    fun recordQueryVerifyStart(orderNo: String) = log(EVENT_QUERY_VERIFY_START) {
        put(Param.ORDER_NO, orderNo)
    }

    /**
     * A null verifyType is logged as -1. The auth token itself is never logged, only whether it is
     * non-empty: null or "" gives false, and any other string gives true.
     */
    fun recordQueryVerifySuccess(orderNo: String, verifyType: Int?, authToken: String?) =
        log(EVENT_QUERY_VERIFY_SUCCESS) {
            put(Param.ORDER_NO, orderNo)
            put(Param.VERIFY_TYPE, verifyType ?: -1)
            put(Param.HAS_AUTH_TOKEN_VALUE, !authToken.isNullOrEmpty())
        }

    fun recordQueryVerifyFail(orderNo: String, errorCode: String, errorMsg: String) = log(
        EVENT_QUERY_VERIFY_FAIL,
        logLevel = Log.ERROR,
    ) {
        mapOf(Param.ORDER_NO to orderNo, Param.ERROR_CODE to errorCode, Param.ERROR_MSG to errorMsg)
            .forEach { (k, v) -> put(k, v) }
    }

    fun recordVerifyClick(orderNo: String, verifyType: Int?) = log(EVENT_VERIFY_CLICK) {
        mapOf(Param.ORDER_NO to orderNo, Param.VERIFY_TYPE to (verifyType ?: -1))
            .forEach { (k, v) -> put(k, v) }
    }

    fun recordBiometricStart(orderNo: String) = log(EVENT_BIOMETRIC_START) {
        put(Param.ORDER_NO, orderNo)
    }

    /**
     * As with the auth token, only the presence of the sign value reaches the log.
     */
    fun recordBiometricSuccess(orderNo: String, sign: String?) = log(EVENT_BIOMETRIC_SUCCESS) {
        put(Param.ORDER_NO, orderNo)
        put(Param.HAS_SIGN_VALUE, !sign.isNullOrEmpty())
    }

    /**
     * errorMsg is logged without an error code, unlike the other fail events.
     */
    fun recordBiometricFail(orderNo: String, errorMsg: String) = log(
        EVENT_BIOMETRIC_FAIL,
        logLevel = Log.ERROR,
    ) {
        put(Param.ORDER_NO, orderNo)
        put(Param.ERROR_MSG, errorMsg)
    }

    fun recordBiometricCancel(orderNo: String) = log(EVENT_BIOMETRIC_CANCEL) {
        put(Param.ORDER_NO, orderNo)
    }

    fun recordBiometricSwitchToOtp(orderNo: String) =
        log(EVENT_BIOMETRIC_SWITCH_TO_OTP) {
            put(Param.ORDER_NO, orderNo)
        }

    /**
     * Carries error fields but uses the default info level, as do recordSrcOtpResult,
     * recordCopyCode and recordRejectOrder; a null redirectUrl becomes "".
     */
    fun recordOobToOtp(orderNo: String, redirectUrl: String?, errorCode: String, errorMsg: String) =
        log(EVENT_OOB_TO_OTP) {
            mapOf(
                Param.ORDER_NO to orderNo,
                Param.REDIRECT_URL to (redirectUrl ?: ""),
                Param.ERROR_CODE to errorCode,
                Param.ERROR_MSG to errorMsg,
            ).forEach { (k, v) -> put(k, v) }
        }

    // ─── OTP 支付 ────────────────────────────────────────
    fun recordSubmitResultStart(
        orderNo: String,
        verifyMethod: Int?,
        status: Int,
        srcId: String?,
        sign: String?,
    ) = log(EVENT_SUBMIT_RESULT_START) {
        // status is logged as the given Int, while recordReportDeviceSuccess writes a String under
        // the same status key; a null verifyMethod becomes -1 and a null srcId becomes "".
        mapOf(
            Param.ORDER_NO to orderNo,
            Param.VERIFY_METHOD to (verifyMethod ?: -1),
            Param.STATUS to status,
            Param.SRC_ID to (srcId ?: ""),
            Param.HAS_SIGN_VALUE to !sign.isNullOrEmpty(),
        ).forEach { (k, v) -> put(k, v) }
    }

    /**
     * A null result is logged as -1, so it cannot be told apart from a result the caller actually
     * passed as -1.
     */
    fun recordSubmitResultSuccess(orderNo: String, result: Int?) =
        log(EVENT_SUBMIT_RESULT_SUCCESS) {
            put(Param.ORDER_NO, orderNo)
            put(Param.RESULT, result ?: -1)
        }

    fun recordSubmitResultFail(orderNo: String, errorCode: String, errorMsg: String) =
        log(EVENT_SUBMIT_RESULT_FAIL, logLevel = Log.ERROR) {
            mapOf(Param.ORDER_NO to orderNo, Param.ERROR_CODE to errorCode, Param.ERROR_MSG to errorMsg)
                .forEach { (k, v) -> put(k, v) }
        }

    /**
     * result is non-null here, so no -1 fallback applies, while srcId still falls back to "".
     */
    fun recordSrcOtpResult(
        orderNo: String,
        result: Int,
        errorCode: String,
        errorMsg: String,
        srcId: String?,
    ) = log(EVENT_SRCOTP_RESULT) {
        mapOf(
            Param.ORDER_NO to orderNo,
            Param.RESULT to result,
            Param.ERROR_CODE to errorCode,
            Param.ERROR_MSG to errorMsg,
            Param.SRC_ID to (srcId ?: ""),
        ).forEach { (k, v) -> put(k, v) }
    }

    fun recordCopyCode(orderNo: String, errorCode: String, errorMsg: String) = log(EVENT_COPY_CODE) {
        mapOf(
            Param.ORDER_NO to orderNo,
            Param.ERROR_CODE to errorCode,
            Param.ERROR_MSG to errorMsg,
        ).forEach { (k, v) -> put(k, v) }
    }

    // ─── 终态 ────────────────────────────────────────────
    fun recordEndOrder(orderNo: String, resultType: Int) = log(EVENT_END_ORDER) {
        // resultType is written as given; nothing checks it against the END_ORDER_RESULT values in
        // CardLoggerConstant, so 9 and 5 alike are logged unchanged.
        mapOf(Param.ORDER_NO to orderNo, Param.RESULT_TYPE to resultType)
            .forEach { (k, v) -> put(k, v) }
    }

    fun recordRejectOrder(orderNo: String, errorCode: String, errorMsg: String) = log(EVENT_REJECT_ORDER) {
        mapOf(
            Param.ORDER_NO to orderNo,
            Param.ERROR_CODE to errorCode,
            Param.ERROR_MSG to errorMsg,
        ).forEach { (k, v) -> put(k, v) }
    }

    // ─── 账户状态 ────────────────────────────────────────
    fun recordMaintenanceChanged(isMaintenance: Boolean) = log(EVENT_MAINTENANCE_CHANGED) {
        // The flag is logged as a JSON boolean, not as a string.
        put(Param.IS_MAINTENANCE, isMaintenance)
    }
}
