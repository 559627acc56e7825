/*
 * Keeps a single Flutter setup for the app: the first init call on the main thread creates a
 * FlutterEngineGroup, runs a default engine at route "/" and binds a ChannelHandler to it. It also
 * registers activity lifecycle callbacks once. All state lives in the object's fields, so init
 * must run before createEngine can return an engine. Calls to init or registerLifecycleCallbacks
 * from another thread throw RuntimeException.
 */
package unnamed

import android.app.Application
import android.os.Looper
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import java.lang.ref.WeakReference

object FlutterEngineManager {


    private var engineGroup: FlutterEngineGroup? = null
    var engine: FlutterEngine? = null
        private set
    var channelHandler: ChannelHandler? = null
        private set

    //保存引用
    var config: EventTracker2? = null
        private set

    //防止重复初始化
    private var initialized = false

    private var application: Application? = null

    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * Held weakly so that the stored object can still be garbage collected.
     */
    private var activityRef: WeakReference<*>? = null

    /**
     * Returns null until init has set engineGroup; each call starts another engine in the group on
     * the default Dart entrypoint at initialRoute.
     */
    fun createEngine(initialRoute: String = "/"): FlutterEngine? {
        // 使用EngineGroup创建引擎
        return engineGroup?.createAndRunEngine(
            application,
            DartExecutor.DartEntrypoint.createDefault(),
            initialRoute
        )
    }


    fun init(application: Application, config: EventTracker2) {
        // 确保所有操作在主线程上
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The flag is set before any work, so every later init call is ignored and the first
            // application and config stay in place.
            if (!initialized) {
                initialized = true
                this.application = application
                this.config = config
                // 初始化 engineGroup
                engineGroup = FlutterEngineGroup(application)
                // 创建默认引擎
                this.engine = createEngine()
                // 初始化通道处理器
                this.channelHandler = ChannelHandler(engine!!)
                this.channelHandler!!.setup()
                // 注册生命周期回调
                if (lifecycleCallbacks == null) {
                    // This guard only protects init; calling registerLifecycleCallbacks directly
                    // again registers a second callbacks instance.
                    registerLifecycleCallbacks(application)
                }
            }
        } else {
            throw RuntimeException(
                "Methods marked with @UiThread must be executed on the main thread. " +
                        "Current thread: " + Thread.currentThread().name
            )
        }
    }

    fun registerLifecycleCallbacks(application: Application) {
        // 注册生命周期回调
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val fragmentContainerId = FlutterFragmentActivity.FRAGMENT_CONTAINER_ID
            val flutterViewId = FlutterFragment.FLUTTER_VIEW_ID
            lifecycleCallbacks = LifecycleCallbacks()
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        } else {
            throw RuntimeException(
                "Methods marked with @UiThread must be executed on the main thread. " +
                        "Current thread: " + Thread.currentThread().name
            )
        }
    }

    /**
     * Replaces any earlier reference without checks; passing null clears it.
     */
    fun updateActivityRef(ref: WeakReference<*>?) {
        activityRef = ref
    }
}
