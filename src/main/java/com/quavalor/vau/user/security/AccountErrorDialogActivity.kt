/*
 * Shows a full-screen account error notice whose title and message depend on an integer type
 * carried in the launch intent. start puts the type into the intent, initParam reads it and
 * finishes when it is missing, and initView chooses the texts for that type. Back presses are
 * absorbed by both the dispatcher callback and onKeyDown, so the buttons for the help center and
 * the account manager are the exits offered. A new intent to a running instance reads the type
 * again and runs initView again.
 */
package com.quavalor.vau.user.security

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityAccountErrorDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ActivityTracker
import unnamed.BackPressedCallback
import unnamed.UserSession

class AccountErrorDialogActivity : BaseMvvmBindingActivity<ActivityAccountErrorDialogBinding>() {

    companion object {
        fun start(
            context: Context?,
            type: Int,
        ) {
            // A null context is ignored silently, so the caller gets no error and no screen.
            if (context == null) return
            val intent = Intent(context, AccountErrorDialogActivity::class.java).apply {
                putExtra("type_account_error", type)
            }
            context.startActivity(intent)
        }
    }

    private var accountErrorType = -1

    override fun initParam(savedInstanceState: Bundle?) {
        // -1 marks a missing extra, so a real type of -1 can never be shown.
        accountErrorType = intent?.getIntExtra("type_account_error", -1) ?: -1
        if (accountErrorType == -1) {
            finish()
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvTopNext.setOnClickListener {
            openHelpCenter(it)
        }
        mBinding.tvSwitchAccount.setOnClickListener {
            openAccountManager(it)
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, BackPressHandler())
        ActivityTracker.getInstance().finishActivity(AccountManagerActivity::class.java)

        // Types 1 and 2 have their own titles; every other type, including 3, uses the disabled
        // title.
        val title = getString(
            when (accountErrorType) {
                1 -> R.string.your_account_has_expired
                2 -> R.string.this_account_has_please_customer_service
                else -> R.string.your_account_has_been_disabled
            },
        )
        // Types 1 and 2 share one message and type 3 has its own; any other value gets the months
        // message, e.g. type 4 shows the disabled title with it. Each message is formatted with
        // UserSession.getMessageArgument().
        val msg = getString(
            when (accountErrorType) {
                1,
                2,
                -> R.string.your_account_has_please_to_continue

                3 -> R.string.your_live_account_currently_you_another_account
                else -> R.string.issued_less_than_x_months
            },
            UserSession.getMessageArgument(),
        )

        mBinding.tvTitle.text = title
        mBinding.tvMsg.text = msg
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key returns false without calling super, so the default back handling in
        // onKeyDown never runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        accountErrorType = intent.getIntExtra("type_account_error", -1)
        if (accountErrorType == -1) {
            finish()
        } else {
            // Applies the title and message for the new type; this also registers another back
            // callback.
            initView()
        }
    }

    private fun openHelpCenter(view: View) {
        openActivity(HelpCenterActivity::class.java)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openAccountManager(view: View) {
        AccountManagerActivity.start(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Registered in initView; its handler does nothing, so back presses through the dispatcher are
     * consumed without leaving.
     */
    private class BackPressHandler : BackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // no-op
        }
    }
}
