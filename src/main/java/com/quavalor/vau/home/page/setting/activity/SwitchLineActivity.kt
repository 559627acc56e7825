/*
 * Lets a tester choose which server line of a given kind the app uses, from a list picked by the
 * launch "type" extra and by whether the build is UAT. The adapter opens on the index stored for
 * that type, row clicks move its selection, and only the Next button writes the chosen index back
 * to storage. For the h5 and wallet_h5 types a header row with an editable URL is added; choosing
 * it sets the position to -1, and Next then also stores the typed URL.
 */
package com.quavalor.vau.home.page.setting.activity

import android.content.Context
import android.content.Intent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ActivitySwitchLineBinding
import com.quavalor.vau.home.databinding.ItemSingleEdittextSelectBinding
import unnamed.RuntimeFlags
import unnamed.ServerUrlLists
import unnamed.SingleSelectAdapter
import unnamed.ToastHelper
import unnamed.ViewUtils

class SwitchLineActivity :BaseMvvmBindingActivity<ActivitySwitchLineBinding>() {
    /**
     * Read once on first use; a launch without the extra, including start() called with null,
     * falls back to "no_trade".
     */
    private val type by lazy { readTypeExtra() }
    val isUat by lazy { RuntimeFlags.isUatBuild() }
    /**
     * The list and the starting index both branch on isUat, so a UAT build reads and writes only
     * the UAT index for a type and a test build only the test index.
     */
    val adapter by lazy { createAdapter() }
    val binding by lazy { createBinding() }

    private fun createAdapter(): SingleSelectAdapter {
        val lineList = if (isUat) getAltLineList() else getLineList()
        return SingleSelectAdapter(lineList.toMutableList(), getSavedLine())
    }

    private fun getSavedLine(): Int {
        return if (isUat) {
            // 0 is the default when nothing was saved for this type, so the first line is selected
            // on first launch.
            SpManager.getSwitchUatHttpUrlIndex(type, 0)
        } else {
            SpManager.getSwitchTestHttpUrlIndex(type, 0)
        }
    }

    private fun readTypeExtra(): String {
        return intent.getStringExtra("type") ?: "no_trade"
    }

    private fun createBinding(): ItemSingleEdittextSelectBinding {
        return ItemSingleEdittextSelectBinding.inflate(layoutInflater)
    }

    /**
     * selectedPosition may be -1 here when the custom URL header is chosen, and that value is
     * stored as it is.
     */
    private fun saveSelectedLine(selectedPosition: Int) {
        if (isUat) {
            SpManager.saveSwitchUatHttpUrlIndex(type, selectedPosition)
        } else {
            SpManager.saveSwitchTestHttpUrlIndex(type, selectedPosition)
        }
    }

    fun updateSelectIcon() {
        // -1 means the custom header row is selected and any other value a list row; every click
        // path calls this after changing the position so the header icon and the list stay in
        // step.
        val resId = if (adapter.selectedPosition == -1) {
            R.drawable.icon2_cb_tick_circle_c15b374
        } else {
            R.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14
        }

        binding.ivSelected.setImageResource(resId)
    }

    /**
     * Types not matched below, such as "h5", get the general list; the order of each returned list
     * defines the indexes saved to storage.
     */
    fun getLineList(): List<String> {
        var lineList: List<String>
        when (type) {
            "trade2" -> {
                lineList = ServerUrlLists.trade2()
            }

            "futures" -> {
                lineList = ServerUrlLists.futures()
            }

            "ws2" -> {
                lineList = ServerUrlLists.ws2()
            }

            "trade" -> {
                lineList = ServerUrlLists.trade()
            }

            "no_trade" -> {
                lineList = ServerUrlLists.noTrade()
            }

            "st_trade" -> {
                lineList = ServerUrlLists.stTrade()
            }

            "download" -> {
                lineList = ServerUrlLists.download()
            }

            "wallet_h5" -> {
                lineList = ServerUrlLists.walletH5()
            }

            else -> {
                lineList = ServerUrlLists.general()
            }
        }

        return lineList

    }

    /**
     * Uses the same type mapping as getLineList but returns the alternate lists used by UAT
     * builds.
     */
    fun getAltLineList (): List<String> {
        val lineList = when (type) {
            "trade2" -> {
                ServerUrlLists.trade2Alt()
            }

            "futures" -> {
                ServerUrlLists.futuresAlt()
            }

            "ws2" -> {
                ServerUrlLists.ws2Alt()
            }

            "trade" -> {
                ServerUrlLists.tradeAlt()
            }

            "no_trade" -> {
                ServerUrlLists.noTradeAlt()
            }

            "st_trade" -> {
                ServerUrlLists.stTradeAlt()
            }

            "download" -> {
                ServerUrlLists.downloadAlt()
            }

            "wallet_h5" -> {
                ServerUrlLists.walletH5Alt()
            }

            else -> {
                ServerUrlLists.generalAlt()
            }
        }

        return lineList
    }



    override fun initView() {
        // Leaves the screen before any view setup when the runtime flag blocks it.
        if (RuntimeFlags.isBlocked()) {
            finish()
            return
        }
        // For a test build with type "trade" the title reads "测试环境切换trade线路".
        mBinding.mHeaderBar.setTitleText(
            (if (isUat) "UAT" else "测试") + "环境切换${type}线路"
        )

        // Selecting rows alone stores nothing; saving happens only on this click, and the new line
        // applies only after a manual restart, as the toast says.
        mBinding.tvNext.setOnClickListener { view ->
            saveSelectedLine(adapter.selectedPosition)
            // -1 marks the custom URL typed into the header row
            if (adapter.selectedPosition == -1) {
                if (type == "h5") {
                    SpManager.saveCustomH5Url(binding.etContent.text.toString().trim())
                } else if (type == "wallet_h5") {
                    SpManager.saveCustomWalletH5Url(binding.etContent.text.toString().trim())
                }
            }
            ToastHelper.show("切换成功,需手动重启后生效")
        }

        // Only these two types get the custom URL header, and its field is prefilled with the last
        // saved custom URL for that type.
        if (type == "h5" || type == "wallet_h5") {
            adapter.attachHeader(binding.root)
            val url = if (type == "h5") {
                SpManager.getCustomH5Url()
            } else {
                SpManager.getCustomWalletH5Url()
            }
            binding.etContent.setText(url)
            updateSelectIcon()
            ViewUtils.setDebouncedClickListener(binding.ivSelected) {
                // -1 lies outside the list range, so no list row shows as selected after the
                // redraw.
                adapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
                updateSelectIcon()
            }
        }

        mBinding.mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            // A full redraw is needed so the previously selected row loses its mark.
            adapter.notifyDataSetChanged()
            updateSelectIcon()
        }
    }

    companion object {
        /**
         * type may be null; readTypeExtra then uses its default.
         */
        fun start(context: Context, type: String?) {
            val intent = Intent(context, SwitchLineActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
