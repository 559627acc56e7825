/*
 * Mutable, serializable holder of login user details; every field is a nullable string except
 * restCnt, a Double.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LoginUserInfoBean : Serializable {
    var accountDealType: String? =null
    var accountServer: String? =null
    var accountType: String? =null
    var acountCd: String? =null
    var currencyType: String? =null
    var id: String?=null
    var lastLoginDate: String? =null
    var mt4Password:   String? =null
    var platform:  String? =null
    var reqDate: String?=null
    var restCnt = 0.0
    var state:  String? =null
    var userId:   String?=null
    var userNick: String? =null
    var virtualId: String? =null

}
