/*
 * A single callback that takes no arguments and returns nothing.
 */
package cn.com.torrovo.page.common

interface SDKIntervalCallback {

    fun onCallback()

}
