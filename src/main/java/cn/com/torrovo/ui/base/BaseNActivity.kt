/*
 * Base activity that applies the saved language and light or dark theme, then registers itself
 * with ActivityCollector and EventBus in onCreate and undoes both in onDestroy. In onPostCreate it
 * builds the loading dialog and then calls the hooks initParam, setupViews, loadDataOnce and
 * initListener in that order, which subclasses override. The dialog must exist before the hooks
 * run, because the default loadDataOnce shows it. isActive is true only between onResume and
 * onPause, and onClick throttles clicks for one second through a shared flag.
 */
package cn.com.torrovo.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.language.MultiLanguage
import cn.com.torrovo.util.MMKVUtil
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MsgEvent
import java.lang.ref.WeakReference

open class BaseNActivity : AppCompatActivity() ,View.OnClickListener{

    lateinit var loadingDialog: Dialog
    protected var isActive: Boolean = false          // 用于判断当前界面是否处于显示界面
    /**
     * Cleared by onClick for one second; while it is false, further clicks do not start another
     * timer.
     */
    private var clickAble: Boolean = true
    protected val tag: String = javaClass.simpleName
    /**
     * Holds the same instance as activity; the same reference object is passed to pushTask and
     * later to removeTask.
     */
    private lateinit var activityWR: WeakReference<Activity>
    protected var activity: Activity? = null

    val mFirebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }
    val logger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the locale from MultiLanguage, so resources resolve in the
        // chosen language.
        super.attachBaseContext(MultiLanguage.setLocal(newBase))

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 selects the light theme with dark status icons and the cf3f5f7 bar color; any other
        // value, e.g. 1, selects TintAppTheme, light icons and c002329.
        val theme = MMKVUtil.getInstance().getInt("style_state", 0)
        if (theme == 0) {//浅色
            setDarkStatusIcon(true)
        } else {//深色
            setDarkStatusIcon(false)
        }
        val themeId = if (theme == 0) R.style.AppTheme else R.style.TintAppTheme
        setTheme(themeId)

        // Drawing system bar backgrounds and clearing translucent status are both needed for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this,
            if (theme == 0) R.color.cf3f5f7 else R.color.c002329
        )
        activity = this
        activityWR = WeakReference(activity)
        ActivityCollector.pushTask(activityWR)
        EventBus.getDefault().register(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Created here, before the hooks, because the default loadDataOnce calls startLoading,
        // which reads this lateinit field.
        loadingDialog = LoadingDialog(this)
        initParam()
        setupViews()
        loadDataOnce()
        initListener()
    }

    /**
     * 初始化参数
     */
    open fun initParam() {
        // The default locks portrait, so an override that skips super drops the lock.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 加载数据方法
     */
    open fun loadDataOnce() {
        //本界面唯一加载一次的数据放置处
        startLoading()
    }

    /**
     * 点击事件，1秒内的重复点击无效（防重复点击）
     */
    override fun onClick(v: View) {
        // Only the flag is managed here; the coroutine is bound to lifecycleScope and is cancelled
        // if the activity is destroyed before the delay ends.
        if (clickAble) {
            clickAble = false
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                // 延时 1 秒钟后恢复按钮状态
                clickAble = true
            }
        }
    }

    /**
     * 启动一个界面
     *
     * @param toActivity 要启动的界面
     */
    open fun openActivity(toActivity: Class<out Activity>) {
        openActivity(toActivity, null)
    }

    open fun openActivity(toActivity: Class<out Activity>, parameter: Bundle?) {
        val intent = Intent(this, toActivity)
        if (parameter != null) {
            // Extras are added only when a bundle is given; the one-argument overload passes null.
            intent.putExtras(parameter)
        }
        startActivity(intent)
    }


    /**
     * 开启Dialog 加载框
     */
    fun startLoading() {
        // The guard avoids calling show again on a dialog that is already visible.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * 关闭Dialog 加载框
     */
    fun loadFinished() {
        // Exceptions from dismiss are printed, not thrown.
        try {
            if (loadingDialog != null && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadingDialog.hide()
    }

    //设置状态栏颜色
    open fun setStateBarColor(colorId: Int) {
        val window = window
        // These flags replace every earlier systemUiVisibility bit, including the light-status-bar
        // bit set in onCreate. colorId is assigned directly, so callers pass a resolved color
        // value.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = colorId
    }


    /**
     * 不改变系统默认字体大小
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Copies the base configuration over the override, keeping only its uiMode, so the system
        // font scale is used; null is passed through unchanged.
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onResume() {
        super.onResume()
        isActive = true // 用于跳转后判断当前界面是否处于跳转后页面显示界面
    }

    override fun onPause() {
        super.onPause()
        isActive = false  // 用于跳转后判断当前界面是否处于跳转后页面显示界面
    }

    override fun onDestroy() {
        super.onDestroy()
        activity = null
        ActivityCollector.removeTask(activityWR)
        EventBus.getDefault().unregister(this)
    }

    open fun setDarkStatusIcon(bDark: Boolean) {
        val view = window.decorView
        var systemUiVisibility = view.systemUiVisibility
        // OR sets the light-status-bar bit (dark icons); AND with its inverse clears just that bit
        // and keeps the rest.
        systemUiVisibility = if (bDark) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        view.systemUiVisibility = systemUiVisibility
    }

    open fun initListener() {
    }

    open fun setupViews(){}

    /**
     * EventBus接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMsgEvent(msgTag: String) {

    }

    /**
     * Receives posted MsgEvent objects on the main thread; subclasses override to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMsgEvent(msgEvent: MsgEvent) {

    }
}
