/*
 * Extends BaseData with one nullable HomeEventImgObj, not a list like HomeEventImageObj.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
/**
 * 首页活动图片弹框显示
 */
data class HomeEventImgData (
    var obj: HomeEventImgObj?
):BaseData()
