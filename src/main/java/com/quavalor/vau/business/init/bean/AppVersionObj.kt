/*
 * Holds one app version record; id starts at 1 and forceFlag at 0 unless parsing sets them.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class AppVersionObj {
    var id: Int = 1
    var versionName: String? = null
    var introduction: String?=null
    var forceFlag = 0
    var dlPath:String?=null
}
