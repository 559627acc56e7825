/*
 * Holds an advert image URL and its optional jump target.
 */
package cn.com.torrovo.profile.bean.main

import cn.com.torrovo.home.bean.push.PushBean

data class ProfileAdvertData(
    val appJumpDefModel: PushBean?,
    val imgUrl: String
)
