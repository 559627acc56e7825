/*
 * Holds a user's profile: account type, country, email and phone details with their status codes,
 * a first-use flag, an IP-change warning flag, a name and a verification message. Every property
 * is nullable and defaults to null, so an instance can be built from any subset of fields,
 * including none.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class BasicMyProfileObj(
    /**
     * 账户类型
     */
    val accountType: Int? = null,

    /**
     * 用户国家名称
     */
    val country: String? = null,

    /**
     * 国家代码
     */
    val countryCode: String? = null,
    /**
     *
     * 邮箱
     *
     */
    val emailAddress: String? = null,
    /**
     *
     * 邮箱明文
     *
     */
    val emailPlainText: String? = null,
    /**
     *
     * 邮箱状态
     *
     */
    val emailStatus: Int? = null,
    /**
     *
     * 是否首次使用
     *
     */
    val firstUse: Int? = null,
    /**
     *
     * 是否显示登录ip提示
     *
     */
    val ipChangeWarn: Boolean? = null,
    /**
     *
     * 用户名称
     *
     */
    val name: String? = null,
    /**
     *
     * 手机号
     *
     */
    val phone: String? = null,
    /**
     *
     * 手机号码区号
     *
     */
    val phoneCode: String? = null,

    /**
     *
     * 手机号码国家代码
     *
     */
    val phoneCountryCode: String? = null,

    /**
     *
     * 手机号码明文
     *
     */
    val phonePlainText: String? = null,
    /**
     *
     * 手机号状态
     *
     */
    val phoneStatus: Int? = null,
    /**
     *
     * 验证信息
     *
     */
    val verifyMsg: String? = null
)
