package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * Every field defaults to null, so callers must handle null lists as well as empty ones.
 * verifyRelationList and rejectReason are var and can be reassigned later, changing equals and
 * hashCode.
 */
@Keep
data class PrimaryDependOnLevel(
    val functionTradingCodeList: List<Int>? = null,//functions requiring verification transaction platform
    val functionWalletCodeList: List<Int>? = null,//Functions that required to be verified Wallet
    val isVerify: Boolean? = null,//isVerify need to test
    val level: Int? = null,//level level
    val levelDesc: String? = null,//level instructions
    val i18nLevelDesc: String? = null,
    val levelFunctionLimit: List<LevelFunctionLimitData>? = null,//level function limitations
    val levelGuidedDocument: String? = null,//Level directed documents
    val levelStatus: Int? = null,//Level status
    val showLevelStatus: Int? = null,//Displayed level status
    val verifyModuleCodeList: List<Int>? = null,//Verification module codeList
    val verifyModuleNameList: List<String>? = null,//verifying modules
    var verifyRelationList: List<VerifyRelation>? = null,// Review level relation group
    var rejectReason: List<String>? = null,//Audit rejected cause
)
