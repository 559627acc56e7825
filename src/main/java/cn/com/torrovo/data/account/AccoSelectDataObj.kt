/*
 * Holds the nullable account selection object inside the response data.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep
import cn.com.torrovo.page.user.openAccoGuide.lv1.bean.AccoSelectObj

@Keep
data class AccoSelectDataObj(var obj: AccoSelectObj ?= null)
