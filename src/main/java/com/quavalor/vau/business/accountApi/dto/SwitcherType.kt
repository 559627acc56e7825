package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * Switcher page condition description
 * */
@Keep
enum class SwitcherType {
    // Logined
    TYPE_LOGINED,

    // Next step
    TYPE_NEXT,

    // Switcher error
    TYPE_ERROR,

    // Switcher question
    TYPE_QUESTION
}
