/*
 * Holds the state behind the daily log screen: the chosen day, that day's cached log list and the
 * upload request. userLogsAddLog writes the chosen day's logs to a text file, wraps the file in a
 * multipart form and posts the form to requestBodyParamLiveData. switchMap turns each posted body
 * into a liveData block that calls addLog and emits a Result. The request runs only while
 * addLogLiveData has an active observer.
 */
package cn.com.torrovo.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.ui.common.UserLogsData

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import unnamed.ApiClient2
import unnamed.AppInfo
import unnamed.DateUtil
import unnamed.DensityUtil
import unnamed.FileUtil
import unnamed.LogCache
import unnamed.LogItem
import unnamed.UserManager

class AccountActivityViewModel : BaseViewModel() {
     val calendar: Calendar = Calendar.getInstance()
     /**
      * Each of the three is read from calendar on first access, so they describe the moment the
      * view model was created.
      */
     val mYear by lazy { calendar.get(Calendar.YEAR) }
     val mMonth by lazy { calendar.get(Calendar.MONTH) }
     val mDay by lazy { calendar.get(Calendar.DAY_OF_MONTH) }

     /**
      * Serves as the dd/MM/yyyy key into LogCache; the activity overwrites it when another day is
      * picked.
      */
     var likeDateStr: String = DateUtil.format(System.currentTimeMillis(), "dd/MM/yyyy")
     var logFilePath: String = ""

     private var requestBodyParamLiveData = MutableLiveData<MultipartBody>()

    val addLogLiveData: LiveData<Result<UserLogsData>> =
        requestBodyParamLiveData.switchMap {
            liveData {
                // Any exception from the call becomes Result.failure, so the observer receives
                // exactly one emission per request.
                val result = try {
                    Result.success(ApiClient2.service().addLog(it))
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure(e)
                }
                emit(result)
            }
        }

     // Writes the selected day's logs to a file and uploads it
     fun userLogsAddLog() {
        val list = LogCache.getInstance().getLogsByDate(likeDateStr) as ArrayList<LogItem>

        val sb = StringBuffer()
        // The file starts with an Android line, followed by one line per entry made of its time,
        // two spaces, its content and " ;".
        sb.append("Android\n")
        list.forEach {
            sb.append(it.time + "  " + it.content + " ;\n")
        }
        // The timestamp in the name gives each upload its own file.
        logFilePath = "data/data/" + AppInfo.packageName() + "/aLog" + System.currentTimeMillis() + ".txt"
        FileUtil.writeText(sb.toString(), logFilePath)
        val file = File(logFilePath)
        val b = MultipartBody.Builder().setType(MultipartBody.FORM)
        b.addFormDataPart("token", UserManager.getToken())
        b.addFormDataPart("logContent", "")
        val byteBody: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        b.addFormDataPart("logFile", file.name, byteBody)
        val requestBody = b.build()
        // Setting value has to happen on the main thread. Each new body restarts the switchMap and
        // sends a fresh request.
        requestBodyParamLiveData.value=requestBody
    }

     /**
      * Calendar.MONTH counts from zero, hence the +1. The key is built in the same day/month/year
      * order as likeDateStr, and a null lookup yields an empty list.
      */
     val dataList: ArrayList<LogItem> by lazy {
        LogCache.getInstance().getLogsByDate(
            DensityUtil.pad2(mDay) + "/" + DensityUtil.pad2(mMonth + 1) + "/" + mYear
        ) as ArrayList<LogItem>? ?: ArrayList()
    }


}
