/*
 * Holds five event modules as public properties. Each module is built when the ViewModel is
 * constructed, and each receives the coroutine scope that
 * ViewModelScopes.getViewModelCoroutineScope returns for this ViewModel. The class adds no logic
 * of its own, so callers work with the modules directly.
 */
package cn.com.torrovo.common.vm

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseAndroidViewModel
import unnamed.CollectorHost
import unnamed.ErrorMessageHandler
import unnamed.HomeStartupLoader
import unnamed.UrlLogoutController
import unnamed.ViewModelScopes
import unnamed.WalletGlobalStatusModule

@StabilityInferred(parameters = 0)
class AppEventBusViewModel : BaseAndroidViewModel() {
  /**
   * 退出登录 模块
   */
  val logoutModule = HomeStartupLoader(ViewModelScopes.getViewModelCoroutineScope(this))

  /**
   * 钱包事件 模块
   */
  val walletGlobalStatusModule = WalletGlobalStatusModule(ViewModelScopes.getViewModelCoroutineScope(this))

  /**
   * Http code事件 模块
   */
  val httpCodeEventModule = UrlLogoutController(ViewModelScopes.getViewModelCoroutineScope(this))

  /**
   * 网络异常事件 模块
   */
  val networkErrorEventModule = ErrorMessageHandler(ViewModelScopes.getViewModelCoroutineScope(this))

  /**
   * Toast悬浮窗事件 模块
   */
  val toastEffectModule = CollectorHost(ViewModelScopes.getViewModelCoroutineScope(this))
}
