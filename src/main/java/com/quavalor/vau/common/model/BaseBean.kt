/*
 * Nullable status and message fields shared by response models; all start null.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
open class BaseBean {
    var code: String? = null
    var info: String? = null
    /**
     * The private setter means only BaseBean itself can assign msg; callers and subclasses can
     * only read it.
     */
    var msg: String? = null
        private set
    var msgInfo: String? = null
    var resultCode: String? = null
}
