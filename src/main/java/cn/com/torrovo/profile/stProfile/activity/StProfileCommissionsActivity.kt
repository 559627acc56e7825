/*
 * Shows the commission screen for the current account: a header with the level name, medal and
 * reward text, a two-page pager of commission lists, and the payment account used for claims.
 * initParam reads the stored user and account records and starts a chain of requests. The level
 * response feeds initAccountLevel. The transfer-account list is then fetched and filtered, and
 * depending on the stored payment account either a dialog opens or an archive check runs. Each
 * path that settles on an account saves it to MMKV under "claimAccount", and picking a different
 * one goes through StProfileCommissionsSettingActivity via resultLauncher.
 */
package cn.com.torrovo.profile.stProfile.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.StAccountInfoDetail
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.transfer.bean.TransferAcountInfo
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean
import cn.com.torrovo.profile.stProfile.fragment.StCommissionListFragment
import cn.com.torrovo.profile.stProfile.model.ArchiveBean
import cn.com.torrovo.util.MMKVUtil
import io.reactivex.disposables.Disposable
import unnamed.AccountLevelBean
import java.io.Serializable
import java.util.Calendar

class StProfileCommissionsActivity : BaseActivity() {
    private lateinit var userInfo: UserInfoDetail
    private lateinit var stAccountInfo: StAccountInfoDetail
    /**
     * Set only in initAccountLevel after a level response with code "200". Reading it earlier
     * throws UninitializedPropertyAccessException, so every use runs after that callback or behind
     * a check that implies it.
     */
    private lateinit var accountLevelBean: AccountLevelBean
    private var tableLayoutInitFinish = false
    /**
     * Null until getAccountList gets a "V00000" response; after that it holds only type "1"
     * accounts other than the current one. onClick treats null and empty the same way.
     */
    private var toMT4AccountList: List<TransferAcountInfo>? = null
    var basePagerAdapter: BasePagerAdapter? = null
    var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Each list fragment gets a status string ("0,1,3,4" for in progress, "2" for completed). Both
     * are built once per activity and reused by the pager adapter.
     */
    private val stCommissionInProgressFragment = StCommissionListFragment("0,1,3,4")
    private val stCommissionCompletedFragment = StCommissionListFragment("2")
    private var queryFrom = ""
    private var queryTo = ""
    private var calendar: Calendar? = null
    /**
     * Indexed by levelPosition in initAccountLevel, so position 0 maps to the first medal and 4 to
     * the fifth.
     */
    private var rankMedalList = arrayListOf(
        R.mipmap.st_level_first, R.mipmap.st_level_second,
        R.mipmap.st_level_three, R.mipmap.st_level_four,
        R.mipmap.st_level_five
    )

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK changes the view: the returned
     * "selectedAccount" extra is shown and saved, and the set-up button gives way to the account
     * text and switch icon. If the extra is missing, the text view shows nothing and an empty
     * string is saved.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            findViewById<TextView>(R.id.tvPaymentAccount).text = result.data?.getStringExtra("selectedAccount")
            // Reads the text view back instead of the extra, so the stored value is exactly what
            // is displayed.
            MMKVUtil.getInstance().saveString("claimAccount", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
            findViewById<TextView>(R.id.tvSettingBtn).isVisible = false
            findViewById<TextView>(R.id.tvPaymentAccount).isVisible = true
            findViewById<ImageFilterView>(R.id.ivSwitchAccount).isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_commission)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tvPaymentAccount,R.id.ivSwitchAccount -> {
                // Order matters here. When the list is null or empty the check stops before
                // touching accountLevelBean. A non-null list is only assigned after
                // initAccountLevel has run, so the lateinit field is set by the time the second
                // test runs. No candidates or a "NOT SET" account both lead to the set-up dialog
                // instead of the picker.
                if (toMT4AccountList.isNullOrEmpty() || accountLevelBean.data?.commissionPaymentAccount.equals("NOT SET")) {
                    showSetUpDialog()
                    return
                }

                val intent = Intent(this, StProfileCommissionsSettingActivity::class.java)
                intent.putExtra("commissionAccountList", toMT4AccountList as Serializable)
                intent.putExtra("currentSelectAccount", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
                resultLauncher.launch(intent)

            }

            R.id.tvSettingBtn -> {
                // The button's label decides its action. The "set up payment account" label, set
                // by the expired and not-set paths, opens the picker when there are candidates.
                // Any other label, such as the "request an additional account" text set when no
                // candidates exist, starts the open-account flow.
                if (findViewById<TextView>(R.id.tvSettingBtn).text == getString(R.string.set_up_payment_account)) {
                    if (!toMT4AccountList.isNullOrEmpty()) {
                        val intent = Intent(this, StProfileCommissionsSettingActivity::class.java)
                        intent.putExtra("commissionAccountList", toMT4AccountList as Serializable)
                        intent.putExtra("currentSelectAccount", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
                        resultLauncher.launch(intent)
                    }
                } else {
                    queryMT4AccountType()
                }
            }
            else -> {}
        }
    }

