/*
 * Sends each edit to the amount limiter when unit is "2", otherwise to the lots limiter.
 */
package cn.com.torrovo.trade.view

import android.text.Editable
import unnamed.SimpleTextWatcher

class VolumeTextWatcher(private val view: OrderVolumeView) : SimpleTextWatcher() {

        override fun afterTextChanged(editable: Editable?) {
            // Reads the unit on every edit.
            if (view.mViewModel?.unit == "2") view.onAmountTextChanged(editable)
            else view.onVolumeTextChanged(editable)
        }

}
