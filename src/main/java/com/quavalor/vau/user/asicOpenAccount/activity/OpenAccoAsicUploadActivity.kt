/*
 * Collects photos of one identity or address document, validates each picked image, uploads the
 * images one after another and then submits their stored paths. The document type comes from the
 * launching intent and decides the screen text, the requirement list, and whether the screen shows
 * two fixed front/back slots or a grid of up to six images. Camera or gallery results pass through
 * handleImageUri and then syncUploadState, which is the one place that stores accepted images and
 * enables Next. Next starts a chain in which each upload result in onUploadFileResult starts the
 * next upload, and the last one sends either an address-upload request or a step-five save.
 * Observers on both view models close the loading dialog and react to those submissions, finishing
 * the screen and emitting a navigation event.
 */
package com.quavalor.vau.user.asicOpenAccount.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.widget.SerialTextView
import com.quavalor.vau.business.account.bean.RealAccountCacheObj
import com.quavalor.vau.business.account.bean.UploadBean
import com.quavalor.vau.business.account.bean.UploadFileData
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.R
import com.quavalor.vau.user.asicOpenAccount.dialog.BottomAsicExampleDialog
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAsicUploadViewModel
import com.quavalor.vau.user.databinding.ActivityOpenAccoAsicUploadBinding
import com.quavalor.vau.user.openAccoGuide.lv2.OpenUploadPreviewActivity
import com.torrovo.ui.component.AuAlert
import java.io.IOException
import unnamed.ActivityTracker
import unnamed.AsicFifthSavedEvent
import unnamed.CustomTypefaceSpan
import unnamed.DensityUtils
import unnamed.Dimens
import unnamed.EmploymentStep
import unnamed.FileUriUtil
import unnamed.FlowCache
import unnamed.FontLoader
import unnamed.FontWeight
import unnamed.GridSpacingItemDecoration2
import unnamed.ImagePickHelper
import unnamed.JumpToPoaEvent
import unnamed.Logger4
import unnamed.PermissionConstants
import unnamed.PermissionRequester
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.UnderlineTextSpan
import unnamed.UploadImageAdapter
import unnamed.UploadPreviewBinder
import unnamed.UserSession
import unnamed.booleanOrDefault
import unnamed.descendantViews
import unnamed.nonNullString
import unnamed.setDebouncedClickListener

/**
 * mViewModel, from the base class, handles the per-image uploads, while accountViewModel below
 * handles the step save and the withdraw-flow address upload.
 */
class OpenAccoAsicUploadActivity : BaseMvvmActivity<ActivityOpenAccoAsicUploadBinding, OpenAsicUploadViewModel>() {

    private val accountViewModel: OpenAccoAsicViewModel by viewModels()
    private val uploadAdapter: UploadImageAdapter by lazy { UploadImageAdapter() }

    /**
     * The gallery callback hands the chosen URI straight to handleImageUri, so gallery images get
     * the same type and size checks as camera images.
     */
    private val pickImageLauncher = ImagePickHelper.registerPickImage(
        this
    ) { uri ->
        handleImageUri(uri)
    }

    /**
     * The take-picture contract only reports success, so the photo's URI must be read from
     * cameraImageUri, which openCamera sets before launching.
     */
    private val takePhotoLauncher = ImagePickHelper.registerTakePicture(
        this
    ) { success ->
        if (success) {
            cameraImageUri?.let { uri ->
                handleImageUri(uri)
            }
        }
    }
    private var cameraImageUri: Uri? = null
    /**
     * Read lazily from the intent on first use, so nothing here touches the intent before the
     * activity has one; isDriverLicenseType is derived from this value in the same lazy way.
     */
    private val docType: AsicDocType by lazy { readDocType() }
    private val isFromWithdraw: Boolean by lazy { readIsFromWithdraw() }
    private val isDriverLicenseType: Boolean by lazy { checkDriverLicenseType() }
    /**
     * Set by setupDocTypeUi and later used to choose the save step ("5-2" or "5-4"), the example
     * dialog's setPoi flag and the screen that follows a successful save.
     */
    private var isIdentityDoc = false
    /**
     * Remembers which of the two licence slots was tapped, so that the image arriving later
     * through syncUploadState is stored in that slot.
     */
    private var isFrontSlot = true
    private var frontBean: UploadBean? = null
    private var backBean: UploadBean? = null
    /**
     * Snapshot taken when Next is pressed, so that the upload chain walks a fixed list even if the
     * adapter changes while uploads run.
     */
    private var uploadListSubmit: List<UploadBean?> = emptyList()
    /**
     * Both view models can report loading finished, because the loading dialog is opened before
     * the uploads start and again before the final submission.
     */
    override fun createObserver() {
        super.createObserver()
        /**
         * 文件上传结果回调
         */
        mViewModel.uploadPhotoLiveData.observe(this,) { result: UploadFileData? ->
            onUploadFileResult(result)
        }

        mViewModel.hideLoadingNotify.observe(this,) { result: Unit ->
            onUploadHideLoading(result)
        }

        accountViewModel.hideLoadingNotify.observe(this,) { result: Unit ->
            onAccountHideLoading(result)
        }

        accountViewModel.withdrawPoaCompleteNotify.observe(this,) { result: Unit ->
            onWithdrawPoaComplete(result)
        }

        /**
         * 保存/编辑数据成功回调 第五步成功
         */
        accountViewModel.saveFifthLiveData.observe(this,) { result: RealAccountCacheObj? ->
            onSaveFifthResult(result)
        }
    }

