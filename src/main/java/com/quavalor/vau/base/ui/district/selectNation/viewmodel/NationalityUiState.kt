/*
 * Sealed set of states for picking a nationality: idle at start, an error message, the loaded
 * grouped list, or a flat search result.
 */
package com.quavalor.vau.base.ui.district.selectNation.viewmodel

import com.quavalor.vau.business.account.bean.SelectNationalityObj
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail

sealed class NationalityUiState {
    object NationalityIdle: NationalityUiState()
    data class Error(val message: String): NationalityUiState()
    data class GetNationalityDataSuccess(val dataList: List<SelectNationalityObj>?): NationalityUiState()
    /**
     * isBlank true marks an empty query, and its list then stays empty by default.
     */
    data class WordsFilterResult(val isBlank: Boolean, val dataList: ArrayList<SelectNationalityObjDetail> = ArrayList()): NationalityUiState()
}
