/*
 * Holds one nullable Int season, which callers must pass, even as null.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class SeasonObj(
    val season: Int?
)
