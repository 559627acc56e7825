/*
 * Middle layer of the version response, holding the version details in obj, which stays null until
 * it is set.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class AppVersionData {
   var obj: AppVersionObj? = null
}
