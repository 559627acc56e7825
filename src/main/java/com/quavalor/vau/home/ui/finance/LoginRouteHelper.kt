/*
 * Routes by login status: a user whose status is NEVER is sent to sign-up, and every other status
 * goes to password login.
 */
package com.quavalor.vau.home.ui.finance

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.business.data.EnumLoginStatus
import unnamed.AppRouter
import unnamed.UserInfoHolder

@StabilityInferred(parameters = 1)
object LoginRouteHelper {
    fun route() {
        when (UserInfoHolder.getLoginStatus()) {
            EnumLoginStatus.NEVER,
                -> {
                AppRouter.navigate("/account/signUp")
            }

            else -> {
                AppRouter.navigate("/account/loginPwd")
            }
        }
    }
}
