/*
 * Extends BaseData with nullable HomeEventImgData, which in turn holds one HomeEventImgObj.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
/**
 * 首页活动图片弹框显示
 */
data class HomeEventImgBean(
    var data: HomeEventImgData?
):BaseData()
