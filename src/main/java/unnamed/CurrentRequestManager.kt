/*
 * Keeps at most one EddOrderListViewModel as the current request, matched by owner id and source
 * tag. startRequest returns the current request when both fields match. Otherwise it finishes the
 * old request as CANCELLED with reason RESTARTED and installs a new one. finish empties the slot,
 * snapshots the request into a FinishedRequest, clears its orders and emits the snapshot to
 * FlowCache if the source tag is not blank.
 */
package unnamed

object CurrentRequestManager {

    @Volatile
    private var currentRequest: EddOrderListViewModel? = null

    @Synchronized
    fun activeRequest(): EddOrderListViewModel? {
        return currentRequest
    }

    @Synchronized
    fun findRequest(ownerId: String): EddOrderListViewModel? {
        return currentRequest?.takeIf { it.ownerId == ownerId }
    }

    @Synchronized
    fun startRequest(ownerId: String, sourceTag: String): EddOrderListViewModel {
        currentRequest?.let { oldRequest ->
            if (oldRequest.ownerId == ownerId && oldRequest.sourceTag == sourceTag) {
                return oldRequest
            }
            finish(oldRequest, RequestStatus.CANCELLED, "RESTARTED")
        }

        val newRequest = EddOrderListViewModel(ownerId, sourceTag)
        currentRequest = newRequest
        return newRequest
    }
    @Synchronized
    fun finishMatching(ownerId: String, status: RequestStatus, reason: String? = null): Boolean {
        val request = currentRequest ?: return false
        if (request.ownerId != ownerId) return false
        finish(request, status, reason)
        return true
    }
    fun finish(
        request: EddOrderListViewModel,
        status: RequestStatus,
        reason: String?
    ) {
        // Only the request still held as current is finished, so finishing the same request twice
        // does nothing the second time.
        if (currentRequest !== request) return

        currentRequest = null

        val snapshot = FinishedRequest(
            sourceTag = request.sourceTag,
            ownerId = request.ownerId,
            status = status,
            selectedOrders = request.selectedOrders,
            reason = reason
        )

        request.clearOrders(status.name)

        if (snapshot.sourceTag.isNotBlank()) {
            FlowCache.instance.tryEmit(snapshot)
        }
    }
}
