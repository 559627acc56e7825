/*
 * Binds a discover-list row that shows up to three growth-shield strategies and routes its taps.
 * bind wires the strategy view's copy button, the copiers icon and the title area. A copy tap
 * resolves the tracked current activity and goes through LoginLauncher.btnActionClick, whose
 * callback picks a router destination from the item's follow flags. The icon opens a bottom info
 * dialog whose link opens a disclaimer web page, and the title opens a help web page. Both web
 * pages receive the account and CRM user ids as parameters.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.trade.bean.copytrading.GrowthShieldData
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData
import com.quavalor.vau.copytrading.databinding.ItemCopyDiscoverSmartCopyBinding
import com.quavalor.vau.language.R

class SmartCopyViewHolder(
    private val context: Context,
    private val binding: ItemCopyDiscoverSmartCopyBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(smartCopyData: DiscoverItemData.SmartCopyData) {
        binding.smartCopyView.apply {
            // take(3) keeps at most the first three entries, while a null profitShield passes null
            // to setData rather than an empty list.
            setData(smartCopyData.profitShield?.take(3))
            setOnCopyButtonClick {
                onCopyClick(it)
            }
        }

        binding.ivCopiers.setDebouncedClickListener {
            showSmartCopyDisclaimer(it)
        }

        binding.layoutGrowthShieldTitle.setDebouncedClickListener {
            onTitleClick(it)
        }
    }

    private fun onCopyClick(data: GrowthShieldData) {
        runCopyAction(data)
    }

    /**
     * Nothing happens when there is no current activity or it is not a FragmentActivity, because
     * only a FragmentActivity is handed to btnActionClick.
     */
    private fun runCopyAction(data: GrowthShieldData) {
        val activity = ActivityTracker.getInstance().currentActivity
        (activity as? FragmentActivity)?.let { act ->
            LoginLauncher.getInstance().btnActionClick(act) { loginResult ->
                // Already following or awaiting review opens the position page; otherwise start a new follow
                if (data.pendingApplyApproval == true) {
                    // pendingApplyApproval is checked first, so an item that is both pending and
                    // followed opens as PENDING_REVIEW. A null flag counts as false in both
                    // checks.
                    openPositionPage(EnumStrategyFollowState.PENDING_REVIEW, data)
                } else if (data.followerStatus == true) {
                    openPositionPage(EnumStrategyFollowState.OPEN, data)
                } else {
                    // For a new follow, the submit page gets the avatar, nickname, strategyId and
                    // strategyNo, and any null value is stored as a null string in the bundle.
                    RouterLauncher.postOpenWithBundle(
                        "/copytrade/strategy_submit",
                        Bundle().apply {
                            putString("avatar", data.avatar)
                            putString("nickname", data.nickname)
                            putString("strategyId", data.strategyId)
                            putString("strategyNo", data.strategyNo)
                        }
                    )
                }
            }
        }
    }

    /**
     * Both existing-follow states share this route. The state travels as a Serializable under
     * "type", and followRequestId is turned into a string or left null when absent.
     */
    private fun openPositionPage(
        state: EnumStrategyFollowState,
        data: GrowthShieldData
    ) {
        RouterLauncher.postOpenWithBundle(
            "/copytrade/strategy_order_position",
            Bundle().apply {
                putSerializable("type", state)
                putString("strategyId", data.strategyId)
                putString("portfolioId", data.followPortFolioId)
                putString("avatar", data.avatar)
                putString("nickname", data.nickname)
                putString("followRequestId", data.followRequestId?.toString())
            }
        )
    }

    private fun showSmartCopyDisclaimer(it: View) {
        // Builds the dialog on the tracked current activity rather than the holder's context and
        // silently returns when no activity is tracked.
        val activity = ActivityTracker.getInstance().currentActivity ?: return
        BottomInfoListDialog.BottomInfoListBuilder(activity)
            .setTitle6("Smart Copy")
            .setDataList2(
                listOf(
                    HintLocalData(StringResolver.resolve(R.string.smart_copy_connects_simply_market_trends), ""),
                    HintLocalData(StringResolver.resolve(R.string.read_the_full_platform_disclaimer), "")
                )
            )
            .setLinkText5("Read T&Cs For Details\uff5cTnC Apply")
            .setLinkListener3 { openDisclaimerPage(it) }
            .build()
            .showDialog()
    }

    /**
     * Opens the URL from HelpUrlProvider in the in-app web activity with the account and CRM user
     * ids; within this private code it is reached only from a title tap.
     */
    private fun openSmartCopyPage() {
        NewHtmlActivity.openPage(
            context,
            HelpUrlProvider.getUrl(),
            "Copy Trade Smart Copy",
            mapOf(
                "accountId" pairOf UserSession.getAccountId(),
                "crmUserId" pairOf UserSession.getCrmUserId()
            )
        )
    }

    /**
     * Sends the same id parameter map as the help page, but to a fixed disclaimer address under
     * its own title.
     */
    private fun openDisclaimerPage(tv: TextView) {
        NewHtmlActivity.openPage(
            context,
            "https://www.brokerage.example/trading-platform/copy-trading/disclaimer",
            "Smart Copy",
            mapOf(
                "accountId" pairOf UserSession.getAccountId(),
                "crmUserId" pairOf UserSession.getCrmUserId()
            )
        )
    }

    private fun onTitleClick(view: View?) {
        openSmartCopyPage()
    }
}
