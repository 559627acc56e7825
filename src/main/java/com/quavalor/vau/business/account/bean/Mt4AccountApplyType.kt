/*
 * Holds one Serializable apply-type entry; mt4AccountType starts at 0 and mt4AccountId at null
 * until set.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Mt4AccountApplyType : Serializable {
    /**
     *  * 1&1：继续开户
     *  * 1&0：跳转 mt4开户页面
     *  * 2&1：跳转旧版本的开户页面
     *  * 2&0：跳转 mt4开户页面
     */
    var mt4AccountType = 0

    /**
     * 0 未开户，可以在一个loading界面轮询验证是否完成，从而直接看到开的是哪个账户 1-7
     */
    var mt4AccountId: String? = null
}
