/*
 * Holds account-opening state in mutable fields with zero, false or null defaults; status and
 * accountOpenType are read together as a pair to pick a route.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
class MT4AccountTypeObj {
    /**
     * 1 直接跳转 mt4 开户页面。2 直接跳转到现在的开户地址
     * ★★如果status==1并且accountOpenType==0都需要调用原有的接口是否可以开户接口
     */
    var status: Int = 0

    /**
     * ★0：未申请，1：已申请未上传文件，2：已上传文件
     */
    var applyTpe: Int = 0

    /**
     * 1&1：继续开户
     *  1&0：跳转 mt4开户页面
     *  2&1：跳转旧版本的开户页面
     *  2&0：跳转 mt5开户页面
     * */
    var accountOpenType: Int = 0
    var canRedirectOnboarding: Boolean = false
    var userType: String? = null
    var regulator: String? = null
    var stepStr: String? = null
    /**
     * Null, not empty, until assigned.
     */
    var listMt4AccountApplyType: ArrayList<Mt4AccountApplyType>? = null
}
