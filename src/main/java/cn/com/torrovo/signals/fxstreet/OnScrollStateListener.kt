/*
 * Callback reporting, as a single flag, whether scrolling is in progress.
 */
package cn.com.torrovo.signals.fxstreet

interface OnScrollStateListener {

    fun scrollState(isScrolling: Boolean)

}
