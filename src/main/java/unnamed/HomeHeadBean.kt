/*
 * Holds one mutable snapshot of login state, opening guide, audit status, user asset and two
 * display flags.
 */
package unnamed

import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.common.account.data.AccountOpeningGuideObj

data class HomeHeadBean(
    var state: EnumLoginStatus,
    var guideObj: AccountOpeningGuideObj?,
    var accountAuditStatus: String,
    var userAsset: UserAsset,
    var isAssetLoading: Boolean,
    var shouldShowAccountGuide: Boolean
)
