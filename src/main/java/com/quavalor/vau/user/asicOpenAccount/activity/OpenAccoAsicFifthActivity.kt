/*
 * Hosts step 5 of an account-opening flow as a two-page ViewPager: page 0 is a POI fragment and
 * page 1 is a POA fragment. Swiping is off, so pages change only through showPoaPage and
 * backToPoiPage. start packs intent extras, initParam reads and normalizes them, and initView
 * chooses the first page and either shows the step UI or hides it and calls getDataApi. The view
 * model's event flow later reveals the POI UI or hands off to an H5 page, while EventBus events
 * move to POA or to the result screen.
 */
package com.quavalor.vau.user.asicOpenAccount.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.asicOpenAccount.fragment.AsicStepFifthPoaFragment
import com.quavalor.vau.user.asicOpenAccount.fragment.AsicStepFifthPoiFragment
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityOpenAccoAsicFifthBinding
import com.quavalor.vau.user.openAccount.OpenAccountSuccessAsicActivity
import com.torrovo.ui.component.AppDialog
import kotlinx.coroutines.launch
import unnamed.AsicFifthEvent
import unnamed.AsicGotoPoaEvent
import unnamed.AsicGotoResultEvent
import unnamed.EmploymentStep
import unnamed.EventBus
import unnamed.Logger4
import unnamed.ServerUrlConfig
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.setTabLayout

class OpenAccoAsicFifthActivity : BaseMvvmActivity<ActivityOpenAccoAsicFifthBinding, OpenAccoAsicViewModel>() {

    // 0-POI（先做）；1-POA（后做）
    private var intoIndex = 0
    /**
     * Only read when intoIndex is 0; true shows the step-5 UI at once instead of calling
     * getDataApi.
     */
    private var skipApiRequest = false
    /**
     * Set in initView before fragments is first read, so the lazy POI fragment gets the final
     * value; it stays false when intoIndex is 1.
     */
    private var intoStep5Page = false

    /**
     * Lazy so the fragments are built only after initView has set intoIndex and intoStep5Page. The
     * list position is the page index used by intoIndex, currentItem and the step view (step =
     * index + 1).
     */
    private val fragments: List<Fragment> by lazy {
        mutableListOf<Fragment>().apply {
            add(AsicStepFifthPoiFragment.newInstance(intoStep5Page))
            // The POA fragment gets true only when the activity was opened directly on POA.
            add(AsicStepFifthPoaFragment.newInstance(intoIndex == 1))
        }
    }

    /**
     * @param intoIndex 0先录POI,后录POA（完整流程）；1直接进入录POA
     * @param skipApiRequest 当 [intoIndex] 为 0 时生效，true 则跳过 getDataApi() 直接进入 Step5 POI 页面
     */
    companion object {

        /**
         * Does nothing when context is null. openType is passed on to the view model; newTaskFlag
         * is for callers whose context is not an Activity.
         */
        fun start(context: Context?, intoIndex: Int = 0, skipApiRequest: Boolean = false, openType: Int = 1, newTaskFlag: Boolean = false) {
            context?.let {
                val intent = Intent(it, OpenAccoAsicFifthActivity::class.java)
                intent.putExtra("key_asic_open_fifth_into_index", intoIndex)
                intent.putExtra("key_asic_open_fifth_skip_api_request", skipApiRequest)
                intent.putExtra("key_asic_open_fifth_open_type", openType)
                if (newTaskFlag) {
                    // Assignment replaces any existing flags rather than adding to them.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.startActivity(intent)
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        // The collector runs in lifecycleScope until the activity is destroyed; non-DataEvent
        // values and unknown tags are ignored.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect {
                when (it) {
                    is DataEvent -> {
                        // 展示POI页面
                        when (it.tag) {
                            "event_tag_asic_fifth_show_poi" -> {
                                // Undoes the hiding that initView applies on the getDataApi path.
                                mBinding.mHeaderBar.visibility = View.VISIBLE
                                mBinding.stepView.visibility = View.VISIBLE
                                mViewModel.showUIByStep5()
                            }
                            "event_tag_asic_fifth_to_h5" -> {
                                // The session token goes into the query string, and openType is
                                // forwarded under the same key as the intent extra; finishing
                                // afterwards keeps back from returning here.
                                NewHtmlActivity.openPage(
                                    this@OpenAccoAsicFifthActivity,
                                    ServerUrlConfig.h5Url() + "h5/feature/noTitle/greenId?token=${UserSession.token()}",
                                    dataMap = mapOf(
                                        "key_asic_open_fifth_open_type" to mViewModel.openType
                                    )
                                )
                                finish()
                            }
                        }
                    }
                }
            }
        }

        // showPoaPage ignores this event when page 1 is already showing.
        EventBus.asReadOnlyFlow(AsicGotoPoaEvent::class).bindLifecycle(this@OpenAccoAsicFifthActivity, Lifecycle.State.CREATED, null) {
            Logger4.d("wj", "${javaClass.simpleName} AppEventBus: 接收到 AsicFifthGotoPOA")
            showPoaPage()
        }

        EventBus.asReadOnlyFlow(AsicGotoResultEvent::class).bindLifecycle(this@OpenAccoAsicFifthActivity, Lifecycle.State.CREATED, null) {
            Logger4.d("wj", "${javaClass.simpleName} AppEventBus: 接收到 AsicFifthGotoResult")
            // An openType of 0 is sent as 3; other values pass through unchanged, e.g. a start
            // with openType 2 gives the result screen type 2.
            if (mViewModel.openType == 0) {
                mViewModel.openType = 3
            }
            openActivity(OpenAccountSuccessAsicActivity::class.java, Bundle().apply {
                putInt("type", mViewModel.openType)
                putBoolean("isAppraisal", it.isAppraisal)
            })
            // 发送 AsicFifthEvent
            EventBus.post(AsicFifthEvent)
            // 关闭自己自己的页面
            mViewModel.closeActivity()
            finish()
        }

    }

    /**
     * Returning true routes system back presses to handleBackPressEvent.
     */
    override fun registerBackPressEvent() = true

    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        // Uses the same decision as the header back icon, so both back paths behave alike.
        if (isExitConfirmNeeded()) {
            showExitDialog()
        } else {
            finish()
        }
    }

