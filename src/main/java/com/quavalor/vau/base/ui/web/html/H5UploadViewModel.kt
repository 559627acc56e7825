/*
 * Uploads one picked photo as a multipart form for an H5 page and reports back through two
 * LiveData fields. eachUpload reads the image bytes inside a view model coroutine, adds them with
 * the token to the form, and sends it through NetworkCall. hideLoadingNotify fires when the
 * request ends either way and when the photo has no uri, while uploadPhotoLiveData gets the server
 * data only on a successful response.
 */
package com.quavalor.vau.base.ui.web.html

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.UploadBean
import com.quavalor.vau.business.account.bean.UploadFileData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.BaseLiveData
import unnamed.EventLiveData
import unnamed.ImagePicker
import unnamed.Logger4
import unnamed.NetworkCall
import unnamed.StreamUtils
import unnamed.ToastUtil
import unnamed.ViewModelScopes
import unnamed.token

class H5UploadViewModel: BaseViewModel() {
    /**
     * Set only from a successful reply's data.
     */
    var uploadPhotoLiveData = BaseLiveData<UploadFileData?>()
    var hideLoadingNotify = EventLiveData<Unit>()

    fun eachUpload(photo: UploadBean) {
        if (photo.uri != null) {
            val uri = photo.uri
            val bodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token())
            if (uri != null) {
                ViewModelScopes.getViewModelCoroutineScope(this@H5UploadViewModel).launch {
                    // If the stream cannot be opened, the coroutine ends here with no toast and no
                    // loading event.
                    val compressed = ImagePicker.openImageStream(uri) ?: return@launch
                    val bytes = StreamUtils.readBytes(compressed)
                    val media = "multipart/form-data".toMediaTypeOrNull()
                    val body = bytes.toRequestBody(media, 0, bytes.size)
                    // The file name is the current millisecond timestamp plus the photo's type,
                    // e.g. type "jpg" gives "<millis>.jpg".
                    bodyBuilder.addFormDataPart("imgFile", "${System.currentTimeMillis()}." + photo.type, body)
                    val body1 = bodyBuilder.build()
                    NetworkCall.requestNet(
                        this@H5UploadViewModel,
                        request = {
                            return@requestNet ApiClient.getApiService().uploadFile(body1)
                        },
                        success = { it ->
                            hideLoadingNotify.value = Unit
                            Logger4.logDebugWithTag("jd", "上传失败 loading off")
                            if (!it.isSuccess()) {
                                // A non-success reply shows the server message and leaves
                                // uploadPhotoLiveData unchanged.
                                ToastUtil.show(it.message())
                                return@requestNet
                            } else {
                            Logger4.logDebugWithTag("jd", "上传成功 ")
                                uploadPhotoLiveData.value = it.data()
                            }
                        },
                        error = {
                            Logger4.logDebugWithTag("jd", "onError: loading off")
                            hideLoadingNotify.value = Unit
                        },
                        isShowErrorTip = false
                    )
                }
            }
        } else {
            // With no uri, this stops the caller's loading and tells the user right away, without
            // sending any request.
            hideLoadingNotify.value = Unit
            ToastUtil.show("Failed to get the file")
        }

    }

}
