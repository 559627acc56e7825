/*
 * Bundles two request payloads: one for events, with paging, filter and account fields, and one
 * for strategy discovery, keyed by an account id.
 */
package com.quavalor.vau.copytrading.biz.discover

import androidx.annotation.Keep

@Keep
data class DiscoverParams(
    var eventsReq: EventReq,

    var strategyDiscoverReq: StrategyDiscoverReq
) {

    /**
     * Every property defaults to null, so callers set only the fields a request needs.
     */
    @Keep
    data class EventReq(
        var token: String? = null,
        var pageNo: Int? = null,
        var pageSize: Int? = null,
        var start: Int? = null,
        var eventsHot: Int? = null,
        var imgType:Int? = null,
        var imgTypeList:List<Int>?=null,
        var fitModel:Int? = null,
        var eventStatus:Int? = null,
        var flag:Int? = null,
        var language: String? = null,
        var userId: String? = null,
        var regulatorRestrict:Int?= null,
        var mt4AccountId:String?= null,
        var mt4Account:Int? = null,
        var timeZone:Int? = null,
        var inviteType:Int? =null,
        var isProclient: Int? = null,
        var eventsUrl: String? = null,
        var displayRules:Int?=null,
        var displayRulesList:MutableList<Int>?=null,

        var ids:List<Int>?= null,

        var serverId: String? = null,
    )

    /**
     * Unlike the two non-null outer properties, accountId here may stay null.
     */
    @Keep
    data class StrategyDiscoverReq(
        var accountId: String? = null,
    )
}
