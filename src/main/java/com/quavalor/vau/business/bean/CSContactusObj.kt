/*
 * Describes one contact area with its list of phone numbers and an email address.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class CSContactusObj {

    var area: String? = null
    var phonelist: List<String>? = null
    var email: String? = null
}
