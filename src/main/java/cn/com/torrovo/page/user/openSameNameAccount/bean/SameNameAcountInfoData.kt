/*
 * Wraps one nullable SameNameAcountInfoObj, giving the chain Bean.data, then Data.obj, then Obj.
 */
package cn.com.torrovo.page.user.openSameNameAccount.bean

data class SameNameAcountInfoData(var obj: SameNameAcountInfoObj? = null)
