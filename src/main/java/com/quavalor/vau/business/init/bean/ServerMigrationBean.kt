/*
 * Wraps a ServerMigrationData in the shared BaseBean type; data stays null unless set.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class ServerMigrationBean(var data: ServerMigrationData? = null) : BaseBean()
