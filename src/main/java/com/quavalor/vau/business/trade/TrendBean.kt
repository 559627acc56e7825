/*
 * Carries a BaseBean response whose obj maps string keys to lists of strings.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

import com.quavalor.vau.common.model.BaseBean

@Keep
class TrendBean : BaseBean() {
    var obj: Map<String, ArrayList<String>>? = null
}
