/*
 * Collects deal-log records from the local database, writes them into a text file and uploads that
 * file as a multipart form, exposing the upload result as LiveData. userLogsAddLog builds the
 * multipart body and assigns it to a private MutableLiveData. addLogLiveData switches onto each
 * new body and runs the network call in a liveData coroutine, emitting either the response or the
 * caught exception. The lazy date fields all read from one Calendar captured when the view model
 * is created, so they keep that date for its whole lifetime.
 */
package cn.com.torrovo.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.DealLogInfo
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.UriUtils
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.ui.common.UserLogsData
import cn.com.torrovo.util.fill0

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import kotlin.Result

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class DealLogViewModel : ViewModel() {

    val calendar: Calendar = Calendar.getInstance()

    // 定义变量
    val mYear: Int by lazy {
        calendar.get(Calendar.YEAR)
    }
    val mMonth: Int by lazy {
        // Calendar.MONTH is zero-based, which is why the date string below adds 1 to it.
        calendar.get(Calendar.MONTH)
    }
    val mDay: Int by lazy {
        calendar.get(Calendar.DATE)
    }

    var likeDateStr: String = DateUtil.longTimeToString(System.currentTimeMillis(), "dd/MM/yyyy")
    var logFilePath = ""

    private val requestBodyParamLiveData = MutableLiveData<MultipartBody>()

    // 日志权限
    var permissions = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )
    val mPermissionList = ArrayList<String>()

    // 本地数据
    val dataList: ArrayList<DealLogInfo> by lazy {
        // The query key is the day, then month+1, then year, each part passed through fill0 and
        // joined with slashes; a null result from the query falls back to an empty list.
        DbManager.getInstance()
            .getDealLogList(
                fill0(mDay) + "/" + fill0(mMonth + 1) + "/" + mYear.toString()
            ) as ArrayList<DealLogInfo>? ?: ArrayList()
    }

    //网络请求
    val addLogLiveData: LiveData<Result<UserLogsData>> =
        Transformations.switchMap(requestBodyParamLiveData) { requestBody ->
            liveData {
                // Any exception from the call is caught and wrapped in Result.failure, so
                // observers get a value instead of the coroutine failing.
                val result: Result<UserLogsData> = try {
                    val data =
                        RetrofitHelper.getNetService().userLogsAddLog(requestBody)
                    Result.success(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure(e)
                }
                emit(result)
            }
        }

    /**
     * Queries by likeDateStr at call time instead of using the lazy dataList, so records saved
     * after the first read are included.
     */
    fun userLogsAddLog() {
        val dataList =
            DbManager.getInstance().getDealLogList(likeDateStr) as ArrayList<DealLogInfo>
        // Each record becomes one line of the form "date  log ;" under a first line "Android".
        val sbLog = StringBuffer("Android\n")
        dataList.forEach {
            sbLog.append("${it.date}  ${it.log} ;\n")
        }

        val timeMills = System.currentTimeMillis()

        // The same timestamp goes into logFilePath and into the name passed to writeTxtToFile, so
        // each call gets its own file name.
        logFilePath = "data/data/cn.com.torrovo/aLog$timeMills.txt"
        UriUtils.writeTxtToFile(sbLog.toString(), "aLog$timeMills.txt")

        val logFile = File(logFilePath)

        val paramMap = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "token",
                DbManager.getInstance().getUserInfo().loginToken
            )
            .addFormDataPart("logContent", "")
        val logBody = logFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        paramMap.addFormDataPart("logFile", logFile.name, logBody)
        // Setting the value makes switchMap start a new upload, but only while addLogLiveData has
        // an active observer; setValue must run on the main thread.
        requestBodyParamLiveData.value = paramMap.build()
    }
}
