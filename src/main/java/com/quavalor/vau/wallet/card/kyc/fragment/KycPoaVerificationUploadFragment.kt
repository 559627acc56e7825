/*
 * Shows a proof-of-address upload step as a three-column grid of attached files followed by one
 * empty slot, and enables the Next button only while the grid holds files that isUploaded accepts.
 * Files come from the picker callback, from file lists posted on the activity-scoped view model,
 * or are removed with the close icon. Every change goes through updateUploadList, which rebuilds
 * the grid and pushes the filled files to the view model. Next hands submission to the view model.
 */
package com.quavalor.vau.wallet.card.kyc.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.kyc.bean.KycUploadBean
import com.quavalor.vau.business.kyc.bean.LastIdentifiyProofResultObjBean
import com.quavalor.vau.business.kyc.bean.PoaDataResultBean
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.card.kyc.vm.KycPoaVerificationViewModel
import com.quavalor.vau.wallet.databinding.FragmentKycPoaVerificationUploadBinding
import unnamed.AttachmentPicker
import unnamed.BaseItemAdapter
import unnamed.CheckGroupBinder
import unnamed.UploadAdapter
import unnamed.bindRejectReason
import unnamed.isUploaded
import unnamed.openUpload

class KycPoaVerificationUploadFragment :
    BaseMvvmBindingFragment<FragmentKycPoaVerificationUploadBinding>() {

    /**
     * Scoped to the activity, so the upload list set here is shared with other users of the same
     * view model instance.
     */
    private val viewModel: KycPoaVerificationViewModel by activityViewModels()

    private var checkGroupBinder = CheckGroupBinder()

    private val adapter = UploadAdapter()

    private val attachmentPicker = AttachmentPicker(this) { uri, type ->
        updateUploadList(bean = KycUploadBean(uri = uri, fileType = type))
    }

    override fun onViewReady() {
        adapter.setOnItemChildClickListener(::onItemChildClick)
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            object : GridLayoutManager(context, 3) {
                // The grid never scrolls itself, so its rows are laid out in full by whatever
                // contains it.
                override fun canScrollVertically() = false
            }

        // filledUploads is still empty here, so the grid starts with only the empty slot and Next
        // starts disabled.
        updateUploadList()

        checkGroupBinder
            .withEnabled(filledUploads().isNotEmpty())
            .setView(binding.tvNext)
            .setAction { submit() }
    }

    override fun onInitDataFinished() {
        viewModel.poaDataLiveData.observe(viewLifecycleOwner, Observer(::onPoaDataResult))
        viewModel.poaProofResult2LiveData.observe(viewLifecycleOwner, Observer(::onPoaProofResult))
    }

    private fun onPoaDataResult(bean: PoaDataResultBean?) {
        val temp = ArrayList<KycUploadBean>()
        bean?.obj?.poaFileList?.forEach { i ->
            temp += KycUploadBean(filePathUrl = i.filePath, fileType = i.fileType, uploaded = true)
        }
        // The grid is replaced only when the response lists files. Clearing first matters because
        // updateUploadList keeps the current filled items, which would otherwise appear twice.
        if (temp.isNotEmpty()) {
            adapter.data.clear()
            updateUploadList(list = temp)
        }
    }

    private fun onPoaProofResult(bean: LastIdentifiyProofResultObjBean?) {
        bindRejectReason(binding.inRejectReason, bean?.custom_pending_reason)
    }

    private fun filledUploads() = adapter.data.filter { isUploaded(it) }

    private fun onItemChildClick(adapter: BaseItemAdapter<*>, view: View, i: Int) {
        when (view.id) {
            R.id.ivClose -> {
                this.adapter.removeAt(i)
                updateUploadList()
            }

            R.id.clUpload -> {
                val bean = this.adapter.getItem(i)
                // A filled slot goes to openUpload with its index; an empty one starts the picker
                // by requesting camera permission.
                if (isUploaded(bean)) openUpload(this, bean, i) else attachmentPicker.requestCameraPermission()
            }
        }
    }

    /**
     * Keeps the current filled items first, then bean, then list. For example, two filled items
     * plus a picked bean send three items to the view model and show four slots.
     */
    fun updateUploadList(bean: KycUploadBean? = null, list: ArrayList<KycUploadBean>? = null) {
        val fileList = mutableListOf<KycUploadBean>().apply {
            this += filledUploads()
            bean?.let { add(it) }
            if (!list.isNullOrEmpty()) {
                addAll(list)
            }
        }
        viewModel.setUploadList(fileList)
        val addList = mutableListOf<KycUploadBean>().apply {
            this += fileList
            // Empty trailing item, clicking it opens the picker
            add(KycUploadBean())
        }
        adapter.setList(addList)
        checkGroupBinder.setEnabled(fileList.isNotEmpty())
    }

    private fun submit() {
        viewModel.submitKycPoaVerification()
    }

    companion object {
        fun newInstance(): KycPoaVerificationUploadFragment {
            return KycPoaVerificationUploadFragment()
        }
    }
}
