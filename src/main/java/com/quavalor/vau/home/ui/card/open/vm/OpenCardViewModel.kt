package com.quavalor.vau.home.ui.card.open.vm

/**
 * Result codes compared against the open-card submit response. Each string must match exactly what
 * the server returns.
 */
const val SUBMIT_OPEN_CARD_SUCCESS: String = "100"

// 黑名单
const val SUBMIT_OPEN_CARD_ERROR_BLACKLIST: String = "999910"

const val SUBMIT_OPEN_CARD_ERROR_POI: String = "999903"
const val SUBMIT_OPEN_CARD_ERROR_POA: String = "999904"
const val SUBMIT_OPEN_CARD_ERROR_NOT_PERSONAL: String = "999212"

// Need address
const val NEED_INPUT_ADDRESS: String = "999207"
const val SUBMIT_OPEN_CARD_ERROR_POF: String = "999213"
const val SUBMIT_PHONE_NUMBER_RESTRICT: String = "999226"
const val SUBMIT_USER_NO_VERIFICATION_EMAIL: String = "999231"

/**
 * Shorter than the 9999xx codes, so match the whole string, not a prefix.
 */
const val SUBMIT_OPEN_CARD_ERROR_COUNTRY_NOT_ALLOWED: String = "40001"
const val SUBMIT_USER_NOT_BIND_PHONE: String = "999211"
private const val TAG = "OpenCardViewModel"

const val SUBMIT_OPEN_CARD_ERROR_REFERRAL_CODE_INCORRECT: String = "999203"
const val SUBMIT_OPEN_CARD_ERROR_VERIFICATION: String = "999204"
const val SUBMIT_OPEN_CARD_FAILED: String = "999205"
const val SUBMIT_OPEN_CARD_ERROR_RECORD_EXISTED: String = "10008"

/**
 * Tag string, not a server code.
 */
const val KYC_STATE_DIALOG_NEED_ADDRESS: String = "kyc_state_dialog_need_address"
