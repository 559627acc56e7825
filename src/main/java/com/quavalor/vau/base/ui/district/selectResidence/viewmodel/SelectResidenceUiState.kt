/*
 * The states that SelectRPCViewModel publishes: Idle before any load, the grouped list for the
 * page, the result of a keyword filter, or a server error message.
 */
package com.quavalor.vau.base.ui.district.selectResidence.viewmodel

import com.quavalor.vau.business.account.bean.ResidenceObj
import com.quavalor.vau.business.account.bean.ResidenceObjList

sealed class SelectResidenceUiState {
    data class QueryAddressShowPage(val dataList: List<ResidenceObj>) : SelectResidenceUiState()

    /**
     * isBlank is true only for a blank keyword, and in that case dataList stays empty.
     */
    data class WordsFilterResult(
        val isBlank: Boolean,
        val dataList: ArrayList<ResidenceObjList> = ArrayList()
    ) : SelectResidenceUiState()

    data class Error(val message: String) : SelectResidenceUiState()

    object Idle : SelectResidenceUiState()


}
