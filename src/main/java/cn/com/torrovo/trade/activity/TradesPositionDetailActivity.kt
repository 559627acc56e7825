/*
 * Detail screen for one position, looked up by the order number passed in the intent. On creation
 * it registers with EventBus2 and closes itself if the id is empty or no order matches. initData
 * then adds two position callbacks to a PositionHelper, and each onDataChanged from
 * ActivityCallbacks is forwarded to them. The EventBus2 registration ends when removeCallbackFlow
 * emits while the activity is started, or in onDestroy.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.trade.viewmodel.TradesPositionDetailViewModel
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.EventBus2
import unnamed.PositionCallbackOne
import unnamed.PositionCallbackTwo
import unnamed.PositionHelper
import unnamed.TradesPositionDetailBinding

class TradesPositionDetailActivity : BaseMvvmActivity<TradesPositionDetailBinding, TradesPositionDetailViewModel>(),
    ActivityCallbacks {

    private val positionHelper: PositionHelper by lazy {
        PositionHelper(this)
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        EventBus2.getInstance().unregister(this)
        EventBus2.getInstance().register(this)
        // Missing extras give null and a missing key gives an empty string; both lead to finish
        // below.
        val orderId = intent.extras?.getString("param_order_number", "")
        viewModel.orderId = orderId
        viewModel.orderBean = viewModel.findOrder(orderId)
        if (viewModel.orderId.isNullOrEmpty() || viewModel.orderBean == null) {
            finish()
        }
    }

    override fun initFinished() {
        super.initFinished()
        lifecycleScope.launch {
            // Collected only while the activity is at least STARTED; each emission unregisters
            // this activity from EventBus2 on the main thread.
            viewModel.removeCallbackFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect{
                    runOnUiThread {
                        EventBus2.getInstance().unregister(this@TradesPositionDetailActivity)
                    }
                }
        }
    }

    fun registerCallbacks() {
        positionHelper.add(
            PositionCallbackOne(
                this,
                binding,
                viewModel
            )
        )

        positionHelper.add(
            PositionCallbackTwo(
                this,
                binding,
                viewModel
            )
        )
    }

    override fun onDataChanged() {
        // Until initData has run registerCallbacks, the helper holds none of the callbacks added
        // there, so none of them are notified.
        positionHelper.notifyDataChanged()
    }

    override fun initData() {
        registerCallbacks()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().unregister(this)
    }

}
