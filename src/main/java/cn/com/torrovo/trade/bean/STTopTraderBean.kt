/*
 * Wraps a nullable list of top trader entries in a BaseData response.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

import java.util.ArrayList

@Keep
data class STTopTraderBean(val data: ArrayList<STTopTraderData>?): BaseData()
