/*
 * Response wrapper that adds a nullable GetMobileData payload to BaseData's fields.
 */
package cn.com.torrovo.profile.bean.changePwd

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class GetMobileBean(
    var data: GetMobileData?
) :BaseData()
