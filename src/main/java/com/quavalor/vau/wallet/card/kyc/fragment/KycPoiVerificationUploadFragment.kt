/*
 * A proof-of-identity upload screen that shows one or two image slots, lets the user pick, preview
 * or clear each image, and submits through the view model it shares with the host Activity. The
 * document-type LiveData decides which cached list becomes viewModel.uploadList. updateUpload
 * writes into that list, pushes it to the adapter and enables the next button once any slot holds
 * an upload. The picker callback fills the slot stored in pendingIndex, so that index must be set
 * before the picker is launched.
 */
package com.quavalor.vau.wallet.card.kyc.fragment

import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.card.kyc.vm.KycPoiVerificationViewModel
import com.quavalor.vau.wallet.databinding.FragmentKycPoiVerificationUploadBinding
import unnamed.AttachmentPicker
import unnamed.CheckGroupBinder
import unnamed.KycUploadAdapter
import unnamed.isUploaded
import unnamed.logV
import unnamed.previewUpload
import unnamed.showRejectReason

class KycPoiVerificationUploadFragment : BaseMvvmBindingFragment<FragmentKycPoiVerificationUploadBinding>() {

    // 底部"下一步"按钮的状态管理器
    private val nextButtonBinder = CheckGroupBinder()

    // 共享 ViewModel，与宿主 Activity 共用实例
    private val viewModel by activityViewModels<KycPoiVerificationViewModel>()

    // 上传项列表的 Adapter
    private val uploadAdapter = KycUploadAdapter()

    // 旧版证件类型对应的上传项列表（正面+背面），延迟初始化
    val oldUploadList: MutableList<KycUploadBean> by lazy {
        mutableListOf(
            KycUploadBean(
                title = getString(string.old_front_side),
                isFront = true,
            ),
            KycUploadBean(
                title = getString(string.old_back_side),
                isFront = false,
            )
        )
    }
    // 签名页类型对应的上传项列表（单张正面），延迟初始化
    val signatureUploadList: MutableList<KycUploadBean> by lazy {
        mutableListOf(
            KycUploadBean(
                title = getString(string.front_with_signature_page),
                isFront = true,
            ),
        )
    }

    /**
     * Slot that the picker result is written into; it is set on each tap of an empty slot.
     */
    private var pendingIndex = 0

    /**
     * A new bean carrying only uri and path replaces the whole slot, so the slot's earlier title
     * and isFront values are not copied over.
     */
    private val imagePicker = AttachmentPicker(this) { uri, path ->
        updateUpload(KycUploadBean(originUri = uri, localPath = path), pendingIndex)
    }

    override fun initView() {
        logV("KycPoiVerificationUploadFragment", "initView ")
        binding.run {
            recyclerView.adapter = uploadAdapter
            // Vertical scrolling is turned off, so the list does not scroll by itself.
            recyclerView.layoutManager = object : WrapContentLinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
            // The starting state comes from the adapter's data as it stands here, so it stays
            // disabled until a list holding an upload is pushed.
            nextButtonBinder.withEnabled(enable = hasUploadedDocument())
                .setView(tvNext)
                .setAction { viewModel.submitKycVerification() }
        }
    }

    override fun onInitDataFinished() {
        viewModel.uploadDocumentTypeChangeLiveData.observe(viewLifecycleOwner) { authType ->
            logV("KycPoiVerificationUploadFragment", "uploadDocumentTypeChangeLiveData authType:${authType?.code}")
            // Code 2 picks the single signature slot; null or any other code picks the front and
            // back pair. Both lists are lazy and cached, so switching type and back keeps what was
            // uploaded before.
            viewModel.uploadList = if (authType != null && authType.code == 2) {
                signatureUploadList
            } else {
                oldUploadList
            }
            // Called with no arguments, so it only re-pushes the chosen list and rechecks the
            // button.
            updateUpload()
        }
        viewModel.poiProofResultLiveData.observe(viewLifecycleOwner) { poiProofResultBean ->
            poiProofResultBean ?: return@observe
            with(poiProofResultBean.walletPoi ?: return@observe) {
                // Status "1" with pending_reason "7" shows the custom reason, status "3" shows
                // processedNotes, and any other case shows pending_reason_text.
                val message = when {
                    status == "1" && pending_reason == "7" -> {
                        custom_pending_reason
                    }
                    status == "3" -> {
                        processedNotes
                    }
                    else -> {
                        pending_reason_text
                    }
                }
                binding.inRejectReason.showRejectReason(message)
            }
        }
    }

    override fun onViewReady() {
        uploadAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivClose -> {
                    // Clearing puts back an empty bean: slot 0 gets the signature or old front
                    // title by current type code, and any other slot gets the back-side title.
                    val bean = if (position == 0) {
                        if (viewModel.uploadDocumentTypeChangeLiveData.value?.code == 2) {
                            KycUploadBean(
                                title = getString(string.front_with_signature_page),
                                isFront = true,
                            )
                        } else {
                            KycUploadBean(
                                title = getString(string.old_front_side),
                                isFront = true,
                            )
                        }
                    } else {
                        KycUploadBean(title = getString(string.old_back_side), isFront = false)
                    }
                    updateUpload(bean, position)
                }
                R.id.clUpload -> {
                    val bean = uploadAdapter.getItem(position) as KycUploadBean
                    // An uploaded slot opens the preview; an empty one records its position and
                    // then asks for camera permission.
                    if (bean.isUploaded()) {
                        previewUpload(bean, position)
                    } else {
                        pendingIndex = position
                        imagePicker.requestCameraPermission()
                    }
                }
            }
        }
    }

    /**
     * 判断是否至少有一张图片已上传
     */
    fun hasUploadedDocument(): Boolean {
        return uploadAdapter.data.any { it.isUploaded() }
    }

    /**
     * 更新上传列表：替换指定位置的项并刷新 UI，或直接设置新列表
     */
    fun updateUpload(
        uploadBean: KycUploadBean? = null,
        index: Int = 0,
        newUploadList: ArrayList<KycUploadBean>? = null
    ) {
        // A non-empty list replaces the view model's list outright; null or empty falls through to
        // the in-place path below.
        if (!newUploadList.isNullOrEmpty()) {
            viewModel.uploadList = newUploadList
            uploadAdapter.setList(viewModel.uploadList)
            nextButtonBinder.setEnabled(enable = hasUploadedDocument())
            return
        }

        // This mutates the cached list instance the view model holds; if uploadList is null
        // nothing is replaced, and index must lie inside the list.
        uploadBean?.let { viewModel.uploadList?.set(index, it) }
        uploadAdapter.setList(viewModel.uploadList)
        nextButtonBinder.setEnabled(enable = hasUploadedDocument())
    }

    companion object {
        fun newInstance(): KycPoiVerificationUploadFragment {
            return KycPoiVerificationUploadFragment()
        }
    }

}
