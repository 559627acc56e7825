/*
 * Wraps nullable maintenance data in a BaseBean and adds only the data field.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class MaintenanceBean(
    var data: MaintenanceData?
) : BaseBean()
