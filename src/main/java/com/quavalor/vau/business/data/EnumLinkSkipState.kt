/*
 * Where a link jump leads: nowhere in particular, the gold product, account opening, or one of
 * three newcomer event steps.
 */
package com.quavalor.vau.business.data

import androidx.annotation.Keep

@Keep
enum class EnumLinkSkipState {

    DEFAULT,
    /*跳转到黄金产品*/
    GOLDEN,
    /*开户链接去开户*/
    OPEN_APP,

    NEWCOMER_EVENT_REFER,

    NEWCOMER_EVENT_DEPOSIT,

    NEWCOMER_EVENT_OPEN_ACCOUNT

}
