/*
 * Describes one credit card with its CVV and holder, plus a select flag.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field has a default, so a no-argument constructor exists.
 */
@Keep
data class CreditDetailObj(
    var cardType: String?=null,//卡类型
    var preFourNum: String?=null,//卡前四位
    var lastFourNum: String?=null,//卡后四位
    var cvv: String?=null,//cvv码
    var expireDate: String?=null,//有效日期
    var cardHolder: String?=null,//卡持有者姓名
    var select: Boolean=false
) : Serializable
