/*
 * Shows the account's current leverage, lets the user choose a new ratio in a bottom list dialog,
 * and submits it with the agreement checkbox state. Account ids arrive as intent extras,
 * initListeners asks the view model for the leverage data, and the oldLeverageLiveData observer
 * fills the current and selected labels. The selected label text, in "N:1" form, together with
 * viewModel.selectIndex, is what the dialog click writes and what the explanation block and
 * confirm button read. Confirm may run a pro client check first, and its LiveData result picks
 * between an upgrade prompt and saving.
 */
package cn.com.torrovo.page.user.leverage.st

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.user.leverage.viewmodel.StLeverageViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import unnamed.AccountSwitcher
import unnamed.ListUtils
import unnamed.NumberUtils2
import unnamed.SelectListPopup
import unnamed.StLeverageBinding
import unnamed.ToastUtil

class StLeverageActivity : BaseMvvmActivity<StLeverageBinding, StLeverageViewModel>() {

    /**
     * The dialog is built on first read, from the list as it is at that time; showLeverageDialog
     * returns early on an empty list before that read.
     */
    private val bottomDialog: Lazy<BottomListDialog> = lazy { createDialog() }

    companion object {
        private fun createAdapter(): SelectListPopup {
            return SelectListPopup(needDown2Up = false)
        }

        private fun getAdapter(adapterLazy: Lazy<SelectListPopup>) = adapterLazy.value
    }

    override fun initFinished() {
        super.initFinished()
        binding.refreshLayout.F(false)
        binding.refreshLayout.K(
            {
                // The refresh callback only passes 100 to d; nothing is reloaded.
                binding.refreshLayout.d(100)
            })
        binding.ctlLeverageChange.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Absent extras leave these values null.
        viewModel.accountCd = intent?.extras?.getString("accountCd")
        viewModel.accountServer = intent?.extras?.getString("accountServer")
    }

    override fun initObservers() {
        viewModel.oldLeverageLiveData.observe(
            this,
            Observer {
                updateCurrentLeverage(it)
            })

        viewModel.queryProClientLiveData.observe(
            this,
            Observer {
                // it answers queryProClientApi: true prompts an upgrade in place of saving, and
                // false saves.
                if (it) {
                    showUpgradeDialog()
                } else {
                    saveLeverage()
                }
            }
        )
    }

    override fun initData() {
        binding.tvAgreementContent.text =
            getString(R.string.by_requesting_a_have_deposited) + "\n\n" +
                    getString(R.string.i_agree_that_or_notifications) + "\n\n" +
                    getString(R.string.i_understand_that_significant_lossess)
    }

