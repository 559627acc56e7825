package com.quavalor.vau.home.ui.finance

import unnamed.EventBus
import unnamed.MainRoutes
import unnamed.RouteManager

/**
 * Receivers match the posted string exactly, so renaming it breaks the tab switch without any
 * error.
 */
object CardRouteHelper {

    /**
     * 处理 Finance 路由逻辑，切换到 Finance Tab 并导航到 Finance 页面
     */
    fun routeFinanceCard() {
        // 首先通知主页切换到 Finance tab
        EventBus.getDefault().post("main_show_position_finance")
        
        // 然后路由到 Finance 页面
        RouteManager.navigate(MainRoutes.FINANCE)
    }
}
