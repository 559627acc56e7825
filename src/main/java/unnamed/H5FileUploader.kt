/*
 * Lets a WebView page upload a file picked on the device. After storage and camera permissions are
 * granted, a bottom dialog offers camera, photo picker or document picker, while openCsvPicker
 * opens a CSV-only document picker. Each resulting Uri is checked by extension and by a 15 MB
 * limit, then startUpload shows the activity's loading dialog, records the request in pendingBean
 * and passes it to H5UploadViewModel.eachUpload. The ViewModel's LiveData carries the way back: an
 * upload result is serialized to JSON and passed to a JavaScript function in the page, and a
 * separate signal hides the loading dialog.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.H5UploadViewModel
import com.quavalor.vau.business.account.bean.UploadBean
import com.quavalor.vau.business.account.bean.UploadFileData
import com.quavalor.vau.business.account.bean.UploadInfo
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Construct this while the activity is being created: the property initializers below call
 * registerForActivityResult on the activity, which the Activity Result API only allows before the
 * activity reaches STARTED.
 */
class H5FileUploader(val activity: AppCompatActivity) {

    /**
     * Chooses the JavaScript entry point in notifyWebViewUploadData: true calls the global
     * retrieveUploadData, false calls window.vfx_android.retrieveUploadData. Only openImagePicker
     * (true) and openCsvPicker (false) assign it, so camera and photo picker uploads reuse
     * whichever value was set last.
     */
    private var useVfxBridge = true
    /**
     * Obtained lazily from ViewModelProvider(activity), so it is the activity-scoped instance;
     * while it is null, startUpload's eachUpload call does nothing.
     */
    private var viewModel: H5UploadViewModel? = null
    /**
     * Target for upload results; if it is still null when a result arrives, the JavaScript call is
     * skipped.
     */
    private var webView: WebView? = null
    /**
     * Destination handed to the camera app; cameraLauncher's callback reads this field back, so it
     * must stay unchanged between launch and result.
     */
    private var cameraUri: Uri? = null
    /**
     * The request currently uploading: its type is copied into the JSON sent to the page, and it
     * is cleared only after a non-empty upload result has been delivered.
     */
    private var pendingBean: UploadBean? = null

    fun setWebView(webView: WebView) {
        this.webView = webView
    }

    private fun showSourceDialog(permissionGranted: Boolean) {
        // A denied permission ends the flow silently, with no dialog and no message.
        if (!permissionGranted) {
            return
        }

        // Binding only when the ViewModel is first obtained keeps each LiveData from getting a
        // second observer when the dialog is shown again.
        if (viewModel == null) {
            viewModel = ViewModelProvider(activity)[H5UploadViewModel::class.java]
            bindViewModel(activity)
        }

        val options = listOf(
            activity.getString(R.string.camera),
            activity.getString(R.string.old_photo_library),
            activity.getString(R.string.file)
        )

        // The click handler maps only positions 0 to 2; any other position does nothing here,
        // although launchSource itself would send it to the document picker.
        val dialog = BottomSelectListDialog.Builder(activity)
            .setTitle4(activity.getString(R.string.add_picture_from))
            .addDataDefault(options)
            .setItemType(1)
            .setOnItemClickListener2 { position ->
                when (position) {
                    0 -> launchSource(0)
                    1 -> launchSource(1)
                    2 -> launchSource(2)
                }
            }
            .build()
        dialog.showDialog()
    }

    fun bindViewModel(activity: FragmentActivity) {
        // LiveData.observe must be called on the main thread, so registration is posted there in
        // case this runs on another thread.
        activity.runOnUiThread {
            observeViewModel(activity)
        }
    }

    private fun observeViewModel(activity: FragmentActivity) {
        // Both observers are tied to the activity's lifecycle, so they only receive updates while
        // it is at least STARTED and are removed when it is destroyed.
        viewModel?.uploadPhotoLiveData?.observe(activity) { fileData ->
            notifyWebViewUploadData(fileData)
        }

        viewModel?.hideLoadingNotify?.observe(activity) {
            hideLoading()
        }
    }

