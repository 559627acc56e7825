package unnamed

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.language.R
import java.io.IOException

/**
 * Lets the user attach a file taken with the camera, chosen from the photo
 * library or picked with the document UI, checks its type and size and hands
 * it to [callback].
 *
 * The class registers its own ActivityResult launchers so callers don’t
 * need to know about permissions or intent resolution.
 *
 * @param fragment   lifecycle owner; launchers are registered against it.
 * @param callback   invoked with the uri and the extension of a file that
 *                   passed the type and size checks.
 */
class AttachmentPicker(
    private val fragment: Fragment,
    private val callback: (uri: Uri, extension: String) -> Unit
) {
    companion object {
        /** Allowed file extensions (lower-case, without the leading dot). */
        val ALLOWED_EXTENSIONS = arrayOf("png", "jpg", "jpeg", "bmp", "pdf", "doc", "docx")
    }

    /** Launcher for the system document picker. */
    private val documentLauncher = fragment.registerForActivityResult(
        PassThroughResultContract()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick, or a result without a uri, is ignored.
            result.data?.data?.let { processUri(it) }
        }
    }

    /** Launcher used to pick images via the media selector. */
    private val mediaLauncher = registerGallery(fragment) { uri: Uri ->
        processUri(uri)
    }

    /** the current photo so the camera can save into it. */
    private var pendingUri: Uri? = null

    /** Launcher for capturing a new photo with the camera. */
    private val cameraLauncher = registerCamera(fragment) { success: Boolean ->
        if (success) {
            // The uri was stored before the camera was launched, because the capture result
            // reports only success and not where the photo went.
            pendingUri?.let { processUri(it) }
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            showSourceDialog()
        } else {
            ToastHelper.show(fragment.context?.getString(R.string.please_give_us_the_settings))
        }
    }

    private fun onSourceChosen(
        dialog: ListBottomSheetDialog,
        index: Int,
        item: ListBottomSheetDialog.TextImageItem
    ) {
        // The indices follow the order of options in showSourceDialog: 0 is camera, 1 is photo
        // library, and any other index opens the document picker.
        when (index) {
            0 -> launchCamera()
            1 -> launchGalleryPicker()
            else -> launchDocumentPicker()
        }
        // The dialog is dismissed in every branch, after the launch has been started.
        dialog.dismiss()
    }

    private fun launchCamera() {
        val ctx = fragment.context ?: return
        val capabilityIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no camera app installed, the method returns without launching anything and without
        // telling the user.
        if (capabilityIntent.resolveActivity(ctx.packageManager) == null) {
            // Cleared so that an earlier capture's uri is never processed by a later result.
            pendingUri = null
            return
        }
        val uri = createImageUri(fragment)
        // Set before launching so the result callback can read it, and left null when
        // createImageUri gives nothing.
        pendingUri = uri
        uri?.let {
            try {
                cameraLauncher.launch(it)
            } catch (e: ActivityNotFoundException) {
                pendingUri = null
                logException(e)
            }
        }
    }

    private fun launchDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // Any type can be picked here; only processUri rejects unsupported files.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // A failed launch is only logged, and the user sees nothing.
        try { documentLauncher.launch(intent) } catch (e: Exception) { logException(e) }
    }

    private fun launchGalleryPicker() {
        launchGallery(mediaLauncher)
    }

    /** Begin the pick flow (permission check + dialog). */
    fun requestCameraPermission() {
        val activity = fragment.activity ?: return
        // Camera and media read permissions are asked for in one request; the source dialog opens
        // only when the callback reports granted.
        PermissionRequester.request(activity, arrayOf(
                *MediaPermissions.readPermissions(),
                Manifest.permission.CAMERA
            )) { granted -> onPermissionResult(granted) }
    }

    private fun showSourceDialog() {
        val activity = fragment.activity ?: return
        val options = listOf(
            ListBottomSheetDialog.TextImageItem(
                fragment.getString(R.string.camera),
                com.quavalor.vau.resources.R.drawable.ic_camera_line
            ),
            ListBottomSheetDialog.TextImageItem(
                fragment.getString(R.string.old_photo_library),
                com.quavalor.vau.resources.R.drawable.ic_image_line
            ),
            ListBottomSheetDialog.TextImageItem(
                fragment.getString(R.string.file),
                com.quavalor.vau.resources.R.drawable.ic_setting_file_line
            )
        )
        ListBottomSheetDialog.Builder(activity)
            .setTitle(fragment.getString(R.string.add_picture_from))
            .setTextImageList(options) { d, i, item -> onSourceChosen(d, i, item) }
            .build().show()
    }

    // Show an error dialog with an OK button.
    private fun showErrorDialog(titleRes: Int, messageRes: Int) {
        val activity = fragment.activity ?: return
        CenterActionDialog.Builder(activity)
            .setTitle(fragment.getString(titleRes))
            .setContent(fragment.getString(messageRes))
            .setSingleButton(true)
            .setSingleButtonText(fragment.getString(R.string.ok))
            .build().showDialog()
    }

    // Handle the URI returned by camera/gallery/document, validate type and size, then accept.
    private fun processUri(uri: Uri) {
        val extension = try {
            FileUriUtil.getFileExtension(uri)
        } catch (e: IOException) {
            logException(e)
            // An unreadable extension ends the flow with the generic upload error.
            showErrorDialog(R.string.old_upload_failed, R.string.unfortunately_the_files_please_it_again)
            return
        }
        // This is an exact string match against the lower-case entries, so the extension must
        // arrive in that form to pass.
        if (extension !in ALLOWED_EXTENSIONS) {
            showErrorDialog(R.string.file_type_restriction, R.string.please_choose_a_png_jpg_jpeg_bmp_pdf_docx)
            return
        }
        val size = FileUriUtil.getFileSize(uri)
        // The limit is 15 * 1024 * 1024 = 15,728,640 bytes, and because the test is >=, a file of
        // exactly that size is rejected too.
        if (size >= 15 * 1024 * 1024) {
            showErrorDialog(R.string.file_size_restriction, R.string.the_selected_file_please_than_15mb)
            return
        }
        callback(uri, extension)
    }
}
