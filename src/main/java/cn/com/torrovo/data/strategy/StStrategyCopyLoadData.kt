/*
 * Extends BaseBean with a mutable, non-null StStrategyCopyLoadBean in data; @Keep keeps shrinking
 * from removing or renaming the class.
 */
package cn.com.torrovo.data.strategy

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean
import com.quavalor.vau.copytrading.net.entities.StStrategyCopyLoadBean

@Keep
data class StStrategyCopyLoadData(
    var data: StStrategyCopyLoadBean
) : BaseBean()
