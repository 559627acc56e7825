/*
 * Describes one maintained server by four nullable strings; whiteUserList is one String, not a
 * list.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class ServerMigrationObj(
    var maintainMsg: String? = null,//关停的提示语
    var maintainServerId: String? = null,
    var maintainServerName: String? = null,
    var whiteUserList: String? = null,
)
