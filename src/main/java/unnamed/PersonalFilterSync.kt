/*
 * Keeps personal filters registered on the perpetual private channel after login.
 * subscribeLoginChannel registers a handler that reacts to a successful login response: it marks
 * the session logged in, sends the filter request over the socket and registers a handler for the
 * filter channel. A failed filter response while the session is active schedules a resend after
 * five seconds. retryJob holds the single pending resend, and both sending and scheduling cancel
 * it first so that resends never pile up.
 */
package unnamed

import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.request.PerpetualPersonalFilter
import com.quavalor.vau.business.trade.ws.perpetual.entity.request.PerpetualPersonalFilterRequestMessage
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualCommonWsResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PersonalFilterSync(
    private val tradeSession: TradeSessionManager,
    private val socket: BaseEventListener,
    private val scope: CoroutineScope
) {

    private var retryJob: Job? = null
    private val filters: List<String> = emptyList()

    fun subscribeLoginChannel(registry: PushHandlerRegistry) {
        val loginKey = PerpetualChannelKeyGenerator.getKeyForResponse(
            PerpetualChannelType.PerpetualLoginChannel
        )
        registry.registerHandler(loginKey) { s, _ ->
            val loginResp: PerpetualCommonWsResponse? = GsonUtil.parseStringOrNull(
                s, PerpetualCommonWsResponse::class.java
            )
            if (loginResp != null && loginResp.isSuccess) {
                // The login state is updated before any filters are sent.
                tradeSession.updateLoginState(true, ChannelType2.PERPETUAL_PRIVATE)
                onLoginSucceeded(registry)
            }
        }
    }

    private fun onLoginSucceeded(registry: PushHandlerRegistry) {
        sendPersonalFilters()
        subscribeFilterChannel(registry)
    }

    private fun subscribeFilterChannel(registry: PushHandlerRegistry) {
        val filterKey = PerpetualChannelKeyGenerator.getKeyForResponse(
            PerpetualChannelType.PerpetualFilterChannel
        )
        registry.registerHandler(filterKey) { s, _ ->
            val resp: PerpetualCommonWsResponse? = GsonUtil.parseStringOrNull(
                s, PerpetualCommonWsResponse::class.java
            )
            // Unparsable and successful responses stop here, so only a parsed failure with an
            // active session leads to a retry.
            if (resp == null) return@registerHandler
            if (resp.isSuccess) return@registerHandler
            if (!ProviderHolder.delegate.session().isActive()) return@registerHandler
            scheduleRetry()
        }
    }

    fun sendPersonalFilters() {
        // Any pending resend is superseded by this send. When called from the retry coroutine
        // itself, this cancels that coroutine, but the send below still runs because nothing after
        // it suspends.
        retryJob?.cancel()
        val request = PerpetualPersonalFilterRequestMessage(true)
        val filterList: MutableList<PerpetualPersonalFilter> = ArrayList()
        for (f in filters) {
            val pf = PerpetualPersonalFilter()
            pf.filter = f
            filterList.add(pf)
        }
        request.initParams(filterList)
        val data = GsonUtil.toJson(request)
        socket.send(data)
    }

    private fun scheduleRetry() {
        retryJob?.cancel()
        // Re-send the filters after a 5 s pause unless the job was cancelled meanwhile
        retryJob = scope.launch(Dispatchers.IO) {
            delay(5_000)
            val job = coroutineContext[Job]
            if (job != null && job.isCancelled) return@launch
            sendPersonalFilters()
        }
    }
}
