/*
 * Holds the KYC level lists for the standard and plus tracks and fetches the user's current level,
 * with both calls run through requestStart. A failed response toasts the server message and leaves
 * state unchanged. On success the lists are published as LiveData, and the level is stored and
 * also sent as an event.
 */
package com.quavalor.vau.user.kycAuth

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.accountApi.dto.PrimaryDependOnLevel
import org.json.JSONObject
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.requestStart

@StabilityInferred(parameters = 0)
class KycAuthViewModel : BaseViewModel() {

  /**
   * Starts with levels 1–3 so the standard list shows before the fetch returns.
   */
  private val _statusStandard by lazy {
    MutableLiveData(
      listOf(
        PrimaryDependOnLevel(level = 1),
        PrimaryDependOnLevel(level = 2),
        PrimaryDependOnLevel(level = 3)
      )
    )
  }
  val statusStandard: LiveData<List<PrimaryDependOnLevel>>
    get() = _statusStandard

  /**
   * No initial value, so observers receive nothing until a fetch succeeds.
   */
  private val _statusPlus by lazy {
    MutableLiveData<List<PrimaryDependOnLevel>>()
  }
  val statusPlus: LiveData<List<PrimaryDependOnLevel>>
    get() = _statusPlus

  fun sensorsTrack(type: String) {
    val params = JSONObject().apply {
      put("verification_type", type)
    }
    Analytics.track("AuthenticationCenter_PageView", params)
  }

  fun userMyVerificationCenterApi() {
    requestStart(
      request = {
        ApiClient.apiService().userMyVerificationCenter()
      },
      result = { response ->
        if (!response.isSuccess()) {
          ToastUtil.show(response.message())
        } else {
          // When data is null, both LiveData are set to null instead of keeping their old lists.
          _statusStandard.value = response.data?.primaryDependOnLevels
          _statusPlus.value = response.data?.independenceDependOnLevels
        }
      }
    )
  }

  fun userQueryUserLevelApi() {
    requestStart(
      request = {
        ApiClient.apiService().userQueryUserLevel()
      },
      result = { response ->
        if (!response.isSuccess()) {
          ToastUtil.show(response.message())
        } else {
          // A missing level becomes "0" in the holder and 0 in the event, so both carry the same
          // value.
          UserInfoHolder.setLevel("${response.data?.level ?: 0}")
          sendEvent(DataEvent(KEY_LEVEL, response.data?.level ?: 0))
        }
      }
    )
  }

  companion object {
    const val KEY_STANDARD = "standard"
    const val KEY_PLUS = "plus"
    const val KEY_LEVEL = "level"
  }
}
