/*
 * Lists the account kinds: trading, read-only, and a short-lived passwordless one.
 */
package cn.com.torrovo.data.enums

import androidx.annotation.Keep

@Keep
enum class EnumAccountType {
    TRADE, // 交易账户（模考/实盘）
    ONLY_READ, // 只读账户（模考/实盘）
    NO_PASS, // 无密码，创建了一个非常短暂的无密码账户，仅用于展示
}
