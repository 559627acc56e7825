/*
 * Lets the user attach proof-of-identity documents for a KYC step and submit them through a
 * ViewModel shared with the host activity. The number of upload slots depends on the document type
 * that the ViewModel publishes. Tapping an empty slot records its position, requests permissions
 * and opens a chooser for camera, gallery or file. The returned Uri is then checked by extension
 * and size before it is written into that slot. syncUploadState is the one place that writes
 * viewModel.uploadList, refreshes the adapter and recomputes the next-button state. Filled image
 * slots open a preview, and the close icon resets a slot to an empty bean.
 */
package com.quavalor.vau.home.ui.card.kyc.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.home.R
import com.quavalor.vau.wallet.databinding.FragmentKycPoiVerificationUploadBinding
import com.quavalor.vau.home.ui.card.kyc.adapter.KycPoiUploadAdapter
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoiVerificationViewModel
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.user.openAccoGuide.lv2.OpenUoloadPreviewActivity
import java.io.IOException
import unnamed.BottomActionDialog2
import unnamed.FileInfoHelper
import unnamed.MaintenanceManager
import unnamed.PermissionRequester
import unnamed.PhotoPickerHelper
import unnamed.StartActivityContract
import unnamed.VerifyButtonController
import unnamed.ensureText
import unnamed.log
import unnamed.logException
import unnamed.showToast

/**
 * The clicked position and the camera Uri are kept on the fragment so that the asynchronous picker
 * callbacks can find the slot that started them.
 */
