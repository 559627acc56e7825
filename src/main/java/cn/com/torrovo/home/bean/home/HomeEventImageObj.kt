/*
 * Pairs a nullable showClose string with a nullable HomeEventImgObj list; both default to null.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep

@Keep
/**
 * 首页活动图片弹框显示
 */
data class HomeEventImageObj(
    val showClose: String? = null,
    val eventsList: List<HomeEventImgObj>? = null
)
