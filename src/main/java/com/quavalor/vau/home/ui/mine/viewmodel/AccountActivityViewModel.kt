/*
 * Collects the user's logs for the current day and uploads them to the server as multipart form
 * posts. The date is fixed when the view model is built, and the calendar fields, likeDateStr and
 * dataList are all derived from that moment. uploadLog is the entry point: it always uploads a
 * text file built from the saved deal logs. When an experiment flag is on, it also uploads the
 * Logger file for that date and publishes the result through addLogLiveData.
 */
package com.quavalor.vau.home.ui.mine.viewmodel

import com.quavalor.logger.utils.Logger
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.UserLogsData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.ApiClient5
import unnamed.DateFormatter
import unnamed.DateUtils2
import unnamed.DealLogInfo
import unnamed.ExperimentConfig
import unnamed.FileUriUtil
import androidx.lifecycle.MutableLiveData
import unnamed.SensorsTracker
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.VauDbSessionHolder
import unnamed.padZero
import unnamed.requestNet

class AccountActivityViewModel : BaseViewModel() {

    /**
     * Captured once at construction, so every date below stays on the day the view model was
     * created.
     */
    val calendar: Calendar = Calendar.getInstance()
    val mYear: Int by lazy { calendar.get(Calendar.YEAR) }
    val mMonth: Int by lazy { calendar.get(Calendar.MONTH) }
    /**
     * Calendar.MONTH is zero-based, so users of mMonth add 1; for example, March is read as 2 and
     * shown as 3.
     */
    val mDay: Int by lazy { calendar.get(Calendar.DAY_OF_MONTH) }
    /**
     * Today's date as dd/MM/yyyy; it is the key for both the saved-list lookup and the Logger file
     * lookup.
     */
    var likeDateStr = DateFormatter.format(System.currentTimeMillis(), "dd/MM/yyyy")
    var logFilePath = ""
    /**
     * Built lazily on first access with the same day/month/year order as likeDateStr; an empty
     * list stands in when nothing is saved.
     */
    val dataList: ArrayList<DealLogInfo> by lazy {
        (VauDbSessionHolder.getInstance().getSavedList(
            mDay.padZero() + "/" + (mMonth + 1).padZero() + "/" + mYear
                    )?: arrayListOf())
    }
    /**
     * Receives the server's data only after a successful Logger-file upload in uploadLogV2.
     */
    val addLogLiveData = MutableLiveData<UserLogsData>()

    private fun getLogFilesByDate(dateStr: String): File? {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        // Parses likeDateStr, not the argument, so the lookup always uses the view model's own
        // date.
        val date = dateFormat.parse(likeDateStr)
        return Logger.getLogFilesByDate(date)
    }

    /**
     * Each upload sends the session token, an empty logContent field and the file under the part
     * name logFile.
     */
    private fun postBuilder(file: File): MultipartBody {
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("token", UserSession.getToken())
            .addFormDataPart("logContent", "")
            .addFormDataPart("logFile", file.name,file.asRequestBody("multipart/form-data".toMediaType()))
            .build()
    }

    private fun uploadLogV2() {
        val file = getLogFilesByDate(likeDateStr)
        // Does nothing when Logger has no file for the date.
        file?.let {
            val postBuilder = postBuilder(it)
            requestNet(
                request = { ApiClient5.getApiService().addUserLog(postBuilder) },
                isShowLoading = true,
                onSuccess = { response ->
                    if (!response.isSuccess()) {
                        ToastHelper.showToast(response.message())
                    } else {
                        addLogLiveData.value = response.data()
                        // The local log file is removed only after the server reports success; on
                        // failure it is kept and a toast is shown.
                        it.delete()
                    }
                }
            )
        }
    }

    fun getTopTime(): String {
        // Shows the construction date, with the month shifted to be one-based.
        return DateUtils2.getInstance().formatDate(mYear, mMonth + 1,mDay,"MM dd, yyyy")
    }

    /**
     * 上传文件
     */
    fun uploadLog() {
        // The flag is read before the unconditional upload, and only the Logger-file upload
        // depends on it.
        val enabled = ExperimentConfig.isEnabled("android_log_switch")
        userLogsAddLog()

        if (enabled) {
            uploadLogV2()
        }
        SensorsTracker.trackDefault("AccountActivityLog_Submit_Click")

    }

    /**
     * 日志上传
     */
    fun userLogsAddLog() {
        // The list is unwrapped with !! below, so a null result from the store throws.
        val dealList = VauDbSessionHolder.getInstance().getSavedList(likeDateStr)
        val stringBuffer = StringBuffer()
        // The text starts with an "Android" line, followed by one "label  content ;" line per
        // saved entry.
        stringBuffer.append("Android").append("\n")
        for (i in dealList!!.indices) {
            stringBuffer.append("${dealList[i].getLabel()}  ${dealList[i].getContent()} ;\n")
        }
        val currentTimeMillis = System.currentTimeMillis()
        // A millisecond timestamp in the name gives each call a new file; these files are not
        // deleted here.
        logFilePath = "data/data/${ThemeUtils.getPackageName()}/aLog${currentTimeMillis}.txt"
        FileUriUtil.writeStringToFile(stringBuffer.toString(), logFilePath)
        val file = File(logFilePath)

        val postBuilder = postBuilder(file)

        // The result is ignored: nothing is published and no error is shown.
        requestNet(
            request = { ApiClient5.getApiService().addUserLog(postBuilder) },
            isShowLoading = true,
            onSuccess = {

            }
        )
    }
}
