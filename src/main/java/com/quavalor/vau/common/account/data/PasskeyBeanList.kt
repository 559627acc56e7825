/*
 * Wraps a list of passkey records; obj stays null until assigned.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class PasskeyBeanList {
    var obj:ArrayList<PasskeyBean>? = null
}
