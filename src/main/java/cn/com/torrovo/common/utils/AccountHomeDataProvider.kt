/*
 * Each call of this lambda returns a new, default-constructed AccountHomeData.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.profile.bean.AccountHomeData

internal val AccountHomeDataProvider = { AccountHomeData() }
