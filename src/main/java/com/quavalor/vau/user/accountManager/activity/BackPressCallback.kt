/*
 * Enabled back-press callback with an empty handler, so back presses are swallowed.
 */
package com.quavalor.vau.user.accountManager.activity

import androidx.activity.OnBackPressedCallback

class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        //禁止返回键
    }
}
