/*
 * Mutable, serializable holder of an account's follow figures and its signal's name and source
 * account, where every field is nullable and defaults to null.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable

/**
 * Any subset of fields may be set, so callers must null-check each one.
 */
class SignalFollowInfoData (
    var accountId: String? = null,
    var equity: Double? = null,
    var followAmount: Double? = null,
    var marginLevel: Double? = null,
    var profit: Double? = null,
    var returnRate: Double? = null,
    var signalName: String? = null,
    var sourceAccountId: String? = null,
): Serializable {
}
