package com.quavalor.vau.home.ui.card.manage.vm

private val TAG = "CardManageViewModel"

/**
 * 冻结卡
 * */
const val TYPE_FREEZE_REASON_UNUSED = "101"//长期未使用
/**
 * Freeze reason codes are strings, so compare them as text, not numbers.
 */
const val TYPE_FREEZE_REASON_LOST = "102"//丢失
const val TYPE_FREEZE_REASON_STOLEN = "103"//被盗
