/*
 * Models a nested response that reports the state of several promotional activities, reached
 * through data.obj. Each activity type carries its own status, link and display fields. Nearly
 * every value, including counts, flags and times, is held as a nullable String, so callers must
 * null-check it and convert it themselves.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

/**
 * Keep tells code shrinkers such as R8 to retain this class and its members under their declared
 * names.
 */
@Keep
data class WbpStatusData(
    val data: Data?,
    val msgInfo: String?,
    val resultCode: String?,
    val resultType: String?
) {
    /**
     * The envelope's payload sits one level deeper, in obj, so readers go through data?.obj.
     */
    data class Data(
        val obj: Obj?
    )

    /**
     * Some fields are var, so they can be replaced after the object is built, while the others
     * stay fixed.
     */
    data class Obj(
        var creditActivity: CreditActivity?,
        var depositBonus: DepositBonus?,
        /**
         * 亏返
         */
        var tradeLoss: TradeLoss?,
        /**
         * 推荐者转介
         */
        val refer: Refer?,

        val newerGiftActivity: NewerGiftActivity?,
        val timeLimitActivity: TimeLimitActivity?
    )

    /**
     * Status is the only non-null status here and defaults to "-1" when a Kotlin caller omits it.
     */
    data class CreditActivity(
        val getCredit: String?,
        val getCreditTime: String?,
        var status: String = "-1",
        var activityUrl: String?,
        var activityName: String?
    )

    data class DepositBonus(
        val status: String?,
        var activityUrl: String?,
        var activityName: String?
    )

    data class Refer(
        val activityUrl: String?,
        val status: String?,
        var activityName: String?
    )

    data class TradeLoss(
        val status: String?,
        var activityUrl: String?,
        var activityName: String?
    )

    /**
     * Unlike the rest of the model, the image, link and four activity groups are non-null types,
     * so Kotlin code reads them without null checks.
     */
    data class NewerGiftActivity(
        val isShow: String?,
        val backgroundImage: String,//头图
        val tcLink: String,
        val depositActivities: DepositActivities,//入金活动
        val openAccountActivities: OpenAccountActivities,//开户活动
        val referActivities: ReferActivities,//推荐者转介
        val tradeActivities: TradeActivities
    )
    /**
     * The four group classes share the same shape: a nullable list of Activity items plus count
     * and flag strings.
     */
    data class DepositActivities(
        val activities: List<Activity>?,
        val count: String?,
        val isJoinTogether: String?,
        val isShow: String?,
        val isDone: String?
    )
    data class OpenAccountActivities(
        val activities: List<Activity>?,
        val count: String?,
        val isJoinTogether: String?,
        val isShow: String?,
        val isDone: String?
    )
    data class ReferActivities(
        val activities: List<Activity>?,
        val count: String?,
        val isJoinTogether: String?,
        val isShow: String?,
        val isDone: String?
    )
    data class TradeActivities(
        val activities: List<Activity>?,
        val count: String?,
        val isJoinTogether: String?,
        val isShow: String?,
        val isDone: String?
    )

    data class Activity(
        val activityUrl: String?,
        val status: String?,
        val textContent: String?,
        val linkType: String?
    )
    /**
     * countDownTime is a String, so any countdown arithmetic needs parsing first.
     */
    data class TimeLimitActivity(
        val isShow: String?,
        val textContent: String?,
        val activityUrl: String?,
        val countDownTime: String?,
        val status: String?,
        val linkType: String?
    )
}
