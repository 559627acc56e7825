/*
 * Middle layer linking CollectDataBean.data to the flags in CollectDataObj.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep

@Keep
data class CollectDataData(
    val obj: CollectDataObj?
)
