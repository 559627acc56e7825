/*
 * Mutable response holder for a code, a message and a map from keys to string lists.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class StProductHotBean {

    var code: String? = null
    var msg: String? = null
    var data: HashMap<String,List<String>>? = null
}
