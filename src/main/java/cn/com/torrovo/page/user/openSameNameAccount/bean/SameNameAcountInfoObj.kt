/*
 * Holds the per-platform account-type list and the currency strings, each null unless set.
 */
package cn.com.torrovo.page.user.openSameNameAccount.bean

data class SameNameAcountInfoObj(
    var listPlatFormAccountType: List<PlatFormAccountType>? = null,
    var listCurrency: List<String>? = null
)
