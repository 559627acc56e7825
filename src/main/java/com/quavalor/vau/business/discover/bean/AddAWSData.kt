/*
 * Extends BaseBean and carries a single non-null UserChart in its data property.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class AddAWSData(
    val data: UserChart
) : BaseBean()
