/*
 * Lets the user gather verification files by camera, gallery or document picker, checks each
 * file's type and size, and shows the accepted files in a three-column grid that always ends with
 * an empty "add" slot. Every pick runs through selectAndUpload and then syncUploadState, which
 * rebuilds the adapter list, publishes the real files to the activity-scoped view model and
 * toggles the next button. Files already on the server arrive through poaDataLiveData and replace
 * the local list. cameraUri is shared state: openCamera sets it before launching the capture, and
 * the pickCamera callback reads it.
 */
package com.quavalor.vau.home.ui.card.kyc.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.home.R
import com.quavalor.vau.wallet.databinding.FragmentKycPoaVerificationUploadBinding
import com.quavalor.vau.home.ui.card.kyc.adapter.KycPoaUploadAdapter
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoaVerificationViewModel
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.user.openAccoGuide.lv2.OpenUoloadPreviewActivity
import java.io.IOException
import unnamed.BottomActionDialog2
import unnamed.BundleBuilder
import unnamed.FileInfoHelper
import unnamed.LogUtils
import unnamed.MaintenanceManager
import unnamed.PermissionRequester
import unnamed.PhotoPickerHelper
import unnamed.StartActivityContract
import unnamed.ToastUtil
import unnamed.VerifyButtonController
import unnamed.localized

