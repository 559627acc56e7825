/*
 * Wraps a nullable list of bank entries in the field obj.
 */
package cn.com.torrovo.page.deposit.data

data class ThaiBanListData(
    var obj: List<ThaiBanListObj>?
)