@StabilityInferred(parameters = 0)
class KycPoiVerificationUploadFragment() :
    BaseMvvmBindingFragment<FragmentKycPoiVerificationUploadBinding>() {
    /** 下一步按钮的校验控制 */
    private val verifyHandler = VerifyButtonController()
    /**
     * Scoped to the activity, so uploadList and the LiveData observed here are shared with the
     * activity and any other fragment that uses the same ViewModel.
     */
    private val viewModel: KycPoiVerificationViewModel by activityViewModels()
    /** RecyclerView Adapter，管理上传列表 UI */
    private val adapter = KycPoiUploadAdapter()
    /** 当前点击上传的 item 位置 */
    private var currentClickItemPosition: Int = 0
    /** 相机返回的图片 Uri */
    private var cameraUri: Uri? = null

    // 默认上传身份证类型
    private val uploadIdList by lazy {
        // Built lazily because getString needs the fragment attached to a context; the first read
        // happens in the document-type observer. Index 0 is the front and shows a close icon,
        // index 1 is the back and does not.
        mutableListOf(
            KycUploadBean(
                title = this.getString(LanguageR.string.front_side),
                isShowClose = true
            ),
            KycUploadBean(
                title = this.getString(LanguageR.string.back_side),
                isShowClose = false
            )
        )
    }

    /** 护照上传列表 */
    private val uploadPassportList by lazy {
        // Holds a single slot, so only position 0 is valid while this list is active.
        mutableListOf(
            KycUploadBean(
                title = this.getString(LanguageR.string.front_with_signature_page),
                isShowClose = true
            ),
        )
    }



    /**
     * 文件选择 Launcher，用于返回系统文件管理器
     */
    private val launcher =
        registerForActivityResult(StartActivityContract()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                // A cancelled picker leaves the slot unchanged.
                return@registerForActivityResult
            }
            val data = result.data
            val uri = data?.getData()
            if (uri == null) return@registerForActivityResult
            selectAndUpload(uri)
        }

    /**
     * 相册选择 Launcher，用于返回系统图库
     */
    private val pickImage =
        PhotoPickerHelper.registerPickImage(this) { uri ->
            selectAndUpload(uri)
        }

    /**
     * 相机拍照 Launcher，用于返回相机图片
     */
    private val pickCamera =
        PhotoPickerHelper.registerPickCamera(this) { isSuccess ->
            if (isSuccess) {
                // The camera callback only reports success, so the image Uri is taken from the
                // field that openCamera set before launching.
                cameraUri?.let { uri ->
                    selectAndUpload(uri)
                }
            }
        }

    companion object {
        private const val TAG = "KycPoiVerificationUploadFragment"
        fun newInstance() = KycPoiVerificationUploadFragment()
    }



    /** 检查权限并显示底部弹窗 */
    private fun checkPermission() {
        // requireActivity throws when the fragment is detached, so the method returns before
        // reaching it.
        if (activity == null) {
            return
        }
        val permissions =
            arrayOf(
                *MaintenanceManager.getPermissions(),
                android.Manifest.permission.CAMERA
            )
        // Maintenance permissions and CAMERA go in one request; the source chooser opens only when
        // the callback reports isGranted, otherwise a toast asks for settings access.
        PermissionRequester.request(requireActivity(), permissions) { isGranted ->
            if (isGranted) {
                showBottomDialog()
            } else {
                showToast(context?.getString(LanguageR.string.please_give_us_settings))
            }
        }
    }

    /** 列表中是否已有选择的文件 */
    private val adapterDataAvailable: Boolean
        get() {
            // A single filled slot is enough: an ID list with a front Uri and an empty back
            // returns true.
            if (adapter.data.isNullOrEmpty()) return false
            for (bean in adapter.data) {
                if (!bean.path.isNullOrEmpty() || bean.uri != null) return true
            }
            return false
        }

    /** 监听 ViewModel 数据变化 */
    override fun createObserver() {
        // Observed with viewLifecycleOwner, so the updates stop when the view is destroyed.
        viewModel.uploadDocumentTypeChangeLiveData.observe(viewLifecycleOwner) {
            // 根据证件类型更新上传列表
            log(TAG, "uploadDocumentTypeChangeLiveData authType:${it?.authType}")
            // authType 为 2 时为护照，其它为卡证
            if (it?.authType == 2) {
                // authType 2 means passport with one slot; any other value, including null,
                // selects the two-slot card list.
                viewModel.uploadList = uploadPassportList
            } else {
                viewModel.uploadList = uploadIdList
            }
            // Called with no arguments, so nothing is written and the adapter only re-renders the
            // newly chosen list.
            syncUploadState()
        }
        viewModel.poiProofResultLiveData.observe(this) { data ->
            data?.walletPoi?.let {
                // For example, status "1" with pending_reason "7" shows custom_pending_reason,
                // status "3" shows processedNotes, and status "2" falls back to
                // pending_reason_text.
                val rejectReason = when {
                    it.status == "1" && it.pending_reason == "7" -> it.custom_pending_reason
                    it.status == "3" -> it.processedNotes
                    else -> it.pending_reason_text
                }
                // A null or empty reason hides the container, so an old reason does not stay
                // visible.
                if (rejectReason.isNullOrEmpty()) {
                    mBinding.inRejectReason.llReasonContainer.visibility = View.GONE
                } else {
                    mBinding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                    mBinding.inRejectReason.tvReason.text = rejectReason
                }
            }
        }
    }

    /** 初始化点击事件 */
    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
        }
        adapter.setOnItemChildClickListener { _, view, position ->

            // 删除上传文件
            if (view.id == R.id.ivClose) {
                // The slot is replaced by a fresh empty bean. Position 0 takes its title from the
                // current document type, and every other position is treated as the back side
                // without a close icon.
                val imageBean = if (position == 0) {
                    if (viewModel.uploadDocumentTypeChangeLiveData.value?.authType == 2) {
                        KycUploadBean(
                            title = this@KycPoiVerificationUploadFragment.getString(LanguageR.string.front_with_signature_page),
                            isShowClose = true
                        )
                    } else {
                        KycUploadBean(
                            title = this@KycPoiVerificationUploadFragment.getString(LanguageR.string.front_side),
                            isShowClose = true
                        )
                    }
                } else {
                    KycUploadBean(
                        title = this@KycPoiVerificationUploadFragment.getString(LanguageR.string.back_side),
                        isShowClose = false
                    )
                }
                syncUploadState(
                    imageBean,
                    position
                )
            }
            //点击图片上传
            else if (view.id == R.id.clUpload) {
                // An item counts as empty only when its path is empty and its uri is null, the
                // same test adapterDataAvailable uses.
                val item = adapter.getItem(position)
                // 尚未选择文件
                if (item.path.isNullOrEmpty() && item.uri == null)
                {
                    // 判断权限
                    currentClickItemPosition = position
                    // The position is stored before the permission and picker flow starts, because
                    // selectAndUpload later writes into currentClickItemPosition.
                    checkPermission()
                }else if(item.type=="png"|| item.type=="jpg"
                    ||item.type=="jpeg"|| item.type=="bmp")
                {
                    // originPath takes precedence whenever it is non-empty; path is used only when
                    // originPath is empty, and an empty string is passed when both are empty.
                    val path: String? = if (!item.path.isNullOrEmpty() && !item.originPath.isNullOrEmpty()) {
                        // 原图路径不为空时，使用原图
                        item.originPath
                    } else if(!item.path.isNullOrEmpty()){
                        // 原图为空，使用path
                        item.path
                    } else if(!item.originPath.isNullOrEmpty()){
                        // path为空时，使用原图
                        item.originPath
                    }else {
                        ""
                    }

                    // The title is 1-based: the slot at position 0 is labelled with the photo_name
                    // string followed by 1.
                    val bundle = bundleOf(
                        "title" to "${this@KycPoiVerificationUploadFragment.context?.getString(LanguageR.string.photo_name)} ${position + 1}",
                        "path" to path ,
                        "uri" to item.uri,
                    )
                    openActivity(OpenUoloadPreviewActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * 同步上传状态
     * @param clickPositionImage 要写入对应位置的上传数据
     * @param position 写入的位置
     * @param imageList 不为空时整体替换上传列表
     */
    private fun syncUploadState(
        // 上传图片数据
        clickPositionImage: KycUploadBean? = null,
        //  选择正反面， (position = 0 正面 ； position = 1 反面）
        position: Int = 0,
        imageList: ArrayList<KycUploadBean>? = null
    ) {
        // A non-empty imageList replaces the whole list, and any clickPositionImage and position
        // are ignored.
        if (!imageList.isNullOrEmpty()) {
            viewModel.uploadList = imageList
            adapter.setList(viewModel.uploadList)
            verifyHandler.updateState(adapterDataAvailable)
            return
        }
        clickPositionImage?.let {
            // set requires position to be inside the current list, for example only 0 for the
            // passport list; a null list is skipped.
            viewModel.uploadList?.set(position, it)
        }
        adapter.setList(viewModel.uploadList)
        verifyHandler.updateState(adapterDataAvailable)
    }

    override fun initView() {
        log(TAG, "initView ")
        //设置图片上传列表
        mBinding.recyclerView.setAdapter(adapter)
        // The layout manager never scrolls vertically, so the list does not scroll on its own.
        mBinding.recyclerView.setLayoutManager(object : WrapContentLinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })

        // The initial state is taken from the adapter's data at this point, before any upload list
        // has been set on it; later calls to syncUploadState update it.
        verifyHandler
            .setDataAvailable(adapterDataAvailable)
            .bindButton(mBinding.tvNext)
            .setOnVerify {
               viewModel.submitKycVerification()
            }
    }

    private fun onSelectMethod(method: Int) {
        // The indexes follow the item order in showBottomDialog: 0 is camera, 1 is photo library,
        // and any other value opens the file picker.
        when (method) {
            0 -> {
                openCamera()
            }
            1 -> {
                openGallery()
            }
            else -> openFile()
        }
    }

    private fun openCamera() {
        context?.let {
            //调用系统相机应用程序
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            //判断相机应用程序是否可用
            if (intent.resolveActivity(it.packageManager) == null) {
                cameraUri = null
                return
            }
            //创建camera的uri开始相机功能
            val uri = PhotoPickerHelper.createCameraUri(this)
            // The Uri is stored before launch because the result callback receives only a boolean.
            cameraUri = uri
            if (uri != null) {
                try {
                    pickCamera.launch(uri)
                } catch (e: ActivityNotFoundException) {
                    // 相机无法启动时捕获异常，防止崩溃
                    cameraUri = null
                    // cameraUri was cleared just above, so a later callback cannot upload a Uri
                    // whose capture never started.
                    logException(e)
                }
            }
        }
    }

    private fun openFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // The picker accepts any MIME type; the allowed formats are enforced afterwards in
        // selectAndUpload.
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            launcher.launch(intent)
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun openGallery() {
        PhotoPickerHelper.launchGallery(pickImage)
    }

    private fun selectAndUpload(uri: Uri) {
        var isSuccess = false
        var typeStr = ""
        try {
            // The extension is compared exactly against the array entries, so acceptance depends
            // on the form that getFileExtension returns.
            typeStr = FileInfoHelper.getFileExtension(uri)
            val arrays: Array<String> = arrayOf("png", "jpg", "jpeg", "bmp", "pdf", "doc", "docx")
            isSuccess = arrays.contains(typeStr)
        } catch (e: IOException) {
            logException(e)
            CenterActionDialog.Builder(requireActivity())
                .setTitle(getString(LanguageR.string.upload_failed))
                .setContent_2(getString(LanguageR.string.unfortunately_the_files_again))
                .setSingleButton_2(true)
                .setSingleButtonText_2(getString(LanguageR.string.ok))
                .build()
                .showDialog()
        }
        // After an IOException, isSuccess is still false, so this branch also runs and the method
        // returns without writing anything.
        if (!isSuccess) {
            CenterActionDialog.Builder(requireActivity())
                .setTitle(getString(LanguageR.string.file_type_restriction))
                .setContent_2(getString(LanguageR.string.please_choose_a_format_doc_docx))
                .setSingleButton_2(true)
                .setSingleButtonText_2(getString(LanguageR.string.ok).ensureText())
                .build()
                .showDialog()

            return
        }

        // The limit is 15 * 1024 * 1024 = 15,728,640 bytes, and a file of exactly that size is
        // rejected.
        isSuccess =
            FileInfoHelper.getFileSize(uri) < 15 * 1024 * 1024 //15MB
        if (!isSuccess) {
            CenterActionDialog.Builder(requireActivity())
                .setTitle(getString(LanguageR.string.file_size_restriction))
                .setContent_2(getString(LanguageR.string.the_selected_file_exceeds))
                .setSingleButton_2(true)
                .setSingleButtonText_2(getString(LanguageR.string.ok).ensureText())
                .build()
                .showDialog()

            return
        }


        // The new bean carries only the uri and the type; it replaces whatever was in the slot
        // that was tapped last.
        val imageBean = KycUploadBean(uri = uri, type = typeStr)
        syncUploadState(imageBean, currentClickItemPosition)
    }

    /**
     * The order of the three items sets the positions passed to onSelectMethod, and the dialog is
     * dismissed after any choice.
     */
    private fun showBottomDialog() {
        if (activity == null) {
            return
        }
        // 构建数据源
        val items = listOf(
            BottomActionDialog2.Item(getString(LanguageR.string.camera), ResourcesR.drawable.ic_camera_line),
            BottomActionDialog2.Item(getString(LanguageR.string.photo_library), ResourcesR.drawable.ic_image_line),
            BottomActionDialog2.Item(getString(LanguageR.string.file), ResourcesR.drawable.ic_setting_file_line)
        )

        // 使用 Builder 构建对话框
        val dialog = BottomActionDialog2.Builder(requireActivity())
            .setTitle(getString(LanguageR.string.add_picture_from))
            .setItems(items) { dialog, position, data ->
                onSelectMethod(position)
                //关闭弹窗
                dialog.dismiss()
            }
            .build()

        // 显示对话框
        dialog.show()
    }

}
