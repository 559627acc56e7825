/*
 * Manages the passkey settings screen: it shows either an introduction or the user's passkey list,
 * and lets the user add, rename or remove passkeys. Adding runs three checks in order. First the
 * helper checks the device asynchronously, then the view model's check API runs, then two-step
 * verification is required before the verification screen opens. Rename and remove go through the
 * view model, and each result triggers a list reload. App-wide events from the two-step
 * verification flow either close every passkey screen or refresh the list.
 */
package com.quavalor.vau.user.passkey

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.account.data.CheckPassKeyAnd2fa
import com.quavalor.vau.common.account.data.PasskeyBean
import com.quavalor.vau.common.account.data.PasskeyBeanList
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.ActivityPasskeySettingBinding
import com.quavalor.vau.user.databinding.LayoutPasskeyIntroduceBinding
import com.quavalor.vau.user.databinding.LayoutPasskeyListBinding
import com.quavalor.vau.user.dialog.BottomInputDialog
import com.quavalor.vau.user.passkey.viewmodel.PasskeySettingViewModel
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ColorResolver
import unnamed.DialogContract
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.GoogleTfaGuideCustomHelpEvent
import unnamed.GoogleTfaSecurityRejectEvent
import unnamed.GoogleTfaSuccessClosingEvent
import unnamed.HelpUrlProvider
import unnamed.ActivityTracker
import unnamed.Logger4
import unnamed.PassKeyHelper
import unnamed.PasskeyListAdapter
import unnamed.ToastHelper
import unnamed.VerificationSuccessEvent
import unnamed.bindLifecycle
import unnamed.setDebouncedClickListener
import unnamed.setItemChildClickListener

class PasskeySettingActivity : BaseMvvmActivity<ActivityPasskeySettingBinding, PasskeySettingViewModel>() {
    /**
     * Built on first use, the first time Next is tapped.
     */
    private val helper by lazy { createHelper() }
    /**
     * One adapter instance is kept for the whole screen, so later list results only swap its data
     * through setNewData.
     */
    private val adapter by lazy { createAdapter() }
    private val maxDevices = 10
    /**
     * Each stub's view and its binding stay null until that stub is first inflated, and the null
     * view is what tells the show methods whether to inflate.
     */
    private var introduceView: View? = null
    private var introduceBinding: LayoutPasskeyIntroduceBinding? = null
    private var listView: View? = null
    private var listBinding: LayoutPasskeyListBinding? = null

    private fun createAdapter() = PasskeyListAdapter()

    private fun createHelper() = PassKeyHelper(this)

    /**
     * Events and LiveData results arrive here and drive every screen change after the first
     * layout.
     */
    override fun createObserver() {
        super.createObserver()
        // The subscriptions are tied to this activity's lifecycle at the CREATED state. The three
        // two-step events all end the same way, by closing the passkey screens.
        FlowCache.instance.asReadOnlyFlow(GoogleTfaSuccessClosingEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            Logger4.logDebugWithTag("wj", "${this@PasskeySettingActivity.javaClass.simpleName} AppEventBus: 接收到 GoogleTfaSuccessClosing")
            finishPasskeyActivities()
        }
        FlowCache.instance.asReadOnlyFlow(GoogleTfaGuideCustomHelpEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            Logger4.logDebugWithTag("wj", "${this@PasskeySettingActivity.javaClass.simpleName} AppEventBus: 接收到 GoogleTfaGuideCustomHelp")
            finishPasskeyActivities()
        }
        FlowCache.instance.asReadOnlyFlow(GoogleTfaSecurityRejectEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            Logger4.logDebugWithTag("wj", "${this@PasskeySettingActivity.javaClass.simpleName} AppEventBus: 接收到 GoogleTfaSecurityReject")
            finishPasskeyActivities()
        }
        // A successful verification elsewhere means the list may have a new entry, so it is
        // fetched again.
        FlowCache.instance.asReadOnlyFlow(VerificationSuccessEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            Logger4.logDebugWithTag("wj", "${this@PasskeySettingActivity.javaClass.simpleName} AppEventBus: 接收到 PasskeyResult")
            requestPasskeyList()
        }
        mViewModel.liveDataPasskeyList.observe(this, ::onPasskeyListChanged)
        mViewModel.liveDataPasskeyRemoveOrRename.observe(this, ::onRemoveOrRenameResult)
        mViewModel.liveDataCheckPassKeyAnd2fa.observe(this, ::onCheckResultChanged)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        mBinding.mHeaderBar
            .setTitleText(getString(LanguageR.string.passkey))
            .setEndIconDrawable(getDrawable(ColorResolver.resolve(this, CommonR.attr.icon1Faq)))
            .setEndIconClickListener(::onHeaderIconClick)
        // The introduction is shown until the first list result arrives, so the screen is never
        // blank while the request is in flight.
        showIntroduceView()
    }

