package com.quavalor.vau.perp.fragment.tpsl

import androidx.fragment.app.Fragment
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.constant.PerpTpSlVolumeType
import unnamed.TpSlBizType

/**
 * 仓位整体止盈止损对话框（全部止盈/止损）
 *
 * 特点：
 * - ✅ WebSocket 推送的 [PerpetualProductData] 与仓位组合数据单独处理
 * - ✅ 特殊处理新建委托与编辑委托
 * - ✅ 将 [observeEntireCombinedData] 和 [observeWsProductData] 分离
 *    - [observeEntireCombinedData] 中，检查委托 ID 是否发生了变化
 *      - 如果已加载过数据且 id 相同，直接返回，不打断用户正在编辑的数据
 *    - [observeWsProductData] 中，只用 [PerpetualProductData] 刷新产品数据，不进行重新 `loadData()`。
 */
internal class PosEntireTpSlFragment : BaseTpSlFragment() {

    // 标记是否已加载数据（用于防止 LiveData 重复触发而清空用户输入）
    private var isDataLoaded = false
    // 记录当前加载的委托 ID（如果，委托 ID 发生变化，允许重置表单）
    private var loadedOrderId: String? = null

    /**
     * Takes no arguments; all data arrives through the activity-scoped positionViewModel.
     */
    companion object {

        /**
         * 创建实例
         *
         * @return Fragment实例
         */
        fun newInstance(): Fragment = PosEntireTpSlFragment()

    }

    /**
     * Both observers start only after the initial data is done, and both are bound to the view
     * lifecycle.
     */
    override fun onInitDataFinished() {
        observeEntireCombinedData()
        observeWsProductData()
    }

    /**
     * 监听完整仓位数据
     *
     * 首次加载或委托 ID 变化时，才重建 context 并加载到表单
     */
    private fun observeEntireCombinedData() {
        // An empty order id counts as no id. Example: after loading order "A", another "A" is
        // skipped, while "B" or no order reloads and resets the form. A create form loaded with no
        // order also skips a later order whose id is empty.
        positionViewModel.entireCombinedData.observe(viewLifecycleOwner) { (position, product, tpSlOrder) ->

            val orderId = tpSlOrder?.id?.takeIf { it.isNotEmpty() }

            // 已加载且委托 ID 未变化时不重置表单，避免用户输入内容被意外清空
            if (isDataLoaded && orderId == loadedOrderId) return@observe

            // 有委托时为编辑，否则为新建
            val safeInitType = if (tpSlOrder != null) TpSlBizType.EDIT_POSITION_ENTIRE else TpSlBizType.CREATE_ENTIRE

            // Both paths default the volume type to the whole position.
            val context = if (tpSlOrder != null) {
                // 从已有委托编辑
                TpSlInitContext.createFromTpSlOrder(
                    initType = safeInitType,
                    tpSlOrder = tpSlOrder,
                    positionData = position,
                    productData = product,
                    defaultVolumeType = PerpTpSlVolumeType.POSITION.value
                )
            } else {
                // 为当前仓位创建新的
                TpSlInitContext.createFromPosition(
                    initType = safeInitType,
                    positionData = position,
                    productData = product,
                    defaultVolumeType = PerpTpSlVolumeType.POSITION.value
                )
            }

            loadData(context, product)

            // The flags are set only after loadData returns, so if it throws, the next emission
            // loads again.
            loadedOrderId = orderId
            isDataLoaded = true
        }
    }

    /**
     * 监听 WebSocket 推送的产品数据（只刷新产品数据，不 loadData）
     *
     * 不重置输入框的内容
     */
    private fun observeWsProductData() {
        // 监听 WS 推送的产品数据更新（已加载数据后才刷新，不重置表单）
        positionViewModel.wsProductLiveData.observe(viewLifecycleOwner) { product ->
            if (isDataLoaded) {
                // Product pushes that arrive before the first load are dropped; that load uses the
                // product from the combined data.
                refreshProduct(product)
            }
        }
    }
}
