/*
 * Uploads one identity-document image per call and reports the outcome through LiveData.
 * eachUpload either reports a local path straight back, or reads the picked image's bytes, builds
 * a multipart form with the session token and the file, and posts it. The response and error
 * handlers then fire hideLoadingNotify, and on success they publish the server's data to
 * uploadPhotoLiveData. Two helpers send page-view and click analytics tagged with the ASIC
 * identity level.
 */
package com.quavalor.vau.user.asicOpenAccount.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.UploadBean
import com.quavalor.vau.business.account.bean.UploadFileData
import com.quavalor.vau.business.account.bean.UploadFileObj
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.EventLiveData
import unnamed.ImagePicker
import unnamed.Logger
import androidx.lifecycle.MutableLiveData
import unnamed.SensorsTracker
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.orDefault
import unnamed.requestNet
import java.util.ArrayList
import kotlin.Unit

class OpenAsicUploadViewModel : BaseViewModel() {
    var uploadPhotoLiveData = MutableLiveData<UploadFileData>()
    var hideLoadingNotify = EventLiveData<Any?>()
    var idDocPathResultList: MutableList<UploadFileObj?> = ArrayList<UploadFileObj?>()
    var currentUploadIndex: Int = 0
    /**
     * Wraps a path in an UploadFileData; called with no argument, it produces the result that
     * eachUpload sends when photo is null.
     */
    private fun applyResult(path: String = ""): UploadFileData {
        return UploadFileData().also {
            it.obj = UploadFileObj(path.orDefault())
        }
    }

    fun eachUpload(photo: UploadBean?) {
        if (photo == null) {
            uploadPhotoLiveData.value = applyResult()
            return
        }
        // This branch reports the photo's path directly, with no network call, so it never fires
        // hideLoadingNotify.
        if (photo.isTakeForOpenDate) {
            uploadPhotoLiveData.value = applyResult(photo.path)
        } else {
            val uri = photo.uri
            if (uri != null) {
                // The token part is added here, and the file part is appended inside the coroutine
                // once the stream has been read, so build sees both parts.
                val builder =MultipartBody
                    .Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", UserSession.getToken())

                viewModelScope.launch {
                    // If no stream is returned, nothing is posted and no hideLoadingNotify event
                    // fires.
                    ImagePicker.openImageStream(uri)?.let {stream->
                        val bytes =stream.readBytes()
                        val body: RequestBody =bytes.toRequestBody("multipart/form-data".toMediaTypeOrNull())
                        // The file name is the current millisecond count, a dot and photo.type, so
                        // a count of 1234 with type jpg gives 1234.jpg.
                        builder.addFormDataPart("imgFile",
                            System.currentTimeMillis().toString() + "." + photo.type, body)

                        val requestBody = builder.build()
                        requestNet<UploadFileData>({
                            ApiClient.getAppApi().uploadFile(requestBody)
                        },{
                            onUploadResponse(it)
                        },{
                            onUploadError(it)
                        }, showLoading = false)
                    }
                }
            } else {
                hideLoadingNotify.value = Unit
                ToastUtil.show("Failed to get the file")
            }
        }
    }

    private fun onUploadResponse(it: ApiResponse<UploadFileData>) {
        // Loading is hidden before the success check, so it stops on both outcomes.
        hideLoadingNotify.value = Unit
        Logger.d("dev", "上传失败 loading off")

        //如果不成功  拦截处理
        if (!it.isSuccess) {
            ToastUtil.show(it.message())
            return
        }
        Logger.d("dev", "上传成功 ")
        //如果成功 就发送成功的东西
        uploadPhotoLiveData.value = it.data()
    }

    /**
     * On error, only the loading indicator is dismissed; there is no toast and uploadPhotoLiveData
     * keeps its previous value.
     */
    private fun onUploadError(it: Throwable) {
        Logger.d("dev", "onError: loading off")
        hideLoadingNotify.value = Unit
    }

    fun sensorsTrack() {
        val jo = JSONObject()
        jo.put("openidentity_level", "ASIC")
        SensorsTracker.trackWithProperties("OpenIdentityPage_View",jo)
    }

    /**
     * Sends a click event with the caller's button name and the same ASIC level as the page-view
     * event.
     */
    fun sensorsTrackClick(buttonName: String) {
        val jo = JSONObject()
        jo.put("openidentity_level", "ASIC")
        jo.put("openidentity_step", "")
        jo.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("OpenIdentityPage_Click",jo)
    }
}