    override fun initListener() {
        super.initListener()

        // Opens the example dialog rather than a picker; its content depends on isIdentityDoc.
        mBinding.llExample.setDebouncedClickListener { view ->
            showPickDialog()
        }

        // The results list and index are reset before the first eachUpload, so a second press
        // starts counting from 0 again instead of adding to an earlier run.
        mBinding.tvNext.setDebouncedClickListener { view ->
            uploadListSubmit = getSubmitList()
            mViewModel.idDocPathResultList.clear()
            mViewModel.currentUploadIndex = 0
            showLoadDialog()
            Logger4.logTag("wj", "点击提交按钮 --- 开始上传 手动打开loading----")
            // Only the first image is uploaded here; onUploadFileResult then moves
            // currentUploadIndex forward and uploads the rest one at a time.
            mViewModel.eachUpload(uploadListSubmit.getOrNull(mViewModel.currentUploadIndex))
            mViewModel.sensorsTrackClick("Next")

        }
        uploadAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.flUploadDelete -> {
                    // Removing the item and then running syncUploadState rebuilds the grid, which
                    // brings back the trailing empty slot if the count falls below six.
                    uploadAdapter.removeItemAt(position)
                    syncUploadState()
                }

                R.id.flUploadSlot -> {
                    val item = uploadAdapter.getItem(position) as UploadBean
                    // A filled cell opens a preview titled with its one-based position (position 2
                    // shows "photo 3"), while the empty trailing cell starts the permission and
                    // picker flow.
                    if (UploadPreviewBinder.hasUploadContent(item)) {
                        openPreview(
                            item,
                            getString(string.photo) + " " + (position + 1)
                        )
                    } else {
                        requestCameraPermission()
                        // Position 0 is only empty when no image has been chosen yet, so it is
                        // tracked as the first upload and any later position as adding more.
                        if (position == 0) {
                            mViewModel.sensorsTrackClick("Upload Document")
                        } else {
                            mViewModel.sensorsTrackClick("Add More")
                        }

                    }
                }
            }
        }
        // The slot views are wired in every case; setupDocTypeUi only shows them for the two
        // driver licence types.
        bindSlot(mBinding.slotFront.root, mBinding.slotFront.flUploadDelete, true)
        bindSlot(mBinding.slotBack.root, mBinding.slotBack.flUploadDelete, false)
    }

    /**
     * For licence types the list always has two entries in front/back order, and Next is only
     * enabled once both are set; other types submit whatever grid cells hold content, in grid
     * order.
     */
    private fun getSubmitList(): List<UploadBean?> {
        return if (this.isDriverLicenseType) {
            listOf(this.frontBean, this.backBean)
        } else {
            collectSelectedBeans()
        }
    }

    /**
     * An empty slot records which side was tapped before asking for permission, and a filled slot
     * opens its preview instead.
     */
    private fun bindSlot(slot: android.view.View, deleteView: android.view.View, isFront: Boolean) {
        slot.setDebouncedClickListener {
            val item = if (isFront) frontBean else backBean
            if (item == null) {
                isFrontSlot = isFront
                requestCameraPermission()
                mViewModel.sensorsTrackClick(if (isFront) "Upload Document" else "Add More")
            } else {
                openPreview(
                    item, getString(
                        if (isFront) string.old_front_side else string.old_back_side
                    )
                )
            }
        }
        deleteView.setDebouncedClickListener {
            // Clearing the bean and running syncUploadState empties that slot's preview and
            // disables Next until both sides are filled again.
            if (isFront) frontBean = null else backBean = null
            syncUploadState()
        }
    }

    override fun initView() {
        // Marks this screen as step 5 in the shared account flow.
        accountViewModel.setCurrentStep(EmploymentStep.STEP_5)
        setupDocTypeUi()


        // Three columns with spacing between cells only, because includeEdge is false.
        mBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration2(
                spanCount = 3,
                hSpacing = Dimens.gridSpacing(),
                vSpacing = Dimens.gridSpacing(),
                includeEdge = false
            )
        )
        mBinding.recyclerView.adapter = uploadAdapter
        // With no images yet, the grid shows just the empty add cell (or two empty licence slots)
        // and Next starts disabled.
        syncUploadState()
        mViewModel.sensorsTrack()
    }

    /**
     * drivers_license || address_drivers_license 类型时，是正反两面
     */
    private fun checkDriverLicenseType(): Boolean {
        return docType == AsicDocType.DRIVERS_LICENSE || docType == AsicDocType.ADDRESS_DRIVERS_LICENSE
    }

    private fun readDocType(): AsicDocType {
        // An absent extra reaches fromName as an empty string.
        return AsicDocType.fromName(
            intent.getStringExtra(EXTRA_UPLOAD_TYPE).orEmpty()
        )
    }

    private fun readIsFromWithdraw(): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_FROM_WITHDRAW, false)
    }

    /**
     * The toast is shown and this screen is finished, and the step-five activity is also closed
     * through the activity tracker, so the user returns to the screen before both.
     */
    private fun onWithdrawPoaComplete(unit: Unit?) {
        ToastHelper.show(getString(string.submitted_successfully_we_it_asap))
        finish()
        ActivityTracker.getInstance()
            .finishActivity(OpenAccoAsicFifthActivity::class.java)
    }

    /**
     * 初始化不同文件类型 title 显示数据
     */
    private fun setupDocTypeUi() {
        // Each branch adds its own requirement lines, and the two file-type and size lines are
        // appended after the when for every type except UNSPECIFIED.
        val tips = mutableListOf<String>()

        when (docType) {
            AsicDocType.PASSPORT -> {
                mBinding.tvTopTitle.text = getString(string.upload_australian_passport)
                mBinding.tvUploadLabel.text = getString(string.australian_passport_photo)
                tips += getString(string.at_least_x_months_validity, "3")
                tips += getString(string.must_show_full_dob_clearly)
                tips += getString(string.must_show_passport_barcode_clearly)
                isIdentityDoc = true
            }

            AsicDocType.DRIVERS_LICENSE -> {
                mBinding.tvTopTitle.text = getString(string.upload_australian_driver_licence)
                tips += getString(string.id_must_be_up_to_date)
                tips += getString(string.must_show_full_id_number)
                isIdentityDoc = true
            }

            AsicDocType.CERTIFIED_OVERSEAS_PASSPORT -> {
                mBinding.tvTopTitle.text =
                    getString(string.upload_certified_copy_of_overseas_passport)
                mBinding.tvTopDesc.visibility = android.view.View.GONE
                setupCertifiedLink()
                mBinding.tvUploadLabel.text = getString(string.certified_passport_copy)
                tips += getString(string.certified_within_the_last_12_months)
                tips += getString(string.please_ensure_that_in_clearly_visible)
                isIdentityDoc = true
            }

            AsicDocType.CERTIFIED_GOVERNMENT_PHOTO_ID -> {
                mBinding.tvTopTitle.text = getString(string.upload_certified_copy_id_card)
                mBinding.tvTopDesc.visibility = android.view.View.GONE
                setupCertifiedLink()
                mBinding.tvUploadLabel.text = getString(string.certified_photo_id_copy)
                tips += getString(string.certified_within_the_last_12_months)
                tips += getString(string.please_ensure_that_in_clearly_visible)
                isIdentityDoc = true
            }

            AsicDocType.BANK_STATEMENT -> {
                mBinding.tvTopTitle.text = getString(string.upload_bank_statement)
                mBinding.tvUploadLabel.text = getString(string.bank_statement_photo)
                tips += getString(string.a_recent_bank_within_3_months)
                tips += getString(string.please_ensure_that_including_current_and_issue_date)
                isIdentityDoc = false
            }

            AsicDocType.UTILITY_BILL -> {
                mBinding.tvTopTitle.text = getString(string.upload_utility_bill)
                mBinding.tvUploadLabel.text = getString(string.utility_bills_photo)
                tips += getString(string.utility_bill_water_gas_electricity_internet_3_months)
                tips += getString(string.please_ensure_that_including_current_and_issue_date)
                isIdentityDoc = false
            }

            // Unlike the other licence type, this branch shows the alert with a title only and
            // adds a single requirement line.
            AsicDocType.ADDRESS_DRIVERS_LICENSE -> {
                mBinding.tvTopTitle.text = getString(string.upload_australian_driver_licence)
                mBinding.tvTopDesc.visibility = android.view.View.GONE
                mBinding.alertTip.visibility = android.view.View.VISIBLE
                mBinding.alertTip.setTitle(getString(string.we_accept_australia_residential_address_2))
                isIdentityDoc = false
                tips += getString(string.please_ensure_that_including_current_and_issue_date)
            }

            // The early return leaves a screen with no upload controls: the front/back visibility,
            // the common requirement lines and the requirement list are all skipped.
            AsicDocType.UNSPECIFIED -> {
                mBinding.tvTopDesc.visibility = android.view.View.GONE
                // 隐藏所有上传UI
                mBinding.tvUploadLabel.visibility = android.view.View.GONE
                mBinding.recyclerView.visibility = android.view.View.GONE
                mBinding.tvRequirements.visibility = android.view.View.GONE
                mBinding.llExample.visibility = android.view.View.GONE
                mBinding.llRequirementList.visibility = android.view.View.GONE
                return
            }
        }

        // Licence types show the two slots and hide the grid and its label; all other types do the
        // opposite.
        mBinding.llFrontBack.visibility =
            if (isDriverLicenseType) android.view.View.VISIBLE else android.view.View.GONE
        mBinding.tvUploadLabel.visibility =
            if (isDriverLicenseType) android.view.View.GONE else android.view.View.VISIBLE
        mBinding.recyclerView.visibility =
            if (isDriverLicenseType) android.view.View.GONE else android.view.View.VISIBLE
        tips += getString(string.supported_file_types_png_jpg_jpeg_bmp_bmp)
        tips += getString(string.maximum_upload_file_size_15mb)
        showRequirements(tips)
    }

    /**
     * Turns the authorized-person phrase inside the certification paragraph into a medium-weight,
     * underlined, clickable span and shows it in the alert.
     */
    private fun setupCertifiedLink() {
        val authorizedText = getString(string.authorized_person)
        val paragraph = getString(string.certified_copies_are_lawyer_pharmacist_or_police_officer_2)
        val authorizedStart = paragraph.indexOf(authorizedText)
        val alertContent = SpannableString(paragraph)
        // If the phrase is not found in the paragraph, indexOf returns -1 and the paragraph is
        // shown without any styling or link.
        if (authorizedStart >= 0) {
            val authorizedEnd = authorizedStart + authorizedText.length
            // The medium typeface is applied only when it loads, while the underline and click
            // spans are added either way.
            FontLoader.getTypeface(
                this,
                FontWeight.MEDIUM.value
            )?.let { mediumTypeface ->
                alertContent.setSpan(
                    CustomTypefaceSpan(mediumTypeface),
                    authorizedStart,
                    authorizedEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // borderWidth is passed in three argument positions, each being the same 2dp value in
            // pixels.
            alertContent.setSpan(
                UnderlineTextSpan(
                    ThemeColors3.borderDashedColor(),
                    ThemeColors3.contentPrimaryColor(),
                    borderWidth,
                    borderWidth,
                    Dimens.underlineSpacing(),
                    borderWidth
                ),
                authorizedStart,
                authorizedEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            alertContent.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: android.view.View) {
                        openStatutoryDeclarationLink()
                    }

                    // Overriding with a no-op stops ClickableSpan's default link color and
                    // underline, so only the custom underline span styles the phrase.
                    override fun updateDrawState(ds: TextPaint) = Unit
                },
                authorizedStart,
                authorizedEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The alert is shown for both certified types even when the paragraph had no matching
        // phrase.
        mBinding.alertTip.apply {
            visibility = android.view.View.VISIBLE
            setAlertConfig(
                AuAlert.Mode.READONLY,
                AuAlert.Level.INFO,
                AuAlert.Size.LG
            )
            setTitle(getString(string.certified_copy_required))
            setContent(alertContent)
            // 找到带链接的文本，使其可点击
            (descendantViews(this).filter { it is TextView }.firstOrNull { view ->
                val text = (view as TextView).text
                text is Spanned && !text.getSpans(0, view.text.length, ClickableSpan::class.java).isNullOrEmpty()
            } as TextView?)?.apply {
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight stops the selection color from flashing over the phrase
                // when it is tapped.
                highlightColor = android.graphics.Color.TRANSPARENT
            }
        }
    }

    private fun openStatutoryDeclarationLink() {
        // The exception is caught and logged, so if no installed app can handle ACTION_VIEW the
        // screen stays open with no message.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ag.gov.au/legal-system/statutory-declarations/about-commonwealth-statutory-declarations/who-can-witness-commonwealth-statutory-declaration")))
        } catch (e: Exception) {
            Logger4.logError(e)
        }
    }

    private fun showRequirements(requirements: List<String>) {
        // Clearing first means calling this again replaces the list instead of adding to it.
        mBinding.llRequirementList.removeAllViews()
        val textSize = Dimens.smallTextSize()

        requirements.forEach { requirement ->
            val item = SerialTextView(this).apply {
                setContentText(requirement)
                // The serial number and the text get the same tertiary color and small size, set
                // in pixels because the size comes from a dimension.
                findViewById<TextView>(com.quavalor.vau.common.R.id.tvSerialNum)?.apply {
                    setTextColor(ThemeColors3.contentTertiaryColor())
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
                textView()?.apply {
                    setTextColor(ThemeColors3.contentTertiaryColor())
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    setLineSpacing(0f, 1f)
                }
            }
            mBinding.llRequirementList.addView(
                item,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    private fun showPickDialog() {
        BottomAsicExampleDialog.Builder(this)
            .setTitle(getString(string.precautions))
            .setPoi(isIdentityDoc)
            .build()
            .showDialog()
    }

    private fun requestCameraPermission() {
        // Image read permissions are requested together with CAMERA, so the picker only opens when
        // all of them are granted.
        val permissions = arrayOf(*PermissionConstants.imagePermissions(), "android.permission.CAMERA")
        PermissionRequester.request(
            this,
            permissions
        ) { isGranted ->
            if (isGranted) {
                showPickerDialog()
            } else {
                ToastHelper.show(getString(string.please_give_us_the_settings))
            }
        }
    }

    /**
     * The order of options fixes the indexes that handlePickerChoice expects: 0 for camera and 1
     * for the photo library.
     */
    private fun showPickerDialog() {
        val options: MutableList<String> = mutableListOf(
            getString(string.camera),
            getString(string.old_photo_library)
        )

        BottomSelectListDialog.Builder(this)
            .setTitle4(getString(string.add_picture_from))
            .addData(options)
            .setItemType(1)
            .setOnItemClickListener2 { position ->
                handlePickerChoice(position)
            }
            .build()
            .showDialog()

        mViewModel.sensorsTrackClick("")
    }

    /**
     * Any index other than 0 or 1 is ignored.
     */
    private fun handlePickerChoice(position: Int) {
        when (position) {
            0 -> openCamera()
            1 -> openGallery()
        }
    }
    @SuppressLint("QueryPermissionsNeeded")
    private fun openCamera() {
        // The target URI is created and stored before launching, because the camera writes the
        // photo there and the result callback reads it back from cameraImageUri.
        cameraImageUri = ImagePickHelper.createImageUri(this)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no activity handles the capture intent, nothing is launched and nothing is shown to
        // the user.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            cameraImageUri?.let {
                takePhotoLauncher.launch(it)
            }
        }
    }

    private fun openGallery() {
        ImagePickHelper.launchPickImage(pickImageLauncher)
    }


    /**
     * Checks the extension and then the size; only an image passing both becomes an UploadBean and
     * is placed by syncUploadState.
     */
    private fun handleImageUri(uri: Uri) {
        // 格式文件应为：png、jpeg、jpg、bmp , 单张图片文件大小应小于：15M
        val allowedTypes = arrayOf("png", "jpg", "jpeg", "bmp") // 支持的文件类型
        var fileType = ""
        var isValidType = false

        try {
            // 获取文件扩展名
            fileType = FileUriUtil.getFileExtension(uri)
            Logger4.log("fileType: $fileType")

            // The extension must equal one of the four entries exactly, for example "jpg" passes
            // and "gif" does not.
            isValidType = allowedTypes.contains(fileType)
        } catch (e: IOException) {
            Logger4.logError(e)

            CenterActionDialog.Builder(this)
                .setTitle(getString(string.old_upload_failed))
                .setContent(getString(string.unfortunately_the_files_please_it_again))
                .setSingleButton(true)
                .setConfirmText(getString(string.ok))
                .build()
                .showDialog()
        }

        if (!isValidType) {
            CenterActionDialog.Builder(this)
                .setTitle(getString(string.file_type_restriction))
                .setContent(getString(string.please_choose_a_png_jpg_jpeg_bmp_bmp))
                .setSingleButton(true)
                .setConfirmText(getString(string.ok))
                .build()
                .showDialog()
            return
        }

        // 检查文件大小
        val fileSize = FileUriUtil.getFileSize(uri)
        // 15 × 1024 × 1024 = 15,728,640 bytes; a file of exactly that size is accepted, because
        // only a larger one fails the check.
        val maxFileSize = 15 * 1024 * 1024 // 15MB
        if (fileSize > maxFileSize) {
            CenterActionDialog.Builder(this)
                .setTitle(getString(string.file_size_restriction))
                .setContent(getString(string.the_selected_file_please_than_15mb))
                .setSingleButton(true)
                .setConfirmText(getString(string.ok).nonNullString())
                .build()
                .showDialog()
            return
        }

        // The extension is stored as the bean's type, which openPreview later checks against
        // allowedImageTypes.
        val bean = UploadBean(uri = uri, type = fileType)
        syncUploadState(bean)
    }

    /**
     * 点击下一步，图片上传结果回调
     */
    private fun onUploadFileResult(data: UploadFileData?) {
        // A result with a missing object or an empty imgFile is not added to the results, but the
        // chain still moves on to the next image.
        data?.obj?.let {
            if (!it.imgFile.isNullOrEmpty()) {
                mViewModel.idDocPathResultList.add(it)
            }
        }
        // The chain continues until the current index reaches the last position; with three
        // images, results for indexes 0 and 1 start uploads 1 and 2, and the result for index 2
        // starts the submission.
        if (mViewModel.currentUploadIndex != uploadListSubmit.size - 1) {
            mViewModel.currentUploadIndex = mViewModel.currentUploadIndex + 1
            Logger4.logTag("wj", "继续上传  " + mViewModel.currentUploadIndex)
            mViewModel.eachUpload(uploadListSubmit.getOrNull(mViewModel.currentUploadIndex))
        } else {
            if (isFromWithdraw) {
                // In the withdraw flow each stored path becomes an indexed pair of form keys, for
                // example list[0].crmAddress and list[0].aliAddress for the first successful
                // upload.
                val bodyMap = hashMapOf<String, Any?>(
                    "token" to UserSession.token(),
                )
                // 遍历当前已有图片
                mViewModel.idDocPathResultList.forEachIndexed { index, obj ->
                    bodyMap["list[$index].crmAddress"] = obj.imgFile.nonNullString()
                    bodyMap["list[$index].aliAddress"] = obj.imgFileoos.nonNullString()
                }
                Logger4.logTag("wj", "完成上传 --- 出金上传地址证明 开始提交")
                // 显示loading
                showLoadDialog()
                accountViewModel.addressUploadApi(bodyMap)
            } else {
                // Identity documents save as step "5-2" and address documents as "5-4", and each
                // successful upload is sent in fiveList as a map of oosAddress and crmAddress.
                val bodyMap = hashMapOf<String, Any?>(
                    "apiVersion" to 1,
                    "step" to if (isIdentityDoc) "5-2" else "5-4",
                    "supervisionType" to "1"
                )
                Logger4.logTag("wj", "完成上传 --- 开始提交")
                val list = mViewModel.idDocPathResultList.map {
                    mapOf(
                        "oosAddress" to it.imgFileoos.nonNullString(), "crmAddress" to it.imgFile.nonNullString()
                    )
                }
                // 显示loading
                showLoadDialog()
                bodyMap["fiveList"] = list
                accountViewModel.saveDataApi(bodyMap)
            }
        }

    }

    /**
     * Runs when the upload view model signals the end of loading; it only closes the dialog.
     */
    private fun onUploadHideLoading(result: Unit) {
        hideLoadDialog()
    }

    /**
     * Runs when the account view model signals the end of loading; it only closes the dialog.
     */
    private fun onAccountHideLoading(result: Unit) {
        hideLoadDialog()
    }

    /**
     * Identity documents continue to the proof-of-address step through JumpToPoaEvent, while
     * address documents emit AsicFifthSavedEvent carrying the review flag.
     */
    private fun onSaveFifthResult(result: RealAccountCacheObj?) {
        if (isIdentityDoc) {
            Logger4.logTag("wj", "准备跳转到POA......")
            finish()
            FlowCache.tryEmit(JumpToPoaEvent)
        } else {
            // The flag is read through booleanOrDefault with true as the fallback.
            val requiresReview = result?.appraisal.booleanOrDefault(true)
            finish()
            FlowCache.tryEmit(AsicFifthSavedEvent(requiresReview)) // 发送事件并传递参数
        }
    }

    private fun openPreview(bean: UploadBean, title: String) {
        // Cells whose type is not a listed image type, such as the empty add cell, open no
        // preview.
        if (bean.type !in allowedImageTypes) return
        // A non-empty originPath is preferred, then path, and finally an empty string, and the URI
        // is passed along as well.
        val path = bean.originPath?.takeIf { it.isNotEmpty() } ?: bean.path.orEmpty()
        openActivity(
            OpenUploadPreviewActivity::class.java, bundleOf(
                "title" to title,
                "path" to path,
                "uri" to bean.uri
            )
        )
    }

    /**
     * The single place where a newly accepted image is stored: licence types put it into the slot
     * chosen by isFrontSlot, and other types append it to the grid.
     */
    private fun syncUploadState(extraBean: UploadBean? = null) {
        if (isDriverLicenseType) {
            extraBean?.let {
                if (isFrontSlot) frontBean = it else backBean = it
            }
            UploadPreviewBinder.bindUploadPreview(mBinding.slotFront.root, frontBean)
            UploadPreviewBinder.bindUploadPreview(mBinding.slotBack.root, backBean)
            // Next needs both sides of the licence; one filled slot keeps it disabled.
            mBinding.tvNext.isEnabled = frontBean != null && backBean != null
            return
        }

        // The grid is rebuilt from the cells that already hold content, which drops the old empty
        // cell before the new image is added.
        val submitBeans = mutableListOf<UploadBean>()
        submitBeans.addAll(collectSelectedBeans())
        extraBean?.let { submitBeans += it }
        uploadAdapter.replaceData(buildList {
            addAll(submitBeans)
            // An empty add cell is appended only while fewer than six images are held; for
            // example, two images plus a new one gives three images and one add cell, while six
            // images leave no add cell.
            if (submitBeans.size < 6) {
                add(UploadBean())
            }
        })
        mBinding.tvNext.isEnabled = submitBeans.isNotEmpty()
    }

    /**
     * Keeps the adapter items that hold upload content, so the empty add cell is never counted or
     * submitted.
     */
    private fun collectSelectedBeans(): List<UploadBean> {
        val selectedBeans = mutableListOf<UploadBean>()
        uploadAdapter.data.forEach {
            if (UploadPreviewBinder.hasUploadContent(it)) {
                selectedBeans += it
            }
        }
        return selectedBeans
    }

    companion object {
        /**
         * These keys link start with readDocType and readIsFromWithdraw; the document type travels
         * as its enum name.
         */
        private const val EXTRA_UPLOAD_TYPE = "key_asic_open_fifth_upload_type"
        private const val EXTRA_IS_FROM_WITHDRAW = "key_asic_open_fifth_is_from_withdraw"
        private val allowedImageTypes = setOf("png", "jpg", "jpeg", "bmp")
        /**
         * Converted from 2dp once, when the companion is first used, and shared by every span
         * built in setupCertifiedLink.
         */
        private val borderWidth = DensityUtils.dp2px(2)

        /**
         * A null context is ignored, and isFromWithdraw defaults to false, which selects the
         * step-five save path instead of the address upload.
         */
        fun start(context: Context?, type: AsicDocType, isFromWithdraw: Boolean = false) {
            if (context == null) return
            val intent = Intent(context, OpenAccoAsicUploadActivity::class.java)
            intent.putExtra(EXTRA_UPLOAD_TYPE, type.name)
            intent.putExtra(EXTRA_IS_FROM_WITHDRAW, isFromWithdraw)
            context.startActivity(intent)
        }
    }
}