    override fun initParam() {
        super.initParam()
        userInfo = DbManager.getInstance().userInfo
        stAccountInfo = DbManager.getInstance().stAccountInfo
        // Only starts the asynchronous request chain, so the header and payment-account views fill
        // in later.
        getAccountLevel()
        // Pager order follows this list: completed at index 0 and in progress at index 1, matching
        // the tab labels added in initData.
        fragmentList.add(stCommissionCompletedFragment)
        fragmentList.add(stCommissionInProgressFragment)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.commission)
    }

    override fun initData() {
        super.initData()
        basePagerAdapter = BasePagerAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.viewPager).adapter = basePagerAdapter
        // A limit equal to the page count (2) keeps both list fragments alive while swiping.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(resources.getString(R.string.completed)))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(resources.getString(R.string.processing)))
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        // Each tab gets the custom layout so its text size and background can be styled. Tab 0
        // starts highlighted because it is the page shown first.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.setCustomView(R.layout.new_order_table_layout)
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tvTab).apply {
            text = getString(R.string.completed)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setBackgroundResource(R.drawable.shape_c034854_r10)
        }

        findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.setCustomView(R.layout.new_order_table_layout)
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tvTab).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            text = getString(R.string.processing)
        }
        // Set only after both tabs have custom views. The tab listener relies on it, because
        // customView!! would throw for a tab without one.
        tableLayoutInitFinish = true
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPaymentAccount).setOnClickListener(this)
        findViewById<ImageFilterView>(R.id.ivSwitchAccount).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSettingBtn).setOnClickListener(this)
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { //选中了tab的逻辑
                // Skips events until initData has finished styling the tabs.
                if (!tableLayoutInitFinish) return
                findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tvTab).apply {
                    setBackgroundResource(R.drawable.shape_c034854_r10)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { //放弃选中了tab的逻辑
                if (!tableLayoutInitFinish) return
                findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tvTab).apply {
                    // Clearing to transparent undoes the highlight set on selection, so only one
                    // tab looks selected.
                    setBackgroundResource(R.color.transparent)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun initAccountLevel(accountLevelBean: AccountLevelBean) {
        findViewById<TextView>(R.id.tvRankHeader).text = accountLevelBean.data?.levelName
        // levelPosition!! throws when data or the position is null. Out-of-range positions fall
        // back to resource 0: position 2 shows st_level_three, while position 7 gets 0.
        findViewById<ImageView>(R.id.ivMyRankMedal).setImageResource(rankMedalList.getOrNull(accountLevelBean.data?.levelPosition!!) ?: 0)
        findViewById<TextView>(R.id.tvCurrentLevelReward).text = accountLevelBean.data?.returnHeader
        this.accountLevelBean = accountLevelBean
    }

    /**
     * Asks the server whether the stored payment account is archived, identifying it by user id,
     * account and server id (each "" when absent). It is called only from getAccountList, once an
     * account and server id are present. It opens the loading dialog itself and closes it in both
     * onNext and onError.
     */
    private fun checkIfAccountHasExpired() {
        showNetDialog()
        HttpUtils.loadData(
            RetrofitHelper.getHttpService().queryAccountIsArchive(
                DbManager.getInstance().userInfo.userId ?: "", accountLevelBean.data?.commissionPaymentAccount ?: "",
                accountLevelBean.data?.commissionPaymentAccountServerId ?: ""
            ), object : BaseObserver<ArchiveBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                }

                override fun onNext(archiveModel: ArchiveBean) {
                    // "V00000" with accountIsArchive false keeps the stored account: it is shown
                    // and saved as "claimAccount", and the set-up button is hidden. A null
                    // accountIsArchive takes the expired branch, since only false matches.
                    if (archiveModel.resultCode == "V00000") {
                        if (archiveModel.data?.obj?.accountIsArchive == false) { //未过期
                            findViewById<TextView>(R.id.tvPaymentAccount).text = accountLevelBean.data?.commissionPaymentAccount ?: ""
                            MMKVUtil.getInstance().saveString("claimAccount", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
                            findViewById<TextView>(R.id.tvPaymentAccount).isVisible = true
                            findViewById<ImageFilterView>(R.id.ivSwitchAccount).isVisible = true
                            findViewById<TextView>(R.id.tvSettingBtn).isVisible = false
                        } else { //已过期
                            // The expired layout hides the account and relabels the button as
                            // set-up, so a later tap on it opens the picker. The unknown-code
                            // branch below does the same.
                            showExpiredDialog()
                            findViewById<TextView>(R.id.tvPaymentAccount).isVisible = false
                            findViewById<ImageFilterView>(R.id.ivSwitchAccount).isVisible = false
                            findViewById<TextView>(R.id.tvSettingBtn).isVisible = true
                            findViewById<TextView>(R.id.tvSettingBtn).text =  getString(R.string.set_up_payment_account)
                        }
                    } else if (archiveModel.resultCode == "V50000") {
                        //没有账号
                        showDialogWithoutAccount()
                    } else {
                        //已过期
                        showExpiredDialog()
                        findViewById<TextView>(R.id.tvPaymentAccount).isVisible = false
                        findViewById<ImageFilterView>(R.id.ivSwitchAccount).isVisible = false
                        findViewById<TextView>(R.id.tvSettingBtn).isVisible = true
                        findViewById<TextView>(R.id.tvSettingBtn).text = getString(R.string.set_up_payment_account)

                    }
                    // Closes the loading dialog after any result code, including "V50000".
                    hideNetDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideNetDialog()
                }
            }
        )

    }

    /**
     * Fetches the transfer accounts for the logged-in user and current account, then decides the
     * payment-account state. Its onNext closes the loading dialog opened by getAccountLevel, which
     * leaves it open on success.
     */
    private fun getAccountList() {
        val httpMap = HashMap<String, String>()
        httpMap["loginUserId"] = userInfo.userId
        httpMap["mt4AccountId"] = stAccountInfo.serverAccountId

        HttpUtils.loadData(RetrofitHelper.getHttpService().getTransferAcountList(httpMap), object : BaseObserver<TransferAcountListBean>() {
            override fun onHandleSubscribe(d: Disposable) {
            }

            override fun onNext(data: TransferAcountListBean) {
                hideNetDialog()
                if (data.resultCode == "V00000") {
                    // Keeps only type "1" accounts whose code differs from the current server
                    // account id. With A (type 1), B (type 2) and the current account (type 1),
                    // only A remains. A missing obj leaves the list null.
                    toMT4AccountList = data.data?.obj?.toMT4AccountList?.filter { it.mt4AccountType == "1" && it.code != stAccountInfo.serverAccountId }
                    // "== true" means a null list doesn't count as empty, so a null list with "NOT
                    // SET" falls through to the set-up branch below. A null
                    // commissionPaymentAccount never equals "NOT SET", so it is treated as set.
                    if (toMT4AccountList?.isEmpty() == true && accountLevelBean.data?.commissionPaymentAccount.equals("NOT SET")) {
                        findViewById<TextView>(R.id.tvPaymentAccount).isVisible = false
                        findViewById<ImageFilterView>(R.id.ivSwitchAccount).isVisible = false
                        findViewById<TextView>(R.id.tvSettingBtn).isVisible = true
                        findViewById<TextView>(R.id.tvSettingBtn).text = getString(R.string.request_an_additional_account)
                        showDialogWithoutAccount()
                        return
                    }

                    if (accountLevelBean.data?.commissionPaymentAccount.equals("NOT SET")) {
                        findViewById<TextView>(R.id.tvPaymentAccount).isVisible = false
                        findViewById<ImageFilterView>(R.id.ivSwitchAccount).isVisible = false
                        findViewById<TextView>(R.id.tvSettingBtn).isVisible = true
                        findViewById<TextView>(R.id.tvSettingBtn).text = getString(R.string.set_up_payment_account)
                        showSetUpDialog()
                    } else if (accountLevelBean.data?.commissionPaymentAccountServerId.isNullOrEmpty()) {
                        showExpiredDialog()
                    } else {
                        checkIfAccountHasExpired()
                    }
                } else {
                    ToastUtils.showToast(data.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }

    /**
     * Confirm opens the picker with the current candidates and the displayed account; the choice
     * comes back through resultLauncher.
     */
    private fun showSetUpDialog() {
        BaseDialog(this).setMsg(resources.getString(R.string.no_payment_account_note)).setConfirmStr(resources.getString(R.string.confirm)).setButtonListener {
            val intent = Intent(this, StProfileCommissionsSettingActivity::class.java)
            intent.putExtra("commissionAccountList", toMT4AccountList as Serializable)
            intent.putExtra("currentSelectAccount", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
            resultLauncher.launch(intent)
        }.show()
    }

    /**
     * Same message as showSetUpDialog, but confirm starts the open-account flow instead. It is
     * used when there is no candidate account to pick.
     */
    private fun showDialogWithoutAccount() {
        BaseDialog(this).setMsg(resources.getString(R.string.no_payment_account_note)).setConfirmStr(resources.getString(R.string.confirm)).setButtonListener {
            queryMT4AccountType()
        }.show()
    }

    /**
     * Confirm opens the same picker as showSetUpDialog, but the dialog shows the expired-account
     * message.
     */
    private fun showExpiredDialog() {
        BaseDialog(this).setMsg(resources.getString(R.string.expired_payment_account_note)).setConfirmStr(resources.getString(R.string.confirm)).setButtonListener {
            val intent = Intent(this, StProfileCommissionsSettingActivity::class.java)
            intent.putExtra("commissionAccountList", toMT4AccountList as Serializable)
            intent.putExtra("currentSelectAccount", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
            resultLauncher.launch(intent)
        }.show()
    }

    override fun onPause() {
        super.onPause()
        BaseDialog(this).dismiss()
    }

    /**
     * Requests the available account types using the stored login token ("" when absent). On
     * "V00000" it hands the result to VAUStartUtils.openAccountGuide; other codes show the server
     * message. data!!.obj!! throws if a success response lacks them.
     */
    private fun queryMT4AccountType() {
        showNetDialog()
        val httpMap = HashMap<String, String>()
        httpMap["token"] = DbManager.getInstance().userInfo.loginToken ?: ""
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryMT4AccountType(httpMap), object : BaseObserver<MT4AccountTypeBean>() {
            override fun onNext(resMT4AccountTypeModel: MT4AccountTypeBean) {
                hideNetDialog()
                if ("V00000" == resMT4AccountTypeModel.resultCode) {
                    VAUStartUtils.openAccountGuide(context, resMT4AccountTypeModel.data!!.obj!!, 0)
                } else {
                    ToastUtils.showToast(resMT4AccountTypeModel.msgInfo)
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                // Hands the subscription to rxManager along with the activity's other requests.
                rxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }

    /**
     * First step of the chain started in initParam. A "200" response fills the header and triggers
     * getAccountList, which takes over the open loading dialog. Any other code or a null body
     * shows the message and closes the dialog, leaving accountLevelBean unset and toMT4AccountList
     * null.
     */
    private fun getAccountLevel() {
        showNetDialog()
        HttpUtils.loadData(RetrofitHelper.getStHttpService().getAccountLevel(DbManager.getInstance().stAccountInfo.accountId), object : BaseObserver<AccountLevelBean>() {
            override fun onNext(accountLevelBean: AccountLevelBean?) {
                if (accountLevelBean != null && accountLevelBean.code == "200") {
                    initAccountLevel(accountLevelBean)
                    getAccountList()
                } else {
                    ToastUtils.showToast(accountLevelBean?.msg)
                    hideNetDialog()
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                rxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }
}
