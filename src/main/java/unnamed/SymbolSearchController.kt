/*
 * Switches a bottom symbol search dialog between a category list fragment and a search fragment,
 * driven by the view model's dialog UI state. Collection begins in onCreate and runs in the
 * dialog's lifecycle scope only while the dialog is at least STARTED. Each switch hides every
 * fragment of either kind in the activity's fragment manager, then shows the one found by tag or
 * adds the newly built instance.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.DialogBottomSymbolSearchBinding
import com.quavalor.vau.trade.dialog.BottomSymbolSearchDialog
import com.quavalor.vau.trade.fragment.search.SymbolSearchFragment
import com.quavalor.vau.trade.fragment.search.SymbolSearchingFragment
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 符号搜索控制器 - 管理列表和搜索切换显示
 */
class SymbolSearchController(
    private val activity: FragmentActivity,
    private val dialog: BottomSymbolSearchDialog,
    private val binding: DialogBottomSymbolSearchBinding,
    private val viewModel: SymbolSearchDialogViewModel,
    private val shareData: ShareProductData?,
    private val sourceType: Int
  ) : BasePresenter() {

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    observeDialogUiState()
  }

  /**
   * 监听 Dialog UI 状态，处理切换搜索/列表
   */
  fun observeDialogUiState() {
    dialog.lifecycleScope.launch {
      viewModel.dialogUiState
      .flowWithLifecycle(dialog.lifecycle, Lifecycle.State.STARTED)
      .collectLatest { state ->
        when (state) {
          is DialogUiState.OpenCategory -> showCategoryFragment()
          is DialogUiState.OpenSearch -> showSearchFragment()
        }
      }
    }
  }

  fun getDialog() = dialog
  fun getViewModel() = viewModel

  // ==================== Fragment 切换辅助方法 ====================

  /**
   * 替换显示指定 Fragment，隐藏所有 SymbolSearchFragment 和 SymbolSearchingFragment
   */
  private fun replaceFragment(fragment: Fragment, tag: String) {
    val fm = activity.supportFragmentManager
    // Commit would throw once state is saved, so the switch is skipped and that emission is lost.
    if (activity.isFinishing || activity.isDestroyed || fm.isStateSaved) return

    val transaction = fm.beginTransaction()
    val existingFragment = fm.findFragmentByTag(tag)

    // 隐藏所有 SymbolSearchFragment 和 SymbolSearchingFragment
    fm.fragments.forEach { frg ->
      if (frg is SymbolSearchFragment || frg is SymbolSearchingFragment) {
        transaction.hide(frg)
      }
    }

    // 添加或显示目标 Fragment
    if (existingFragment != null) {
      // A fragment found by tag is reused as it is, so the instance just built and its setup calls
      // are discarded; only the first open configures it.
      transaction.show(existingFragment)
    } else {
      // Added to R.id.ll_container through the activity's fragment manager, not a child manager of
      // the dialog.
      transaction.add(R.id.ll_container, fragment, tag)
    }
    transaction.commit()
  }

  /**
   * 显示分类列表 Fragment
   */
  private fun showCategoryFragment() {
    val fragment = SymbolSearchFragment.newInstance().apply {
      bindViewModel(viewModel)
      setShareData(shareData)
      setSourceType(sourceType)
      // The category pages start from the view model's default tab.
      updatePages(viewModel.defaultCategoryTab)
    }
    replaceFragment(fragment, "TAG_SS_CATEGORY_FRAGMENT")
  }

  /**
   * 显示搜索 Fragment
   */
  private fun showSearchFragment() {
    val fragment = SymbolSearchingFragment.newInstance().apply {
      bindDialogViewModel(viewModel)
      // sourceType is passed as the search fragment's initial position.
      setInitialPosition(sourceType)
    }
    replaceFragment(fragment, "TAG_SS_SEARCH_FRAGMENT")
  }
}
