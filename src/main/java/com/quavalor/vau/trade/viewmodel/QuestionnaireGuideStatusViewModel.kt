/*
 * Works out which guide, if any, the screen should show and publishes it through a StateFlow.
 * getStatus waits briefly, then fetches the licence answer status and the EDD document needs at
 * the same time. It turns the pair of results into one GuideType2 by a fixed priority. Each new
 * call cancels the previous job, so only the latest request can set the result.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.GuideType2
import unnamed.appService
import unnamed.requestNetDefaults

class QuestionnaireGuideStatusViewModel : BaseViewModel() {

    companion object {
        /**
         * Wait before each status request; a repeated getStatus call within this time cancels the
         * pending one.
         */
        private const val REQUEST_DELAY_MILLIS = 1000L
        /**
         * Value of the answer status type that means the questionnaire is still required.
         */
        private const val ANSWER_STATUS_NEED = "1"
        private val JSON_MEDIA_TYPE = "application/json".toMediaTypeOrNull()
    }

    private val _guideTypeFlow = MutableStateFlow(GuideType2.NONE)
    val guideTypeFlow: StateFlow<GuideType2> = _guideTypeFlow.asStateFlow()

    private var statusJob: Job? = null

    fun getStatus() {
        // Drop any earlier request so a slower, older response cannot overwrite a newer one.
        statusJob?.cancel()
        statusJob = requestNetDefaults(
            requestBlock = {
                delay(REQUEST_DELAY_MILLIS)
                coroutineScope {
                    // Both requests run in parallel; a failed request yields null
                    val answerStatusDeferred = async {
                        // Exceptions become null here, so one failed call does not fail the pair
                        // and the other result is still used.
                        runCatching {
                            appService().getLicenseAnswerStatus()
                        }.getOrNull()
                    }
                    val eddDocumentDeferred = async {
                        runCatching {
                            appService().getEddRequiredDocumentNeeds(
                                GsonUtil.toJson(emptyMap<String, Any>()).toRequestBody(JSON_MEDIA_TYPE)
                            )
                        }.getOrNull()
                    }
                    Pair(
                        answerStatusDeferred.await(),
                        eddDocumentDeferred.await()
                    )
                }
            },
            successBlock = { (answerStatus, eddDocument) ->
                val type = answerStatus
                    ?.takeIf { it.isSuccess() }
                    ?.data()
                    ?.type
                when {
                    // The questionnaire wins over EDD: with type "1" and balanceStatus true, the
                    // result is SCA_QUESTIONNAIRE.
                    type == ANSWER_STATUS_NEED -> updateGuideType(GuideType2.SCA_QUESTIONNAIRE)

                    // A null, failed or false response falls through to NONE.
                    eddDocument
                        ?.takeIf { it.isSuccess() }
                        ?.data()
                        ?.balanceStatus == true -> updateGuideType(GuideType2.EDD_UPLOAD)

                    else -> updateGuideType(GuideType2.NONE)
                }
            },
            isSilent = true
        )
    }

    fun updateGuideType(type: GuideType2) {
        // StateFlow does not emit again when the new type equals the current one.
        _guideTypeFlow.update { type }
    }
}
