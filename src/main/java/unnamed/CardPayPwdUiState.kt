/*
 * Immutable screen state for a card payment password step: loading, submitting, loaded order,
 * result code and error flags.
 */
package unnamed

import com.quavalor.vau.business.card.bean.CardPayOrderData

data class CardPayPwdUiState(
    val loading: Boolean = false,
    val submitting: Boolean = false,
    val order: CardPayOrderData? = null,
    val result: Int? = null,
    val rejected: Boolean = false,
    val verifyError: Boolean = false,
    val errorMsg: String = ""
)
