/*
 * Hosts the card payment password flow. Launch params are read from the Intent into the ViewModel,
 * and the password fragment is added to the container once. While the Activity is resumed, three
 * parallel collectors of the ViewModel's uiState drive the loading dialog, close the page on
 * rejection and swap in the result fragment. A close event from the EventBus, watched from CREATED
 * onward, finishes the page and clears the order data.
 */
package com.quavalor.vau.home.ui.card.auth

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.home.databinding.ActivityCardPayPwdBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.CardPayCloseEvent
import unnamed.EventBus
import unnamed.collectWithLifecycle

/**
 * 支付密码承载页。
 *
 * 1. 外部将 [CardPayPwdParams] 通过 Intent 带入。
 * 2. 支付结果统一切换到 [CardPayResultFragment]；关闭通过
 *    `CardPayCloseEvent` 监听。
 */
class CardPayPwdActivity : BaseMvvmBindingActivity<ActivityCardPayPwdBinding>() {

    /**
     * Created lazily on first access and kept across configuration changes, so a recreated
     * Activity keeps the same state.
     */
    private val viewModel by viewModels<CardPayPwdViewModel>()

    companion object {
        /** Intent extra key：启动参数。 */
        const val EXTRA_PARAMS = "extra_params"

        /**
         * 快捷启动入口。
         */
        fun openActivity(context: Context, params: CardPayPwdParams) {
            val intent = Intent(context, CardPayPwdActivity::class.java)
            // The params travel as a Parcelable extra under EXTRA_PARAMS, which initParam reads
            // back.
            intent.putExtra(EXTRA_PARAMS, params)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The close event is collected from CREATED rather than RESUMED, so a close that arrives
        // while the page is paused still finishes it.
        super.onCreate(savedInstanceState)
        // 支付关闭事件不经 ViewModel，Activity 自行监听并关闭
        collectWithLifecycle(
            EventBus.observe(CardPayCloseEvent::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            // 关闭UI
            finish()
            // 通知数据层重置订单数据
            viewModel.clearOrderData()
        }
    }


    @Suppress("DEPRECATION")
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // From API 33 the typed getParcelableExtra overload is used; older devices use the untyped
        // call, which is why DEPRECATION is suppressed.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_PARAMS, CardPayPwdParams::class.java)
        } else {
            intent.getParcelableExtra(EXTRA_PARAMS)
        }
        if (params == null) {
            // 缺少启动参数时直接关闭
            finish()
            // Returning here skips viewModel.initialize, so the ViewModel is never set up with
            // null params.
            return
        }
        viewModel.initialize(params)
    }

    override fun initView() {
        // Activity 重建时容器内已有 Fragment，则不再重复添加
        if (supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id) == null) {
            supportFragmentManager
                .beginTransaction()
                .add(mBinding.fragmentContainer.id, CardPayPwdFragment.newInstance())
                .commit()
        }
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }


    /**
     * Activity 负责承载所有状态的 UI 切换，Fragment 只是临时的状态子树。
     */
    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // Collection stops when the Activity leaves RESUMED and restarts on resume. Each
            // restart begins a fresh distinctUntilChanged, so the current value is delivered
            // again; for example, loading=false on resume calls hideLoadDialog.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 三个收集各自启动协程，互不阻塞
                launch { observeLoading() }
                launch { observeRejection() }
                launch { observeResult() }
            }
        }
    }


    /**
     * 被拒绝时关闭支付密码页，并释放订单数据。
     */
    private suspend fun observeRejection() {
        viewModel.uiState
            .map { it.rejected }
            .distinctUntilChanged()
            .collect { rejected ->
                if (rejected) {
                    finish()
                    viewModel.notifyComplete()
                    viewModel.clearOrderData()
                }
            }
    }


    private suspend fun observeLoading() {
        viewModel.uiState
            .map { it.loading }
            .distinctUntilChanged()
            .collect { loading ->
                if (loading) showLoadDialog() else hideLoadDialog()
            }
    }


    private suspend fun observeResult() {
        viewModel.uiState
            .map { it.result }
            .distinctUntilChanged()
            .collect { result ->
                if (result == null) return@collect
                if (supportFragmentManager.findFragmentByTag("CardPayResultFragment") != null) return@collect
                replaceFragment(CardPayResultFragment.newInstance(result))
                viewModel.notifyComplete()
                // 状态彻底处理完毕，释放数据
                viewModel.clearOrderData()
            }
    }

    fun replaceFragment(fragment: Fragment) {
        // Replace removes the password fragment from the container. The commit is asynchronous, so
        // the swap happens after this call returns.
        supportFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, fragment)
            .commit()
    }

}
