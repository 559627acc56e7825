/*
 * Serializable account entry used in transfer account lists. Its display label is normally just
 * the name, but for one account type the code is added to it.
 */
package com.quavalor.vau.business.depositcoupon.bean

import android.content.Context
import androidx.annotation.Keep
import java.io.Serializable
import unnamed.LabelProvider
import unnamed.stringOrEmpty

@Keep
class TransferAccountInfo: Serializable, LabelProvider {

    var name: String? = null

    var platform: String? = null
    var currency: String? = null

    /**
     * 货币符号
     */
    var currencySymbol: String? = null
    var code: String? = null
    var mt4AccountType: String? = null
    var platformName: String? = null
    var availableBalance:String? = null

    override fun getShowItemValue(): String {
        // For account type "5", the code is appended unless the name already contains it. For
        // example, name "Main" with code "123" gives "Main 123", while name "Main 123" is returned
        // unchanged.
        if(mt4AccountType=="5") {
            if(name?.contains(code.stringOrEmpty()) == true){
                return name.toString()
            }
            return "${name} ${code}"
        }else{
            return name.stringOrEmpty()
        }
    }


}
