package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * Kept from shrinking so property names survive; data may be null, so check it before reading any
 * status.
 */
@Keep
data class AuditStatusData(
    var data: Obj?,

    ) : BaseBean() {
    /**
     * Status fields hold the text values listed below; the Int flags use 1 for yes and 0 for no,
     * and any may be null.
     */
    @Keep
    data class Obj(
        /**
         * Policies and guidelines認證狀態;Approved ：已确认,Unapproved ：未确认
         */
        var accountAuditStatus: String?,
        /**
         * 客户基本信息是否填写完善，是{1} / 否{0}
         */
        var basicInfo: Int?,
        /**
         * 第三方相关账户poa认证状态;Approved ：已确认,Unapproved ：未确认
         */
        var ibtPoaAuditStatus: String?,
        /**
         * 第三方相关账户poi认证状态;Approved ：已确认,Unapproved ：未确认
         */
        var ibtPoiAuditStatus: String?,
        /**
         * 交易相关账户poa認證狀態;Document Expired ：文件过期,Approved：审核通过,Unapproved ：待审核
         */
        var poaAuditStatus: String?,
        /**
         * 交易相关账户poi認證狀態;Document Expired ：文件过期,Approved ：审核通过,Unapproved ：待审核
         */
        var poiAuditStatus: String?,
        /**
         * 存在交易账户{1} / 不存在交易账户{0}
         */
        var tradeAccount: Int?,
    )
}
