/*
 * Lazily starts a shared Flutter engine, registers three method channels on it, and opens Flutter
 * routes in a container activity. preInstall must run first to store the Application; without it
 * ensureEngine only logs, and openPage still goes on to launch. openPage runs ensureEngine, which
 * initialises the engine and reaches setupChannels through attachEngine, then flushes the bridge
 * handler and starts the intent. The handler fields are filled by setupChannels and read by
 * onResume, onPause and flushBridgeOnStart, which do nothing until then.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.quavalor.vau.common.R
import com.quavalor.vau.flutter.container.VauFusionActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

object FlutterManager {
    
    private var application: Application? = null
    /**
     * Uptime in milliseconds of the last launch, used by openPage as a one-second debounce; zero
     * until the first launch.
     */
    private var lastOpenMillis = 0L
    
    /** 生命周期桥接 Handler（Engine 就绪后赋值） */
    private var appBridgeHandler: AppBridgeHandler? = null
    private var appNetworkHandler: NetworkChannelHandler? = null
    private var portableCommandHandler: WalletBridgeHandler? = null

    fun preInstall(app: Application) {
        application = app
        FlutterEngineManager.registerLifecycleCallbacks(app)
    }

    /**
     * 设置 Flutter Channel Handler。
     */
    fun setupChannels(engine: FlutterEngine) {
        // 设置应用生命周期桥接 Channel
        MethodChannel(engine.dartExecutor, "app_bridge_method").let { channel ->
            val handler = AppBridgeHandler(channel)
            channel.setMethodCallHandler { call, result -> handler.onMethodCall(call, result) }
            // Kept so the lifecycle methods below can reach this handler after setup.
            appBridgeHandler = handler
        }

        // 设置网络请求 Channel
        MethodChannel(engine.dartExecutor, "app_network_method").let { channel ->
            val handler = NetworkChannelHandler(channel)
            channel.setMethodCallHandler { call, result -> handler.onMethodCall(call, result) }
            appNetworkHandler = handler
        }

        // 设置普通方法 Channel
        MethodChannel(engine.dartExecutor, "app_common_method").let { channel ->
            val handler = WalletBridgeHandler(channel)
            channel.setMethodCallHandler { call, result -> handler.onMethodCall(call, result) }
            portableCommandHandler = handler
        }
    }

    /**
     * 按 Flutter 路由打开页面。
     * Engine 已存在时直接使用；否则触发延迟初始化。
     */
    fun openPage(route: String, arguments: Map<String, Any?>? = null, requestCode: Int? = null) {
        if (route.isEmpty()) return

        val now = SystemClock.uptimeMillis()
        // Debounce example: last launch stamped at 5000, a call at 5600 gives 600 and returns,
        // while a call at 6000 gives 1000 and proceeds.
        if (now - lastOpenMillis < 1000) return

        // 确保 Engine 就绪
        ensureEngine()
        // Called after ensureEngine, so a handler created by a first-time init is already set when
        // flush runs.
        flushBridgeOnStart()

        // 创建 Fusion 容器 Intent（背景色取自主题属性）
        val currentActivity = ActivityTracker.getCurrentActivity() ?: return
        // When the foreground activity is this class, the launch is posted one second later on the
        // main looper instead of starting at once.
        val isDelayLaunch = currentActivity.javaClass.name ==
                "com.quavalor.vau.home.home.activity.FcmTransitActivity"

        val intent = com.melvono.fusion.container.b.a(
            currentActivity,
            VauFusionActivity::class.java,
            route,
            arguments,
            false,
            ColorResolver.resolve(currentActivity, R.attr.mainLayoutBg))

        if (isDelayLaunch) {
            Handler(Looper.getMainLooper()).postDelayed({
                launchIntent(requestCode, intent, now)
            }, 1000)
        } else {
            if (requestCode != null) {
                currentActivity.startActivityForResult(intent, requestCode)
            } else {
                currentActivity.startActivity(intent)
            }
            // The stamp is the time captured before the launch, not the time it completes.
            lastOpenMillis = now
        }

        Logger4.logDebugWithTag("flutter", "打开 Flutter 页面: $route")
    }

    /**
     * Engine 存在时为其设置 Flutter Channel。
     */
    fun attachEngine(engine: FlutterEngine?) {
        if (engine != null) {
            setupChannels(engine)
        }
    }

    private fun launchIntent(requestCode: Int?, intent: Intent, time: Long) {
        // The activity is looked up again when the posted runnable runs, so the intent goes to
        // whichever activity is current after the delay; if none, nothing starts.
        ActivityTracker.getCurrentActivity()?.let {
            if (requestCode != null) {
                it.startActivityForResult(intent, requestCode)
            } else {
                it.startActivity(intent)
            }
        }
        // Set even when no activity was found.
        lastOpenMillis = time
    }
    
    /**
     * 确保 Engine 已初始化（惰性）
     */
    fun ensureEngine() {
        // An existing engine returns early, so this path sets up channels only on first
        // initialisation.
        if (FlutterEngineManager.getEngine() != null) return

        val app = application
        if (app == null) {
            Logger4.logInfoWithTagAndFlag("flutter", "VauFlutterManager 未 preInstall，无法延迟初始化 Engine")
            return
        }

        Logger4.logInfoWithTagAndFlag("flutter", "VauFlutterManager 首次打开 Flutter 页面，正在初始化 Engine...")
        FlutterEngineManager.init(app, FlutterEngineConfig(app))
        attachEngine(FlutterEngineManager.getEngine())
    }
    
    /**
     * 通知 Flutter 页面显示/恢复
     */
    fun onResume() {
        // Safe call: a no-op until setupChannels has created the handler.
        appBridgeHandler?.onResume()
    }
    
    /**
     * 通知 Flutter 页面暂停/隐藏
     */
    fun onPause() {
        appBridgeHandler?.onPause()
    }

    /**
     * 让生命周期桥接 Handler 执行 flush。
     */
    fun flushBridgeOnStart() {
        appBridgeHandler?.flush()
    }
}
