/*
 * Runs one file-selection request from a Fragment: an optional camera permission prompt, then an
 * external picker or camera activity, then background processing of the returned Uri, and finally
 * delivery of a RequestResult to the callback. The stored PendingFileSelection moves through the
 * stages AWAITING_PERMISSION, AWAITING_EXTERNAL_RESULT and PROCESSING. Each activity-result
 * handler acts only when the stage matches, so a stray result is ignored. The pending selection is
 * saved in the fragment's SavedStateRegistry, so a recreated fragment can pick up where it left
 * off. Results are queued and handed to the callback only once the lifecycle is at least STARTED.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.fileselection.FilePickerSpec
import com.quavalor.vau.base.fileselection.FileSelectionRequest
import com.quavalor.vau.base.fileselection.PendingFileSelection
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * stateKey names this controller's entry in the fragment's SavedStateRegistry, so each controller
 * on a fragment needs its own key. resultCallback receives the result of each finished request.
 */
class FileSelectionController(
    private val fragment: Fragment,
    private val stateKey: String,
    private val resultCallback: (RequestResult) -> Unit,
) {

    /**
     * Outcome of persistUriAccess: either the access mode to record on the loaded media, or the
     * reason the request is rejected.
     */
    private sealed interface UriAccessResult {
        data class Success(val mode: UriAccessMode) : UriAccessResult
        data class Rejected(val reason: FileValidationError) : UriAccessResult
    }

    companion object

    /**
     * The launchers are registered while the controller is constructed, because ActivityResult
     * registration has to happen before the fragment is created. The same callbacks are wired up
     * again on recreation, so results arriving after recreation still reach this instance.
     */
    private val permissionLauncher =
        fragment.registerForActivityResult(RequestPermission()) { onPermissionResult(it) }
    /**
     * GetContent and OpenDocument both give back a nullable Uri, so they share onPickResult.
     */
    private val contentLauncher =
        fragment.registerForActivityResult(GetContent()) { onPickResult(it) }
    private val documentLauncher =
        fragment.registerForActivityResult(OpenDocument()) { onPickResult(it) }
    private val capturePhotoLauncher =
        fragment.registerForActivityResult(TakePicture()) { onCaptureResult(it) }

    /**
     * Non-null while a request is in flight; requestFile answers Busy in that case. It is the only
     * state written to the saved bundle.
     */
    private var pendingSelection: PendingFileSelection? = null
    /**
     * Holds a finished result until the fragment is STARTED.
     */
    private var queuedResult: RequestResult? = null
    /**
     * Application context, set in onCreate; it stays null before that.
     */
    private var context: Context? = null
    private var fileCache: FileCache? = null
    /**
     * Keeps processPickedUri from starting a second job while one is active.
     */
    private var processingJob: Job? = null
    /**
     * Read by the processing coroutine after its IO work, to drop results that arrive after
     * destruction.
     */
    private var isDestroyed = false
    private var stateRegistered = false

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    val applicationContext = fragment.requireContext().applicationContext
                    context = applicationContext
                    // A new FileCache is created and purged on every onCreate, before saved state
                    // is restored.
                    fileCache = FileCache(applicationContext).also(FileCache::purge)
                    // Restoring comes before registering the provider, so any save afterwards
                    // already sees the restored selection.
                    restoreSavedState()
                    registerSavedState()
                    // If the fragment was recreated while a Uri was being processed, that job was
                    // lost; it is started again from the saved inputUri. Selections in the other
                    // stages wait for their activity-result callback instead.
                    pendingSelection
                        ?.takeIf { it.stage == SelectionState.PROCESSING }
                        ?.inputUri
                        ?.let { processPickedUri(it) }
                }

                override fun onStart(owner: LifecycleOwner) {
                    // Delivers any result that finished while the fragment was stopped.
                    deliverPendingResult()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Set first, so a job still running sees it and drops its result.
                    isDestroyed = true
                    processingJob?.cancel()
                    releaseQueued()
                    // On a configuration change the selection and its artifacts are kept for the
                    // recreated fragment. On a final destroy, the artifacts are released and the
                    // selection is cleared.
                    if (fragment.activity?.isChangingConfigurations != true) {
                        fileCache?.releaseArtifacts(pendingSelection?.managedArtifactIds.orEmpty())
                        pendingSelection = null
                    }
                    // Unregistering frees the key, so a controller created later with the same key
                    // can register again without a duplicate-key error.
                    if (stateRegistered) {
                        fragment.savedStateRegistry.unregisterSavedStateProvider(stateKey)
                        stateRegistered = false
                    }
                }
            },
        )
    }

    /**
     * Only one request may run at a time; a second call returns BusyState with the current ids. A
     * camera request without permission starts in AWAITING_PERMISSION and shows the dialog, and
     * anything else launches at once. If launching throws, finishWith may run the callback before
     * StartedState is returned.
     */
    fun requestFile(request: FileSelectionRequest): RequestState {
        pendingSelection?.let { return RequestState.BusyState(it.requestId, it.request.requestKey) }
        val requestId = UUID.randomUUID().toString()
        val requiresCameraPermission =
            request.source == PickerMode.CAPTURE_IMAGE && !hasCameraPermission()
        pendingSelection = PendingFileSelection(
            requestId = requestId,
            request = request,
            stage = if (requiresCameraPermission) {
                SelectionState.AWAITING_PERMISSION
            } else {
                SelectionState.AWAITING_EXTERNAL_RESULT
            },
        )
        if (requiresCameraPermission) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            launchPending()
        }
        return RequestState.StartedState(requestId)
    }

    /**
     * Only acts on a camera request that is waiting for permission. A denial finishes with
     * PermissionDenied, passing along whether the rationale may still be shown. A grant moves the
     * request on to launching the camera.
     */
    private fun onPermissionResult(granted: Boolean) {
        val selection = pendingSelection
            ?.takeIf { it.stage == SelectionState.AWAITING_PERMISSION }
            ?.takeIf { it.request.source == PickerMode.CAPTURE_IMAGE }
            ?: return
        if (!granted) {
            finishWith(
                RequestResult.PermissionDenied(
                    requestKey = selection.request.requestKey,
                    source = selection.request.source,
                    canShowSystemDialog = fragment.shouldShowRequestPermissionRationale(
                        Manifest.permission.CAMERA,
                    ),
                ),
            )
            return
        }
        pendingSelection = selection.copy(stage = SelectionState.AWAITING_EXTERNAL_RESULT)
        launchPending()
    }

    /**
     * TakePicture reports only a Boolean, so the file's size is checked too. A statSize of 0, the
     * -1 returned for an unknown size, or any exception all count as no bytes and end with
     * EmptyCaptureOutput.
     */
    private fun onCaptureResult(success: Boolean) {
        val selection = pendingSelection
            ?.takeIf { it.stage == SelectionState.AWAITING_EXTERNAL_RESULT }
            ?.takeIf { it.request.source == PickerMode.CAPTURE_IMAGE }
            ?: return
        val captureUri = selection.captureUri
        if (!success || captureUri == null) {
            fileCache?.releaseArtifacts(selection.managedArtifactIds)
            finishWith(

                RequestResult.Cancelled(selection.request.requestKey),

                )
            return
        }
        val hasCapturedBytes = runCatching {
            fragment.requireContext().contentResolver.openFileDescriptor(captureUri, "r")?.use {
                it.statSize
            }
        }.getOrNull()?.let { it > 0 } == true
        if (hasCapturedBytes) {
            markProcessing(captureUri)
        } else {
            fileCache?.releaseArtifacts(selection.managedArtifactIds)
            finishWith(
                RequestResult.Rejected(
                    requestKey = selection.request.requestKey,
                    error = FileValidationError.EmptyCaptureOutput,
                ),
            )
        }
    }

    /**
     * A null Uri means the picker closed without a choice and is reported as Cancelled.
     */
    private fun onPickResult(uri: Uri?) {
        val selection = pendingSelection
            ?.takeIf { it.stage == SelectionState.AWAITING_EXTERNAL_RESULT }
            ?: return
        if (uri == null) {
            finishWith(RequestResult.Cancelled(selection.request.requestKey))
            return
        }
        markProcessing(uri)
    }

    /**
     * inputUri is stored along with the PROCESSING stage, so onCreate can restart processing from
     * saved state.
     */
    private fun markProcessing(uri: Uri) {
        val selection = pendingSelection ?: return
        pendingSelection = selection.copy(
            stage = SelectionState.PROCESSING,
            inputUri = uri,
        )
        processPickedUri(uri)
    }

    /**
     * Processing starts only when no job is active and the selection is still in PROCESSING for
     * this very Uri.
     */
    private fun processPickedUri(uri: Uri) {
        if (processingJob?.isActive == true) {
            return
        }
        val selection = pendingSelection
            ?.takeIf { it.stage == SelectionState.PROCESSING && it.inputUri == uri }
            ?: return
        processingJob = fragment.lifecycleScope.launch {
            // Processing runs to completion even if the job is cancelled, so any grant can be released.
            val result = withContext(Dispatchers.IO + NonCancellable) {
                runCatching {
                    buildSelectionResult(selection, uri)
                }.getOrElse { error ->
                    RequestResult.Failed(
                        requestKey = selection.request.requestKey,
                        cause = error,
                    )
                }
            }
            // If the fragment is gone or another request has replaced this one, the result is
            // dropped and its managed artifact is released.
            if (isDestroyed || pendingSelection?.requestId != selection.requestId) {
                releaseGrant(result)
                return@launch
            }
            // When the fragment is not started, the result stays queued until onStart.
            queuedResult = result
            deliverPendingResult()
        }
    }

    /**
     * Runs on the IO dispatcher. The steps are URI access, then ownership, then loading, then
     * validation, then preparation, and the first step that fails sets the result. Exceptions
     * thrown here become Failed in processPickedUri.
     */
    private fun buildSelectionResult(
        selection: PendingFileSelection,
        uri: Uri,
    ): RequestResult {
        val request = selection.request
        val access = persistUriAccess(request, uri)
        if (access is UriAccessResult.Rejected) {
            return RequestResult.Rejected(request.requestKey, access.reason)
        }
        // The cast holds because Rejected has already returned above.
        val accessMode = (access as UriAccessResult.Success).mode
        val ownership = when (request.source) {
            // For a capture, the first allocated artifact becomes Managed ownership. That lets
            // releaseTempFiles and releaseGrant recognise the file kept by a Success.
            PickerMode.CAPTURE_IMAGE -> selection.managedArtifactIds
                .firstOrNull()
                ?.let(FileOwnership::Managed)
                ?: FileOwnership.Unowned

            PickerMode.PICK_IMAGE,
            PickerMode.PICK_VIDEO,
            PickerMode.PICK_DOCUMENT,
                -> FileOwnership.Unowned
        }

        // photoCaptureNormalized is true only for camera captures.
        return when (val loaded = MediaInfoLoader.createMediaInfo(
            resolver = requireNotNull(context).contentResolver,
            uri = uri,
            pickerType = request.source,
            ownership = ownership,
            accessMode = accessMode,
            photoCaptureNormalized = request.source == PickerMode.CAPTURE_IMAGE,
        )) {
            is LoadResult2.MediaLoaded -> when (
                val validation = FileValidator.validateFile(
                    file = loaded.media,
                    policy = request.validationPolicy,
                )
            ) {
                ValidationResult.Valid -> when (
                    val prepared = ImageFilePreparer(requireNotNull(context), requireNotNull(fileCache)).prepareFile(
                        requestId = selection.requestId,
                        media = loaded.media,
                        policy = request.preparationPolicy,
                        uploadNamePolicy = request.uploadNamePolicy,
                        fileProviderAuthoritySuffix = request.pickerSpec.imageCaptureOptions.fileProviderAuthoritySuffix,
                    )
                ) {
                    is PreparationResult.Prepared -> RequestResult.Success(
                        requestKey = request.requestKey,
                        file = prepared.file,
                    )

                    is PreparationResult.Rejected -> RequestResult.Rejected(
                        requestKey = request.requestKey,
                        error = prepared.error,
                    )

                    is PreparationResult.Failed -> RequestResult.Failed(
                        requestKey = request.requestKey,
                        cause = prepared.cause,
                    )
                }

                is ValidationResult.Invalid -> RequestResult.Rejected(
                    requestKey = request.requestKey,
                    error = validation.error,
                )
            }

            is LoadResult2.Loaded -> RequestResult.Rejected(request.requestKey, loaded.error)
            is LoadResult2.Failed -> RequestResult.Failed(request.requestKey, loaded.cause)
        }
    }

    /**
     * The mapping is: camera gives APP_OWNED, and image or video picks give TRANSIENT. Document
     * picks give TRANSIENT when the policy is TRANSIENT; otherwise a persistable read grant is
     * tried. If that grant fails, REQUIRE_PERSIST rejects the request and any other policy falls
     * back to TRANSIENT.
     */
    private fun persistUriAccess(
        request: FileSelectionRequest,
        uri: Uri,
    ): UriAccessResult {
        if (request.source == PickerMode.CAPTURE_IMAGE) {
            return UriAccessResult.Success(UriAccessMode.APP_OWNED)
        }
        if (request.source != PickerMode.PICK_DOCUMENT) {
            return UriAccessResult.Success(UriAccessMode.TRANSIENT)
        }
        if (request.pickerSpec.documentAccess == PersistPolicy.TRANSIENT) {
            return UriAccessResult.Success(UriAccessMode.TRANSIENT)
        }
        // takePersistableUriPermission throws SecurityException when the provider offers no
        // persistable grant for the Uri.
        val resultMode: UriAccessResult = runCatching {
            requireNotNull(context).contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
            )
            UriAccessResult.Success(UriAccessMode.PERSISTED)
        }.getOrElse {
            if (request.pickerSpec.documentAccess == PersistPolicy.REQUIRE_PERSIST) {
                UriAccessResult.Rejected(FileValidationError.PersistablePermissionRequired)
            } else {
                UriAccessResult.Success(UriAccessMode.TRANSIENT)
            }
        }
        return resultMode
    }

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Errors while launching, such as no activity to handle the intent or an IOException while
     * allocating the capture file, end the request as Failed.
     */
    private fun launchPending() {
        val selection = pendingSelection ?: return
        runCatching {
            when (selection.request.source) {
                PickerMode.CAPTURE_IMAGE -> launchCamera(selection)
                PickerMode.PICK_IMAGE -> contentLauncher.launch(selection.request.pickerSpec.imageMimeType)
                PickerMode.PICK_VIDEO -> contentLauncher.launch(selection.request.pickerSpec.videoMimeType)
                PickerMode.PICK_DOCUMENT -> launchPicker(selection.request.pickerSpec)
            }
        }.onFailure { error ->
            finishWith(
                RequestResult.Failed(
                    requestKey = selection.request.requestKey,
                    cause = error,
                ),
            )
        }
    }

    /**
     * When no camera activity resolves, the request ends with SourceUnavailable before any file is
     * allocated. The capture Uri and artifact ids are stored in the selection before launch, so
     * they survive recreation and can be released on cancel.
     */
    @Throws(IOException::class)
    private fun launchCamera(selection: PendingFileSelection) {
        val requiredContext = fragment.requireContext()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (
            requiredContext.packageManager.resolveActivity(
                captureIntent,
                PackageManager.MATCH_DEFAULT_ONLY,
            ) == null
        ) {
            finishWith(
                RequestResult.SourceUnavailable(
                    requestKey = selection.request.requestKey,
                    source = PickerMode.CAPTURE_IMAGE,
                ),
            )
            return
        }

        val options = selection.request.pickerSpec.imageCaptureOptions
        val capture = requireNotNull(fileCache).allocate(
            requestId = selection.requestId,
            extension = options.imageExtension,
            fileProviderAuthoritySuffix = options.fileProviderAuthoritySuffix,
        )
        pendingSelection = selection.copy(
            captureUri = capture.uri,
            managedArtifactIds = selection.managedArtifactIds + capture.artifactIds,
        )
        capturePhotoLauncher.launch(capture.uri)
    }

    private fun launchPicker(spec: FilePickerSpec) {
        val mimeTypes = spec.documentMimeTypes.ifEmpty { listOf("*/*") }
        if (spec.documentAccess == PersistPolicy.TRANSIENT && mimeTypes.size == 1) {
            contentLauncher.launch(mimeTypes.single())
        } else {
            documentLauncher.launch(mimeTypes.toTypedArray())
        }
    }

    /**
     * releaseTempFiles reads pendingSelection, so it must run before the selection is cleared.
     */
    private fun finishWith(result: RequestResult) {
        releaseTempFiles(result)
        pendingSelection = null
        processingJob = null
        queuedResult = result
        deliverPendingResult()
    }

    /**
     * The callback runs last, after the selection is cleared, so the callback can start a new
     * request. A result from processing still has its selection set, so its temporary files are
     * released here.
     */
    private fun deliverPendingResult() {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        val result = queuedResult ?: return
        queuedResult = null
        if (pendingSelection != null) {
            releaseTempFiles(result)
            pendingSelection = null
            processingJob = null
        }
        resultCallback(result)
    }

    /**
     * Releases every managed artifact except the one owned by a Success. For example, a Success
     * with artifacts [a, b] that keeps a releases only b.
     */
    private fun releaseTempFiles(result: RequestResult) {
        val selection = pendingSelection ?: return
        val activeArtifactId = (result as? RequestResult.Success)
            ?.let { it.file.ownership as? FileOwnership.Managed }
            ?.artifactId
        selection.managedArtifactIds
            .filter { it != activeArtifactId }
            .forEach { fileCache?.releaseArtifact(it) }
    }

    /**
     * The provider reads pendingSelection when the state is saved, not when it is registered.
     */
    private fun registerSavedState() {
        fragment.savedStateRegistry.registerSavedStateProvider(stateKey) {
            Bundle().apply {
                putParcelable("pending", pendingSelection)
            }
        }
        stateRegistered = true
    }

    private fun restoreSavedState() {
        pendingSelection = fragment.savedStateRegistry
            .consumeRestoredStateForKey(stateKey)
            ?.let { bundle ->
                BundleCompat.getParcelable(
                    bundle,
                    "pending",
                    PendingFileSelection::class.java,
                )
            }
    }

    /**
     * A result still queued at destroy is never delivered, so its managed artifact is released.
     */
    private fun releaseQueued() {
        releaseGrant(queuedResult)
        queuedResult = null
    }

    /**
     * For a result other than Success, or for Unowned ownership, null is passed to
     * releaseArtifact.
     */
    private fun releaseGrant(result: RequestResult?) {
        val artifactId = (result as? RequestResult.Success)
            ?.let { it.file.ownership as? FileOwnership.Managed }
            ?.artifactId
        fileCache?.releaseArtifact(artifactId)
    }
}
