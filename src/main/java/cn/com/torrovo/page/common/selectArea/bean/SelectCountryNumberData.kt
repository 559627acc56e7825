/*
 * Holds the letter groups in obj; null means nothing was set.
 */
package cn.com.torrovo.page.common.selectArea.bean

import androidx.annotation.Keep

@Keep
data class SelectCountryNumberData(
    var obj: MutableList<SelectCountryNumberObj>? = null,
)
