/*
 * A response whose nested data holds a nullable list of maps, each key mapping to a list of
 * strings.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class ProductHotBean : BaseBean() {
    var data: Data? = null

    @Keep
    class Data {
        var obj: ArrayList<Map<String, ArrayList<String>>>? = null
    }
}
