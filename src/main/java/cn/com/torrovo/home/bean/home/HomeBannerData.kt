/*
 * Pairs a banner image URL with the PushBean that describes where tapping it leads.
 */
package cn.com.torrovo.home.bean.home

import cn.com.torrovo.home.bean.push.PushBean

class HomeBannerData(
    val appJumpDefModel: PushBean,
    val imgUrl: String
)
