/*
 * Describes one KYC verification level with its config, description texts, available functions,
 * guidance and completed and total verify counts. Every field is nullable with a null default, so
 * callers must handle any missing value.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class KycVerifyLevelObj(
    var userId: String? = null,
    var kycConfigId: String? = null,
    var kycConfigCode: String? = null,
    var level: Int? = null,
    var levelDesc: String? = null,
    var levelGuidedDocument: String? = null,
    var availableFunctions: List<String>? = null,
    /**
     * true则当前等级对后端来说时处于禁用状态
     */
    var disable: Boolean? = null,
    /**
     * 是否为最大主流等级
     */
    var isMaxPrimaryLevel: Boolean? = null,
    var i18nLevelDesc:String? = null,
    var i18nLevelGuidedDocument:String? = null,
    var guidance: KycVerifyLevelGuidance? = null,
    var completedVerifyCount: Int? = null,
    var totalVerifyCount: Int? = null)
