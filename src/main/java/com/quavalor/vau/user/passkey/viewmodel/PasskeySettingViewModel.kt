/*
 * Backs a passkey settings screen. Each public method sends one request through requestNetDefaults
 * with the session token and publishes the result to a LiveData the view observes. The list call
 * fills liveDataPasskeyList. Delete and rename share one LiveData, with a constant saying which
 * one succeeded. Failures show the server message as a toast, except the list call, which reports
 * nothing.
 */
package com.quavalor.vau.user.passkey.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.PasskeyBean
import com.quavalor.vau.common.account.data.PasskeyBeanList
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.apiService
import androidx.lifecycle.MutableLiveData
import unnamed.requestNetDefaults

class PasskeySettingViewModel : BaseViewModel() {

    companion object {
        /**
         * Posted to liveDataPasskeyRemoveOrRename so that one observer can tell a delete from a
         * rename.
         */
        const val DELETE_PASSKEY = "delete_passkey"
        const val RENAME_PASSKEY = "rename_passkey"
    }

    val liveDataPasskeyList: MutableLiveData<PasskeyBeanList?> by lazy {
        MutableLiveData()
    }

    val liveDataPasskeyRemoveOrRename: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Holds whatever untyped response.data?.obj the hasPasskeySet call returns, so it may be set
     * to null.
     */
    val liveDataCheckPassKeyAnd2fa: MutableLiveData<Any?> by lazy {
        MutableLiveData()
    }

    fun checkPasskeyAnd2faApi() {
        requestNetDefaults({
            apiService().hasPasskeySet(
                mapOf(
                    "token" to UserSession.token(),
                )
            )
        }, { response ->
            if (response.isSuccess) {
                liveDataCheckPassKeyAnd2fa.setValue(response.data?.obj)
            } else {
                ToastHelper.show(response.message())
            }
        }, null, true)
    }

    fun getPasskeyListApi() {
        requestNetDefaults({
            apiService().getPasskeyList(
                mapOf(
                    "token" to UserSession.token(),
                )
            )
        }, { response ->
            if (response.isSuccess) {
                // Set only on success. A failed list request shows no toast and keeps the previous
                // value.
                liveDataPasskeyList.setValue(response.data)
            }
        })
    }

    fun passkeyRemoveApi(passkeyBean: PasskeyBean) {
        requestNetDefaults({
            apiService().deletePasskey(
                mapOf(
                    "passKeyId" to passkeyBean.passKeyId,
                    "token" to UserSession.token(),
                )
            )
        }, { response ->
            if (response.isSuccess) {
                liveDataPasskeyRemoveOrRename.setValue(DELETE_PASSKEY)
            } else {
                ToastHelper.show(response.message())
            }
        }, null, true)
    }

    fun passkeyRenameApi(passkeyBean: PasskeyBean, displayName: String) {
        requestNetDefaults({
            apiService().updatePasskeyDisplayName(
                mapOf(
                    "passKeyId" to passkeyBean.passKeyId,
                    "displayName" to displayName,
                    "token" to UserSession.token(),
                )
            )
        }, { response ->
            if (response.isSuccess) {
                // Repeated renames post the same string again, and LiveData still notifies
                // observers for each setValue.
                liveDataPasskeyRemoveOrRename.setValue(RENAME_PASSKEY)
            } else {
                ToastHelper.show(response.message())
            }
        }, null, true)
    }
}
