/*
 * Hosts the card payment-password flow: it reads CardPayPwdParams from the launching intent and
 * passes them to the view model, or finishes at once if they are absent. The container starts with
 * the password fragment and swaps it for the result fragment once the view model reports a result.
 * While resumed, it watches three fields of the view model's uiState (loading, rejected and
 * result). A CloseEvent from FlowCache, or a rejection, closes the page and clears order data.
 */
package com.quavalor.vau.wallet.card.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.wallet.databinding.ActivityCardPayPwdBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.CloseEvent
import unnamed.FlowCache
import unnamed.ScreenUtils
import unnamed.bindLifecycle
import unnamed.getParcelableExtraCompat

/**
 * 卡支付密码验证页面入口
 * 轻量容器Activity，内部通过Fragment切换密码输入与结果展示
 */
class CardPayPwdActivity : BaseMvvmBindingActivity<ActivityCardPayPwdBinding>() {

    companion object {
        const val EXTRA_PARAMS = "extra_params"

        /**
         * The params travel under EXTRA_PARAMS, the same key initParam reads back.
         */
        fun start(context: Context, params: CardPayPwdParams) {
            val intent = Intent(context, CardPayPwdActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            context.startActivity(intent)
        }
    }

    val viewModel: CardPayPwdViewModel by viewModels()

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // The three collectors run as parallel child coroutines; they are cancelled whenever
            // the activity drops below RESUMED and started again on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { observeLoading() }
                launch { observeComplete() }
                launch { observeResult() }
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        val params = intent.getParcelableExtraCompat(EXTRA_PARAMS, CardPayPwdParams::class.java)
        // Returning before initialize ensures the view model is never set up without params.
        if (params == null) {
            finish()
            return
        }
        viewModel.initialize(params)
    }

    override fun initView() {
        ScreenUtils.setupWindow(window)

        // 初始化显示密码输入Fragment
        if (supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id) == null) {
            // After recreation the fragment manager restores the existing fragment, so adding only
            // into an empty container avoids stacking a second password fragment.
            supportFragmentManager.beginTransaction()
                .add(mBinding.fragmentContainer.id, CardPayPwdFragment.newInstance())
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This close listener is bound from CREATED, so unlike the uiState collectors it is not
        // limited to the resumed state.
        FlowCache
            .asReadOnlyFlow(CloseEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) {
                finish()
                viewModel.clearOrderData()
            }
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    /** 替换Fragment容器内容 */
    fun replaceFragment(fragment: Fragment) {
        // Replace removes whatever the container holds, such as the password fragment, before
        // adding the new one.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, fragment)
            .commit()
    }

    /** 监听加载状态变化，显示/隐藏加载对话框 */
    suspend fun observeLoading() {
        // Only changes reach the dialog: emissions true, true, false give one show and one hide.
        viewModel.uiState
            .map { it.loading }
            .distinctUntilChanged()
            .collect { loading ->
                if (loading) {
                    showLoadDialog()
                } else {
                    hideLoadDialog()
                }
            }
    }

    /** 监听页面关闭状态 */
    suspend fun observeComplete() {
        viewModel.uiState
            .map { it.rejected }
            .distinctUntilChanged()
            .collect { rejected ->
                if (rejected) {
                    // Only a true value acts; false emissions are ignored.
                    finish()
                    viewModel.notifyComplete()
                    viewModel.clearOrderData()
                }
            }
    }

    /** 监听验证结果变化，显示结果页面 */
    suspend fun observeResult() {
        viewModel.uiState
            .map { it.result }
            .distinctUntilChanged()
            .collect { result ->
                if (result == null) return@collect

                // 避免重复添加Fragment
                if (supportFragmentManager.findFragmentByTag("CardPayResultFragment") != null) {
                    return@collect
                }

                replaceFragment(CardPayResultFragment.newInstance(result))

                // After the result page is shown, the view model is notified of completion and
                // order data is cleared, the same pair of calls as on rejection.
                viewModel.notifyComplete()

                // 清理订单数据
                viewModel.clearOrderData()
            }
    }
}
