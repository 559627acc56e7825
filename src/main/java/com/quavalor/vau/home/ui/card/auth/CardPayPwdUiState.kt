/*
 * Holds the progress flags, the order, the result and the error details as one immutable value.
 */
package com.quavalor.vau.home.ui.card.auth

import com.quavalor.vau.business.card.bean.CardPayOrderData

/**
 * With every default the state is idle: nothing loading or submitting, no order or result, no
 * error and an empty message.
 */
data class CardPayPwdUiState(
    val loading: Boolean = false,
    val submitting: Boolean = false,
    val order: CardPayOrderData? = null,
    val result: Int? = null,
    val rejected: Boolean = false,
    val verifyError: Boolean = false,
    val errorMsg: String = ""
)
