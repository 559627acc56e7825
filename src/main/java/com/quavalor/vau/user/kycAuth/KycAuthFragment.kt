/*
 * Shows a list of KYC verification levels for the standard or plus track, chosen by the "type"
 * argument, and sends taps on a level to a verification flow. The adapter starts with placeholder
 * levels, and the activity-scoped KycAuthViewModel later replaces them with its lists. Each
 * fragment applies only the list for its own type, and every resume logs a page view.
 */
package com.quavalor.vau.user.kycAuth

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.accountApi.dto.PrimaryDependOnLevel
import com.quavalor.vau.business.kyc.KycVerifyProvider
import com.quavalor.vau.common.databinding.FragmentRecyclerviewBinding
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import unnamed.LevelAdapter
import unnamed.ServiceManager
import com.quavalor.vau.wallet.card.main.SpacingDecoration
import unnamed.dp

@StabilityInferred(parameters = 0)
class KycAuthFragment : BaseMvvmBindingFragment<FragmentRecyclerviewBinding>() {
  /**
   * Scoped to the host activity, so sibling fragments share the same LiveData and fetched results.
   */
  private val viewModel by activityViewModels<KycAuthViewModel>()

  /**
   * Lazy so the arguments set by newInstance are read on first use; with no arguments or no "type"
   * it falls back to standard.
   */
  private val fragmentType by lazy { getFragmentParameters() }

  private val adapter by lazy { initAdapter() }

  private fun initAdapter(): LevelAdapter {
    return LevelAdapter().apply {
      if (fragmentType == TYPE_STANDARD) {
        setList(
          listOf(
            PrimaryDependOnLevel(level = 1),
            PrimaryDependOnLevel(level = 2),
            PrimaryDependOnLevel(level = 3)
          )
        )
      } else {
        setList(
          listOf(PrimaryDependOnLevel(level = 11))
        )
      }
      setHasStableIds(true)
      // Holds back a restored scroll position until the adapter has items.
      stateRestorationPolicy =
        RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
  }

  private fun getFragmentParameters(): String = arguments?.getString(KEY_TYPE) ?: TYPE_STANDARD

  private fun updateStatusStandard(status: List<PrimaryDependOnLevel>?) {
    if (fragmentType == TYPE_STANDARD) {
      adapter.setList(status)
    }
  }

  private fun updateStatusPlus(status: List<PrimaryDependOnLevel>?) {
    if (fragmentType == TYPE_PLUS) {
      adapter.setList(status)
    }
  }

  private fun onItemClick(level: Int?, position: Int?) {
    // Level 12 is verified through the Sumsub flow
    if (level == null || level != 12) {
      // Any level other than 12, including null, opens the KYC dialog, and nextLevel carries the
      // level only above 3: level 11 gives nextLevel "11" and specialLevel "11", level 2 gives ""
      // and "2", and null gives "" and "0".
      ServiceManager.get(KycVerifyProvider::class.java)?.showKycDialog(
        requireActivity(),
        mapOf(
          "code" to "1",
          "nextLevel" to if ((level ?: 0) > 3) "${level ?: 0}" else "",
          "specialLevel" to "${level ?: 0}"
        )
      );
    } else {
      SumsubPromptActivity.start(requireActivity())
    }
  }

  override fun initView() {
    mBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    mBinding.mRecyclerView.adapter = adapter
    mBinding.mRecyclerView.addItemDecoration(
      SpacingDecoration(
        0.dp,
        30.dp
      )
    )
    adapter.setOnLevelClickListener { level, position -> onItemClick(level, position) }
  }

  override fun onResume() {
    super.onResume()

    viewModel.sensorsTrack(fragmentType)
  }

  override fun createObserver() {
    super.createObserver()

    // Every instance observes both LiveData, and the type checks in the update methods keep one
    // track's list off the other's fragment. statusStandard emits levels 1–3 at once; statusPlus
    // emits only after a successful fetch.
    viewModel.statusStandard.observe(this) { status ->
      updateStatusStandard(status)
    }
    viewModel.statusPlus.observe(this) { status ->
      updateStatusPlus(status)
    }
  }

  companion object {
    private const val KEY_TYPE = "type"
    private const val TYPE_STANDARD = "standard"
    private const val TYPE_PLUS = "plus"

    /**
     * A type other than "standard" or "plus" shows level 11 but takes no later updates.
     */
    fun newInstance(type: String): KycAuthFragment {
      return KycAuthFragment().apply {
        arguments = Bundle().apply {
          putString(KEY_TYPE, type)
        }
      }
    }
  }
}
