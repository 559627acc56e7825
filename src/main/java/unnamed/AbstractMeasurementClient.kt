/*
 * Wraps the platform MeasurementManager's callback calls as suspend functions for attribution
 * measurement. Each wrapper suspends in suspendCancellableCoroutine and hands the manager two
 * things: Runnable::run as its executor, and the continuation through asCallback. It returns once
 * that continuation is resumed. Runnable::run runs the callback directly on whatever thread the
 * manager delivers it on, so no thread switch happens here.
 */
package unnamed

import android.Manifest
import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import androidx.privacysandbox.ads.adservices.common.ExperimentalFeatures
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class AbstractMeasurementClient(val measurementManager: MeasurementManager) :
    MeasurementService() {
    /**
     * Callers must hold the attribution permission. The status returned is the Int that reaches
     * the continuation.
     */
    @RequiresPermission(Manifest.permission.ACCESS_ADSERVICES_ATTRIBUTION)
    @DoNotInline
    override suspend fun fetchApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(Runnable::run,
                continuation.asCallback()
            )
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_ADSERVICES_ATTRIBUTION)
    @DoNotInline
    override suspend fun registerSourceWithEvent(eventUri: Uri, inputEvent: InputEvent?) {
        // The type argument is Any because the registration result is never used. The call only
        // waits until the continuation is resumed.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(eventUri, inputEvent, Runnable::run,
                continuation.asCallback()
            )
        }
    }

    @ExperimentalFeatures.RegisterSourceOptIn
    @RequiresPermission(Manifest.permission.ACCESS_ADSERVICES_ATTRIBUTION)
    @DoNotInline
    override suspend fun registerSourceAsync(webSourceRequest: WebSourceRequest) {
        coroutineScope {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_ADSERVICES_ATTRIBUTION)
    @DoNotInline
    override suspend fun registerTriggerAsync(triggerRequest: Uri) {
        // Registers the trigger Uri the same way as a source, but with no input event.
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(triggerRequest, Runnable::run,
                continuation.asCallback()
            )
        }
    }

    @DoNotInline
    override suspend fun handleAttribution(attributionRequest: AttributionRequest) {
        suspendCancellableCoroutine<Unit> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_ADSERVICES_ATTRIBUTION)
    @DoNotInline
    override suspend fun handleWebSourceRegistration(deletionRequest: z8n) {
        suspendCancellableCoroutine<Unit> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_ADSERVICES_ATTRIBUTION)
    @DoNotInline
    override suspend fun handleDeletion(request: TriggerRequest) {
        suspendCancellableCoroutine<Unit> {
            // Always fails with a NullPointerException.
            throw NullPointerException()
        }
    }
}
