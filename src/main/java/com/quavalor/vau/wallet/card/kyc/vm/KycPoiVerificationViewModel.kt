/*
 * Runs a proof-of-identity (POI) submission and publishes each result to LiveData or a one-shot
 * event flow. The UI fills poiParamsMap and uploadList. The two POI data loads and
 * requestGetAllLastProof(false) supply the audit status, nationality id and existing document id
 * that the submission later reads. submitKycVerification uploads every image into
 * idDocPathResultList. It then sends step 1 (name and ID fields) and a step-2 request, which
 * either creates or modifies a proof. Only when both steps succeed does it file the KYC audit and
 * post the latest proofs to submitStateResultLiveData. If the data has not been loaded first,
 * those reads yield null and null is sent.
 */
package com.quavalor.vau.wallet.card.kyc.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.kyc.bean.KycPoiDataResultBean
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.business.kyc.bean.UploadFileResultBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import java.io.InputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.receiveAsFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.ImageUtils
import unnamed.Logger
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.firstCharCode
import unnamed.requestNet

/**
 * One instance carries a single submission attempt, so its mutable fields outlive a single request
 * and are reused by later calls.
 */
class KycPoiVerificationViewModel : BaseViewModel() {
    var cardBean: OpenCardBean? = null
    var sumsubTargetTag: String? = null
    var jumpIndex: Int = 0
    var cardLevel: String? = ""
    //上传图片路径列表
    var uploadList: MutableList<KycUploadBean>? = null
    /**
     * Holds the server paths returned by the uploads, in uploadList order, minus beans that were
     * skipped. It is cleared at the start of every submit and read by whichever step-2 request
     * runs.
     */
    private val idDocPathResultList = mutableListOf<String>()
    //提交时传递的参数
    var poiParamsMap: MutableMap<String, String> = mutableMapOf(
        POI_PARAMS_KEY_FIRST_NAME to "",
        POI_PARAMS_KEY_LAST_NAME to "",
        POI_PARAMS_KEY_ID_TYPE to "",
        POI_PARAMS_KEY_ID_NUMBER to "",
        POI_PARAMS_KEY_POI_ISSUED_DATE to "",
        POI_PARAMS_KEY_POI_VALID_UNTIL to ""
    )
    val nextLiveData by lazy { MutableLiveData<Any?>() }
    //最新证明信息
    val poiProofResultLiveData by lazy { MutableLiveData<KycPoiProofResultBean>() }
    //POI相关信息
    val poiDataResultLiveData by lazy { MutableLiveData<KycPoiDataResultBean>() }

    /**
     * Filled from the same endpoint as poiDataResultLiveData, but kept separate, so observers of
     * this one do not affect the audit status and nationality id the submit path reads.
     */
    val poiDataSyncResultLiveData by lazy { MutableLiveData<KycPoiDataResultBean>() }
    //Poi上传文件类型改变
    val uploadDocumentTypeChangeLiveData by lazy { MutableLiveData<Any?>() }
    //提交的结果状态
    val submitStateResultLiveData by lazy { MutableLiveData<Any?>() }

    /**
     * POI接口数据
     */
    fun requestGetDataApi() {
        // On a non-success response only the server message is shown, and poiDataResultLiveData
        // keeps its previous value.
        requestNet(requestForMethod = {
            ApiClient.appApi().fetchPoiData(5)
        },
            onSuccess = { value->
                            run {
                                if (!value.isSuccess) {
                                    ToastHelper.show(value.message())
                                } else {
                                    Logger.logVerbose(TAG, "data:${value.data}")
                                    poiDataResultLiveData.value = value.data()
                                }
                            }
            }, showDefaultLoading = true
        )
    }

    /**
     * 请求KycPOI证明
     */
    fun requestGetAllLastProof(isSubmit: Boolean = true) {
        // With isSubmit true this is the last call of a successful submission, and it hides the
        // loading shown in submitKycVerification. With false it refreshes poiProofResultLiveData,
        // whose walletPoi id requestPoiSubmitStep2Change sends as documentId.
        requestNet(requestForMethod = {
            ApiClient.appApi().getAllLastProofs()
        },
            onSuccess = { value->
                            run {
                                if (!value.isSuccess) {
                                    ToastHelper.show(value.message())
                                } else {
                                    if (isSubmit) {
                                        submitStateResultLiveData.postValue(value.data())
                                        hideLoading()
                                    } else {
                                        poiProofResultLiveData.postValue(value.data())
                                    }
                                    Logger.logVerbose(TAG, "data:${value.data}")
                                }
                            }
            }, showToast = false
        )
    }

