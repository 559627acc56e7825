/*
 * Shows the plus-level verification items in a RecyclerView fed by the plusList LiveData of the
 * activity-scoped KycAuthCenterViewModel. A click on an item's verify action starts verification
 * through the CardOpenNavigator from ServiceLocator. initView wires the list and click handler,
 * onInitDataFinished attaches the observers, and each onResume sends a "plus" tracking event.
 */
package com.quavalor.vau.user.kycAuth

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.user.databinding.AccountFragmentKycAuthPlusBinding
import unnamed.CardOpenNavigator
import unnamed.ServiceLocator

class KycAuthPlusFragment : BaseMvvmBindingFragment<AccountFragmentKycAuthPlusBinding>() {

    /**
     * activityViewModels scopes this instance to the host activity, so other fragments in that
     * activity that ask for this type share its LiveData.
     */
    val viewModel: KycAuthCenterViewModel by activityViewModels()

    val adapter: KycAuthVerifyAdapter by lazy {
        KycAuthVerifyAdapter(KycAuthVerifyAdapter.Kind.PLUS).apply {
            // Stable ids let RecyclerView match item views across submitList updates, and
            // PREVENT_WHEN_EMPTY holds back scroll restoration until rows exist.
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // A null list is submitted as empty, which clears the rows.
        viewModel.plusList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list.orEmpty())
        }

        // Observed without handling the result here.
        viewModel.plusLevelResult.observe(viewLifecycleOwner) { }
    }

    override fun initView() {
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = adapter
        // Only the id is used, converted to a string, and the level argument is ignored.
        adapter.setOnVerifyClickListener { id, level ->
            val activity = activity ?: return@setOnVerifyClickListener
            // If no navigator is registered, the click does nothing.
            ServiceLocator.get(CardOpenNavigator::class.java)
                ?.startVerification(activity, VerificationModel(id.toString()))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.sensorsTrack("plus")
    }
}
