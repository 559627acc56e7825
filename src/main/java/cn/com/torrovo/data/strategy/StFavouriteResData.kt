/*
 * Wraps an optional StFavouriteResBean payload, null by default, in a BaseBean response.
 */
package cn.com.torrovo.data.strategy

import androidx.annotation.Keep

import cn.com.torrovo.data.BaseBean

@Keep
data class StFavouriteResData(val data: StFavouriteResBean? = null) : BaseBean()