    /**
     * The buffered channel lets send return without waiting for a collector, and receiveAsFlow
     * hands each event to one collector once. The collector should read verifyResult after
     * receiving the event.
     */
    private val _verifyEvent = Channel<Unit>(Channel.BUFFERED)
    //校验参数是否合法
    val verifyEvent = _verifyEvent.receiveAsFlow()
    var verifyResult: Result<Unit>? = null
        private set
    /**
     * The ID number and the firstCharCode-converted ID type come from poiParamsMap, so the UI must
     * have stored them before this call.
     */
    fun requestPoiNumberVerify() {
        val userId = UserSession.instance.getUserId()
        val map = mapOf<String, Any?>(
            "userId" to userId,
            "idNumber" to poiParamsMap[POI_PARAMS_KEY_ID_NUMBER],
            "idType" to poiParamsMap[POI_PARAMS_KEY_ID_TYPE].firstCharCode()
        )
        // verifyResult is assigned before the event is sent, so a collector sees the matching
        // result. It is success on an accepted number, a failure carrying the server message on
        // rejection, and null when the request itself errors.
        requestNet(requestForMethod = {
            ApiClient.appApi().verifyPoiNumber(
                GsonUtil.instance.createGson().toJsonTree(map).asJsonObject
            )
        }, onSuccess = { value ->
            verifyResult = if (value.isSuccess) {
                Result.success(Unit)
            } else {
                Result.failure(Throwable(value.message()))
            }
            viewModelScope.launch { _verifyEvent.send(Unit) }
        },
            onError = {
                verifyResult = null
                viewModelScope.launch {
                    _verifyEvent.send(Unit)
                }
            },
            showDefaultLoading = true,
            hasError = true
        )
    }

    //第一步协程请求
    private suspend fun requestPoiSubmitStep1() = suspendCancellableCoroutine<ApiResponse<Any>?> { continuation ->
        val nationalityId = poiDataResultLiveData.value?.nationalityId
        // Wraps the callback-based requestNet as a suspend call that resumes with the response on
        // success and with null on error. The caller can then tell a rejected request from one
        // that never completed. The keys reuse the companion constants, so field names match
        // poiParamsMap.
        val map = mapOf<String, Any?>(
            "documentType" to 12,
            POI_PARAMS_KEY_FIRST_NAME to poiParamsMap[POI_PARAMS_KEY_FIRST_NAME],
            POI_PARAMS_KEY_LAST_NAME to poiParamsMap[POI_PARAMS_KEY_LAST_NAME],
            POI_PARAMS_KEY_ID_TYPE to poiParamsMap[POI_PARAMS_KEY_ID_TYPE].firstCharCode(),
            POI_PARAMS_KEY_ID_NUMBER to poiParamsMap[POI_PARAMS_KEY_ID_NUMBER],
            "nationalityId" to nationalityId,
            "step" to 5
        )
        Logger.logVerbose(TAG, "requestPoiSubmitStep1  map:$map")
        requestNet(requestForMethod = {
            ApiClient.appApi().updateUserIdAddress(
                GsonUtil.instance.createGson().toJsonTree(map).asJsonObject
            )
        }, onSuccess = { value ->
            if (!continuation.isCancelled) {
                continuation.resume(value)
            }
        },
            onError = {
                if (!continuation.isCancelled) {
                    continuation.resume(null)
                }
            },
            showToast = false
        )
    }

    //协程请求封装 改变第二步
    private suspend fun requestPoiSubmitStep2Change() = suspendCancellableCoroutine<ApiResponse<Any>?> { continuation ->
        val documentId = poiProofResultLiveData.value?.walletPoi?.id
        // documentId is null unless requestGetAllLastProof(false) has loaded a proof. The path
        // list is serialized only when requestForMethod runs, which is after uploadAllFiles has
        // filled it.
        val nowMap = mapOf<String, Any?>(
            "documentId" to documentId,
            "docPaths" to idDocPathResultList,
            "documentType" to 12,
            "fileType" to 12,
            "statusModified" to 0,
            POI_PARAMS_KEY_POI_ISSUED_DATE to poiParamsMap[POI_PARAMS_KEY_POI_ISSUED_DATE],
            POI_PARAMS_KEY_POI_VALID_UNTIL to poiParamsMap[POI_PARAMS_KEY_POI_VALID_UNTIL]
        )
        requestNet(requestForMethod = {
            ApiClient.appApi().modifyProof(
                GsonUtil.instance.createGson().toJsonTree(nowMap).asJsonObject
            )
        }, onSuccess = { value ->
            if (!continuation.isCancelled) {
                continuation.resume(value)
            }
        },
            onError = {
                if (!continuation.isCancelled) {
                    continuation.resume(null)
                }
            },
            showToast = false
        )
    }

