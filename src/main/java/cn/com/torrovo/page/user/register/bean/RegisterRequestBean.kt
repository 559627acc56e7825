package cn.com.torrovo.page.user.register.bean

import java.io.Serializable

import unnamed.AppConfig

/**
 * 注册传参数据类
 */
data class RegisterRequestBean(
    //脸书注册昵称
    var facebookNick: String? = null,
    //脸书注册邮箱
    var facebookEmail: String? = null,
    //脸书头像
    var facebookHeadImage: String? = null,
    //接收验证码手机号
    var mobile: String? = null,
    //推荐人
    var referral: String? = null,
    //滑块验证后返回的验证code
    var randStr: String? = null,
    //滑块验证后返回的验证码信息
    var msgInfo: String? = null,
    //国家brand编码 如+86
    var countryCode: String? = null,
    //国家简写 如CN
    var countryName: String? = null,
    //国家号码 如86
    var countryNum: String? = null,
    //是否是新样式 1-是 2-否 默认是
    var styleType: Int = 1,
    //验证码，注册才需要
    var smsCode: String? = null,
    //账户类型 0表示标准账户 1-Elite Broker 2-Elite  3-eco
    var accountType: Int? = 0,
    //判断是注册，登录验证码，密码状态
    var handleType: Int = 0,
    //注册接口有固定参数，表示是否阅读协议
    var readingProtocol: Boolean? = null
) : Serializable{
    /**
     * True only when countryNum is exactly "61" and the ASIC switch is off. A null countryNum, or
     * "+61" as in countryCode, gives false.
     */
    fun jumpAsicModel(): Boolean {
        return countryNum == "61" && !AppConfig.asicSwitch.isEnabled()
    }
}
