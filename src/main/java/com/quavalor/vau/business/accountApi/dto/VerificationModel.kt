/*
 * Mutable settings for one KYC check, covering which check runs, how its dialog reads and whether
 * it appears, plus the caller's Bundle for returning afterwards.
 */
package com.quavalor.vau.business.accountApi.dto

import android.os.Bundle
import androidx.annotation.Keep

@Keep
data class VerificationModel(
    /**
     * kyc等级
     */
    var level: String? = null,

    var businessType: String? = null,

    /**
     * 每个功能使用KYC的唯一标识
     */
    var businessPointType: String? = null,

    /**
     * kyc弹窗标题自定义
     */
    var kycTitle: String? = null,

    /**
     * kyc弹窗描述自定义
     */
    var kycDesc: String? = null,

    /**
     * 是否需要展示kyc弹窗
     */
    var isNeedShowDialog: Boolean = true,

    /**
     * kyc之后原页面跳转参数bundle
     */
    var sourceBundle: Bundle? = null
)
