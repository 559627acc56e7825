/*
 * Callback through which a scroll listener reports a position value to its owner.
 */
package cn.com.torrovo.signals.fxstreet

interface OnScrollPositionListener {

    fun scrollPosition(position: Int)

}
