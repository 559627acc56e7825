package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * ST switcher page condition description
 * */
@Keep
enum class StSwitcherType {
    // ST logined
    TYPE_ST_LOGINED,

    // Next step
    TYPE_NEXT,

    // ST switcher error
    TYPE_ERROR,
}
