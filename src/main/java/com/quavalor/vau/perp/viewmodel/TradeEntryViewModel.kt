/*
 * Gives each instance a random UUID string, fixed for its lifetime.
 */
package com.quavalor.vau.perp.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import java.util.UUID

class TradeEntryViewModel : BaseViewModel() {
    val instanceId: String = UUID.randomUUID().toString()
}