    //协程请求提交第二步
    private suspend fun requestPoiSubmitStep2New() = suspendCancellableCoroutine<ApiResponse<Any>?> { continuation ->
        val nowMap = mapOf<String, Any?>(
            "auditType" to 4,
            "filePathList" to idDocPathResultList,
            "fileType" to 12,
            POI_PARAMS_KEY_POI_ISSUED_DATE to poiParamsMap[POI_PARAMS_KEY_POI_ISSUED_DATE],
            POI_PARAMS_KEY_POI_VALID_UNTIL to poiParamsMap[POI_PARAMS_KEY_POI_VALID_UNTIL]
        )
        // Unlike the modify request, this sends no document id and passes the uploaded paths as
        // filePathList, so the server creates a new proof.
        requestNet(requestForMethod = {
            ApiClient.appApi().submitProof(
                GsonUtil.instance.createGson().toJsonTree(nowMap).asJsonObject
            )
        }, onSuccess = { value ->
            if (!continuation.isCancelled) {
                continuation.resume(value)
            }
        },
            onError = {
                if (!continuation.isCancelled) {
                    continuation.resume(null)
                }
            },
            showToast = false
        )
    }

    //用户提交KYC认证
    private fun requestSubmitKycAuditApi() {
        // Its result is only logged. It is started next to requestGetAllLastProof(true) with no
        // ordering between the two, so the posted proof state does not wait for this audit call.
        val map = mapOf(
            "kycType" to 1
        )
        requestNet(requestForMethod = {
            ApiClient.appApi().submitCardKycAudit(
                GsonUtil.instance.createGson().toJsonTree(map).asJsonObject
            )
        }, onSuccess = {
            Logger.logVerbose(TAG, "用户提交KYC认证完成：${it.message()}")
        }, showToast = false
        )
    }

