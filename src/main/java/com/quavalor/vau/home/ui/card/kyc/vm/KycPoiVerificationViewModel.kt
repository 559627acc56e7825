/*
 * Drives a KYC proof-of-identity flow: it loads POI data and proof records into LiveData, checks
 * an ID number, uploads document images, and submits identity details in two ordered steps
 * followed by an audit request. Form input builds up in poiParamsMap. The beans stored in
 * poiDataResultLiveData and poiProofResultLiveData are read back later to choose the submit branch
 * and to fill nationalityId and documentId. submitKycVerification clears the collected file paths,
 * uploads the items of uploadList, then runs step 1 before the chosen step 2, and requests the
 * audit and a final proof refresh only when both steps succeed. Callback-style request calls are
 * wrapped in suspendCancellableCoroutine so these steps can run in sequence.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.kyc.bean.KycPoiDataResultBean
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.business.kyc.bean.UploadFileResultBean
import com.quavalor.vau.common.net.response.ApiErrorCode
import com.quavalor.vau.common.net.response.ApiResponse
import java.io.InputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.LogUtils
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.request
import unnamed.toIntOrDefault

class KycPoiVerificationViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "KycPoiVerificationViewModel"

        const val POI_PARAMS_KEY_FIRST_NAME = "firstName"
        const val POI_PARAMS_KEY_LAST_NAME = "lastName"

        /**
         * 证件类型
         */
        const val POI_PARAMS_KEY_ID_TYPE = "idType"
        const val POI_PARAMS_KEY_ID_NUMBER = "idNumber"
        const val POI_PARAMS_KEY_POI_ISSUED_DATE = "poiIssuedDate"
        const val POI_PARAMS_KEY_POI_VALID_UNTIL = "poiValidUntil"
    }


    var cardBean: OpenCardBean? = null
    var sumsubTargetTag: String? = null//SUMSUB 目标标签
    var jumpIndex: Int = 0//跳转过来的位置。
    var cardLevel: String? = ""
    /**
     * Items to upload, in order; null means there is nothing to upload, which uploadAllFiles
     * treats as success.
     */
    var uploadList: List<KycUploadBean>? = null
    /**
     * Filled by uploadAllFiles and cleared at the start of each submitKycVerification; step 2
     * sends this same list as docPaths or filePathList.
     */
    private var idDocPathResultList = mutableListOf<String>()//上传成功的文件路径

    val nextLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    val poiProofResultLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    val poiDataResultLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    val poiDataSyncResultLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    val uploadDocumentTypeChangeLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    val submitStateResultLiveData: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    /**
     * Every key starts as an empty string, so reads return "" rather than null until the screen
     * fills them. The issued-date and valid-until keys are also used as request field names in
     * step 2.
     */
    var poiParamsMap: MutableMap<String, String> = mutableMapOf(
        POI_PARAMS_KEY_FIRST_NAME to "",
        POI_PARAMS_KEY_LAST_NAME to "",
        POI_PARAMS_KEY_ID_TYPE to "",
        POI_PARAMS_KEY_ID_NUMBER to "",
        POI_PARAMS_KEY_POI_ISSUED_DATE to "",
        POI_PARAMS_KEY_POI_VALID_UNTIL to ""
    )

    /**
     * 获取所有最后的步骤数据
     */
    fun requestGetAllLastProof(isSubmit: Boolean=true) = request(
        block = { getAllLastProofRequest() },
        success = {
            if(it.isSuccess()){
                // With isSubmit true this is the final refresh after a successful submit, so the
                // loading shown by submitKycVerification is hidden here. With false, the bean is
                // stored for requestPoiSubmitStep2Change to read walletPoi.id from.
                if(isSubmit){
                    submitStateResultLiveData.postValue(it.data())
                    hideLoading()
                }else{
                    poiProofResultLiveData.postValue(it.data())
                }
                LogUtils.i(TAG,"data:${it.data}")
            }else{
               ToastUtil.show(it.message())
            }
        },
        isHideLoading = false
    )

    /**
     * 下一步1 POI获取信息验证
     */
    fun requestGetDataApi() = request(
        block = { getDataRequest() },
        success = {
            if(it.isSuccess()){
                LogUtils.i(TAG,"data:${it.data}")
                // submitKycVerification later casts this value to KycPoiDataResultBean to read
                // walletPoiAuditStatus and nationalityId, so it must be loaded before submitting
                // for those to be non-null.
                poiDataResultLiveData.value = it.data()
            }else{
                ToastUtil.show(it.message())
            }
        },
        isDialog = true
    )

    /**
     * 下一步1 POI获取信息验证
     */
    fun requestPoiFirstStepDataApi() = request(
        block = { firstStepDataRequest() },
        success = {
            if(it.isSuccess()){
                LogUtils.i(TAG,"data:${it.data}")
                // setValue requires the main thread, unlike the postValue used in
                // requestGetAllLastProof.
                poiDataSyncResultLiveData.value = it.data()
            }else{
                ToastUtil.show(it.message())
            }
        },
        isDialog = true
    )


    /**
     * Buffered, so a send from the callback does not wait for a collector; receiveAsFlow hands
     * each event to a single collector once.
     */
    private val _verifyEvent = Channel<Unit>(Channel.BUFFERED)//事件流，一次性消息
    val verifyEvent = _verifyEvent.receiveAsFlow()
    /**
     * Read by the collector when verifyEvent fires: success, a failure carrying the server
     * message, or null when the request went to its failure callback.
     */
    var verifyResult: Result<Unit>? = null
        private set

    fun requestPoiNumberVerify() {
        // idType goes through toIntOrDefault, so an empty or non-numeric entry becomes that
        // function's default.
        val params = mapOf(
            "userId" to UserInfoHolder.userId,
            "idNumber" to poiParamsMap[POI_PARAMS_KEY_ID_NUMBER],
            "idType" to poiParamsMap[POI_PARAMS_KEY_ID_TYPE].toIntOrDefault()
        )

        request(
            block = { numberVerifyRequest(params) },
            success = {
                if (it.isSuccess()) {
                    // verifyResult is assigned before the event is sent, so a collector reacting
                    // to the event sees the new value.
                    verifyResult = Result.success(Unit)
                } else {
                    verifyResult = Result.failure(Throwable(it.message()))
                }
                viewModelScope.launch {
                    _verifyEvent.send(Unit)
                }
            },
            failure = {
                verifyResult = null
                viewModelScope.launch {
                    _verifyEvent.send(Unit)
                }
            },
            isDialog = true,
            isSync = true
        )
    }

    /**
     * Runs step 1 and then step2Request. Each async is awaited before the next one starts, so step
     * 2 begins only after step 1 has returned, and both results are checked together afterwards.
     */
    private suspend fun handleKycVerification(step2Request: suspend () -> ApiResponse<*>?) {
        withContext(Dispatchers.IO) {
            // 第一步完成后再提交第二步
            val result1Deferred = async { requestPoiSubmitStep1() }
            val result1: ApiResponse<*>? = result1Deferred.await()
            val result2Deferred = async { step2Request() }
            val result2 = result2Deferred.await()
            LogUtils.i(TAG, "result1:${result1?.isSuccess()}, result2:${result2?.isSuccess()}")
            withContext(Dispatchers.Main) {
                // Example: if step 1 succeeds and step 2 fails, step 2's message is toasted. If
                // step 1 fails, its message is toasted whatever step 2 returned. A null response
                // gives an empty toast.
                if (result1?.isSuccess() == true && result2?.isSuccess() == true) {
                    // Both requests are started here; requestGetAllLastProof(true) posts to
                    // submitStateResultLiveData and hides the loading.
                    requestSubmitKycAuditApi()
                    requestGetAllLastProof(true)
                } else {
                    hideLoading()
                    ToastUtil.show((if (result1?.isSuccess() == true) result2 else result1)?.message().orEmpty())
                }
            }
        }
    }

    /**
     * 请求上传身份证信息
     */
    private suspend fun requestPoiSubmitStep1(): ApiResponse<Any> = suspendCancellableCoroutine { continuation ->
        val nationalityId = (poiDataResultLiveData.value as KycPoiDataResultBean?)?.nationalityId
        // documentType 12 and step 5 are fixed values; nationalityId is null if
        // poiDataResultLiveData has not been loaded.
        val params = mapOf(
            "documentType" to 12,
            "firstName" to poiParamsMap[POI_PARAMS_KEY_FIRST_NAME],
            "lastName" to poiParamsMap[POI_PARAMS_KEY_LAST_NAME],
            "idType" to poiParamsMap[POI_PARAMS_KEY_ID_TYPE].toIntOrDefault(),
            "idNumber" to poiParamsMap[POI_PARAMS_KEY_ID_NUMBER],
            "nationalityId" to nationalityId,
            "step" to 5
        )
        LogUtils.i(TAG, "requestPoiSubmitStep1  map:${params}")
        // Both callbacks resume the continuation, a transport failure as ApiResponse.failure with
        // ApiErrorCode.ERROR, so the awaiting code always gets a response object rather than an
        // exception.
        request(
            block = { step1Request(params) },
            success = { response ->
                continuation.resume(response) { response }
            },
            failure = { err ->
                continuation.resume(ApiResponse.failure(ApiErrorCode.ERROR.code, err.message)) { ApiResponse.idle() }
            },
            isHideLoading = false
        )
    }

    /**
     * 请求Step2更改信息
     */
    private suspend fun requestPoiSubmitStep2Change(): ApiResponse<Any> = suspendCancellableCoroutine { continuation ->
        val walletPoi = (poiProofResultLiveData.value as KycPoiProofResultBean?)?.walletPoi
        // Null unless requestGetAllLastProof(false) has already stored a KycPoiProofResultBean; a
        // missing walletPoi sends documentId as null.
        val documentId = walletPoi?.id
        // Uses the same two date fields and fileType 12 as the new-record path, plus documentId
        // and statusModified 0 for editing the existing record.
        val params = mapOf(
            "documentId" to documentId,
            "docPaths" to idDocPathResultList,
            "documentType" to 12,
            "fileType" to 12,
            "statusModified" to 0,
            POI_PARAMS_KEY_POI_ISSUED_DATE to poiParamsMap[POI_PARAMS_KEY_POI_ISSUED_DATE],
            POI_PARAMS_KEY_POI_VALID_UNTIL to poiParamsMap[POI_PARAMS_KEY_POI_VALID_UNTIL]
        )
        request(
            block = { step2ChangeRequest(params) },
            success = { response ->
                continuation.resume(response) { response }
            },
            failure = { err ->
                continuation.resume(ApiResponse.failure(ApiErrorCode.ERROR.code, err.message)) { ApiResponse.idle() }
            },
            isHideLoading = false
        )
    }

    /**
     * 请求Step2新建信息
     */
    private suspend fun requestPoiSubmitStep2New(): ApiResponse<Any> = suspendCancellableCoroutine { continuation ->
        val params = mapOf(
            "auditType" to 4,
            "filePathList" to idDocPathResultList,
            "fileType" to 12,
            POI_PARAMS_KEY_POI_ISSUED_DATE to poiParamsMap[POI_PARAMS_KEY_POI_ISSUED_DATE],
            POI_PARAMS_KEY_POI_VALID_UNTIL to poiParamsMap[POI_PARAMS_KEY_POI_VALID_UNTIL]
        )
        // Resumes with the response, or with an ApiResponse.failure on error, in the same way as
        // the other step requests.
        request(
            block = { step2NewRequest(params) },
            success = { response ->
                continuation.resume(response) { response }
            },
            failure = { err ->
                continuation.resume(ApiResponse.failure(ApiErrorCode.ERROR.code, err.message)) { ApiResponse.idle() }
            },
            isHideLoading = false
        )
    }

    /**
     * 提交KYC审核
     */
    private fun requestSubmitKycAuditApi() = request(
        block = { submitKycAuditRequest(mapOf("kycType" to 1)) },
        success = {
            LogUtils.i(TAG, "用户提交KYC认证完成：${it.message()}")
        },
        isHideLoading = false
    )

    /**
     * 请求上传文件
     */
    private suspend fun requestUploadFile(inputStream: InputStream): ApiResponse<UploadFileResultBean>? =
        suspendCancellableCoroutine { continuation ->
            val multipartBodyResult = runCatching {
                // The whole body is built inside runCatching, so a read or build error resumes
                // with null instead of throwing.
                val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", UserInfoHolder.token())
                // Reads the whole stream into memory; the part is sent as a file named with the
                // current time in milliseconds and a .jpg suffix.
                val part = inputStream.readBytes()
                val imageBody = part.toRequestBody("multipart/form-data".toMediaType(), 0, part.size)
                requestBody.addFormDataPart(
                    "file",
                    "Avatar" + System.currentTimeMillis() + ".jpg",
                    imageBody
                )
                requestBody.build()
            }

            // The body is sent only if it was built; on error, and on request failure, the
            // continuation is resumed only when it has not been cancelled.
            multipartBodyResult
                .onSuccess { body ->
                    request(
                        block = { uploadRequest(body) },
                        success = { response ->
                            continuation.resume(response) { response }
                        },
                        failure = { err ->
                            if (!continuation.isCancelled) {
                                continuation.resume(ApiResponse.failure(ApiErrorCode.ERROR.code, err.message))
                            }
                        },
                        isHideLoading = false
                    )
                }
                .onFailure { error ->
                    LogUtils.e(error)
                    if (!continuation.isCancelled) {
                        continuation.resume(null)
                    }
                }
        }

    /**
     * 依次上传所有文件
     * @return 所有图片都上传成功返回true，否则false
     */
    private suspend fun uploadAllFiles(): Boolean {
        // Results of realUploadFile are handled as follows: null means nothing to upload for that
        // item, so it is skipped; an empty string aborts with false; any other value is appended
        // to idDocPathResultList.
        return withContext(Dispatchers.IO) {
            uploadList?.let { list ->
                for (bean in list) {
                    val path = realUploadFile(bean)
                    if (path == null) continue
                    if (path.isEmpty()) {
                        LogUtils.i(TAG, "上传图片 失败")
                        // Paths appended before the failing item stay in idDocPathResultList until
                        // the next submit clears them.
                        return@withContext false
                    } else {
                        LogUtils.i(TAG, "上传图片 成功")
                        idDocPathResultList.add(path)
                    }
                }
            }
            // Also reached when uploadList is null or empty.
            return@withContext true
        }
    }

    /**
     * 提交KYC 认证
     */
    fun submitKycVerification() {
        try {
            LogUtils.i(TAG, "提交poi poiParamsMap:${poiParamsMap}")
            viewModelScope.launch {
                showLoading()
                // Cleared first so that paths from an earlier attempt are not sent again.
                idDocPathResultList.clear()
                // Status "0", "1" or "4" edits the existing record through
                // requestPoiSubmitStep2Change; any other value, including null, creates a new one
                // through requestPoiSubmitStep2New.
                val docStatus = (poiDataResultLiveData.value as KycPoiDataResultBean?)?.walletPoiAuditStatus
                //状态为0、1、4时修改已有POI信息，否则新建
                if ("0" == docStatus || "1" == docStatus || "4" == docStatus) {
                    LogUtils.i(TAG, "1-开始改变POI信息")
                    // An upload failure stops here with the loading hidden, before any step
                    // request is sent.
                    val isSuccess = uploadAllFiles()
                    if (!isSuccess) {
                        hideLoading()
                        return@launch
                    }
                    handleKycVerification { requestPoiSubmitStep2Change() }
                } else {
                    LogUtils.i(TAG, "1-开始提交POI信息")
                    val isSuccess = uploadAllFiles()
                    if (!isSuccess) {
                        hideLoading()
                        return@launch
                    }
                    handleKycVerification { requestPoiSubmitStep2New() }
                }
            }
        } catch (ex: Exception) {
            LogUtils.e(ex)
            hideLoading()
        }
    }

    private suspend fun realUploadFile(uploadBean: KycUploadBean): String? {
        // Items flagged isTakeForOpenDate reuse their stored path without uploading.
        if (uploadBean.isTakeForOpenDate) {
            return uploadBean.path
        }
        // An item without a uri returns null, which uploadAllFiles skips.
        val uri = uploadBean.uri ?: return null
        return withContext(Dispatchers.IO) {
            // The returned string becomes the document path; an empty string counts as failure in
            // uploadAllFiles.
            uploadFileFromUri(uri)
        }
    }

}
