/*
 * Drives a copy-trading title view from a fragment's lifecycle. It shows the current copy
 * account's nickname or ID, and hides the title unless more than one copy account exists. A tap on
 * the account area either switches accounts or sends the user to login. onCreate wires the
 * optional click tracking, the account click and a first refresh; onStart installs a visibility
 * filter; onResume re-reads the account. Account data is read from the CopyTradeManager singleton
 * on every refresh and is not cached here.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.copytrading.biz.home.widget.CopyTitleView
import com.quavalor.vau.copytrading.databinding.TradeViewCopyTitleBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject

/** 跟单标题管理器：处理账户信息显示、点击切换账号等逻辑 */
class CopyAccountTitleController(
    private val fragment: Fragment,
    private val titleView: CopyTitleView,
    private val clickable: Boolean = false
) : BasePresenter() {

    /**
     * Taken once from the view at construction; every later text and visibility update goes
     * through this same binding.
     */
    private val binding: TradeViewCopyTitleBinding = titleView.mBinding

    /** 切换账号，未登录时跳转登录页 */
    private fun onAccountClick(v: View) {
        // A logged-out user gets the account area hidden and is routed to login; no switch call
        // and no analytics event happen in that case.
        if (!UserSession.isLoggedIn()) {
            binding.accountContainer.visibility = View.GONE
            AppRouter.navigate("/account/login_pwd")
            return
        }
        // requireActivity throws if the fragment is detached, so this click must arrive while the
        // fragment is attached; the tracking event is sent only after the switch call returns.
        CopyTradeManager.instance().switchCopyAccount(fragment.requireActivity())
        val json = JSONObject()
        json.put("button_name", "Change Account")
        SensorsTracker.trackWithProperties("CopyTradePage_Overview_Click", json)
    }

    class CopyTitleVisibilityListener : CopyTitleView.VisibilityListener {
        override fun onVisibilityChanged(state: Int) {
            // 处理可见性改变事件（不过此处未具体实现）
        }

        /**
         * Passes the requested state through only with two or more copy accounts; with zero or
         * one, any request, even VISIBLE, becomes GONE.
         */
        override fun filterVisibility(state: Int): Int {
            // 判断是否需要显示
            return if (CopyTradeManager.instance().getCopyAccountCount() > 1) {
                state
            } else {
                View.GONE
            }
        }
    }

    /** 隐藏标题栏 */
    fun hideTitle() {
        titleView.updateVisibility(View.GONE)
    }

    /** 绑定账户点击事件 */
    fun bindAccountClick() {
        binding.accountContainer.onSingleClick { v ->
            onAccountClick(v)
        }
    }

    /** 绑定点击与埋点事件 */
    private fun bindListeners() {
        // Whole-view click tracking is wired only when the constructor flag is true; the account
        // refresh below runs either way.
        if (clickable) {
            titleView.setOnClickListener { v ->
                trackViewClick(v)
            }
        }
        updateAccountView()
    }

    private fun trackViewClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /** 刷新账号显示 */
    fun refreshView() {
        updateAccountView()
    }

    /** 更新账户展示信息 */
    private fun updateAccountView() {
        if (!CopyTradeManager.instance().isLogin()) {
            titleView.updateVisibility(View.GONE)
            return
        }

        // 当账户数量大于1时才显示标题
        val isShow = CopyTradeManager.instance().getCopyAccountCount() > 1
        titleView.setVisibility(if (isShow) View.VISIBLE else View.GONE)

        binding.tvAccountId.updateText(CopyTradeManager.instance().getCopyAccount().accountId)
        binding.tvNickName.updateText(CopyTradeManager.instance().getCopyAccount().nickName)
        // Nickname and ID are shown exclusively: a non-blank nickname shows only the nickname,
        // while a blank one such as "  " shows only the account ID.
        binding.tvNickName.updateVisibility(
            if (CopyTradeManager.instance().getCopyAccount().nickName.isNotBlank()) View.VISIBLE else View.GONE
        )
        binding.tvAccountId.updateVisibility(
            if (CopyTradeManager.instance().getCopyAccount().nickName.isBlank()) View.VISIBLE else View.GONE
        )
    }

    // --- Lifecycle bridging ---

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        bindListeners()
        bindAccountClick()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshView()
    }

    /**
     * A new filter instance is created on every start.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // 根据账户数量过滤标题的可见性
        titleView.setVisibilityChangeListener(CopyTitleVisibilityListener())
    }
}
