/*
 * Describes one commission entry; every field is nullable except commissionAmount and type.
 */
package cn.com.torrovo.profile.stProfile.model

data class CommissionListData(
    val asset : String ?,
    val commissionAmount : Double,
    val date : String ?,
    val id : Int ?,
    var currency : String ?,
    var claimRewardAccount : String ?,
    var type: Boolean = false,
    var commissionMonth: Int?,
    var commissionYear: Int?
)
