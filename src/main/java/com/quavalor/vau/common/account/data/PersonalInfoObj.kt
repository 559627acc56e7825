package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

/**
 * 个人信息的实体对象类.
 */
@Keep
data class PersonalInfoObj(
    /**
     * 签名.
     */
    var signcontent: String ?= null,
    /**
     * 国家.
     */
    var country: String ?= null,
    /**
     * 头像.
     */
    var pic: String ?= null,
    /**
     * 昵称.
     */
    var userNick: String ?= null,
    /**
     * 地址二.
     */
    var userAddr2: String ?= null,
    /**
     * 地址三.
     */
    var userAddr3: String ?= null,
    /**
     * 地址一.
     */
    var userAddr1: String ?= null,
    /**
     * 生日.
     */
    var birthday: String ?= null,
    /**
     * 用户名.
     */
    var username: String ?= null,
    /**
     * 邮箱.
     */
    var email: String ?= null,
    /**
     * Facebook.
     */
    var facebook: String ?= null,
    /**
     * Facebook 绑定状态.
     * 0: 未绑定.
     * 1: 绑定未验证.
     * 2: 绑定已验证.
     */
    var facebookStatus: Int ?= UNBOUND,
    /**
     * 电话号码.
     */
    var phoneNum: String ?= null,
    /**
     * 脱敏后的电话号码.
     */
    var phoneNumDesensitization: String ?= null,
    /**
     * 监管机构.
     */
    var regulator: String ?= null,
    /**
     * CRM 用户 ID.
     */
    var crmUserId: String ?= null,
    /**
     * Telegram 绑定状态.
     * 0: 未绑定.
     * 1: 绑定未验证.
     * 2: 绑定已验证.
     */
    var telegramStatus: Int ?= BOUND_NOT_VERIFIED,
    /**
     * 邮箱绑定状态.
     */
    val emailStatus: Int ?= null,

    /**
     * 手机绑定状态.
     */
    val phoneStatus:Int ?= null,

    /**
     * 展示用邮箱.
     */
    val emailStr:String?=null,

    /**
     * 展示用手机号.
     */
    val phoneStr:String?=null,

    /**
     * 手机区域码
     */
    val phoneCode:String?=null,

    /**
     * 手机国家码
     */
    val phoneCountryCode:String?=null,

    /**
     * 手机验证消息
     */
    val verifyMsg:String ?=null
    ){
    /**
     * Status codes used by facebookStatus and telegramStatus. The defaults differ: a new object
     * starts with facebookStatus at UNBOUND (0) but telegramStatus at BOUND_NOT_VERIFIED (1). Both
     * fields are nullable, so a null has to be handled apart from these three values. emailStatus
     * and phoneStatus default to null and are not tied to these constants here.
     */
    companion object {

        /**
         * 未绑定.
         */
        const val UNBOUND: Int = 0

        /**
         * 已绑定未验证.
         */
        const val BOUND_NOT_VERIFIED: Int = 1

        /**
         * 已绑定并验证.
         */
        const val BOUND_VERIFIED: Int = 2
    }
}
