/*
 * Image URL and event id default to empty; appJumpDefModel is required.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep
import cn.com.torrovo.home.bean.push.PushBean

@Keep
data class PopWindowAppEvent(val imgUrl: String = "", val eventId: String = "", val appJumpDefModel: PushBean)
