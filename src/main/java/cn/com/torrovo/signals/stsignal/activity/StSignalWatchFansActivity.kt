/*
 * Shows a signal's profile header with follower and following counts, two list tabs, a watch
 * toggle and a copy/add button. onCreate reads the signal and follow item from intent extras and
 * caches the account type and the copy-trading user's identity. initView then fills the header,
 * wires the buttons and builds the tabs, so it needs the lateinit binding that onCreate sets. The
 * copy, add and watch actions share one gate on accountType: types 0 to 2 query the account type
 * through the presenter instead of acting, types 3 and 4 with a copy-trading login go ahead, and a
 * user without that login is asked to switch accounts. Presenter results come back through
 * onFollowChanged and onRequestFailed.
 */
package cn.com.torrovo.signals.stSignal.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.profile.bean.StSignalInfoData
import cn.com.torrovo.signals.stSignal.adapter.StCustomViewPager
import cn.com.torrovo.signals.stSignal.model.STSignalFollowItemBean
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StWatchFansMainPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import com.bumptech.glide.Glide
import unnamed.AccountManager
import unnamed.ClickUtil
import unnamed.ConfirmDialog
import unnamed.FollowersFragmentFactory
import unnamed.FollowingFragmentFactory
import unnamed.FontUtil
import unnamed.ShareDataManager
import unnamed.StSignalWatchFansBinding
import unnamed.TabPagerAdapter
import unnamed.ThemeUtil
import unnamed.ToastUtil
import unnamed.WatchFansMainView

class StSignalWatchFansActivity : BaseFrameActivity<StWatchFansMainPresenter, StSignalModel>(), WatchFansMainView {
    /**
     * Signal shown on this screen, from the SIGNAL_INFO extra; when it is null, the header text is
     * null or empty and the tab fragments get an empty signal id.
     */
    private var signalInfo: StSignalInfoData? = null
    /**
     * Follow entry from FOLLOW_INFO; its isFollowed flag decides whether the copy button adds to
     * an existing follow or starts a new copy.
     */
    private var followItem: STSignalFollowItemBean? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: StCustomViewPager
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Copy-trading nickname and user id, filled in onCreate only when isStLogin is true; initView
     * compares the id with the signal id to hide the bottom bar.
     */
    private var currentUserName = ""
    private var currentUserId = ""
    private lateinit var binding: StSignalWatchFansBinding
    /**
     * Set from the TITLE extra; initTabs compares it with the following string to choose which tab
     * starts selected and highlighted.
     */
    private lateinit var title: String
    private var tabPosition = 0
    /**
     * -1 until onCreate reads it; the values 0 to 2, 3 and 4 pick the branch taken in
     * followSignal, copySignal and toggleWatch.
     */
    private var accountType = -1

    /**
     * Presenter callback after a watch change: toasts the followed or unfollow text, refreshes the
     * watch icon and dismisses the network dialog.
     */
    override fun onFollowChanged(followed: Boolean) {
        val msg = if (followed) getString(R.string.followed) else getString(R.string.unfollow)
        ToastUtil.showToast(msg)
        updateWatchButton(followed)
        hideNetDialog()
    }

