/*
 * Models a nested status response for promotional activities: WbpStatusData wraps Data, which
 * wraps Obj, whose nullable properties each carry one activity section. All classes are data
 * classes marked @Keep so code shrinking does not strip or rename them. Flags such as status,
 * isShow and isDone are held as strings rather than booleans, so readers compare text values.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * Both data and its obj are nullable, so callers must null-check twice before reading any activity
 * section.
 */
@Keep
data class WbpStatusData(
    val data: Data?
) : BaseBean() {

    @Keep
    data class Data(
        val obj: Obj?
    )

    /**
     * creditActivity, depositBonus and tradeLoss are var, so those section objects can be swapped
     * after construction, while refer, newerGiftActivity and timeLimitActivity stay fixed.
     */
    @Keep
    data class Obj(
        var creditActivity: CreditActivity?,
        var depositBonus: DepositBonus?,
        var tradeLoss: TradeLoss?,
        val refer: Refer?,
        val newerGiftActivity: NewerGiftActivity?,
        val timeLimitActivity: TimeLimitActivity?,

        )

    /**
     * Only isShow is nullable here; the image, link and the four activity groups are declared
     * non-null.
     */
    @Keep
    data class NewerGiftActivity(
        val isShow: String?,
        val backgroundImage: String,
        val tcLink: String,
        val depositActivities: DepositActivities,
        val openAccountActivities: OpenAccountActivities,
        val referActivities: ReferActivities,
        val tradeActivities: TradeActivities
    )

    @Keep
    data class TimeLimitActivity(
        /**是否显示活动*/
        val isShow: String?,
        /**活动文字描述*/
        val textContent: String?,
        /**活动地址*/
        val activityUrl: String?,
        /**活动倒计时*/
        val countDownTime: String?,
        /**会员活动状态*/
        val status: String?,
        /** 链接类型*/
        val linkType: String?
    )

    @Keep
    data class DepositBonus(
        /**会员活动状态*/
        val status: String?,
        /**活动地址*/
        var activityUrl: String?,
        /**活动名称*/
        var activityName: String?
    )

    @Keep
    data class TradeLoss(
        val status: String?,
        var activityUrl: String?,
        var activityName: String?
    )

    @Keep
    data class Refer(
        /**活动地址*/
        val activityUrl: String?,
        /**会员活动状态*/
        val status: String?,
        /**活动名称*/
        var activityName: String?,
    )

    /**
     * status defaults to "-1" only when the constructor is called without it, and unlike every
     * other section's status it is non-null.
     */
    @Keep
    data class CreditActivity(
        /**获取信用额度*/
        val getCredit: String?,
        /**赠金到账提示*/
        val getCreditTime: String?,
        /**会员活动状态*/
        var status: String = "-1",
        /**活动地址*/
        var activityUrl: String?,
        /**活动名称*/
        var activityName: String?,
    )

    /**
     * DepositActivities, OpenAccountActivities, ReferActivities and TradeActivities have identical
     * fields, each wrapping a nullable list of Activity steps plus string-typed count and flags.
     */
    @Keep
    data class DepositActivities(
        val activities: List<Activity>?,

        /** 参与情况 */
        val count: String?,

        /** 整合/单独 标记 */
        val isJoinTogether: String?,
        val isShow: String?,

        /** 领取状态 */
        val isDone: String?
    )

    @Keep
    data class OpenAccountActivities(
        val activities: List<Activity>?,

        /** 参与情况 */
        val count: String?,

        /** 整合/单独 标记 */
        val isJoinTogether: String?,
        val isShow: String?,

        /** 领取状态 */
        val isDone: String?
    )

    @Keep
    data class ReferActivities(
        val activities: List<Activity>?,

        /** 参与情况 */
        val count: String?,

        /** 整合/单独 标记 */
        val isJoinTogether: String?,
        val isShow: String?,

        /** 领取状态 */
        val isDone: String?
    )

    @Keep
    data class TradeActivities(
        val activities: List<Activity>?,

        /** 参与情况 */
        val count: String?,

        /** 整合/单独 标记 */
        val isJoinTogether: String?,
        val isShow: String?,

        /** 领取状态 */
        val isDone: String?
    )

    /**
     * One step in an activity group's list, carrying its own link, link type and status.
     */
    @Keep
    data class Activity(
        /**活动地址*/
        val activityUrl: String?,
        /**活动阶梯状态*/
        val status: String?,
        /**活动文字描述*/
        val textContent: String?,
        /** 链接类型*/
        val linkType: String?
    )

}