    override fun initListeners() {
        viewModel.getLeverageApi()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ctlLeverageChange -> showLeverageDialog()
            R.id.tvConfirm -> {
                // "50:1" yields "50", which is over the threshold in the check below.
                val selectLeverage =
                    binding.tvSelectedLeverage.text.toString().trim().split(":").getOrNull(0) ?: "0"
                // Leverage above 30 needs a pro client check when the supervise number is "1"
                if (SpManager.getSuperviseNum("") == "1" && NumberUtils2.toIntCatching(selectLeverage) > 30) {
                    viewModel.queryProClientApi()
                } else {
                    saveLeverage()
                }
            }

            else -> {}
        }
    }

    /**
     * Only an exact "1000" selects 40000, 500 and 45000 for the numbered items; any other value,
     * for example "2000", selects 5000, 1000 and 10000.
     */
    private fun showLeverageExplain(selectLeverage: String) {
        binding.tvLeverageExplain.text =
            getString(R.string.leverage_explain_title, selectLeverage) + "\n\n" +
                    "1. " + getString(
                R.string.leverage_explain_item_2,
                if ("1000" == selectLeverage) {
                    "40000"
                } else {
                    "5000"
                }
            ) + "\n\n" +
                    "2. " + getString(
                R.string.leverage_explain_item_3,
                if ("1000" == selectLeverage) {
                    "500"
                } else {
                    "1000"
                },
                if ("1000" == selectLeverage) {
                    "45000"
                } else {
                    "10000"
                }
            ) + "\n\n" +
                    "3. " + getString(R.string.leverage_explain_item_4) + "\n\n" +
                    "4. " + getString(R.string.leverage_explain_item_5)
    }

    private fun saveLeverage() {
        val selectLeverage =
            binding.tvSelectedLeverage.text.toString().trim().split(":").getOrNull(0).orEmpty()

        viewModel.saveCurrentLeverageApi(selectLeverage, binding.cbAgreement.isChecked)

    }

    private fun showLeverageDialog() {
        // Checked before the lazy dialog is first read, so the dialog is never created from an
        // empty list here.
        if (viewModel.leverageList.isEmpty()) {
            ToastUtil.showToast(getString(R.string.the_leverage_selected_unavailable))
            return
        }
        bottomDialog.value?.c()
    }

    private fun updateCurrentLeverage(currentLeverage: String?) {
        binding.tvCurrentLeverage.text = currentLeverage
        // "100:1" is used when ListUtils.w0 gives null.
        binding.tvSelectedLeverage.text = ListUtils.w0(viewModel.leverageList)?.showItemValue ?: "100:1"
        // Only these two exact labels reveal the explanation; any other label leaves the
        // visibility unchanged.
        if ("1000:1" == binding.tvSelectedLeverage.text.toString() || "2000:1" == binding.tvSelectedLeverage.text.toString()) {
            binding.tvLeverageExplain.visibility = View.VISIBLE
            val selectLeverage = binding.tvSelectedLeverage.text.split(":").getOrNull(0).orEmpty()
            showLeverageExplain(selectLeverage)
        }
    }

    private fun showUpgradeDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.upgrade_to_pro_content))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.upgrade_to_pro))
            .setOnSingleButtonListener {
                // The pro page URL is the H5 base from AccountSwitcher with a fixed path appended.
                NewHtmlActivity.openActivity(
                    this,
                    AccountSwitcher.getH5Url() + "h5/feature/nativeTitle/pro/index"
                )
            }
            .build()
            .c()
    }

    private fun createDialog(): BottomListDialog {
        // One adapter instance is shared by every getAdapter call and by the click callback, so a
        // tap updates the list this dialog shows.
        val adapterLazy = lazy { createAdapter() }
        getAdapter(adapterLazy).p0(viewModel.leverageList)
        getAdapter(adapterLazy).setSelectTitle(
            getAdapter(adapterLazy).y().getOrNull(viewModel.selectIndex)?.showItemValue
        )
        getAdapter(adapterLazy).setOnItemClickListener { adapter, view, position ->
            if (viewModel.selectIndex == position) return@setOnItemClickListener

            viewModel.selectIndex = position
            binding.tvSelectedLeverage.text = viewModel.leverageList.getOrNull(position)?.showItemValue ?: ""
            // Takes the text before the colon: "2000:1" gives "2000", and an empty label gives "".
            val selectLeverage =
                binding.tvSelectedLeverage.text.toString().trim().split(":").getOrNull(0).orEmpty()
            // The explanation stays visible unless compare returns -1 against "1000"; the value is
            // taken from the label just written.
            if (NumberUtils2.compare(selectLeverage, "1000") != -1) {
                binding.tvLeverageExplain.visibility = View.VISIBLE
                showLeverageExplain(selectLeverage)
            } else {
                binding.tvLeverageExplain.visibility = View.GONE
            }
            // Moves the highlight to the tapped row, and the redraw that follows shows it.
            getAdapter(adapterLazy).setSelectTitle(getAdapter(adapterLazy).y().getOrNull(position)?.showItemValue)
            getAdapter(adapterLazy).notifyDataSetChanged()
            // Reads the lazy dialog, which is already built because its own list raised this
            // callback.
            bottomDialog.value?.o()
        }

        return BottomListDialog.Builder(this)
            .setTitle(getString(R.string.leverage_change))
            .setAdapter(getAdapter(adapterLazy))
            .build()
    }
}
