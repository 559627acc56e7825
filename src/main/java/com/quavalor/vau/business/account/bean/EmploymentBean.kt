/*
 * Extends BaseBean with a nullable list of EmploymentQuestionObj, null by default.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class EmploymentBean(
    var data: List<EmploymentQuestionObj>? = null,
) : BaseBean()
