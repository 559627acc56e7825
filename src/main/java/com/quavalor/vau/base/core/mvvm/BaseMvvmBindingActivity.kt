/*
 * Inflates a view binding, applies theme, locale and window setup, and then drives subclass setup
 * through fixed hooks. onCreate sets the theme before setContentView and adds optional fold and
 * back-press handling. onPostCreate then calls the init hooks in a fixed order. One lazily created
 * loading dialog serves every show and hide call.
 */
package com.quavalor.vau.base.core.mvvm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.quavalor.vau.common.R
import com.quavalor.vau.common.tracking.opt.ActivityLogHelper
import unnamed.BindingInflater
import unnamed.CrashReporter
import unnamed.FoldMonitor
import unnamed.LoadingDialog2
import unnamed.LoadingDialogHost
import unnamed.LocaleManager2
import unnamed.Logger4
import unnamed.PagePerfTracker
import unnamed.PageTracker
import unnamed.ThemeUtils
import unnamed.ViewStateUtils
import unnamed.ViewUtils
import unnamed.WindowHelper

abstract class BaseMvvmBindingActivity<VB : ViewBinding> :
    AppCompatActivity(), LoadingDialogHost, View.OnClickListener {
    /**
     * The binding is inflated on first access, which onCreate triggers through
     * setContentView(mBinding.root).
     */
    val mBinding: VB by lazy { BindingInflater.inflate(this, 0, this.layoutInflater) }
    internal val mLoadingDialog by lazy { LoadingDialog2(this) }

    open fun initTheme() {
        // A default theme selects AppTheme and sets the light-status-bar flag; otherwise
        // TintAppTheme is used and the flag is cleared.
        val darkMode = ThemeUtils.isDefaultTheme()
        setTheme(if (darkMode) R.style.AppTheme else R.style.TintAppTheme)
        setDarkStatusIcon(darkMode)
    }

    open fun fitsSystemWindows() = true

    open fun getLightStatusBarColor() = R.color.cffffff

    open fun getHintStatusBarColor() = R.color.c1a1d20

    open fun initViewStub() {}

    open fun initParam(savedInstanceState: Bundle?) {}

    abstract fun initView()

    open fun initData() {}

    open fun createObserver() {}

    open fun initListener() {}

    open fun registerBackPressEvent() = false

    open fun handleBackPressEvent() {}
    open fun enableFoldMonitor() = false

    /**
     * The incoming context passes through LocaleManager2 before the activity attaches to it, and
     * onConfigurationChanged reapplies the locale after each configuration change.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager2.wrapContext(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager2.applyLocale(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (traceLoadTime()) PagePerfTracker.INSTANCE.recordActivityCreate(this)
        // The theme must be set before setContentView inflates the views, or they would be styled
        // with the manifest theme.
        initTheme()
        setContentView(mBinding.root)
        if (traceLoadTime()) PagePerfTracker.INSTANCE.trackActivityFirstDraw(this, mBinding.root)
        if (fitsSystemWindows()) {
            mBinding.root.fitsSystemWindows = true
        }
        WindowHelper.setupWindow(this)
        WindowHelper.setupSystemBars(this)
        if (enableFoldMonitor()) {
            FoldMonitor.attach(this)
            FoldMonitor.foldState().observe(this) {
                onFoldChanged(it)
            }
        }
        if (registerBackPressEvent()) {
            // The callback is registered with this activity as lifecycle owner and is enabled, so
            // while the activity is started, back presses go to handleBackPressEvent instead of
            // the default back action.
            onBackPressedDispatcher.addCallback(this, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressEvent()
                }
            })
        }
        PageTracker.track(this, mBinding)
    }

    open fun onFoldChanged(isOpen: Boolean) {}

    open fun traceLoadTime() = false

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // These hooks run after onCreate, onStart and any onRestoreInstanceState, so views and
        // restored state exist first; initParam receives the same saved bundle as onCreate.
        initViewStub()
        initParam(savedInstanceState)
        initView()
        initData()
        createObserver()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (traceLoadTime()) PagePerfTracker.INSTANCE.recordActivityResume(this)
    }

    override fun onClick(view: View?) {
    }

    override fun showLoadDialog() {
        // A finishing or destroyed activity has no usable window to show the dialog on, and the
        // isShowing check keeps repeated calls from showing it twice.
        if (!isFinishing && !isDestroyed) {
            val dialog = mLoadingDialog
            if (dialog.isShowing) {
                return
            }
            dialog.show()
        }
    }

    override fun showLoadDialogForTouchPenetrate() {
        val dialog = mLoadingDialog
        if (!isFinishing && !isDestroyed) {
            if (dialog.isShowing) {
                return
            }
            // NOT_TOUCH_MODAL plus NOT_TOUCHABLE lets touches pass through the dialog window to
            // the activity beneath it while it is shown.
            dialog.window?.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }

            dialog.show()
        }
    }

    override fun hideLoadDialog() {
        // Dismiss failures are logged rather than thrown, so calls from observers and onDestroy
        // cannot crash the activity.
        try {
            if (mLoadingDialog.isShowing) mLoadingDialog.dismiss()
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /**
     * 设置状态栏反色
     *
     * @param bDark 是否需要反色
     */
    private fun setDarkStatusIcon(bDark: Boolean) {
        val decorView = window.decorView
        var ui = decorView.systemUiVisibility
        ui = if (bDark) {
            // 反色
            ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = ui
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoadDialog()
    }

    @Suppress("DEPRECATION")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // A failed restore is reported and logged, and the activity continues without that state.
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Exception) {
            CrashReporter.report(e)
            Logger4.logThrowable(e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The decor view is prepared before super saves the view hierarchy state.
        window?.let {
            it.decorView?.let {
                ViewStateUtils.prepareForSaveState(it)
            }
        }
        super.onSaveInstanceState(outState)
    }

    fun openActivity(toActivity: Class<out Activity>?) {
        openActivity(toActivity, null)
    }

    //打开新的页面 跳转并携带数据
    fun openActivity(toActivity: Class<out Activity>?, parameter: Bundle?) {
        // The whole launch runs inside ViewUtils.throttle. A null parameter adds no extras, and
        // the intent is recorded before startActivity.
        ViewUtils.throttle {
            val intent = Intent(this, toActivity)
            parameter?.run {
                intent.putExtras(this)
            }
            ActivityLogHelper.recordIntent(intent, toActivity)
            startActivity(intent)
        }
    }

    /**
     * Null view models are skipped. Each non-null one is observed with this activity's lifecycle,
     * so true shows the shared dialog and false hides it.
     */
    fun addLoadingObserve(vararg viewModels: BaseViewModel?) {
        viewModels.forEach {
            it?.loadingChange?.liveData?.observe(this) { isLoading ->
                if (isLoading) showLoadDialog() else hideLoadDialog()
            }
        }
    }


}
