/*
 * Lets the user view the account's current leverage, pick a new ratio from a bottom list dialog,
 * and submit it together with the agreement checkbox. Account ids come in as intent extras and go
 * to the view model. initListeners then requests the leverage data, and the oldLeverageLiveData
 * observer fills the current and selected labels. The selected label text, in "N:1" form, is the
 * shared state that viewModel.selectIndex, the explanation block and the confirm button all read
 * or write. On confirm, a pro client check may run first, and its LiveData answer decides between
 * an upgrade prompt and the save call.
 */
package cn.com.torrovo.page.user.leverage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.user.leverage.viewmodel.LeverageViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import unnamed.AccountSwitcher
import unnamed.BaseListAdapter
import unnamed.LeverageBinding
import unnamed.ListUtils
import unnamed.NumberUtils2
import unnamed.SelectListPopup
import unnamed.ToastUtil
import unnamed.Tt2

class LeverageActivity : BaseMvvmActivity<LeverageBinding, LeverageViewModel>() {

    /**
     * The dialog is built on first access, so its adapter is filled from viewModel.leverageList as
     * it stands at that moment. showLeverageDialog refuses an empty list before that first access.
     */
    private val bottomDialog: Lazy<BottomListDialog> = lazy { createDialog(this) }

    companion object {
        private fun createAdapter(): SelectListPopup {
            return SelectListPopup(needDown2Up = false)
        }

        private fun getAdapter(adapterLazy: Lazy<SelectListPopup>) = adapterLazy.value

        private fun createDialog(activity: LeverageActivity): BottomListDialog {
            // This local lazy holds one adapter. Every getAdapter call below, and the click
            // callback that captures it, work on that same instance, so a selection updates the
            // list the dialog shows.
            val adapterLazy = lazy { createAdapter() }
            getAdapter(adapterLazy).p0(activity.viewModel.leverageList)
            // Marks the row at the view model's current selectIndex; an index outside the list
            // gives null.
            getAdapter(adapterLazy).setSelectTitle(
                getAdapter(adapterLazy).y().getOrNull(activity.viewModel.selectIndex)?.showItemValue
            )
            getAdapter(adapterLazy).setOnItemClickListener { adapter, view, position ->
                onItemSelected(activity, adapterLazy, adapter, view, position)
            }

            return BottomListDialog.Builder(activity)
                .setTitle(activity.getString(R.string.leverage_change))
                .setAdapter(getAdapter(adapterLazy))
                .build()
        }

        private fun onItemSelected(
            activity: LeverageActivity,
            adapterLazy: Lazy<SelectListPopup>,
            adapter: BaseListAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Tapping the row that is already selected returns here, leaving everything and the
            // dialog as they are.
            if (activity.viewModel.selectIndex == position) return

            activity.viewModel.selectIndex = position
            activity.binding.tvSelectedLeverage.text =
                activity.viewModel.leverageList.getOrNull(position)?.showItemValue ?: ""
            // Takes the part before the colon: "2000:1" gives "2000", and an empty label gives an
            // empty string.
            val selectLeverage =
                activity.binding.tvSelectedLeverage.text.toString().trim().split(":").getOrNull(0).orEmpty()
            // The explanation stays visible unless NumberUtils2.compare returns -1 for this value
            // against "1000"; the value comes from the label written just above.
            if (NumberUtils2.compare(selectLeverage, "1000") != -1) {
                activity.binding.tvLeverageExplain.visibility = View.VISIBLE
                activity.showLeverageExplain(selectLeverage)
            } else {
                activity.binding.tvLeverageExplain.visibility = View.GONE
            }
            // Moves the highlighted title to the tapped row and redraws the list so the mark
            // follows the tap.
            getAdapter(adapterLazy).setSelectTitle(getAdapter(adapterLazy).y().getOrNull(position)?.showItemValue)
            getAdapter(adapterLazy).notifyDataSetChanged()
            activity.bottomDialog.value?.o()
        }


        /**
         * The companion functions take the activity as an argument because the companion has no
         * activity instance of its own.
         */
        fun observeOldLeverage(activity: LeverageActivity, it: String?) {
            activity.updateCurrentLeverage(it)
        }

        /**
         * it is the answer to queryProClientApi: true opens the upgrade dialog instead of saving,
         * and false saves straight away.
         */
        fun observeProClient(activity: LeverageActivity, it: Boolean) {
            if (it) {
                activity.showUpgradeDialog()
            } else {
                activity.saveLeverage()
            }
        }

        /**
         * The TextView argument is not used; the URL is the H5 base from AccountSwitcher with the
         * pro page path appended.
         */
        fun openProPage(activity: LeverageActivity, it: TextView) {
            NewHtmlActivity.openActivity(
                activity,
                AccountSwitcher.getH5Url() + "h5/feature/nativeTitle/pro/index"
            )
        }

        /**
         * Only passes 100 to d on the refresh layout; no data is requested again.
         */
        fun onRefresh(activity: LeverageActivity, layout: Tt2) {
            activity.binding.refreshLayout.d(100)
        }
    }

