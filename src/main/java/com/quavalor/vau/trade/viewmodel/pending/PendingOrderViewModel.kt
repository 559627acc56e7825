/*
 * Pending-order model that passes false, so other entries start shown.
 */
package com.quavalor.vau.trade.viewmodel.pending

class PendingOrderViewModel : PendingCommonViewModel(false)