    /**
     * Builds the two list fragments for the signal id, binds them to the pager through
     * TabPagerAdapter and gives tabs 0 and 1 custom views.
     */
    private fun initTabs() {
        fragments = ArrayList()
        fragments.add(FollowersFragmentFactory.newInstance(signalInfo?.signalId.orEmpty()))
        fragments.add(FollowingFragmentFactory.newInstance(signalInfo?.signalId.orEmpty()))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.following)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.followers)))
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, fragments)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(1)?.setText(getString(R.string.following))
        tabLayout.getTabAt(0)?.setText(getString(R.string.followers))
        tabLayout.tabGravity = 0
        tabLayout.tabMode = 0
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.following)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.followers)))
        viewPager.adapter = TabPagerAdapter(
            supportFragmentManager,
            fragments
        )
        tabLayout.setupWithViewPager(viewPager)
        // Each custom view holds a tvTab TextView that gets its label as both text and tag; the
        // listener below finds it again through getTabAt to restyle it.
        tabLayout.getTabAt(0)?.setCustomView(R.layout.item_deposit_tab)
        val view1 =
            tabLayout.getTabAt(0)?.customView
                ?.findViewById<TextView>(R.id.tvTab)
        view1?.text = getString(R.string.following)
        view1?.tag = getString(R.string.following)
        tabLayout.getTabAt(1)?.setCustomView(R.layout.item_deposit_tab)
        val view2 =
            tabLayout.getTabAt(1)?.customView
                ?.findViewById<TextView>(R.id.tvTab)
        view2?.text = getString(R.string.followers)
        view2?.tag = getString(R.string.followers)
        // One tab starts highlighted: tab 0 when TITLE equals the following string, tab 1 for any
        // other title.
        if (title == getString(R.string.following)) {
            view1?.setTextColor(ThemeUtil.getInstance().getAttrColor(context, R.attr.color_c034854_cdeffffff))
            view1?.setBackgroundResource(R.drawable.draw_shape_c19034854_c19ffffff_r6)
            view1?.typeface = FontUtil.getFont(context, R.font.gilroy_semi_bold)
            tabLayout.getTabAt(0)?.select()
        } else {
            view2?.setTextColor(ThemeUtil.getInstance().getAttrColor(context, R.attr.color_c034854_cdeffffff))
            view2?.setBackgroundResource(R.drawable.draw_shape_c19034854_c19ffffff_r6)
            view2?.typeface = FontUtil.getFont(context, R.font.gilroy_semi_bold)
            tabLayout.getTabAt(1)?.select()
        }
        tabLayout.tabGravity = 0
        tabLayout.tabMode = 0
        viewPager.addOnPageChangeListener(PageChangeListener())
        // A selected tab gets the accent colour, the rounded background and the semi-bold font; an
        // unselected one loses the background and switches to the medium font with the muted
        // colour.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view =
                    tabLayout.getTabAt(tab.position)?.customView
                        ?.findViewById<TextView>(R.id.tvTab)
                view?.setTextColor(ThemeUtil.getInstance().getAttrColor(context, R.attr.color_c034854_cdeffffff))
                view?.setBackgroundResource(R.drawable.draw_shape_c19034854_c19ffffff_r6)
                view?.typeface = FontUtil.getFont(context, R.font.gilroy_semi_bold)
                tabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view =
                    tabLayout.getTabAt(tab.position)?.customView
                        ?.findViewById<TextView>(R.id.tvTab)
                view?.setTextColor(ThemeUtil.getInstance().getAttrColor(context, R.attr.color_ca63d3d3d_c99ffffff))
                view?.background = null
                view?.typeface = FontUtil.getFont(context, R.font.gilroy_medium)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Adds to an existing follow: finds the cached follow order whose portfolioId equals
     * followItem.followPortfolioId and opens StAddFollowActivity with that order's signalAccountId
     * as signal_id; if no order matches, nothing opens.
     */
    private fun followSignal() {
        if (accountType == 0 || accountType == 1 || accountType == 2) {
            queryAccountType()
        } else if ((accountType == 4 && AccountManager.getInstance().getUserInfo().isStLogin()) || accountType == 3) {
            val existing = ShareDataManager.getInstance().getStFollowOrderList().firstOrNull {
                it.portfolioId == followItem?.followPortfolioId
            }

            val signalAccountId = existing?.signalAccountId
            if (signalAccountId != null) {
                val bundle = Bundle().apply {
                    putString("signal_id", signalAccountId)
                }
                openActivity(StAddFollowActivity::class.java, bundle)
            }

        } else {
            // Reached for type 4 without a copy-trading login or any other accountType; the
            // dialog's confirm opens AccountManagerActivity with is_from 2, while a copy-trading
            // user who lands here gets no response.
            if (!AccountManager.getInstance().getUserInfo().isStLogin()) {
                val dialog = ConfirmDialog(this@StSignalWatchFansActivity)
                val title = this@StSignalWatchFansActivity.getString(R.string.please_switch_to_your_copy_trading_to_proceed)
                val confirmText = this@StSignalWatchFansActivity.getString(R.string.confirm)
                dialog.setContent(title).setConfirmText(confirmText).setOnConfirmListener {
                    val bundle = Bundle().apply {
                        putInt("is_from", 2)
                    }

                    openActivity(AccountManagerActivity::class.java, bundle)
                }.show()
            }
        }
    }

    /**
     * Starts a new copy: packs the signal's name, id and picture, 100.0 as given, and the follow
     * item's accountLevel (0 when absent) into CopySignalData for StCopyFollowActivity under
     * COPY_SIGNAL.
     */
    private fun copySignal() {
        if (accountType == 0 || accountType == 1 || accountType == 2) {
            queryAccountType()
        } else if ((accountType == 4 && AccountManager.getInstance().getUserInfo().isStLogin()) || accountType == 3) {
            val data = CopySignalData(
                signalInfo?.name,
                signalInfo?.signalId,
                100.0,
                signalInfo?.profilePictureUrl,
                followItem?.accountLevel ?: 0
            )
            val bundle = Bundle().apply {
                putSerializable("COPY_SIGNAL", data)
            }

            openActivity(StCopyFollowActivity::class.java, bundle)
        } else {
            // Same account-switch prompt as in followSignal.
            if (!AccountManager.getInstance().getUserInfo().isStLogin()) {
                val dialog = ConfirmDialog(this@StSignalWatchFansActivity)
                val title = this@StSignalWatchFansActivity.getString(R.string.please_switch_to_your_copy_trading_to_proceed)
                val confirmText = this@StSignalWatchFansActivity.getString(R.string.confirm)
                dialog.setContent(title).setConfirmText(confirmText).setOnConfirmListener {
                    val bundle = Bundle().apply {
                        putInt("is_from", 2)
                    }

                    openActivity(AccountManagerActivity::class.java, bundle)
                }.show()
            }
        }
    }

    /**
     * Watch icon action behind the same account gate; with a known signal id it calls the
     * presenter's removeWatchFans, and with a null signalInfo it does nothing.
     */
    private fun toggleWatch() {
        if (accountType == 0 || accountType == 1 || accountType == 2) {
            queryAccountType()
        } else if ((accountType == 4 && AccountManager.getInstance().getUserInfo().isStLogin()) || accountType == 3) {
            val signalId = signalInfo?.signalId
            if (signalId != null) {
                mPresenter.removeWatchFans(signalId)
            }
        } else {
            if (!AccountManager.getInstance().getUserInfo().isStLogin()) {
                val dialog = ConfirmDialog(this@StSignalWatchFansActivity)
                val title = this@StSignalWatchFansActivity.getString(R.string.please_switch_to_your_copy_trading_to_proceed)
                val confirmText = this@StSignalWatchFansActivity.getString(R.string.confirm)
                dialog.setContent(title).setConfirmText(confirmText).setOnConfirmListener {
                    val bundle = Bundle().apply {
                        putInt("is_from", 2)
                    }

                    openActivity(AccountManagerActivity::class.java, bundle)
                }.show()
            }
        }
    }

    /**
     * Asks the presenter for the copy-trading account type, skipped when ClickUtil reports a fast
     * repeat click, so rapid taps do not each send a request.
     */
    private fun queryAccountType() {
        if (ClickUtil.isNotFastClick()) {
            mPresenter.queryStAccountType()
        }
    }

    /**
     * Routes copyBtn clicks to onClick and shows the add icon and label when followItem.isFollowed
     * is true, or copy otherwise, including when followItem is null.
     */
    private fun updateFollowButton() {

        binding.copyBtn.setOnClickListener(this@StSignalWatchFansActivity)
        if (followItem?.isFollowed == true) {
            binding.ivCopy.setImageResource(R.drawable.add_signal_icon)
            binding.tvCopy.setText(context.getString(R.string.add))

        } else {
            binding.ivCopy.setImageResource(R.drawable.copy_signal_icon)
            binding.tvCopy.setText(context.getString(R.string.copy))
        }

    }

    /**
     * Shows the complete-person icon when signalInfo.watched is true and the add-person icon
     * otherwise, also when signalInfo is null; either way a tap runs toggleWatch.
     */
    private fun initWatchButton() {
        val watch = signalInfo?.watched == true
        if (watch) {
            binding.ivWatch.setImageResource(ThemeUtil.getInstance().getAttrResource(this, R.attr.iconCompletePerson))
            binding.ivWatch.setOnClickListener { toggleWatch() }
        } else {
            binding.ivWatch.setImageResource(ThemeUtil.getInstance().getAttrResource(this, R.attr.iconAddPerson))
            binding.ivWatch.setOnClickListener { toggleWatch() }
        }
    }

    /**
     * Re-applies the icon from signalInfo.watched in the same way as initWatchButton.
     */
    private fun updateWatchButton(followed: Boolean) {
        val watch = signalInfo?.watched == true
        if (watch) {
            binding.ivWatch.setImageResource(ThemeUtil.getInstance().getAttrResource(this, R.attr.iconCompletePerson))
            binding.ivWatch.setOnClickListener { toggleWatch() }
        } else {
            binding.ivWatch.setImageResource(ThemeUtil.getInstance().getAttrResource(this, R.attr.iconAddPerson))
            binding.ivWatch.setOnClickListener { toggleWatch() }
        }

    }

    /**
     * Failure callback from the presenter: toasts the message and dismisses the network dialog.
     */
    override fun onRequestFailed(msg: String?) {
        ToastUtil.showToast(msg)
        hideNetDialog()
    }

    /**
     * Handles the back arrow and copyBtn, after super.onClick has run.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> finish()

            // Blocks the action with a toast if any cached follow order for this signal, matched
            // by signalAccountId against followItem.signalId, is PENDING_CLOSE; otherwise followed
            // signals go to followSignal and the rest to copySignal.
            R.id.copyBtn -> {
                val list = ShareDataManager.getInstance()
                    .getStFollowOrderList()
                for (item in list) {
                    if (item.signalAccountId == followItem?.signalId) {
                        if (item.followingStatus == "PENDING_CLOSE") {
                            ToastUtil.showToast(getString(R.string.you_have_already_hence_the_action))
                            return
                        }
                    }
                }
                if (followItem?.isFollowed == true) {
                    followSignal()
                } else {
                    copySignal()
                }
            }
        }
    }

    /**
     * Inflates the binding and finds the tab layout and pager before setContentView, since
     * initTabs and initView use all three.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StSignalWatchFansBinding.inflate(layoutInflater)
        tabLayout = binding.root.findViewById<TabLayout>(R.id.mTabLayout)

        viewPager = binding.root.findViewById<StCustomViewPager>(R.id.mViewPager)
        setContentView(binding.root)
        // Captured once here and reused by the three action gates.
        accountType = AccountManager.getInstance().getUserInfo().getAccountType()
        // Each extra is read only when present, so a missing SIGNAL_INFO or FOLLOW_INFO leaves its
        // field null.
        if (intent.getSerializableExtra("SIGNAL_INFO") != null) {
            signalInfo = intent.getSerializableExtra("SIGNAL_INFO") as StSignalInfoData
        }
        if (intent.getSerializableExtra("FOLLOW_INFO") != null) {
            followItem =
                intent.getSerializableExtra("FOLLOW_INFO") as STSignalFollowItemBean
        }
        if (intent.getStringExtra("TITLE") != null) {
            title = java.lang.String.valueOf(intent.getStringExtra("TITLE"))
        }
        binding.layoutTitle.tvTitle.text = ""
        binding.layoutTitle.ivLeft.setOnClickListener(this@StSignalWatchFansActivity)

        if (AccountManager.getInstance().getUserInfo().isStLogin()) {
            currentUserName = AccountManager.getInstance().getStAccountInfo().getNickName() ?: ""
            currentUserId = AccountManager.getInstance().getStAccountInfo().getStUserId() ?: ""
        }
    }

    /**
     * Fills the header from signalInfo: the avatar through Glide with the launcher icon as
     * placeholder, the name, the fans count (empty when absent) and the watch count as text.
     */
    override fun initView() {
        super.initView()
        Glide.with(this)
            .load(signalInfo?.profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(binding.ivAvatar)
        binding.tvName.text = signalInfo?.name
        binding.tvFollowers.text =
            getString(R.string.signal_followers, signalInfo?.fans ?: "")
        binding.tvFollowing.text =
            getString(R.string.signal_following, signalInfo?.watch.toString())
        // Hides the bottom action bar when the signal's id equals the logged-in copy-trading
        // user's id.
        if (signalInfo?.signalId == currentUserId) {
            binding.bottomLayout.visibility = View.GONE
        }
        // Buttons and tabs are set up after the header; initTabs reads title and signalInfo, both
        // set in onCreate.
        updateFollowButton()
        initWatchButton()
        initTabs()

    }

}
