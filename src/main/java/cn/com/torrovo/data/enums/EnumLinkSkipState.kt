/*
 * Lists the link skip states: a default plus five named cases.
 */
package cn.com.torrovo.data.enums

import androidx.annotation.Keep

@Keep
enum class EnumLinkSkipState {
    DEFAULT,
    GOLDEN,
    OPEN_APP,
    NEWCOMER_EVENT_REFER,
    NEWCOMER_EVENT_DEPOSIT,
    NEWCOMER_EVENT_OPEN_ACCOUNT,
}
