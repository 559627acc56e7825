/*
 * Wraps a nullable data payload in a response type that extends BaseData.
 */
package cn.com.torrovo.page.user.mt4Login.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class BindMT4Bean(
	var data: BindMT4Data?,
) : BaseData()