class KycPoaVerificationUploadFragment :
    BaseMvvmBindingFragment<FragmentKycPoaVerificationUploadBinding>() {

    companion object {
        fun newInstance() = KycPoaVerificationUploadFragment()
    }

    /**
     * Holds the capture target between openCamera and the pickCamera result; it is null when no
     * camera app resolves or the launch throws, so a later success callback then adds nothing.
     */
    private var cameraUri: Uri? = null

    /**
     * Enabled or disabled by syncUploadState with each list change; initView binds it to tvNext
     * and sets its submit action.
     */
    private var verifyHandler = VerifyButtonController()

    /**
     * Document picker result; only RESULT_OK with a non-null data Uri reaches selectAndUpload.
     */
    private val launcher =
        registerForActivityResult(StartActivityContract())
        {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri -> selectAndUpload(uri) }
            }
        }

    /**
     * Picker contracts are registered as property initializers so they exist before the fragment
     * starts, which activity-result registration requires.
     */
    private val pickImage = PhotoPickerHelper.registerImagePicker(this) { uri ->
        selectAndUpload(uri)
    }
    private val pickCamera =
        PhotoPickerHelper.registerTakePicture(this) { success ->
            if (success) {
                cameraUri?.let { selectAndUpload(it) }
            }
        }

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * upload list.
     */
    private val viewModel: KycPoaVerificationViewModel by activityViewModels()

    private val adapter = KycPoaUploadAdapter()

    override fun createObserver() {
        // Server files become beans marked isServer. The adapter is cleared before syncing, so
        // getAdapterAvailableData returns nothing and the result is exactly the server list: with
        // 2 local picks and 3 server files, 3 remain. An empty server list leaves local picks
        // untouched.
        viewModel.poaDataLiveData.observe(viewLifecycleOwner) { resource ->
            val uploadList = ArrayList<KycUploadBean>()
            resource?.obj?.poaFileList?.forEach {
                uploadList.add(KycUploadBean(path = it.filePath, type = it.fileType, isServer = true))
            }
            if(uploadList.isNotEmpty()){
                adapter.data.clear()
                syncUploadState(uploadList = uploadList)
            }
        }


        // The reason container is shown only for a non-null, non-empty reason and hidden
        // otherwise.
        viewModel.poaProofResult2LiveData.observe(this) { resource ->
            val reason = resource?.custom_pending_reason
            if (reason.isNullOrEmpty()) {
                mBinding.inRejectReason.llReasonContainer.visibility = View.GONE
            } else {
                mBinding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                mBinding.inRejectReason.tvReason.text = resource?.custom_pending_reason
            }
        }

    }

    /**
     * Media permissions and CAMERA are requested in one call; a true result opens the source
     * chooser, anything else shows a toast.
     */
    private fun checkPermission() {
        if (null == activity) return
        PermissionRequester.request(
            requireActivity(),
            arrayOf(*MaintenanceManager.getMediaPermissions(), Manifest.permission.CAMERA)
        ) { result ->
            if (result) {
                showBottomDialog()
            } else {
                ToastUtil.show(context?.getString(string.please_give_us_settings))
            }
        }
    }

    /**
     * The item order fixes the indices onSelectMethod maps: 0 camera, 1 gallery, 2 file.
     */
    private fun showBottomDialog() {
        if (null == activity) return
        val items = listOf(
            BottomActionDialog2.Item(getString(com.quavalor.vau.language.R.string.camera), drawable.ic_camera_line),
            BottomActionDialog2.Item(getString(com.quavalor.vau.language.R.string.photo_library), drawable.ic_image_line),
            BottomActionDialog2.Item(getString(com.quavalor.vau.language.R.string.file), drawable.ic_setting_file_line)
        )
        BottomActionDialog2.Builder(requireActivity())
            .setTitle(getString(com.quavalor.vau.language.R.string.add_picture_from))
            .setItems(items) { dialog, which, _ ->
                onSelectMethod(which)
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Drops placeholder beans that have neither a path nor a uri, such as the trailing add slot.
     * The cast assumes every adapter item is a KycUploadBean.
     */
    private fun getAdapterAvailableData(): List<KycUploadBean> {
        return if (adapter.data.isNullOrEmpty()) {
            mutableListOf()
        } else {
            adapter.data.map { item -> item as KycUploadBean }
                .filter { it.path?.isNotEmpty() == true || it.uri != null }
        }
    }

    private fun onSelectMethod(which: Int) {
        // Any index other than 0 or 1 falls through to the file picker.
        when (which) {
            0 -> openCamera()
            1 -> openGallery()
            else -> openFile()
        }
    }

    private fun openCamera() {
        context?.let { ctx ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With no app to handle image capture, the method returns silently and no Uri is
            // created.
            if (takePictureIntent.resolveActivity(ctx.packageManager) == null) {
                cameraUri = null
                return
            }
            cameraUri = PhotoPickerHelper.createImageUri(this)
            cameraUri?.let {
                try {
                    pickCamera.launch(it)
                } catch (e: ActivityNotFoundException) {
                    cameraUri = null
                    LogUtils.logError(e)
                }
            }
        }
    }

    private fun openFile() {
        // The picker accepts any type; selectAndUpload applies the real type filter afterwards.
        val documentSelectionIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*" // 指定要选择的文件类型
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            launcher.launch(documentSelectionIntent)
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
    }

    private fun openGallery() {
        PhotoPickerHelper.launchImagePicker(pickImage)
    }

    /**
     * Validates a picked Uri in order: extension, then size. Only a file that passes both is
     * appended, with its uri and extension as type but no path.
     */
    private fun selectAndUpload(uri: Uri) {
        var extension = ""
        val allowedTypes = arrayOf("png", "jpg", "jpeg", "bmp", "pdf", "doc", "docx")
        var isSupported = false
        try {
            extension = FileInfoHelper.getFileExtension(uri)
            // The extension must exactly equal one of the lowercase entries; an IOException while
            // reading it leaves isSupported false, so the method returns before the size check.
            if (extension in allowedTypes) {
                isSupported = true
            }
        } catch (e: IOException) {
            LogUtils.logError(e)
            CenterActionDialog.Builder(requireActivity())
                .setTitle(getString(com.quavalor.vau.language.R.string.upload_failed))
                .setContent_2(getString(com.quavalor.vau.language.R.string.unfortunately_the_files_again))
                .setSingleButton_2(true)
                .setSingleButtonText_2(getString(com.quavalor.vau.language.R.string.ok))
                .build()
                .showDialog()
        }

        if (!isSupported) {
            CenterActionDialog.Builder(requireActivity())
                .setTitle(getString(com.quavalor.vau.language.R.string.file_type_restriction))
                .setContent_2(getString(com.quavalor.vau.language.R.string.please_choose_a_format_doc_docx))
                .setSingleButton_2(true)
                .setSingleButtonText_2(getString(com.quavalor.vau.language.R.string.ok).localized())
                .build()
                .showDialog()
            return
        }

        // The limit is 15 × 1024 × 1024 = 15,728,640 bytes, and because the test is >=, a file of
        // exactly that size is rejected too.
        if (FileInfoHelper.getFileSize(uri) >= 15 * 1024 * 1024) {
            CenterActionDialog.Builder(requireActivity())
                .setTitle(getString(com.quavalor.vau.language.R.string.file_size_restriction))
                .setContent_2(getString(com.quavalor.vau.language.R.string.the_selected_file_exceeds))
                .setSingleButton_2(true)
                .setSingleButtonText_2(getString(com.quavalor.vau.language.R.string.ok).localized())
                .build()
                .showDialog()
            return
        }
        syncUploadState(imageBean = KycUploadBean(uri = uri, type = extension))
    }

    /**
     * Merges the current real adapter items, then imageBean, then uploadList. For example, 2
     * existing files plus a new pick give the view model 3 beans, while the adapter shows 4 with
     * the empty slot.
     */
    private fun syncUploadState(
        imageBean: KycUploadBean? = null,
        uploadList: List<KycUploadBean>? = null
    ) {
        val updatedData = ArrayList<KycUploadBean>().apply {
            addAll(getAdapterAvailableData())
            imageBean?.let { add(it) }
            uploadList?.takeIf { it.isNotEmpty() }?.let { addAll(it) }
        }

        viewModel.setUploadList(updatedData)

        adapter.setList(
            mutableListOf<Any>().apply {
                addAll(updatedData)
                // This empty bean is the add slot; tapping it triggers checkPermission, and
                // getAdapterAvailableData filters it out.
                add(KycUploadBean())
            }
        )

        // The button is enabled only while at least one real file is present.
        verifyHandler.updateEnabled(updatedData.isNotEmpty())
    }

    override fun initListener() {
        // The click does nothing here because submission goes through verifyHandler, bound in
        // initView.
        mBinding.tvNext.setOnClickListener {
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivClose -> {

                    // After removal, syncUploadState re-adds the add slot and refreshes the view
                    // model and the button.
                    adapter.removeAt(position)
                    syncUploadState()
                }

                R.id.clUpload -> {
                    val item = adapter.getItem(position) as KycUploadBean
                    // An item with no path and no uri is the add slot, so the tap starts the
                    // permission and source-chooser flow.
                    if (item.path.isNullOrEmpty() && item.uri == null) {
                        checkPermission()
                        return@setOnItemChildClickListener
                    }

                    // Only image types open the preview; pdf, doc and docx items do nothing on
                    // tap. originPath wins over path, and a local pick with neither passes an
                    // empty path plus its uri.
                    if (item.type == "png" || item.type == "jpg" || item.type == "jpeg" || item.type == "bmp") {
                        val url = when {
                            !item.originPath.isNullOrEmpty() -> item.originPath
                            !item.path.isNullOrEmpty() -> item.path
                            else -> ""
                        }

                        openActivity(
                            OpenUoloadPreviewActivity::class.java,
                            BundleBuilder.build(
                                "title" to "${context?.getString(com.quavalor.vau.language.R.string.photo_name)} ${position + 1}",
                                "path" to url,
                                "uri" to item.uri
                            )
                        )
                    }
                }
            }
        }
    }

    override fun initView() {
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.layoutManager =
            object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        // On first creation the adapter is empty, so this shows only the add slot before the
        // button gets its initial state.
        syncUploadState()
        verifyHandler
            .initEnabled(getAdapterAvailableData().isNotEmpty())
            .bindButton(mBinding.tvNext).setOnSubmit {
            // The controller runs this when the bound tvNext button is submitted.
            viewModel.submitKycPoaVerification()
        }
    }
}
