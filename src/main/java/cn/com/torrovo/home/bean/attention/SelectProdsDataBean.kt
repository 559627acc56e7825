/*
 * Plain, non-data wrapper for one required obj, so equality is by identity.
 */
package cn.com.torrovo.home.bean.attention

class SelectProdsDataBean(
    val obj: SelectProdsObjData
)
