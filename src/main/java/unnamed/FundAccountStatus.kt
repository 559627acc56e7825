/*
 * Fetches the fund account status through the view model's requestNet helper and reports it to one
 * callback. The callback gets null both for an unsuccessful response and for a thrown error, so
 * callers cannot tell those two cases apart.
 */
package unnamed

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.common.net.response.ApiResponse

fun BaseViewModel.loadFundAccountStatus(update: (FundAccountStatusData?) -> Unit) {

    this.requestNet(
        block = { ApiProvider.service().getFundAccountStatus() },
        onSuccess = { onSuccess(update, it) },
        onError = { onFailure(update, it) }
    )

}

private fun onSuccess(update: (FundAccountStatusData?) -> Unit, it: ApiResponse<FundAccountStatusData>) {

    update(if (it.isSuccess()) it.data() else null)

}

private fun onFailure(
    update: (FundAccountStatusData?) -> Unit,
    it: Throwable
) {

    update(null)
}

/**
 * loadFundAccountStatus as a member, for callers that pass the view model as first argument.
 */
object FundAccountStatus {
    fun loadFundAccountStatus(viewModel: BaseViewModel, update: (FundAccountStatusData?) -> Unit) = viewModel.loadFundAccountStatus(update)
}
