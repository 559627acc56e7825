/*
 * Sends credential create and get requests to whichever provider backend ProviderBackendFactory
 * finds, looking one up on every call. If no provider is found, a failure goes to the callback and
 * the method returns without calling any provider. Otherwise every argument, including the
 * cancellation signal and executor, is passed on unchanged.
 */
package unnamed

import android.content.Context
import android.os.CancellationSignal
import java.util.concurrent.Executor

class CredentialProviderDispatcher(val context: Context) : CredentialGateway {

    companion object

    override fun createCredentialAsync(
        context: Context,
        request: CreateCredentialArgs,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialResultCallback
    ) {
        // The lookup uses the context given to the constructor, while the request itself is sent
        // with the caller's context argument.
        val provider = ProviderBackendFactory(this.context).findAvailableProvider()
        if (provider == null) {
            callback.onError(CreateCredentialFailure("createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
            return
        }
        provider.onCreateCredential(context, request, cancellationSignal, executor, callback)
    }

    override fun getCredentialAsync(
        context: Context,
        request: GetCredentialArgs,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialResultCallback
    ) {
        // Here the lookup uses the context argument instead of the stored constructor context.
        val provider = ProviderBackendFactory(context).findAvailableProvider()
        if (provider == null) {
            callback.onError(GetCredentialFailure("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
            return
        }
        provider.onGetCredential(context, request, cancellationSignal, executor, callback)
    }
}
