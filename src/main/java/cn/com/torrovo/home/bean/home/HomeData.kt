/*
 * Extends BaseData with a single nullable HomeDataBean held in data.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
/**
 * 首页数据
 */
data class HomeData(
    val data: HomeDataBean?
):BaseData()