    override fun initListener() {
        super.initListener()

        mBinding.mHeaderBar.setStartBackIconClickListener {
            if (isExitConfirmNeeded()) {
                showExitDialog()
            } else {
                finish()
            }
        }

        // The end icon finishes without the confirmation dialog, even on the POA page.
        mBinding.mHeaderBar.setEndIconClickListener {
            finish()
        }

        mBinding.mHeaderBar.setEndIcon1ClickListener {
            HelpCenterActivity.start(this)
        }

    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Missing extras fall back to index 0, no skip, and openType 1.
        intoIndex = intent.extras?.getInt("key_asic_open_fifth_into_index", 0) ?: 0
        skipApiRequest = intent.extras?.getBoolean("key_asic_open_fifth_skip_api_request", false) ?: false
        mViewModel.openType = (intent.extras?.getInt("key_asic_open_fifth_open_type", 1)
            ?: 1)
        mViewModel.currentStep = EmploymentStep.STEP_5
        // Any other index, e.g. 5, is reset to 0 so it names a real page and step 1.
        if (intoIndex !=0 && intoIndex !=1) {
            intoIndex = 0
        }
    }

    override fun initView() {

        // 根据 intoIndex 决定初始显示的页面
        if (intoIndex == 0) {
            // POI
            if (skipApiRequest) {
                // 跳过 getDataApi()，直接展示 Step5 POI 页面
                intoStep5Page = true
                mBinding.mHeaderBar.visibility = View.VISIBLE
                mBinding.stepView.visibility = View.VISIBLE
                mViewModel.showUIByStep5()
            } else {
                // POI
                intoStep5Page = false
                mBinding.mHeaderBar.visibility = View.GONE
                mBinding.stepView.visibility = View.GONE
                mViewModel.getDataApi()
            }
        } else {
            // 直接进入 POA 页面
            mBinding.stepView.visibility = View.GONE
            mBinding.mHeaderBar.visibility = View.VISIBLE
            // When opened directly on POA, the start back icon is hidden; system back still
            // finishes without asking.
            mBinding.mHeaderBar.setStartBackIconVisible(false)
        }

        // First access of fragments, which triggers their creation with the flags set above.
        mBinding.mViewPager.setTabLayout(
            fragments,
            ArrayList(),
            supportFragmentManager,
            this@OpenAccoAsicFifthActivity,
        )

        // With user input disabled, only the methods below can change pages.
        mBinding.mViewPager.isUserInputEnabled = false

        // 设置初始页
        mBinding.stepView.setCurrentStep(intoIndex + 1)
        mBinding.mViewPager.setCurrentItem(intoIndex, false)

    }

    /**
     * 返回到POI
     */
    fun backToPoiPage() {
        // Does nothing unless POA is showing.
        if (mBinding.mViewPager.currentItem == 1) {
            mBinding.stepView.setCurrentStep(1)
            // Uses the default animated scroll, unlike showPoaPage, which jumps without animation.
            mBinding.mViewPager.setCurrentItem(0)
        }
    }

    /**
     * 展示POA页面
     */
    fun showPoaPage() {
        if (mBinding.mViewPager.currentItem == 0) {
            mBinding.stepView.setCurrentStep(2)
            mBinding.mViewPager.setCurrentItem(1, false)
        }
    }

    /**
     * 是否需要处理退出确认逻辑
     */
    fun isExitConfirmNeeded(): Boolean {
        // True only in the full flow while POA is showing; when opened directly on POA there is no
        // dialog.
        return intoIndex == 0 && mBinding.mViewPager.currentItem == 1
    }

    /**
     * 退出提示弹窗
     */
    fun showExitDialog() {
        AppDialog.Builder(this)
            .setTitle(getString(R.string.please_note), AppDialog.TitleGravity.LEFT)
            .setContent(getString(R.string.returning_to_the_this_screen), AppDialog.ContentGravity.START)
            .setNegativeButton(getString(R.string.cancel)) { dialog -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.ok)) { dialog ->
                dialog.dismiss()
                // OK returns to POI and keeps the activity open; Cancel only dismisses and stays
                // on POA.
                backToPoiPage()
            }
            .build()
            .show()
    }
}
