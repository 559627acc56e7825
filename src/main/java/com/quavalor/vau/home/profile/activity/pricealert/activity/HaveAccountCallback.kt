/*
 * Turns the result of an account-status lookup into a Boolean and resumes the waiting coroutine
 * with it, exactly once.
 */
package com.quavalor.vau.home.profile.activity.pricealert.activity

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import unnamed.AccountListResult
import unnamed.AccountStatus

/**
 * 把 fetchAccountStatus 的回调结果转为是否持有账户并恢复协程；协程已完成时忽略回调。
 */
class HaveAccountCallback(private val continuation: CancellableContinuation<Boolean>) : (AccountListResult) -> Unit {

    override fun invoke(result: AccountListResult) {
        if (continuation.isCompleted) {
            return
        }
        // Any result that is not a success, or a success whose status is not HaveAccount, resumes
        // with false.
        val hasAccount = result is AccountListResult.AccountListSuccess && result.status() == AccountStatus.HaveAccount
        continuation.resume(hasAccount)
    }
}
