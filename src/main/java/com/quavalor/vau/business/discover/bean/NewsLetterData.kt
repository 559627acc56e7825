/*
 * Adds a nullable NewsLetterDataBean payload to what BaseBean already carries.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class NewsLetterData(
    val data:NewsLetterDataBean?
) : BaseBean()
