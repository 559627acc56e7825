/*
 * Focus-change listener that ignores every focus change.
 */
package com.torrovo.ui.component

import android.view.View

class EmptyFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
    }
}
