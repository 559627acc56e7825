/*
 * Models a login response with nullable code, msg and a nested Data payload; @Keep stops shrinking
 * tools from removing or renaming these classes or their fields.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Description: 登录返回结果
 */
@Keep
@StabilityInferred(parameters = 0)
data class StAccountLoginBean(val code: String?, val data: Data?, val msg: String?) {
    /**
     * Every field is a mutable nullable var defaulting to null, except isSignal, which defaults to
     * false.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class Data(
        var appUserId: String? = null,
        var token: String? = null,
        var stUserId: String? = null,
        //账户Id
        var accountId: String? = null,
        var portfolioId: String? = null,
        var area: String? = null,
        var isAgent: Boolean? = null,
        var accountRegion: String? = null,
        var groupName: String? = null,
        var isSignal: Boolean? = false,
        var isVirtual: Boolean? = null,
        var currency: String? = null,
        var isPublicAgent: Boolean? = null
    )
}
