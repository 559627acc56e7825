/*
 * Callback interface that list rows use to report a click, with dealType defaulting to 1.
 */
package cn.com.torrovo.page.user.demoAccountSyn

interface CommonOnItemClickListener {
    fun onItemClick(position: Int, dealType: Int = 1)
}
