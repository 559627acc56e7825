/*
 * Carries uid, isFundSaftPwd as a string, and separate from and to account lists, all nullable and
 * defaulting to null.
 */
package cn.com.torrovo.page.user.transfer.bean

import androidx.annotation.Keep

@Keep
data class TransferAcountListObj(var uid : String? = null,var isFundSaftPwd : String? = null,
                                 var fromMT4AccountList : MutableList<TransferAcountInfo>? = null,var toMT4AccountList : MutableList<TransferAcountInfo>? = null)
