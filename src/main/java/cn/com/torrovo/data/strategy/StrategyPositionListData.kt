/*
 * Wraps a required, reassignable StrategyPositionListBean payload in a BaseBean response.
 */
package cn.com.torrovo.data.strategy

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean
import com.quavalor.vau.copytrading.net.entities.StrategyPositionListBean

@Keep
data class StrategyPositionListData(var data: StrategyPositionListBean) : BaseBean()
