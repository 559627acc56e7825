/*
 * Wraps one consult object; obj is null until set after construction.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class CSConsultData {

    var obj: CSConsultObj? = null
}
