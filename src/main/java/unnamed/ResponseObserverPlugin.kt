/*
 * Defines a Ktor client plugin that lets a configured handler see HTTP responses while the
 * pipeline still gets a readable body. When ResponseChecks.isSideRequestSkipped holds, the handler
 * runs inline and the original response continues. Otherwise the body is split, each copy is
 * rebuilt into its own response, the pipeline proceeds with one and the handler gets the other on
 * a launched coroutine. Handler failures are swallowed by runCatching in both paths.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.ktor.utils.io.ByteReadChannel

object ResponseObserverPlugin {
    val responseObserver: ClientPlugin<ResponseObserverConfig> =
        createClientPlugin("ResponseObserver", ::ResponseObserverConfig) {
            installResponseHandler(this)
        }

    private fun installResponseHandler(scope: PluginBuilder<ResponseObserverConfig>) {
        scope.run {
            val responseHandler = pluginConfig.responseHandler
            val filter = pluginConfig.filter
            // A null filter observes every response; only a filter returning false makes the hook
            // return early.
            on(ResponseHook) { response ->
                if (filter?.invoke(response.request) == false) return@on
                if (ResponseChecks.isSideRequestSkipped(response)) {
                    withContext(ContextProvider.currentContext()) {
                        runCatching { responseHandler(response) }
                    }
                    proceedWith(response)
                } else {
                    val body = response.rawContent

                    // The body is split in two: one copy goes on down the pipeline, the other is
                    // handed to the observer, which runs on its own coroutine.
                    val (serverData, clientData) = BodySplitter.split(body, response)

                    val clientDataResp = RequestTransformer.transform(response.request, builderBlock = { selectRequest(clientData, it) }).execute()
                    val serverDataResp = RequestTransformer.transform(response.request, builderBlock = { selectSideRequest(serverData, it) }).execute()

                    // The handler's copy is discarded after the handler runs, whether or not it
                    // threw, and the pipeline proceeds without waiting for it.
                    client.launch(ContextProvider.currentContext()) {
                        runCatching { responseHandler(serverDataResp) }
                        runCatching { serverDataResp.rawContent.discard() }
                    }
                    proceedWith(clientDataResp)
                }
            }
        }
    }

    private fun selectRequest(content: ByteReadChannel, response: HttpResponse): ByteReadChannel {
        return content
    }

    private fun selectSideRequest(content: ByteReadChannel, response: HttpResponse): ByteReadChannel {
        return content
    }
}