    /**
     * Builds a form with the session token and one file part, named with the current time in
     * milliseconds, reading the whole stream into memory. A non-success response still resumes
     * with the response after a toast, leaving the caller to check isSuccess.
     */
    private suspend fun requestUploadFile(inputStream: InputStream) =
        suspendCancellableCoroutine<ApiResponse<UploadFileResultBean>?> { continuation ->
            val body = kotlin.runCatching {
                MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                    "token", UserSession.getToken()
                ).apply {
                    this.addFormDataPart(
                        "file", "Avatar" + System.currentTimeMillis() + ".jpg",
                        inputStream.readBytes().toRequestBody(
                            "multipart/form-data".toMediaType()
                        )
                    )
                }.build()
            }.getOrElse {
                Logger.logError(it)
                if (!continuation.isCancelled) {
                    continuation.resume(null)
                }
                // getOrElse yields null after resuming with null, so the elvis returns from the
                // builder block and no request is sent.
                null
            } ?: return@suspendCancellableCoroutine
            requestNet(requestForMethod = {
                ApiClient.appApi().uploadFile(body)
            }, onSuccess = { value ->
                if (!continuation.isCancelled) {
                    Logger.logVerbose(TAG, "上传图片完成 ${value.message()}")
                    if (!value.isSuccess) {
                        ToastHelper.show(value.message())
                    }
                    continuation.resume(value)
                }
            },
                onError = {
                    Logger.logVerbose(TAG, "上传图片失败")
                    if (!continuation.isCancelled) {
                        continuation.resume(null)
                    }
                }, showToast = false
            )
        }

    /**
     * Each async is awaited at once, so step 1 finishes before step 2 starts, and step 2 runs even
     * if step 1 failed. Example: step 1 succeeds and step 2 returns failure, so the first branch
     * fails, the second is skipped because step 1 succeeded, and the third shows step 2's message
     * and hides loading.
     */
    private suspend fun handleKycVerification(step2Request: suspend () -> ApiResponse<*>?) {
        withContext(Dispatchers.IO) {
            val deferredStep1 = async { requestPoiSubmitStep1() }
            val result1 = deferredStep1.await()
            val deferredStep2 = async { step2Request() }
            val result2 = deferredStep2.await()
            Logger.logVerbose(TAG, "result1:${result1?.isSuccess}, result2:${result2?.isSuccess}")
            withContext(Dispatchers.Main) {
                if (result1?.isSuccess == true && result2?.isSuccess == true) {
                    requestSubmitKycAuditApi()
                    requestGetAllLastProof(true)
                } else if (result1 != null && !result1.isSuccess) {
                    ToastHelper.show(result1.message())
                    hideLoading()
                    return@withContext
                } else if (result2 != null && !result2.isSuccess) {
                    ToastHelper.show(result2.message())
                    hideLoading()
                    return@withContext
                }

            }

        }
    }

    /**
     * 请求poi上传的信息
     */
    fun requestPoiFirstStepDataApi() {
        // Same request as requestGetDataApi, but the result goes only to
        // poiDataSyncResultLiveData.
        requestNet(requestForMethod = {
            ApiClient.appApi().fetchPoiData(5)
        },
            onSuccess = { value->
                run {
                    if (!value.isSuccess) {
                        ToastHelper.show(value.message())
                    } else {
                        Logger.logVerbose(TAG, "data:${value.data}")
                        poiDataSyncResultLiveData.value = value.data()
                    }
                }
            }, showDefaultLoading = true
        )
    }

    /**
     * 上传全部文件，任一文件上传失败即返回false
     */
    private suspend fun uploadAllFiles(): Boolean = withContext(Dispatchers.IO) {
        // Example: with three beans where the first uploads as "a", the second has no uri and the
        // third upload fails, the second is skipped. The third yields "", so the method returns
        // false at once with the list holding only "a". A null uploadList returns true with an
        // empty list.
        var isSuccess = true
        uploadList?.forEach { bean ->
            val path = realUploadFile(bean) ?: return@forEach
            if (path.isEmpty()) {
                isSuccess = false
                Logger.logVerbose(TAG, "上传图片 失败")
                return@withContext isSuccess
            }
            Logger.logVerbose(TAG, "上传图片 成功")
            idDocPathResultList.add(path)
        }

        isSuccess
    }

    //实际上传文件
    private suspend fun realUploadFile(bean: KycUploadBean): String? {
        // Beans marked isTakeForOpenDate reuse their stored path without uploading, so a null path
        // is skipped and an empty one counts as a failure.
        if (bean.isTakeForOpenDate) {
            return bean.path
        }
        // A null uri returns null, which uploadAllFiles skips. Failing to open the stream, a
        // request error, a non-success response or a null obj all give "", which uploadAllFiles
        // treats as failure. use closes the stream after the upload.
        val uri = bean.uri ?: return null
        return withContext(Dispatchers.IO) {
            ImageUtils.openImageStream(uri)?.use {
                requestUploadFile(it)?.takeIf {
                    it.isSuccess
                }?.data?.obj ?: ""
            } ?: ""
        }
    }

    /**
     * 提交KYC认证
     */
    fun submitKycVerification() {
        try {
            Logger.logVerbose(TAG, "提交poi poiParamsMap:$poiParamsMap")
            viewModelScope.launch {
                showLoading()
                // Clearing first keeps paths from an earlier attempt out of this attempt's step-2
                // request.
                idDocPathResultList.clear()
                // Audit status "0", "1" or "4" selects the modify request. Any other value,
                // including null when POI data is not loaded, selects a new submission.
                val isChange =
                    when (poiDataResultLiveData.value?.walletPoiAuditStatus) {
                        "0", "1",
                        "4",
                        -> true

                        else -> false
                    }
                if (isChange) {
                    Logger.logVerbose(TAG, "1-开始改变POI信息")
                } else {
                    Logger.logVerbose(TAG, "1-开始提交POI信息")
                }
                // A failed upload hides loading and stops before step 1. On full success, loading
                // stays up until requestGetAllLastProof(true) hides it.
                val uploadSuccess = uploadAllFiles()
                if (!uploadSuccess) {
                    hideLoading()
                    return@launch
                }
                if (isChange) {
                    handleKycVerification { requestPoiSubmitStep2Change() }
                } else {
                    handleKycVerification { requestPoiSubmitStep2New() }
                }
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
            hideLoading()
        }
    }

    /**
     * The key constants double as poiParamsMap keys and as JSON field names in the step-1 and
     * step-2 request bodies.
     */
    companion object {
        private const val TAG = "KycPoiVerificationViewModel"
        const val POI_PARAMS_KEY_FIRST_NAME = "firstName"
        const val POI_PARAMS_KEY_LAST_NAME = "lastName"
        const val POI_PARAMS_KEY_ID_TYPE = "idType"
        const val POI_PARAMS_KEY_ID_NUMBER = "idNumber"
        const val POI_PARAMS_KEY_POI_ISSUED_DATE = "poiIssuedDate"
        const val POI_PARAMS_KEY_POI_VALID_UNTIL = "poiValidUntil"
    }
}
