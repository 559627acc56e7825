/*
 * Lets a list entry give the text that a menu row shows.
 */
package cn.com.torrovo.page.common

interface BaseListBean {

    fun  getShowItemValue():String
}
