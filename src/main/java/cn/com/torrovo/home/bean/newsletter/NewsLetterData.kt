/*
 * Wraps a nullable newsletter payload in a BaseData response.
 */
package cn.com.torrovo.home.bean.newsletter

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
data class NewsLetterData(
    val data: NewsLetterDataBean?
) : BaseData()
