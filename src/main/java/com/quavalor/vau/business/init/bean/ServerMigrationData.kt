/*
 * Holds the nullable list of ServerMigrationObj entries nested under ServerMigrationBean.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class ServerMigrationData(
    var obj: List<ServerMigrationObj>? = null,
)
