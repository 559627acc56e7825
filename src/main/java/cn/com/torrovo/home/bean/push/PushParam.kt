/*
 * Holds a flat set of optional values, nearly all nullable strings defaulting to null, and
 * implements Serializable so an instance can be written out and restored whole.
 */
package cn.com.torrovo.home.bean.push

import java.io.Serializable

/**
 * asicNonPro is the only non-null field and defaults to 0. accountId and orderCode are val and
 * fixed at construction, while every other field can be reassigned. userid and userId are separate
 * fields.
 */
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
    var productCode:String?= null,
    var product:String?= null,
    var asicNonPro:Int=0,
    var recordId:String?=null,
    var ruleId:String?=null,
    var pushId:String?=null,
    var playbackUrl:String?=null,
    var arnUrl:String?=null,
    var messageNode:String?=null,
    val accountId: String? = null,
    val orderCode: String? = null,
):Serializable
