/*
 * Fetches the FAQ question list, and the answer for a given question id, through the API service.
 * Each successful result goes out as a tagged DataEvent, and each failure shows a toast. Answers
 * are also kept in answerMap so a screen can reuse them instead of requesting them again.
 */
package com.quavalor.vau.user.customerservice.help

import android.text.TextUtils
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.ApiClient
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNetDefaults

class FAQViewModel : BaseViewModel() {

    companion object {
        const val EVENT_QUESTION_LIST = "EVENT_QUESTION_LIST"
        const val EVENT_ANSWER_ITEM = "EVENT_ANSWER_ITEM"
    }

    /**
     * Answers keyed by question id. A value may be null when the response carried no answer, so a
     * caller that tests for null will then request it again.
     */
    var answerMap: HashMap<String, String?> = hashMapOf<String, String?>()

    // 获取问题列表
    fun getCSQuests() {
        requestNetDefaults({
            val map = HashMap<String, String>()
            if (!TextUtils.isEmpty(UserSession.getToken())) {
                map["userToken"] = UserSession.getUserToken()
            }
            map["stFaq"] = ""
            ApiClient.getApiService().getConsultQuests(map)
        }, { result ->
                if (!result.isSuccess) {
                    ToastHelper.show(result.message())
                    return@requestNetDefaults
                }
                sendEvent(DataEvent(EVENT_QUESTION_LIST, result.data))
        }, showDialog = true)
    }

    // 根据问题id获取答案
    fun consultAnswer(id: String) {
        requestNetDefaults({
            val map = HashMap<String, String>()
            if (!TextUtils.isEmpty(UserSession.getToken())) {
                map["userToken"] = UserSession.getUserToken()
            }
            map["questId"] = id
            ApiClient.getApiService().getConsultAnswer(map)
        }, { result ->
            if (!result.isSuccess) {
                ToastHelper.show(result.message())
                return@requestNetDefaults
            }
            val answerData = result.data
            val answer = answerData?.obj?.answer
            // Stored before the event goes out, so any later tap on this question is served from
            // the cache.
            answerMap[id] = answer
            sendEvent(DataEvent(EVENT_ANSWER_ITEM, result.data))
        }, showDialog = true)
    }
}
