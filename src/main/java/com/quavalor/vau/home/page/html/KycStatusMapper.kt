/*
 * Turns a JSON string from an H5 page into KycStatusData. parseKycData parses the string with
 * Gson, then passes the result to toKycStatusData, which maps each required KYC record through
 * toVerifyStatusItem and toVerifyStatus. The object keeps no state, so its calls can run in any
 * order.
 */
package com.quavalor.vau.home.page.html

import com.quavalor.vau.business.accountApi.dto.KycStatusData
import com.quavalor.vau.business.accountApi.dto.KycVerifyStatusItem
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.page.html.XFundKycH5Data.KycHistoryRecord
import unnamed.KycBusinessStatus
import unnamed.stringOrNull

object KycStatusMapper {

    fun toKycStatusData(data: XFundKycH5Data?): KycStatusData? {
        data ?: return null
        return KycStatusData(
            kycVerifyResultDetailVoList = data.requiredKycTypes.orEmpty().mapNotNull(::toVerifyStatusItem),
            businessType = data.businessType,
            businessPointType = data.businessPointType,
        )
    }

    /**
     * Returns the mapped data together with the parsed object, so callers keep the fields that are
     * not mapped. Returns null for null, blank or unparsable input.
     */
    fun parseKycData(rawData: String?): Pair<KycStatusData?, XFundKycH5Data>? {
        if (rawData.isNullOrBlank()) return null
        // runCatching turns parse exceptions into null, so a failed parse and a null parse result
        // are handled the same way.
        val parsed = runCatching {
            GsonUtil.instance.parseStringOrNull(rawData, XFundKycH5Data::class.java)
        }.getOrNull() ?: return null
        return toKycStatusData(parsed) to parsed
    }

    // Unknown or missing review status codes fall back to UNVERIFIED.
    fun toVerifyStatus(rawStatus: Int?): KycBusinessStatus {
        if (rawStatus == null) return KycBusinessStatus.UNVERIFIED
        // Matches on the enum's string value. For example, reviewStatus 2 matches the entry whose
        // value is "2".
        return KycBusinessStatus.entries.firstOrNull { it.value == rawStatus.toString() }
            ?: KycBusinessStatus.UNVERIFIED
    }

    fun toVerifyStatusItem(record: KycHistoryRecord): KycVerifyStatusItem {
        return KycVerifyStatusItem(
            title = record.title,
            kycType = record.kycType,
            verifyStatus = toVerifyStatus(record.reviewStatus),
            rejectLabels = mutableListOf(record.rejectLabels.stringOrNull()),
            extraInfo = record.extraInfo,
        )
    }
}
