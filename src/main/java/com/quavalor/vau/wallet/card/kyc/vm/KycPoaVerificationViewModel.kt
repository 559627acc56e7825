/*
 * Runs the proof-of-address step of card KYC. Form values live in poaParamsMap, the chosen images
 * come from uploadList, and the server paths that come back are gathered in docPathResultList.
 * submitKycPoaVerification uploads every image in turn and reads the latest identity proof. Based
 * on that proof's status, it either updates the existing proof or submits a new one, and on
 * success it starts a KYC audit and queries the proof again. Each callback-style requestNet call
 * is wrapped in suspendCancellableCoroutine so the steps run in sequence, and any failure resumes
 * with null or "" instead of throwing.
 */
package com.quavalor.vau.wallet.card.kyc.vm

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
import java.io.InputStream
import kotlin.coroutines.resume
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5
import unnamed.ImagePicker
import unnamed.Logger4
import unnamed.SelectableItem
import unnamed.ToastHelper
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

class KycPoaVerificationViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "KycPoaVerificationViewModel"

        /**
         * Keys of poaParamsMap. requestPoaProof renames them to API fields, so for example city is
         * sent as suburb and document_type as poaType.
         */
        const val POA_PARAMS_KEY_NATIONALITY = "nationality"
        const val POA_PARAMS_KEY_NATIONALITY_ID = "nationality_id"
        const val POA_PARAMS_KEY_COUNTRY = "country"
        const val POA_PARAMS_KEY_COUNTRY_ID = "country_id"
        const val POA_PARAMS_KEY_CITY = "city"
        const val POA_PARAMS_KEY_ADDRESS = "address"
        const val POA_PARAMS_KEY_DOCUMENT_TYPE = "document_type"
    }

    /**
     * Sent only by requestQueryCardUpgradeResult, as its single "cardId" field.
     */
    var cardId: String? = ""
    var cardBean: OpenCardBean? = null
    var selectItem: SelectableItem? = null

    val nextLiveData by lazy { MutableLiveData() }
    val poaDataLiveData by lazy { MutableLiveData() }

    /**
     * Filled by requestLastIdentifiyProof, which also hides the loading indicator;
     * poaProofResult2LiveData is filled by requestLastIdentifiyProof2Api, which leaves loading
     * alone.
     */
    val poaProofResultLiveData by lazy { MutableLiveData() }
    val poaProofResult2LiveData by lazy { MutableLiveData() }

    var cardLevel: String? = ""
    var fromPage: String? = ""
    /**
     * A null list means nothing to upload, and uploadAllFiles then reports success at once.
     */
    var uploadList: List<KycUploadBean>? = null
    var jumpIndex = 0

    /** POA表单参数 */
    var poaParamsMap: MutableMap<String, Any?> = mutableMapOf(
        POA_PARAMS_KEY_NATIONALITY to "",
        POA_PARAMS_KEY_NATIONALITY_ID to "",
        POA_PARAMS_KEY_COUNTRY to "",
        POA_PARAMS_KEY_COUNTRY_ID to "",
        POA_PARAMS_KEY_CITY to "",
        POA_PARAMS_KEY_ADDRESS to "",
        POA_PARAMS_KEY_DOCUMENT_TYPE to "",
    )

    val queryCardUpgradeResultLiveData by lazy { MutableLiveData() }
    /**
     * Server paths of the uploaded images, kept in upload order. They are cleared at the start of
     * each submission and sent as poaDocFilePathList or filePathList.
     */
    private var docPathResultList = mutableListOf<String>()
    var sumsubTargetTag: String? = null

    /** 供给API参数创建Map */
    private fun lastIdentifiyProofParams() = hashMapOf<String, Any>(
        "documentType" to 11,
        "auditType" to 1,
    )

    /**
     * Posts the proof data to the given LiveData. hideLoading runs only when httpLoading is true,
     * and only on a successful response or an error; a response that is not a success shows a
     * toast and returns.
     */
    private fun queryLastIdentifiyProof(liveData: MutableLiveData, httpLoading: Boolean) {
        requestNet(
            api = {
                ApiClient5.cardService().getLastIdentityProof(lastIdentifiyProofParams())
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    val dataResult = it.getData()
                    liveData.postValue(dataResult)
                    if (httpLoading) hideLoading()
                }
            },
            onError = {
                if (httpLoading) hideLoading()
            },
            isShowToastIfFailure = false,
        )
    }

    /** 执行单个文件上传并返回路径 */
    private suspend fun KycUploadBean.realUploadFile(): String {
        // Items marked isTakeForOpenDate are not uploaded again; their stored path is reused, and
        // a missing path becomes "".
        if (this.isTakeForOpenDate()) return this.getPath() ?: ""
        // An item with no uri yields "", which uploadAllFiles counts as a failed upload.
        val uri = this.getUri() ?: return ""
        val uploadBean = this
        return withContext(Dispatchers.IO) {
            // use closes the stream once the upload finishes. If openImageStream gives null, the
            // result is "".
            ImagePicker.openImageStream(uri)?.use {
                val uploadFile = requestUploadFile(stream = it, type = uploadBean.getType())
                if (uploadFile?.isSuccess() != true) {
                    return@withContext ""
                }
                // A null anywhere along this chain also yields "", so every failure reaches the
                // caller as an empty string.
                uploadFile.getData()?.getObj()?.getImgFile() ?: ""
            } ?: ""
        }
    }

    /** 调用文件上传Api：协程版 */
    private suspend fun requestUploadFile(stream: InputStream, type: String?) =
        suspendCancellableCoroutine<ApiResponse<UploadFileData>?> { continuation ->
            val requestUploadBody = runCatching {
                // The session token goes in as a form field ahead of the file part.
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                    addFormDataPart("token", UserSession.getToken())
                }
                // The whole image is read into memory before the request body is built.
                val bytes = stream.readBytes()
                val requestFile = bytes.toRequestBody("multipart/form-data".toMediaType(), 0, bytes.size)
                // The file name is the current millisecond time plus type as its extension, so
                // type "jpg" gives a name such as 1712345678901.jpg. A null type gives a name
                // ending in ".null".
                builder.addFormDataPart("imgFile", "${System.currentTimeMillis()}.$type", requestFile).build()
            }
            // Exactly one branch runs: the upload is sent only when the body was built, and a
            // failed build resumes with null further down.
            if (requestUploadBody.isSuccess) {
                requestNet(
                    api = { ApiClient5.fileService().uploadFile(requestUploadBody.getOrThrow()) },
                    onSuccess = {
                        if (!continuation.isCancelled) {
                            Logger4.log(TAG, "上传完成：${it.message()}")
                            if (!it.isSuccess()) {
                                ToastHelper.show(it.message())
                            }
                            // The response is returned even when it is not a success; the caller
                            // decides by checking isSuccess.
                            continuation.resume(it)
                        }
                    },
                    onError = {
                        Logger4.log(TAG, "onError")
                        if (!continuation.isCancelled) continuation.resume(null)
                    },
                    isShowToastIfFailure = false
                )
            }
            requestUploadBody.onFailure {
                Logger4.logError(it)
                if (!continuation.isCancelled) continuation.resume(null)
            }
        }

    /** 接收状态以阻塞主要业务 */
    private suspend fun requestGetLastIdentifiyProof(): LastIdentifiyProofResultObjBean? {
        // A suspend form of queryLastIdentifiyProof. It returns null on a network error or a
        // response that is not a success, so the caller can stop the flow.
        return suspendCancellableCoroutine { continuation ->
            requestNet(
                api = {
                    ApiClient5.cardService().getLastIdentityProof(lastIdentifiyProofParams())
                },
                onSuccess = {
                    if (!continuation.isCancelled) {
                        if (!it.isSuccess()) {
                            ToastHelper.show(it.message())
                            continuation.resume(null)
                        } else {
                            continuation.resume(it.getData())
                        }
                    }
                },
                onError = {
                    Logger4.log(TAG, "onError")
                    if (!continuation.isCancelled) continuation.resume(null)
                },
                isShowToastIfFailure = false,
            )
        }
    }

    /**
     * Builds the common field map from poaParamsMap, merges in the caller's extra fields, and
     * hands the merged map to the api lambda. A response that is not a success still resumes with
     * that response, while a network error resumes with null.
     */
    private suspend fun requestPoaProof(
        params: Map<String, Any?>, api: suspend (HashMap<String, Any?>) -> ApiResponse<*>?
    ) = suspendCancellableCoroutine<ApiResponse<*>?> { continuation ->
        val hashMapOf = hashMapOf<String, Any?>(
            "nationalityName" to poaParamsMap[POA_PARAMS_KEY_NATIONALITY],
            "nationalityId" to poaParamsMap[POA_PARAMS_KEY_NATIONALITY_ID],
            "countryName" to poaParamsMap[POA_PARAMS_KEY_COUNTRY],
            "countryId" to poaParamsMap[POA_PARAMS_KEY_COUNTRY_ID],
            "suburb" to poaParamsMap[POA_PARAMS_KEY_CITY],
            "address" to poaParamsMap[POA_PARAMS_KEY_ADDRESS],
            "poaType" to poaParamsMap[POA_PARAMS_KEY_DOCUMENT_TYPE],
        )
        // If a key appears in both maps, the value from params wins over the form value.
        hashMapOf.putAll(params)
        requestNet(
            api = {
                api.invoke(hashMapOf)
            }, onSuccess = {
                if (!continuation.isCancelled) {
                    if (!it.isSuccess()) ToastHelper.show(it.message())
                    continuation.resume(it)
                }
            }, onError = { if (!continuation.isCancelled) continuation.resume(null) }, isShowToastIfFailure = false
        )
    }

    /** 提交用户上传的POA */
    private suspend fun requestSubmitUserPoa(): ApiResponse<*>? {
        // A new submission is sent as a JSON body built with Gson from the merged map.
        return requestPoaProof(
            params = mapOf(
                "poaDocFilePathList" to docPathResultList,
                "openAccountMethod" to 1,
                "type" to 2,
            ),
            api = { params ->
                val mediaType = "application/json".toMediaType()
                val postData = GsonUtil.instance.toJson(params)
                val requestBody = postData.toRequestBody(mediaType)
                ApiClient5.cardService().submitProofRequest(requestBody)
            },
        )
    }

    /** 更新用户已上传的地址 */
    private suspend fun requestUpdateIdOrAddressProof(id: String): ApiResponse<*>? {
        // An update targets the existing proof by documentId and sends the merged map as a JSON
        // tree.
        return requestPoaProof(
            params = mapOf(
                "filePathList" to docPathResultList,
                "documentId" to id,
                "documentType" to 11,
            ),
            api = { params ->
                ApiClient5.cardService().updateUserIdAddress(
                    GsonUtil.instance.createGson().toJsonTree(/* src = */ params).getAsJsonObject()
                )
            },
        )
    }

    /**
     * Loads saved KYC data and reshapes it into a PoaDataResultBean to fill the form.
     */
    fun requestGetData() {
        requestNet(
            api = { ApiClient5.cardService().getKycPoiData(5) },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    val kycPoiDataResultBean: KycPoiDataResultBean? = it.data()
                    val bean = kycPoiDataResultBean?.let { data ->
                        PoaDataResultBean(
                            PoaDataResultObjBean(
                                data.getNationalityId().toString(),
                                data.getNationalityName(),
                                data.getCountryName(),
                                data.getCountryId(),
                                data.getPoaType(),
                                data.getAddress(),
                                data.getSuburb(),
                                data.getPoaFileList(),
                            )
                        )
                    }
                    // Posted even when the server data is null, so observers receive null.
                    poaDataLiveData.postValue(bean)
                }
            },
            isShowLoading = true)
    }

    fun requestLastIdentifiyProof() {
        queryLastIdentifiyProof(poaProofResultLiveData, true)
    }

    fun requestLastIdentifiyProof2Api() {
        queryLastIdentifiyProof(poaProofResult2LiveData, false)
    }

    /**
     * Posts the upgrade result to queryCardUpgradeResultLiveData, or shows a toast if the response
     * is not a success.
     */
    fun requestQueryCardUpgradeResult() {
        val unitRequestParams = mapOf(
            "cardId" to cardId
        )
        requestNet(
            api = {
                ApiClient5.cardService().queryCardUpgradeResult(
                    GsonUtil.instance.createGson().toJsonTree(/* src = */ unitRequestParams).getAsJsonObject()
                )
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                } else {
                    queryCardUpgradeResultLiveData.postValue(it.data())
                }
            },
            isShowLoading = true,
        )
    }

    /**
     * Order matters: uploads must finish before the status check, because both request builders
     * read docPathResultList.
     */
    fun submitKycPoaVerification() {
        /** 开启协程作用域 */
        viewModelScope.launch {
            /** 全部启用等待 */
            showLoading()
            // Clearing first keeps paths from an earlier attempt out of a retry.
            docPathResultList.clear()
            /** 批量上传&转换文件路径 */
            val uploadSuccess = uploadAllFiles()
            // Each early exit hides the loading indicator itself, because showLoading was called
            // at the start.
            if (!uploadSuccess) {
                hideLoading()
                return@launch
            }
            Logger4.log(TAG, "全部图片处理成功")
            /** 查询当前用户POA状态 */
            val proofResultBean = requestGetLastIdentifiyProof()
            Logger4.log(TAG, "查询审核状态 $proofResultBean")
            if (proofResultBean == null) {
                hideLoading()
                return@launch
            }
            /** 根据状态执行更新/提交 */
            var apiResponse: ApiResponse<*>?
            when (proofResultBean.getStatus()) {
                "0", "1", "4" -> {
                    apiResponse = requestUpdateIdOrAddressProof(proofResultBean.getId() ?: "")
                }

                else -> {
                    apiResponse = requestSubmitUserPoa()
                }
            }
            Logger4.log(TAG, "提交完成 isSuccess:" + apiResponse?.isSuccess())
            /** 任务完成 */
            if (apiResponse?.isSuccess() == true) {
                /** 提交KYC审核 */
                requestSubmitKycAuditApi()
                /** 再次查询 */
                requestLastIdentifiyProof()
            } else {
                hideLoading()
            }
        }
    }

    /** 提交KYC认证审核 */
    private fun requestSubmitKycAuditApi() {
        // The audit request carries only this fixed kycType field.
        val params = mapOf(
            "kycType" to 3
        )
        requestNet(
            api = {
                ApiClient5.cardService().submitCardKycAudit(
                    GsonUtil.instance.createGson().toJsonTree(params).getAsJsonObject()
                )
            },
            onSuccess = {
                Logger4.log(TAG, "用户提交KYC认证完成：" + it.message())
            },
            isShowToastIfFailure = false
        )
    }

    /** 执行全部上传操作 */
    private suspend fun uploadAllFiles(): Boolean = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO. Uploads run one at a time, and the first failure returns false,
        // leaving the paths already uploaded in docPathResultList until the next clear.
        for (bean in uploadList ?: return@withContext true) {
            val singleUploadFile = bean.realUploadFile()
            if (singleUploadFile.isEmpty()) {
                Logger4.log(TAG, "上传图片 失败")
                return@withContext false  // 有一个上传失败就中断
            }
            Logger4.log(TAG, "上传图片 成功")
            // Paths are added in the same order as uploadList.
            docPathResultList.add(singleUploadFile)
        }
        true
    }
}
