package com.quavalor.vau.common.model.msg

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The parameters a push message carries to the page it opens. Every field defaults, so any subset
 * can be supplied. A null allowClosePage lets the opened page be closed.
 */
@Keep
@Parcelize
data class PushParam(
    var type: String? = null,
    var userid: String? = null,
    var auditStatus: String? = null,
    var targetUserId: String? = null,
    var newsId: String? = null,
    var talk: String? = null,
    var dataId: Int? = null,
    var parentid: String? = null,
    var trendId: String? = null,
    var start: String? = null,
    var pagesize: String? = null,
    var replyid: String? = null,
    var token: String? = null,
    var zone: String? = null,
    var state: String? = null,
    var userId: String? = null,
    var txnSta: String? = null,
    var mt4: String? = null,
    var inviteStatus: String? = null,
    var ibStatus: String? = null,
    var id: String? = null,
    var url: String? = null,
    var productCode: String? = null,
    var product: String? = null,
    var asicNonPro: Int = 0,
    var recordId: String? = null,
    var ruleId: String? = null,
    var pushId: String? = null,
    var pushTitle: String? = null,
    var playbackUrl: String? = null,
    var arnUrl: String? = null,
    var messageNode: String? = null,
    var accountId: String? = null,
    var orderCode: String? = null,
    var orderType: String? = null,
    var pageType: String? = null,
    var subViewType: String? = null,
    var action: Int = 0,
    var cardId: String? = null,
    var allowClosePage: Boolean? = null,
) : Parcelable
