/*
 * Retrieves the server migration list through the base service rather than the account service,
 * taking no parameters.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.business.init.bean.ServerMigrationData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun fetchServerMigrationData(): ApiResponse<ServerMigrationData> {
    return ApiClient.baseService().getServerMigrationList()
}
