/*
 * Recalculates margin from the view model's current inputVolume and inputPrice, then runs
 * initTpSlRange after the margin request.
 */
package cn.com.torrovo.trade.viewmodel

private suspend fun OrderViewModel.marginRefreshCoroutine() {
    getMargin(inputVolume, inputPrice)
    initTpSlRange()
}