    /**
     * Sends nothing when the result is null or its imgFile is empty, and leaves pendingBean set in
     * that case. The JSON is inserted directly as the call's argument, so for a picked png the
     * page receives retrieveUploadData with an object holding imgFile, imgFileoos and type "png".
     */
    private fun notifyWebViewUploadData(fileData: UploadFileData?) {
        val uploadFileObj = fileData?.obj
        val fileUrl = uploadFileObj?.imgFile.orEmpty()
        if (fileUrl.isNotEmpty()) {
            val info = UploadInfo(
                imgFile = uploadFileObj?.imgFile.orEmpty(),
                imgFileoos = uploadFileObj?.imgFileoos.orEmpty(),
                type = pendingBean?.type.orEmpty()
            )
            val json = GsonUtil.toJson(info)
            if (useVfxBridge) {
                webView?.let {
                    val url = "javascript:retrieveUploadData($json)"
                    JSHookAop.loadUrl(it, url)
                    it.loadUrl(url)
                }
            } else {
                webView?.let {
                    val url = "javascript:window.vfx_android.retrieveUploadData($json)"
                    JSHookAop.loadUrl(it, url)
                    it.loadUrl(url)
                }
            }
            // Cleared only on this success path; a later result arriving without a new startUpload
            // gets an empty type.
            pendingBean = null
        }
    }

    // 0: 拍照，1: 相册，其他: 文件
    fun launchSource(position: Int) {
        when (position) {
            0 -> openCamera()
            1 -> openPhotoPicker()
            else -> openImagePicker()
        }
    }

    fun openCamera() {
        // A fresh Uri is created on each call; if it is null or no app handles
        // ACTION_IMAGE_CAPTURE, the method returns without any feedback.
        cameraUri = PhotoPickerHelper.createImageUri(activity)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (captureIntent.resolveActivity(activity.packageManager) != null && cameraUri != null) {
            cameraLauncher.launch(cameraUri!!)
        }
    }

    fun openPhotoPicker() {
        // The chosen Uri arrives in photoPicker's callback and goes through the same validation as
        // the other sources.
        PhotoPickerHelper.launchPhotoPicker(photoPicker)
    }

