/*
 * Pending-order model that passes true, so other entries start hidden.
 */
package com.quavalor.vau.trade.viewmodel.pending

class KlinePendingOrderViewModel : PendingCommonViewModel(true)
