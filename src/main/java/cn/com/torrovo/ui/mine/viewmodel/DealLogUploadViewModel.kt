/*
 * Builds a log report from stored deal log entries, writes it to a text file and uploads it as a
 * multipart form. userLogsAddLog reads the entries matching likeDateStr and posts the finished
 * request body into requestBodyParamLiveData. The switchMap in init turns each new body into a
 * network call and exposes its Result through addLogLiveData. Set likeDateStr and edBugTet before
 * calling userLogsAddLog. Results arrive only while addLogLiveData is observed.
 */
package cn.com.torrovo.ui.mine.viewmodel

import android.Manifest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.DealLogInfo
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.UriUtils
import cn.com.torrovo.ui.common.UserLogsData

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class DealLogUploadViewModel : ViewModel() {
    var likeDateStr: String? = null
    var edBugTet: String = ""
    var logFilePath: String = ""
    private var requestBodyParamLiveData = MutableLiveData<MultipartBody>()
    //权限组
    var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )
    val mPermissionList = ArrayList<String>()
    // 每次提交新的请求体时上传日志并发出结果
    val addLogLiveData: LiveData<Result<UserLogsData>>
    init {
        addLogLiveData = Transformations.switchMap(requestBodyParamLiveData) { requestBodyParam ->
            liveData {
                // Errors are caught and emitted as Result.failure, so observers get a Result for
                // each request body instead of an exception.
                val createLiveData = try {
                    val data = RetrofitHelper.getNetService().userLogsAddLog(requestBodyParam)
                    Result.success(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<UserLogsData>(e)
                }
                emit(createLiveData)
            }
        }
    }

    /**
     * 上传日志
     */
    fun userLogsAddLog() {
        // 从本地日志中获取需要上传的日志文件
        val dealLogList: ArrayList<DealLogInfo> =
            DbManager.getInstance().getDealLogList(likeDateStr) as ArrayList<DealLogInfo>
        // The report starts with a platform line, then one line per entry: the date, two spaces,
        // the log text and " ;".
        val logBuilder = StringBuffer()
        logBuilder.append("Android\n")
        var timeLog: String
        for (log in dealLogList) {
            timeLog = log.date + "  " + log.log + " ;\n"
            logBuilder.append(timeLog)
        }
        //写入log到txt
        var currentTime = System.currentTimeMillis()
        // The timestamp gives each call its own file name unless two calls fall in the same
        // millisecond. logFilePath is kept on the view model and is the path the upload reads
        // from.
        logFilePath = "data/data/cn.com.torrovo/aLog${currentTime}.txt"
        UriUtils.writeTxtToFile(logBuilder.toString(), "aLog${currentTime}.txt")
        val file: File = File(logFilePath)
        val requestBodyParam = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "token",
                DbManager.getInstance().getUserInfo().loginToken
            )
            .addFormDataPart("logContent", edBugTet).addFormDataPart(
                "logFile", file.name, file.asRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            ).build()
        // Setting a new value makes switchMap drop the previous source and start a fresh upload
        // for this body.
        requestBodyParamLiveData.value = requestBodyParam
    }
}
