package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * 过滤图表
 */
@Keep
class FilterChartData(
  val data: Content
) : BaseBean()
