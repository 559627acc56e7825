/*
 * Wraps one nullable HomeEventImageObj, which in turn holds the HomeEventImgObj list.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep

@Keep
/**
 * 首页活动图片弹框显示
 */
data class HomeEventImgListObj(
    val obj: HomeEventImageObj? = null
)