    override fun initData() {
        super.initData()
        // The list result is delivered through liveDataPasskeyList to onPasskeyListChanged.
        requestPasskeyList()
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvNext.setDebouncedClickListener { view -> onNextClick(view) }
    }

    /**
     * Must run only after listBinding is bound, because it does nothing while the binding is null.
     */
    private fun initRecyclerView() {
        listBinding?.let { binding ->
            binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
            binding.mRecyclerView.adapter = adapter
            adapter.setItemChildClickListener { baseAdapter, view, position ->
                onItemChildClick(baseAdapter, view, position)
            }
        }
    }

    private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Skips the click when the position no longer maps to an item, for example after the data
        // was replaced.
        val item = adapter.data.getOrNull(position) ?: return
        when (view.id) {
            R.id.editIv -> {
                showRenameDialog(item)
            }
            R.id.deleteIv -> {
                showRemoveDialog(item)
            }
        }
    }

    /**
     * Holds the latest check result. checkTwoFactor reads it, and it is passed whole to the
     * verification screen.
     */
    private var checkResult: CheckPassKeyAnd2fa.Obj? = null
    private fun onNextClick(view: View) {
        // The helper result arrives on a coroutine, so the check API is only called when the
        // helper reports true.
        checkThenRun { result ->
            if (result) {
                requestCheckPasskey()
            } else {
                showDeviceBoundDialog()
            }
        }
    }

    /**
     * 请求检查 Passkey 和 2FA 绑定状态
     */
    private fun requestCheckPasskey() {
        mViewModel.checkPasskeyAnd2faApi()
    }

    /**
     * 超出数量时提示，当前设备已设置时弹框，否则校验两步验证后进入验证页
     */
    private fun onCheckResultChanged(obj: CheckPassKeyAnd2fa.Obj) {
        // Stored before branching so that checkTwoFactor sees this result and not an older one.
        checkResult = obj
        when {
            // The branches are checked in order, so an over-limit user gets the toast even if the
            // current device is also set.
            obj.overLimitUser == true -> {
                ToastHelper.show(getString(LanguageR.string.you_have_reached_please_new_one))
            }
            obj.currentDeviceHasSet == true -> {
                showDeviceLimitDialog()
            }
            else -> {
                // If two-step verification is missing, checkTwoFactor has already opened the
                // binding prompt, and no verification screen is opened.
                if (checkTwoFactor()) {
                    val bundle = Bundle().apply {
                        // The key "param_passkey_check" must match what the verification screen
                        // reads.
                        putSerializable("param_passkey_check", checkResult)
                    }
                    openActivity(PasskeyAuthVerificationActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * 每台设备只能设置一次的弹框
     */
    private fun showDeviceLimitDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(LanguageR.string.users_can_only_device_once))
            .setSingleButton(true)
            .setPositiveText(getString(LanguageR.string.ok))
            .build()
            .showDialog()
    }

    /**
     * 当前设备已绑定passkey的弹框
     */
    private fun showDeviceBoundDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(LanguageR.string.your_device_currently_a_passkey))
            .setSingleButton(true)
            .setPositiveText(getString(LanguageR.string.ok))
            .build()
            .showDialog()
    }

    /**
     * 异步检查后回调结果
     */
    private fun checkThenRun(block: (Boolean) -> Unit) {
        lifecycleScope.launch {
            // Runs inside lifecycleScope, so the block is not invoked if the activity is destroyed
            // first.
            block(helper.isPasskeySupported())
        }
    }

    /**
     * 两步验证
     */
    private fun checkTwoFactor(): Boolean {
        // Null counts as false, so a missing result also sends the user to the binding prompt.
        if (checkResult?.twoFactorUser == true) {
            return true
        }
        TFABindingPromptActivity.start(this, "3")
        return false
    }

    /**
     * 获取Passkey列表接口
     */
    private fun requestPasskeyList() {
        mViewModel.getPasskeyListApi()
    }

    /**
     * 打开passkey学习地址
     */
    private fun openLearnMorePage() {
        NewHtmlActivity.open(this, HelpUrlProvider.getPasskeyLearnMoreUrl())
    }

    private fun onHeaderIconClick() {
        openLearnMorePage()
    }

    private fun onLearnMoreClick() {
        openLearnMorePage()
    }

    /**
     * The remove result comes back through liveDataPasskeyRemoveOrRename.
     */
    private fun onRemoveConfirmed(item: PasskeyBean, button: AuButton) {
        mViewModel.passkeyRemoveApi(item)
    }


    /**
     * 删除 passkey
     */
    private fun showRemoveDialog(item: PasskeyBean) {
        BottomActionDialog.Builder(this)
            .setTitle(getString(LanguageR.string.remove_passkey))
            .setContent3(getString(LanguageR.string.do_you_want_this_passkey))
            .setSubContent2(item.displayName)
            .setSingleButton2(true)
            .setSingleButtonText(getString(LanguageR.string.old_delete))
            .setSingleButtonListener { button ->
                onRemoveConfirmed(item, button)
            }
            .build()
            .showDialog()
    }

    /**
     * 重命名 passkey
     */
    private fun showRenameDialog(item: PasskeyBean) {
        BottomInputDialog.InputBuilder(this)
            .setTitle(getString(LanguageR.string.rename_passkey))
            .setInputText(item.displayName)
            .setMaxLength(40)
            .setClearButton(true)
            .setCheckable(true)
            .setPositiveText(getString(LanguageR.string.save))
            .setConfirmListener { dialog, inputText ->
                onRenameConfirmed(item, dialog, inputText)
            }
            .build()
            .showDialog()
    }

    /**
     * 重命名 passkey确认接口
     */
    private fun onRenameConfirmed(item: PasskeyBean, dialog: DialogContract, inputText: CharSequence) {
        // Trimming turns "  Work phone " into "Work phone" before sending.
        val newName = inputText.toString().trim()
        // A blank entry returns early, which keeps the dialog open and sends no request.
        if (TextUtils.isEmpty(newName)) return
        mViewModel.passkeyRenameApi(item, newName)
        // Dismissed right after the request is sent, without waiting for the result.
        dialog.dismissDialog()
    }

    /**
     * 获取 passkey 列表接口数据变化
     */
    private fun onPasskeyListChanged(result: PasskeyBeanList) {
        when {
            // Only an empty list switches back to the introduction. A null obj falls to the else
            // branch, where let skips it and the screen stays unchanged.
            result.obj?.isEmpty() == true -> {
                showIntroduceView()
            }
            else -> {
                result.obj?.let { showPasskeyList(it) }
            }
        }
    }

    /**
     * 删除、重命名 passkey 接口数据变化
     */
    private fun onRemoveOrRenameResult(type: String) {
        // The list is reloaded after both rename and remove so the adapter shows the server's
        // state.
        requestPasskeyList()
        // The toast appears only for removal. Any other type string only reloads the list and
        // emits the event.
        if (type == "delete_passkey") {
            ToastHelper.show(getString(LanguageR.string.remove_passkey_success))
        }
        // Other screens that listen for this event are told to refresh as well.
        FlowCache.instance.tryEmit(FundsPwdRefreshEvent)
    }

    /**
     * 显示简介
     */
    private fun showIntroduceView() {
        val view = introduceView
        // On the first call the stub is inflated and the learn-more link is set up once. Later
        // calls reuse the inflated view.
        if (view == null) {
            introduceView = mBinding.passkeyIntroduceVs.inflate()
            introduceView?.let { introduceBinding = LayoutPasskeyIntroduceBinding.bind(it) }
            introduceBinding?.moreTv?.set(
                text = getString(LanguageR.string.learn_more_about_passkeys),
                isUseCustomTickStyle = true,
                onClick = ::onLearnMoreClick,
            )
        } else {
            // Hiding the list here lets the screen return to the introduction after the last
            // passkey is removed.
            view.visibility = View.VISIBLE
            listView?.visibility = View.GONE
        }
    }

    /**
     * 显示列表
     */
    private fun showPasskeyList(list: ArrayList<PasskeyBean>) {
        val view = listView
        // The first call inflates the stub and binds it before initRecyclerView, which needs
        // listBinding.
        if (view == null) {
            listView = mBinding.passkeyListVs.inflate()
            listView?.let { listBinding = LayoutPasskeyListBinding.bind(it) }
            initRecyclerView()
        } else {
            view.visibility = View.VISIBLE
        }
        // Replaces the adapter's data with the latest list on every call, including the first.
        adapter.setNewData(list)
        // Hidden after the list is shown, and a no-op if the introduction was never inflated.
        introduceView?.visibility = View.GONE
    }

    /**
     * 结束 passkey 相关页面
     */
    private fun finishPasskeyActivities() {
        // The tracker closes the verification screen, the creating screen, and this screen.
        ActivityTracker.instance.finishActivity(PasskeyAuthVerificationActivity::class.java)
        ActivityTracker.instance.finishActivity(PasskeyCreatingActivity::class.java)
        ActivityTracker.instance.finishActivity(this::class.java)
    }

}
