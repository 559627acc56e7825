/*
 * Holds the order list state for one owner. A load fetches orders by business id, publishes them
 * through read-only state flows, and feeds their order numbers into a selection tracker.
 * markSubmitted changes both the tracker and the published list, and hasPendingOther reads
 * whatever list the last load or edit left. clearOrders empties the list and cancels the coroutine
 * scope that every load launches in.
 */
package unnamed

import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.business.edd.bean.EddOrderStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class EddOrderListViewModel(
    val ownerId: String,
    val sourceTag: String?
) {

    /**
     * SupervisorJob stops one failing child from cancelling the whole scope, and Main.immediate
     * runs callbacks at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val selection = OrderSelection()

    private val ordersState = MutableStateFlow<List<EddOrder>>(emptyList())
    val orders: StateFlow<List<EddOrder>> = ordersState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    private val errorState = MutableStateFlow<EddOrderError?>(null)
    val error: StateFlow<EddOrderError?> = errorState.asStateFlow()
    /**
     * Holds the order number passed to the last load. It stays set until a load returns a
     * non-empty list.
     */
    var pendingOrderNo: String? = null
        private set

    /**
     * 清空订单列表并取消进行中的请求
     * @param filterCodes 暂不使用
     */
    fun clearOrders(filterCodes: String?) {
        ordersState.value = emptyList()
        loadingState.value = true
        scope.cancel()
    }

    /**
     * 检查是否存在状态非 Approved 的其他订单
     */
    fun hasPendingOther(orderNo: String): Boolean {
        // Returns true when any order other than orderNo is not approved. An empty list gives
        // false.
        return orders.value.any {
            it.eddOrderNo != orderNo && !EddOrderStatusChecker.isApproved(it.status)
        }
    }

    fun hasPendingSelection(): Boolean {
        return selection.hasPending()
    }

    /**
     * 添加已提交的订单号到选中列表，并将对应订单标记为已提交
     */
    fun markSubmitted(orderNo: String) {
        // An empty number is ignored, so nothing is tracked and the list does not change.
        if (orderNo.isEmpty()) return

        selection.addSubmitted(orderNo)

        // Builds a new list so the state flow emits. Every order with this number gets the
        // submitted status, and all other orders are kept as they are.
        ordersState.value = ordersState.value.map { order ->
            if (order.eddOrderNo == orderNo) {
                order.copy(status = EddOrderStatus.SUBMITTED.status)
            } else order
        }
    }

    /**
     * 加载已上传的 EDD 订单
     * @param pendingOrderNo 待添加的订单号
     */
    fun loadRequiredDocuments(
        pendingOrderNo: String? = null
    ) {
        // Loading is set to false when a request starts and to true once a response or an error
        // has been handled.
        loadingState.value = false
        errorState.value = null
        this.pendingOrderNo = pendingOrderNo

        scope.launchRequest(
            requestBlock = { EddApiClient.queryByBusinessId(ownerId) },
            onSuccess = { response ->
                if (response.isSuccess) {
                    val rawOrders = EddOrderMapper.toOrders(response.data())
                    // Orders with a null number are left out of both number lists but are still
                    // shown.
                    val rawOrderNos = rawOrders.mapNotNull { it.eddOrderNo }
                    val approvedOrders = rawOrders.filter {
                        EddOrderStatusChecker.isApproved(it.status)
                    }
                    val approvedOrderNos = approvedOrders.mapNotNull { it.eddOrderNo }

                    // The selection receives every order number along with the approved subset.
                    selection.updateOrders(rawOrderNos, approvedOrderNos)

                    // 显示所有订单
                    ordersState.value = rawOrders

                    // 有订单时清除待添加的订单号
                    if (rawOrders.isNotEmpty()) {
                        this@EddOrderListViewModel.pendingOrderNo = null
                    }
                } else {
                    // A failed response keeps the previous list and only publishes the message.
                    errorState.value = EddOrderError(response.message())
                }
                loadingState.value = true
            },
            onError = { throwable ->
                errorState.value = EddOrderError(null)
                loadingState.value = true
            }
        )
    }
    fun getSelectedOrders(): List<String> = selection.selectedOrders()
}
