/*
 * Callback interface through which a caller receives a clicked type message.
 */
package cn.com.torrovo.ui.mine

interface IbToFragmentListener {
    fun onTypeClick(message : String)
}
