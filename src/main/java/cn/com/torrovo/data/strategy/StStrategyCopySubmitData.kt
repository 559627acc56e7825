/*
 * Extends BaseBean with a mutable, non-null StStrategyCopySubmitBean in data, which has no default
 * and so must be given at construction.
 */
package cn.com.torrovo.data.strategy

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean
import com.quavalor.vau.copytrading.net.entities.StStrategyCopySubmitBean

@Keep
data class StStrategyCopySubmitData(
    var data: StStrategyCopySubmitBean
) : BaseBean()
