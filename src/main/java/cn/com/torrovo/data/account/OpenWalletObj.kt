/*
 * Holds a nullable wallet-visibility flag that defaults to false when absent.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class OpenWalletObj(
    //开通钱包是否可见 true：可见   false：不可见
    var showWallet : Boolean? = false,
)
