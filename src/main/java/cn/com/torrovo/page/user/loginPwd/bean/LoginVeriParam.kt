/*
 * Holds login verification inputs (credentials, phone and region, third-party account and
 * withdrawal data) in one mutable, serializable object.
 */
package cn.com.torrovo.page.user.loginPwd.bean

import cn.com.torrovo.profile.bean.withdrawal.WithdrawalBundleBean
import java.io.Serializable

/**
 * Every property is a var with a default, so an instance can start empty and be filled in later;
 * serializing it fails unless any non-null withdrawalData is serializable too.
 */
data class LoginVeriParam(
    var userName: String? = null,
    var userPassword: String? = null,
    var mobile: String? = null,
    var countryCode: String? = null,
    var areaCode: String? = null,
    var handleType: Int = -1,
    var nextType: Int = -1,
    var isFacebookLogin: Boolean = false,
    var countryName: String? = null,
    var sendType: String = "1",
    var sourceType: Int = 0,
    var sourceState: String? = null,
    var withdrawalType: Int = 0,
    var withdrawalData: WithdrawalBundleBean?=null,
    var requestSend:Boolean=false, // 请求是否发送
    var thirdpartyId:String?=null,
    var thirdpartyAccount:String?=null,
    var nickName:String?=null,
    var headImage:String?=null,

): Serializable
