/*
 * Extends BaseBean with a nullable data field that holds the collection settings.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class CollectDataBean(
    val data: CollectDataData?
): BaseBean()