    fun openImagePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // Any openable document can be chosen; the allowed types are enforced afterwards by
        // validateImageAndUpload, not by the picker.
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            useVfxBridge = true
            // launch throws ActivityNotFoundException when no app handles the intent, which is why
            // it is wrapped.
            imagePicker.launch(intent)
        } catch (e: Exception) {
            logThrowable(e)
        }
    }

    fun openCsvPicker() {
        // Same lazy ViewModel setup as showSourceDialog, because this entry point skips the
        // permission and source dialogs.
        if (viewModel == null) {
            viewModel = ViewModelProvider(activity)[H5UploadViewModel::class.java]
            bindViewModel(activity)
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/csv", "text/comma-separated-values"))
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            useVfxBridge = false
            filePicker.launch(intent)
        } catch (e: Exception) {
            logThrowable(e)
        }
    }

    fun startUpload(bean: UploadBean) {
        showLoading()
        pendingBean = bean
        // The outcome comes back through the LiveData observed in observeViewModel, not through a
        // return value.
        viewModel?.eachUpload(bean)
    }

    fun showLoading() {
        // Only these two activity types get a loading dialog; any other activity shows nothing,
        // and hideLoading mirrors the same dispatch.
        when (activity) {
            is BaseActivity -> activity.showNetDialog()
            is BaseMvvmBindingActivity -> activity.showLoadDialog()
        }
    }

    fun hideLoading() {
        when (activity) {
            is BaseActivity -> activity.hideNetDialog()
            is BaseMvvmBindingActivity -> activity.hideLoadDialog()
        }
    }

    // 注册一次，可重复使用的选择器与拍照启动器
    private val photoPicker = PhotoPickerHelper.registerPhotoPicker(activity) { uri ->
        validateImageAndUpload(uri)
    }
    /**
     * saved reports whether the camera wrote the image to cameraUri; a cancelled capture uploads
     * nothing.
     */
    private val cameraLauncher = PhotoPickerHelper.registerCameraLauncher(activity) { saved ->
        if (saved) {
            cameraUri?.let { validateImageAndUpload(it) }
        }
    }

    /**
     * result.data?.data is the chosen document's Uri; a cancelled pick or a missing Uri is
     * ignored.
     */
    private val imagePicker = activity.registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                validateImageAndUpload(uri)
            }
        }
    }

    private val filePicker = activity.registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                validateCsvAndUpload(uri)
            }
        }
    }

    /**
     * The extension must equal one of these lowercase entries exactly, so matching depends on the
     * case that FileUriUtil returns.
     */
    fun validateImageAndUpload(uri: Uri) {
        var extension = ""
        val allowedExtensions = arrayOf("png", "jpg", "jpeg", "bmp", "pdf", "doc", "docx")
        try {
            extension = FileUriUtil.getFileExtension(uri)
            if (extension in allowedExtensions) {
                // The try covers only getFileExtension and this launch call; an exception thrown
                // inside the coroutine is not caught by it. lifecycleScope cancels a pending check
                // when the activity is destroyed.
                activity.lifecycleScope.launch {
                    // 获取文件大小
                    val fileSize = FileUriUtil.getFileSize(uri)
                    withContext(Dispatchers.Main) {
                        // The limit is 1024 * 1024 * 15 = 15,728,640 bytes; a file of exactly that
                        // size passes because the comparison is strict.
                        if (fileSize > 1024 * 1024 * 15) {
                            CenterActionDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.file_size_restriction))
                                .setContent(activity.getString(R.string.the_selected_file_please_than_15mb))
                                .setSingleButton(true)
                                .setSingleButtonText(activity.getString(R.string.ok).orEmpty())
                                .build()
                                .showDialog()
                            return@withContext
                        }
                        startUpload(UploadBean(type = extension, imageUri = uri))
                    }
                }
                // Returning here keeps an accepted file from falling through to the
                // type-restriction dialog below.
                return
            }
        } catch (e: IOException) {
            logThrowable(e)
            CenterActionDialog.Builder(activity)
                .setTitle(activity.getString(R.string.old_upload_failed))
                .setContent(activity.getString(R.string.unfortunately_the_files_please_it_again))
                .setSingleButton(true)
                .setSingleButtonText(activity.getString(R.string.ok))
                .build()
                .showDialog()
        }
        // Reached when the extension is not allowed, and also after the IOException dialog above,
        // since the catch block does not return.
        CenterActionDialog.Builder(activity)
            .setTitle(activity.getString(R.string.file_type_restriction))
            .setContent(activity.getString(R.string.please_choose_a_png_jpg_jpeg_bmp_pdf_docx))
            .setSingleButton(true)
            .setSingleButtonText(activity.getString(R.string.ok))
            .build()
            .showDialog()
    }

    /**
     * Same flow as validateImageAndUpload, with csv as the only accepted extension, so the
     * UploadBean it builds always carries type "csv".
     */
    fun validateCsvAndUpload(uri: Uri) {
        var extension = ""
        val allowedExtensions = arrayOf("csv")
        try {
            extension = FileUriUtil.getFileExtension(uri)
            if (extension in allowedExtensions) {
                activity.lifecycleScope.launch {
                    // 获取文件大小
                    val fileSize = FileUriUtil.getFileSize(uri)
                    withContext(Dispatchers.Main) {
                        if (fileSize > 1024 * 1024 * 15) {
                            CenterActionDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.file_size_restriction))
                                .setContent(activity.getString(R.string.the_selected_file_please_than_15mb))
                                .setSingleButton(true)
                                .setSingleButtonText(activity.getString(R.string.ok).orEmpty())
                                .build()
                                .showDialog()
                            return@withContext
                        }
                        startUpload(UploadBean(type = extension, imageUri = uri))
                    }
                }
                return
            }
        } catch (e: IOException) {
            logThrowable(e)
            CenterActionDialog.Builder(activity)
                .setTitle(activity.getString(R.string.old_upload_failed))
                .setContent(activity.getString(R.string.unfortunately_the_files_please_it_again))
                .setSingleButton(true)
                .setSingleButtonText(activity.getString(R.string.ok))
                .build()
                .showDialog()
        }
        CenterActionDialog.Builder(activity)
            .setTitle(activity.getString(R.string.file_type_restriction))
            .setContent(activity.getString(R.string.please_choose_a_png_jpg_jpeg_bmp_bmp))
            .setSingleButton(true)
            .setSingleButtonText(activity.getString(R.string.ok))
            .build()
            .showDialog()
    }

    fun requestCameraPermission() {
        val permissions = mutableListOf<String>()

        // Storage permissions and CAMERA are requested together and the callback receives a single
        // result, so all three sources in the dialog depend on the whole set being granted.
        permissions.addAll(FeatureFlags.storagePermission())
        permissions.add(Manifest.permission.CAMERA)
        PermissionHelper.requestPermissions(activity, permissions.toTypedArray()) { isGranted ->
            showSourceDialog(isGranted)
        }
    }
}
