/*
 * Gathers consult items and per-channel info. Callers must pass items, extInfo and zendeskInfo
 * explicitly because they have no defaults, though null is allowed.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

/**
 * supervision and hasVipCustomerService get non-null defaults, yet their types still accept null.
 */
@Keep
data class CSConsultObj(var items:List<CSConsultItem>?,
                        var extInfo: CSExtInfo?,
                        var zendeskInfo: ZendeskInfo?,
                        var supervision:String? = "",
                        var whatsAppInfo:WhatsAppInfo? = null,
                        var hasVipCustomerService:Boolean? = false,
                        var swarmicaInfo:SwarmicaInfo?=null)
