/*
 * Outer wrapper of the version response; the details are reached through data, then obj.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class AppVersionBean : BaseBean() {
    var data: AppVersionData? = null
}
