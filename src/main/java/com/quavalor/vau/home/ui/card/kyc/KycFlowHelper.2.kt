package com.quavalor.vau.home.ui.card.kyc

/**
 * Log tag for this file. Being a private top-level const, it is visible only inside this file.
 */
private const val TAG = "KycFlowHelper"
