/*
 * Shows the signed-in user's orders in a list, with a skeleton placeholder until the first list
 * arrives, and reloads that history on every resume. Each list the view model emits swaps the
 * placeholder for either the empty view or the list. A tap either asks the view model to prepare
 * an upload or opens the order's detail screen, depending on the order's status. The upload screen
 * itself opens only when the event stream delivers a DataEvent tagged "edd_history_open_upload"
 * that carries an EddOrder.
 */
package com.quavalor.vau.user.src.edd.resolution

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.edd.bean.EddOrder
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentEddVerificationHistoryBinding
import com.quavalor.vau.user.src.edd.upload.EddUploadActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.EddHistoryAdapter
import unnamed.EddOrderStatusChecker

class VerificationHistoryFragment : BaseMvvmFragment<FragmentEddVerificationHistoryBinding, EddHistoryViewModel>() {

    private val adapter by lazy { EddHistoryAdapter() }
    
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        
        // Every emission hides the skeleton shown in initView, so an empty list also ends the
        // loading state. Exactly one of emptyView and rvHistory is visible after each update.
        viewModel.orders.observe(viewLifecycleOwner) {
            binding.historySkeleton.hideSkeleton()
            adapter.setItems(it)
            
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.rvHistory.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below RESUMED and restarts it
            // on resume, so no upload screen is launched while the fragment is paused.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                if (event is DataEvent) {
                    when (event.tag) {
                        "edd_history_open_upload" -> {
                            // An event with this tag whose data is not an EddOrder is ignored, and
                            // nothing opens.
                            val order = event.data as? EddOrder ?: return@collectLatest
                            openUploadScreen(order)
                        }
                    }
                }
            }
        }
    }
    
    override fun initView() {
        binding.emptyView.setTitle(getString(R.string.no_record))
        binding.emptyView.setMessage(getString(R.string.no_any_records_upload_information))
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.adapter = adapter
        
        binding.historySkeleton.showSkeleton()

        // Orders that still accept documents go to upload, the rest open their details
        adapter.setOnItemClickListener { _, _, position ->
            val order = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            if (EddOrderStatusChecker.canUpload(order.status)) {
                viewModel.prepareUpload(order.eddOrderNo.orEmpty())
            } else {
                EddDetailActivity.open(requireContext(), order.eddOrderNo.orEmpty())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means that coming back from the upload or detail screen
        // refreshes the list.
        viewModel.loadHistory()
    }

    private fun openUploadScreen(order: EddOrder) {
        EddUploadActivity.start("", order, false, false)
    }
}
