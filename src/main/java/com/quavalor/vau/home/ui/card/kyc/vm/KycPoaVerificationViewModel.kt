/*
 * Drives the proof-of-address step of KYC: it loads saved address data, uploads the user's
 * document images, then creates or updates an address proof on the server.
 * submitKycPoaVerification runs the whole chain in one coroutine: it uploads every item in
 * uploadList, collecting server file paths in docPathResultList, then reads the last proof record
 * and picks an update or a new submit. The request helpers wrap the callback-style launch in
 * suspendCancellableCoroutine so the chain can await each step in turn. Results reach the UI
 * through the LiveData fields, and the request bodies read poaParamsMap and docPathResultList.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.account.bean.UploadFileData
import com.quavalor.vau.business.kyc.bean.KycPoiDataResultBean
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.business.kyc.bean.LastIdentifiyProofResultObjBean
import com.quavalor.vau.business.kyc.bean.PoaDataResultBean
import com.quavalor.vau.business.kyc.bean.PoaDataResultObjBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.InputStream
import kotlin.coroutines.resume
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import unnamed.ApiClient
import unnamed.LogUtils
import unnamed.SelectItem
import unnamed.ToastUtil
import unnamed.UriStreams
import unnamed.UserInfoHolder
import unnamed.launch

class KycPoaVerificationViewModel : BaseViewModel() {

    /**
     * Keys into poaParamsMap, which the UI fills in; the submit and update requests rename them to
     * server fields, for example city becomes suburb and document_type becomes poaType.
     */
    companion object {
        private const val TAG = "KycPoaVerificationViewModel"

        const val POA_PARAMS_KEY_NATIONALITY = "nationality"
        const val POA_PARAMS_KEY_NATIONALITY_ID = "nationality_id"
        const val POA_PARAMS_KEY_COUNTRY = "country"
        const val POA_PARAMS_KEY_COUNTRY_ID = "country_id"
        const val POA_PARAMS_KEY_CITY = "city"
        const val POA_PARAMS_KEY_ADDRESS = "address"
        const val POA_PARAMS_KEY_DOCUMENT_TYPE = "document_type"

    }

    val nextLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Receives the result of requestGetData already converted to PoaDataResultBean; it is posted
     * as null when the response carries no data.
     */
    val poaDataLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Posted by requestLastIdentifiyProof, which also ends the submit flow, so observers see the
     * proof record that was just saved.
     */
    val poaProofResultLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    /**
     * Same query as poaProofResultLiveData but kept on a separate channel, and its request never
     * touches the loading state.
     */
    val poaProofResult2LiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    val queryCardUpgradeResultLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }


    /**
     * Sent as the only body field of requestQueryCardUpgradeResult.
     */
    var cardId: String? = ""
    var cardLevel: String? = ""
    var fromPage: String? = ""

    var selectItem: SelectItem? = null
    var cardBean: OpenCardBean? = null
    /**
     * Images to send on submit, processed in list order; when it is null, uploadAllFiles succeeds
     * without adding any path.
     */
    var uploadList: MutableList<KycUploadBean>? = null
    /**
     * Server paths from the latest upload pass, in upload order. The submit and update request
     * maps hold this same list, so it must be filled before those calls run.
     */
    private val docPathResultList: MutableList<String> = mutableListOf()

    /**
     * Read-only map that callers replace as a whole; all values start as empty strings, so a field
     * the UI never sets is still sent, as an empty value.
     */
    var poaParamsMap = mapOf<String, Any>(
        POA_PARAMS_KEY_NATIONALITY to "",
        POA_PARAMS_KEY_NATIONALITY_ID to "",
        POA_PARAMS_KEY_COUNTRY to "",
        POA_PARAMS_KEY_COUNTRY_ID to "",
        POA_PARAMS_KEY_CITY to "",
        POA_PARAMS_KEY_ADDRESS to "",
        POA_PARAMS_KEY_DOCUMENT_TYPE to ""
    )
    var sumsubTargetTag: String? = null
    var jumpIndex: Int = 0

    /**
     * Returns a server file path, or an empty string on any failure, which uploadAllFiles treats
     * as an error. Items flagged isTakeForOpenDate already have a path and are returned without
     * uploading.
     */
    private suspend fun realUploadFile(upLoadBean: KycUploadBean): String? {
        if (upLoadBean.isTakeForOpenDate) {
            return upLoadBean.path ?: ""
        }
        // An item without a uri has nothing to read, so it counts as failed.
        val uri = upLoadBean.uri ?: return ""
        return withContext(Dispatchers.IO) {
            val inputStream = UriStreams.open(uri)
            if (inputStream == null) {
                return@withContext ""
            }
            // use closes the stream after the upload whether it succeeds or throws.
            inputStream.use {
                val uploadResult = requestUploadFile(inputStream, upLoadBean.type)
                // A null response (network error or body build failure) and a non-success response
                // both give an empty path.
                if (uploadResult == null || !uploadResult.isSuccess) {
                    return@use ""
                }
                return@use uploadResult.data?.obj?.imgFile ?: ""
            }
        }

    }

    /**
     * Loads saved data with the argument 5 and shows loading while the request runs; a non-success
     * response only shows a toast and posts nothing.
     */
    fun requestGetData() {
        launch(
            apiCall = {
                ApiClient.payment().getPoiData(5)
            },
            onSuccess = { result ->
                if (!result.isSuccess) {
                    ToastUtil.show(result.message())
                } else {
                    val data: KycPoiDataResultBean? = result.data()
                    //将新请求返回的bean 转成旧的
                    val poaDataResult: PoaDataResultBean? = data?.let {
                        // Copies the new response fields into the older bean shape that observers
                        // of poaDataLiveData expect; nationalityId is turned into a String on the
                        // way.
                        PoaDataResultBean(
                            PoaDataResultObjBean(
                                nationalityId = data.nationalityId.toString(),
                                nationalityName = data.nationalityName,
                                countryName = data.countryName,
                                countryId = data.countryId,
                                poaType = data.poaType,
                                address = data.address,
                                suburb = data.suburb,
                                poaFileList = data.poaFileList)
                        )
                    }
                    poaDataLiveData.postValue(poaDataResult)
                }
            }, showLoading = true
        )
    }

    /**
     * Suspending form of the proof-record query, with the same parameters as
     * requestLastIdentifiyProof. It resumes null on a non-success response or an error, so the
     * caller needs only one null check.
     */
    private suspend fun requestGetLastIdentifiyProof(): LastIdentifiyProofResultObjBean? =
        suspendCancellableCoroutine { cont ->
            val requestMap = hashMapOf<String, Any>("documentType" to 11, "auditType" to 1)
            launch(
                apiCall = {
                    ApiClient.payment()
                        .getLastIdentifyProof(requestMap)
                },
                onSuccess = { result ->
                    if (cont.isCancelled) return@launch
                    if (!result.isSuccess) {
                        //出错拦截
                        ToastUtil.show(result.message())
                        // Every path must resume the continuation once, or
                        // submitKycPoaVerification would stay suspended; the isCancelled checks
                        // skip resuming after the coroutine is gone.
                        cont.resume(null)
                    } else {
                        cont.resume(result.data)
                    }
                },
                onError = {
                    LogUtils.log(TAG, "onError")
                    if (cont.isCancelled) return@launch
                    cont.resume(null)
                },
                showErrorToast = false,
            )
        }

    /**
     * Creates a new address proof. Unlike the query above, it resumes with the response even when
     * it is not a success, so the caller checks isSuccess; only an error gives null.
     */
    private suspend fun requestSubmitUserPoa(): ApiResponse<*>? =
        suspendCancellableCoroutine { cont ->
            val requestMap = hashMapOf<String, Any?>(
                "nationalityName" to poaParamsMap[POA_PARAMS_KEY_NATIONALITY],
                "nationalityId" to poaParamsMap[POA_PARAMS_KEY_NATIONALITY_ID],
                "countryName" to poaParamsMap[POA_PARAMS_KEY_COUNTRY],
                "countryId" to poaParamsMap[POA_PARAMS_KEY_COUNTRY_ID],
                "suburb" to poaParamsMap[POA_PARAMS_KEY_CITY],
                "address" to poaParamsMap[POA_PARAMS_KEY_ADDRESS],
                "poaType" to poaParamsMap[POA_PARAMS_KEY_DOCUMENT_TYPE],
                "poaDocFilePathList" to docPathResultList,
                "openAccountMethod" to 1,
                "type" to 2,
            )
            // The map is turned into JSON only inside apiCall, so it picks up whatever
            // docPathResultList holds at that moment.
            launch(
                apiCall = {
                    val jsonObj = GsonUtil.toJson(requestMap)
                    ApiClient.payment()
                        .submitUserPoa(
                            jsonObj.toRequestBody(
                                "application/json".toMediaType()
                            )
                        )

                },
                onSuccess = { result ->
                    if (cont.isCancelled) return@launch
                    if (!result.isSuccess) {
                        //出错拦截
                        ToastUtil.show(result.message())
                    }
                    cont.resume(result)
                },
                onError = {
                    if (cont.isCancelled) return@launch
                    cont.resume(null)
                },
                showErrorToast = false,
            )
        }

    /**
     * Updates the existing proof record ids with the current form values and file paths; it
     * reports results the same way as requestSubmitUserPoa, but lists the files under
     * filePathList.
     */
    private suspend fun requestUpdateIdOrAddressProof(ids: String): ApiResponse<Any>? =
        suspendCancellableCoroutine { cont ->
            val requestMap = hashMapOf<String, Any?>(
                "nationalityName" to poaParamsMap[POA_PARAMS_KEY_NATIONALITY],
                "nationalityId" to poaParamsMap[POA_PARAMS_KEY_NATIONALITY_ID],
                "countryName" to poaParamsMap[POA_PARAMS_KEY_COUNTRY],
                "countryId" to poaParamsMap[POA_PARAMS_KEY_COUNTRY_ID],
                "suburb" to poaParamsMap[POA_PARAMS_KEY_CITY],
                "address" to poaParamsMap[POA_PARAMS_KEY_ADDRESS],
                "poaType" to poaParamsMap[POA_PARAMS_KEY_DOCUMENT_TYPE],
                "filePathList" to docPathResultList,
                "documentId" to ids,
                "documentType" to 11,
            )

            // The body goes as a Gson JsonObject here, not as a raw JSON RequestBody as in
            // requestSubmitUserPoa.
            launch(
                apiCall = {
                    ApiClient.payment()
                        .updateIdOrAddressProof(GsonUtil.gson().toJsonTree(requestMap).asJsonObject)

                },
                onSuccess = { result ->
                    if (cont.isCancelled) return@launch
                    if (!result.isSuccess) {
                        //出错拦截
                        ToastUtil.show(result.message())
                    }
                    cont.resume(result)
                },
                onError = {
                    if (cont.isCancelled) return@launch
                    cont.resume(null)
                },
                showErrorToast = false,
            )
        }

    /**
     * Sends one image as a multipart form with the user token; type becomes the file extension, so
     * a type of jpg at time 1000 gives the name 1000.jpg.
     */
    private suspend fun requestUploadFile(
        inputStream: InputStream,
        type: String,
    ): ApiResponse<UploadFileData>? = suspendCancellableCoroutine { cont ->
        val body = runCatching {
            // The whole image is read into memory before the request is built.
            val raw = inputStream.readBytes()
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", UserInfoHolder.token())
                .addFormDataPart(
                    "imgFile",
                    "${System.currentTimeMillis()}.$type",
                    raw.toRequestBody("multipart/form-data".toMediaType(), 0, raw.size)
                )
                .build()
        }.onFailure { throwable ->
            LogUtils.logError(throwable)
            // If reading or building fails, the continuation resumes null here, and the early
            // return below skips the network call so it is not resumed twice.
            if (cont.isCancelled) return@onFailure
            cont.resume(null)
        }.getOrNull() ?: return@suspendCancellableCoroutine

        // A non-success response is still passed back; realUploadFile then reads it as a failure.
        launch(
            apiCall = {
                ApiClient.upload().uploadImage(body)
            },
            onSuccess = { result ->
                if (cont.isCancelled) return@launch
                LogUtils.log(TAG, "上传完成：${result.message()}")
                if (!result.isSuccess) {
                    //出错拦截
                    ToastUtil.show(result.message())
                }
                cont.resume(result)
            },
            onError = {
                LogUtils.log(TAG, "onError")
                if (cont.isCancelled) return@launch
                cont.resume(null)
            },
            showErrorToast = false,
        )
    }

    /**
     * Uploads items one at a time and stops at the first failure. Paths already added stay in
     * docPathResultList, but submitKycPoaVerification clears the list before each run. Example:
     * with three items and the second failing, one path is stored and false is returned.
     */
    private suspend fun uploadAllFiles(): Boolean = withContext(Dispatchers.IO) {
        uploadList?.let { list ->
            list.forEach { item ->
                val isSuccess = realUploadFile(item)
                if (isSuccess.isNullOrEmpty()) {
                    //直接返回 上传失败
                    LogUtils.log(TAG, "上传图片 失败")
                    return@withContext false
                } else {
                    LogUtils.log(TAG, "上传图片 成功")
                    //保存上传成功的地址
                    docPathResultList.add(isSuccess)
                }
            }
        }
        // Also reached when uploadList is null, so the submit then goes ahead with no file paths.
        return@withContext true
    }

    /**
     * Posts the proof record to poaProofResultLiveData. As the last step of
     * submitKycPoaVerification, it clears the loading shown at the start on success and on error.
     */
    fun requestLastIdentifiyProof() {
        val requestMap = hashMapOf<String, Any>("documentType" to 11, "auditType" to 1)
        launch(
            apiCall = {
                ApiClient.payment()
                    .getLastIdentifyProof(requestMap)
            },
            onSuccess = { result ->
                if (!result.isSuccess) {
                    //出错拦截
                    ToastUtil.show(result.message())
                } else {
                    poaProofResultLiveData.postValue(result.data)
                    hideLoading()
                }
            },
            onError = {
                hideLoading()
            },
            showErrorToast = false,
        )
    }

    /**
     * Same request as requestLastIdentifiyProof; it only posts to poaProofResult2LiveData and does
     * not hide loading.
     */
    fun requestLastIdentifiyProof2Api() {
        val requestMap = hashMapOf<String, Any>("documentType" to 11, "auditType" to 1)
        launch(
            apiCall = {
                ApiClient.payment()
                    .getLastIdentifyProof(requestMap)
            },
            onSuccess = { result ->
                if (!result.isSuccess) {
                    //出错拦截
                    ToastUtil.show(result.message())
                } else {
                    poaProofResult2LiveData.postValue(result.data)
                }
            },
            showErrorToast = false,
        )
    }

    /**
     * Queries the upgrade state of cardId with loading shown and posts the response data to
     * queryCardUpgradeResultLiveData.
     */
    fun requestQueryCardUpgradeResult() {
        val requestMap = mapOf<String, Any?>(
            "cardId" to cardId
        )
        launch(
            apiCall = {
                ApiClient.payment()
                    .queryCardUpgradeResult(GsonUtil.gson().toJsonTree(requestMap).asJsonObject)
            },
            onSuccess = { result ->
                if (!result.isSuccess) {
                    //出错拦截
                    ToastUtil.show(result.message())
                } else {
                    queryCardUpgradeResultLiveData.postValue(result.data())
                }
            },
            showLoading = true
        )
    }

    /**
     * Called after a successful proof submit; the result is only logged, and a failure here does
     * not change the submit outcome.
     */
    private fun requestSubmitKycAuditApi() {
        val requestMap = mapOf<String, Any?>(
            "kycType" to 3
        )
        launch(
            apiCall = {
                ApiClient.payment()
                    .submitKycAudit(GsonUtil.gson().toJsonTree(requestMap).asJsonObject)
            },
            onSuccess = { result ->
                LogUtils.log(TAG, "用户提交KYC认证完成：${result.message()}")
            },
            showErrorToast = false,
        )
    }

    /**
     * Steps must run in this order: upload files, read the last proof record, then update or
     * submit. Every early exit hides the loading that was shown at the start.
     */
    fun submitKycPoaVerification() {
        viewModelScope.launch {
            showLoading()
            // Clears paths from an earlier attempt so a retry does not send duplicate file paths.
            docPathResultList.clear()

            val isUploadSuccess = uploadAllFiles()
            if (!isUploadSuccess) {
                hideLoading()
                return@launch
            }
            LogUtils.log(TAG, "全部图片处理成功")

            // Fetched after the uploads, so a failed upload skips this request.
            val poaProofResult = requestGetLastIdentifiyProof()
            LogUtils.log(TAG, "查询审核状态 $poaProofResult")
            if (poaProofResult == null) {
                //退出 不需要执行其他后续操作，意味着 获取历史提交失败 和 查询失败的失败，都是直接return
                hideLoading()
                return@launch
            }
            val status = poaProofResult.status
            // Status 0, 1 or 4 means a record exists to update by its id; any other status, null
            // included, creates a new submission. Example: status "4" with id "12" updates
            // document 12; status "2" submits a new proof.
            val submitResult = when (status) {
                "0", "1", "4" -> {
                    requestUpdateIdOrAddressProof(poaProofResult.id.orEmpty())
                }
                else -> {
                    requestSubmitUserPoa()
                }
            }
            LogUtils.log(TAG, "提交完成 isSuccess:${submitResult?.isSuccess}")
            // A null result (request error) and a non-success response are treated the same and
            // end with loading hidden.
            if (submitResult?.isSuccess == true) {
                requestSubmitKycAuditApi()
                // Loading is not hidden here; this query hides it when it finishes.
                requestLastIdentifiyProof()
            } else {
                hideLoading()
            }
        }
    }

}
