/*
 * Response wrapper whose read-only data field holds a nullable ProfileDataBean payload.
 */
package cn.com.torrovo.profile.bean.main

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class ProfileData(
        val data: ProfileDataBean?
) : BaseData()