    override fun initFinished() {
        super.initFinished()
        binding.refreshLayout.F(false)
        binding.refreshLayout.K(
            { layout: Tt2 ->
                onRefresh(this, layout)
            })
        binding.ctlLeverageChange.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Missing extras leave both view model values null.
        viewModel.accountCd = intent?.extras?.getString("accountCd")
        viewModel.accountServer = intent?.extras?.getString("accountServer")
    }

    override fun initObservers() {
        viewModel.oldLeverageLiveData.observe(
            this,
            Observer {
                observeOldLeverage(this, it)
            })

        viewModel.queryProClientLiveData.observe(
            this,
            Observer {
                observeProClient(this, it)
            })
    }

    override fun initData() {
        binding.tvAgreementContent.text = getString(R.string.by_requesting_a_have_deposited) + "\n\n" +
                getString(R.string.i_agree_that_or_notifications) + "\n\n" +
                getString(R.string.i_understand_that_significant_lossess)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ctlLeverageChange -> showLeverageDialog()
            R.id.tvConfirm -> {
                // Example: "50:1" gives "50", which is above the threshold in the check below.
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
     * The text depends only on whether the value is exactly "1000": "1000" fills the items with
     * 40000, 500 and 45000, and any other value, such as "2000", fills them with 5000, 1000 and
     * 10000.
     */
    fun showLeverageExplain(selectLeverage: String) {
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

    fun saveLeverage() {
        // Sends only the number before the colon, for example "200" for "200:1", plus whether the
        // agreement box is checked.
        val selectLeverage =
            binding.tvSelectedLeverage.text.toString().trim().split(":").getOrNull(0).orEmpty()

        viewModel.saveCurrentLeverageApi(selectLeverage, binding.cbAgreement.isChecked)

    }

    fun showLeverageDialog() {
        // This check runs before bottomDialog is first read, so this path never builds the dialog
        // from an empty list.
        if (viewModel.leverageList.isEmpty()) {
            ToastUtil.showToast(getString(R.string.the_leverage_selected_unavailable))
            return
        }
        bottomDialog.value?.c()
    }

    fun updateCurrentLeverage(currentLeverage: String?) {
        binding.tvCurrentLeverage.text = currentLeverage
        // Falls back to "100:1" when ListUtils.w0 yields null for the list.
        binding.tvSelectedLeverage.text = ListUtils.w0(viewModel.leverageList)?.showItemValue ?: "100:1"
        // Only the exact labels "1000:1" and "2000:1" show the explanation; for any other label
        // the visibility is left as it was.
        if ("1000:1" == binding.tvSelectedLeverage.text.toString() || "2000:1" == binding.tvSelectedLeverage.text.toString()) {
            binding.tvLeverageExplain.visibility = View.VISIBLE
            val selectLeverage = binding.tvSelectedLeverage.text.split(":").getOrNull(0).orEmpty()
            showLeverageExplain(selectLeverage)
        }
    }

    fun showUpgradeDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.upgrade_to_pro_content))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.upgrade_to_pro))
            .setOnSingleButtonListener {
                openProPage(this, it)
            }
            .build()
            .c()
    }


    override fun initListeners() {
        super.initListeners()
        // Starts the leverage request; the oldLeverageLiveData observer registered in
        // initObservers then fills the labels.
        viewModel.getLeverageApi()
    }
}
