/*
 * Holds the values that CardLogger writes into each record: event names, the fixed business path,
 * auth-form and device-type values, end-order result codes, and, in Param, the JSON keys of the
 * record fields. All are compile-time constants, so they are inlined where used. The values, not
 * the constant names, define the log format that anything reading these records depends on.
 */
package com.quavalor.vau.home.ui.log

/**
 * 绑卡支付业务日志常量定义
 */
object CardLoggerConstant {

    // ─── 事件名（EVENT） ──────────────────────────────
    const val EVENT_REQUEST_CARD_INFO_START = "card_pay_request_card_info_start"
    /**
     * Every event value shares the card_pay_ prefix and lands in the record's "event" field;
     * changing a value changes the emitted log, while renaming a constant does not.
     */
    const val EVENT_REQUEST_CARD_INFO_SUCCESS = "card_pay_request_card_info_success"
    const val EVENT_REQUEST_CARD_INFO_FAIL = "card_pay_request_card_info_fail"
    const val EVENT_QUERY_ORDER_START = "card_pay_query_order_start"
    const val EVENT_QUERY_ORDER_SUCCESS = "card_pay_query_order_success"
    const val EVENT_QUERY_ORDER_FAIL = "card_pay_query_order_fail"
    /**
     * Logged with auth_form set to AUTH_FORM_OOB by CardLogger itself, not taken from the order;
     * the code-order event below gets AUTH_FORM_OTP the same way.
     */
    const val EVENT_3DS_ORDER_RECEIVED = "card_pay_3ds_order_received"
    const val EVENT_CODE_ORDER_RECEIVED = "card_pay_code_order_received"
    const val EVENT_QUERY_VERIFY_START = "card_pay_query_verify_start"
    const val EVENT_QUERY_VERIFY_SUCCESS = "card_pay_query_verify_success"
    const val EVENT_QUERY_VERIFY_FAIL = "card_pay_query_verify_fail"
    const val EVENT_VERIFY_CLICK = "card_pay_verify_click"
    const val EVENT_BIOMETRIC_START = "card_pay_biometric_start"
    const val EVENT_BIOMETRIC_SUCCESS = "card_pay_biometric_success"
    const val EVENT_BIOMETRIC_FAIL = "card_pay_biometric_fail"
    const val EVENT_BIOMETRIC_CANCEL = "card_pay_biometric_cancel"
    const val EVENT_BIOMETRIC_SWITCH_TO_OTP = "card_pay_biometric_switch_to_otp"
    /**
     * This event, EVENT_SRCOTP_RESULT, EVENT_COPY_CODE and EVENT_REJECT_ORDER carry error fields
     * but are written at info level.
     */
    const val EVENT_OOB_TO_OTP = "card_pay_oob_to_otp"
    const val EVENT_COPY_CODE = "card_pay_copy_code"
    const val EVENT_REPORT_DEVICE_START = "card_pay_report_device_start"
    const val EVENT_REPORT_DEVICE_SUCCESS = "card_pay_report_device_success"
    const val EVENT_REPORT_DEVICE_FAIL = "card_pay_report_device_fail"
    const val EVENT_SUBMIT_RESULT_START = "card_pay_submit_result_start"
    const val EVENT_SUBMIT_RESULT_SUCCESS = "card_pay_submit_result_success"
    const val EVENT_SUBMIT_RESULT_FAIL = "card_pay_submit_result_fail"
    const val EVENT_SRCOTP_RESULT = "card_pay_srcotp_result"
    const val EVENT_END_ORDER = "card_pay_end_order"
    const val EVENT_REJECT_ORDER = "card_pay_reject_order"
    const val EVENT_MAINTENANCE_CHANGED = "card_pay_maintenance_changed"

    // ─── 业务路径（BUSINESS_PATH） ─────────────────────
    const val BUSINESS_PATH_CARD_PAY = "card/pay"

    // ─── 认证形式值 ───────────────────────────────────
    const val AUTH_FORM_OOB = "0"
    /**
     * Auth-form values are strings, so they serialise as quoted "0" and "1" rather than as JSON
     * numbers.
     */
    const val AUTH_FORM_OTP = "1"

    // ─── 终态结果标识（END_ORDER_RESULT_TYPE） ────────
    const val END_ORDER_RESULT_SUCCESS = 0
    /**
     * recordEndOrder takes any Int as result_type and does not check it against these values; the
     * values defined here skip 4 through 8.
     */
    const val END_ORDER_RESULT_FAIL = 1
    const val END_ORDER_RESULT_TIMEOUT = 2
    const val END_ORDER_RESULT_ERROR = 3
    const val END_ORDER_RESULT_OOB_TO_OTP = 9

    // ─── 设备类型（DEVICE_TYPE） ──────────────────────
    const val DEVICE_TYPE_APP = "APP"

    /**
     * 日志 Map 中使用的字段键名
     */
    object Param {
        /**
         * CardLogger.log fills BUSINESS_PATH and DEVICE_ID on every record before the builder's
         * entries are merged, so a builder that reused either key would overwrite it.
         */
        const val BUSINESS_PATH = "business_path"
        const val DEVICE_ID = "device_id"

        const val ORDER_NO = "order_no"
        /**
         * A null verify type, or a null verify method under VERIFY_METHOD, is logged as -1.
         */
        const val VERIFY_TYPE = "verify_type"
        const val RESULT_TYPE = "result_type"
        const val DEVICE_TYPE = "device_type"
        const val REDIRECT_URL = "redirect_url"
        const val ERROR_CODE = "error_code"
        const val ERROR_MSG = "error_msg"

        const val CARD_ID = "card_id"
        const val CARD_LEVEL = "card_level"
        const val CARD_HOLDER_NAME = "card_holder_name"
        const val CARD_APPLY_STATUS = "card_apply_status"
        const val THREE_DS_POLLING_INTERVAL = "three_ds_polling_interval"
        /**
         * A missing channel code falls back to 0 in card-info records and to "" in query-order
         * records.
         */
        const val CHANNEL_CODE = "channel_code"
        /**
         * Written as a String by recordReportDeviceSuccess and as an Int by
         * recordSubmitResultStart, so its JSON type depends on the event.
         */
        const val STATUS = "status"

        const val AUTH_FORM = "auth_form"
        const val EXPIRE_TIME_LIMIT = "expire_time_limit"
        const val ENABLE_AUTH_DOWNGRADE = "enable_auth_downgrade"
        const val IS_MAINTENANCE = "is_maintenance"
        /**
         * Both has_ keys hold booleans that record only whether the sign or auth token was
         * non-empty.
         */
        const val HAS_SIGN_VALUE = "has_sign_value"
        const val HAS_AUTH_TOKEN_VALUE = "has_auth_token_value"

        const val VERIFY_METHOD = "verify_method"
        const val SRC_ID = "src_id"
        /**
         * Shared by submit-result success, where null becomes -1, and recordSrcOtpResult, which
         * always passes a non-null caller value.
         */
        const val RESULT = "result"
    }
}
