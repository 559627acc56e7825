package cn.com.torrovo.common.mvvm.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cn.com.torrovo.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityStack
import unnamed.AutoTrackHelper
import unnamed.BindingInflater
import unnamed.ClickDebouncer
import unnamed.LanguageUtil
import unnamed.LoadingDialog
import unnamed.LoadingView
import unnamed.ThemeUtil

/**
 * Documentation: BaseMvvmBindingActivity : An abstract base activity class that is a part of an MVVM architecture using ViewBinding.
 *
 * This class provides a foundation for activities using ViewBinding for efficient UI interactions.
 */
abstract class BaseMvvmBindingActivity<VB : ViewBinding> : AppCompatActivity(), LoadingView, View.OnClickListener {

    // Binding reference for the activity. Lazily initialized upon first access.
    val binding: VB by lazy { createBinding() }

    // Loading dialog instance, lazily initialized.
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    /**
     * Initializes the activity and sets up necessary configurations.
     * @param savedInstanceState Bundle containing the state of the app the last time it was used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme must be set before any view is inflated. binding is lazy and first read on the
        // next line, so it inflates with this theme; reading binding before this point would
        // inflate with the old one.
        applyTheme() // Apply the current theme.
        setContentView(binding.root) // Set the content view to the root view from binding.

        // Adjust layout for system windows if needed.
        if (shouldFitSystemWindows()) {
            binding.root.fitsSystemWindows = true
        }

        // Paired with remove in onDestroy, so the stack holds only activities that have not been
        // destroyed.
        ActivityStack.getInstance().add(this) // Add this activity to the global activity stack.

        AutoTrackHelper.registerPage(this)

        AutoTrackHelper.trackPage(this)

        // Check if a custom back press callback should be used.
        if (isBackPressedCallbackEnabled()) {
            // The callback is enabled from the start and consumes every back press. With the empty
            // default handleBackPressed, back does nothing, so overrides must finish the activity
            // themselves when needed. The callback is removed along with this activity's
            // lifecycle.
            onBackPressedDispatcher.addCallback(    // Register the back press callback
                this,
                object : OnBackPressedCallback(true) {
                    // Overriding the default back press action.
                    override fun handleOnBackPressed() {
                        handleBackPressed()
                    }
                }
            )
        }
    }

    /**
     * Creates and returns the binding instance for the activity.
     * @return ViewBinding instance.
     */
    private fun createBinding(): VB {
        return BindingInflater.inflate(this@BaseMvvmBindingActivity, 0, layoutInflater)
    }

    /**
     * Hook method for custom setup after onCreate.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onStart and any onRestoreInstanceState, so these hooks see the
        // content view set and, when enabled, EventBus already registered. The order is view,
        // saved state (null on a fresh start), data, listeners, observers, then finished.
        initView()
        initSavedState(savedInstanceState)
        initData()
        initListeners()
        initObservers()
        initFinished()
    }

    /**
     * Manages the lifecycle state when starting the activity.
     * Registers the activity with EventBus if it's enabled and not already registered.
     */
    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity returns to the foreground, but unregister happens
        // only in onDestroy. EventBus throws if the same subscriber registers twice.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Cleans up any resources used by the activity when it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        ActivityStack.getInstance().remove(this) // Remove this activity from the global activity stack.
        // A dialog still showing when its activity is destroyed leaks its window.
        dismissLoadingDialog()  // Dismisses the loading dialog.
    }

    /**
     * Overrides the method to ensure the configuration changes (like language settings) are applied.
     * @param newConfig The new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the language after each configuration change this activity handles itself.
        LanguageUtil.updateLanguage(this)
    }

    /**
     * Displays the loading dialog if the activity is in a valid state.
     */
    override fun showLoadingDialog() {
        // Showing a dialog for a finishing or destroyed activity can fail with a
        // BadTokenException. Repeated true values do not show the dialog again.
        if (!isFinishing && !isDestroyed && !loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * Dismisses the loading dialog if it is showing.
     */
    override fun dismissLoadingDialog() {
        // dismiss can throw if the dialog window is already detached late in teardown. The error
        // is printed and otherwise ignored.
        try {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches the base context to the activity. Ensures consistent language and configurations.
     * @param newBase Original context.
     */
    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so every resource this activity loads comes through the
        // wrapped context.
        super.attachBaseContext(LanguageUtil.wrap(newBase))
    }

    /**
     * Determines whether system windows should fit this view. Useful for custom layouts.
     * @return Boolean indicating if system windows should fit.
     */
    open fun shouldFitSystemWindows(): Boolean = true

    /**
     * Hook method for custom initialization when the view is ready.
     */
    open fun initFinished() {}

    /**
     * Enables custom back press callback.
     * @return Boolean indicating if custom back press callback should be used.
     */
    open fun isBackPressedCallbackEnabled(): Boolean = false

    /**
     * Handles the back press event.
     */
    open fun handleBackPressed() {}

    /**
     * Applies the current theme to the activity.
     */
    open fun applyTheme() {
        // Check which theme is currently selected.
        val isNightMode = ThemeUtil.isDarkTheme()
        // Set the appropriate theme based on day/night mode.
        setTheme(if (isNightMode) R.style.AppTheme else R.style.TintAppTheme)
        setLightStatusBar(isNightMode)
    }

    /**
     * Toggles the light status bar flag based on the theme mode. Affects the appearance of the status bar icons.
     * @param isDark Boolean indicating if the theme is dark.
     */
    private fun setLightStatusBar(isDark: Boolean) {
        // Using View's System Ui Flags to style the status bar.
        val decorView = window.decorView
        // Only the light-status-bar bit is changed; the other visibility flags read here are kept.
        val flags = decorView.systemUiVisibility
        if (isDark) {
            // Add the light status bar flag.
            decorView.systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Remove the light status bar flag.
            decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Initializes the view elements. Override in subclasses to customize view behavior.
     */
    open fun initView() {}

    /**
     * Initializes data objects or properties. Override in subclasses to set up data.
     */
    abstract fun initData()

    /**
     * Initializes saved state. Override in subclasses to handle state restoration.
     * @param savedInstanceState Bundle containing the state of the activity.
     */
    open fun initSavedState(savedInstanceState: Bundle?) {}

    /**
     * Initializes listeners for view events. Override in subclasses to set custom listeners.
     */
    open fun initListeners() {}

    /**
     * Initializes and sets up observers for LiveData or other observable data.
     * Override in subclasses to set up observers.
     */
    open fun initObservers() {}

    /**
     * Default click event listener implementation; only reports the click for tracking.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Subclass overrides that skip super lose click tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Determines whether EventBus is enabled for communication.
     * @return Boolean indicating if EventBus should be active.
     */
    open fun isEventBusEnabled(): Boolean = false

    /**
     * Handles EventBus messages on the main thread.
     * @param eventTag The tag of the event received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMsgEvent(eventTag: String) {}

    /**
     * Observes changes to multiple ViewModels' loading states, displaying the loading dialog accordingly.
     * @param viewModels The ViewModels to observe.
     */
    fun observeLoadingChanges(vararg viewModels: BaseViewModel?) {
        for (viewModel in viewModels) {
            viewModel?.let {
                // Each non-null ViewModel gets its own observer on the single dialog. A false from
                // any of them hides the dialog even while another is still loading. Null entries
                // are skipped.
                it.loadingChange.liveData.observe(this) { isShow ->
                    when (isShow) {
                        true -> showLoadingDialog()
                        else -> dismissLoadingDialog()
                    }
                }
            }
        }
    }

    /**
     * Navigates to a different Activity specified by the provided [toActivity].
     * @param toActivity The [Class] object of the Activity to navigate to.
     */
    fun navigateTo(toActivity: Class<*>) {
        navigateWithBundle(toActivity, null)
    }

    /**
     * Navigates to a different Activity, optionally passing parameters using [Bundle].
     * @param toActivity The [Class] object of the Activity to navigate to.
     * @param parameter Optional [Bundle] containing parameters to pass to the target Activity.
     */
    fun navigateWithBundle(toActivity: Class<*>, parameter: Bundle?) {
        // navigateTo also passes through here; navigateForResult does not use ClickDebouncer.
        ClickDebouncer.debounce {
            val intent = Intent(this@BaseMvvmBindingActivity, toActivity)
            parameter?.let(intent::putExtras)
            startActivity(intent)
        }
    }

    /**
     * Starts a new Activity with the specified [parameters] and returns the result.
     *
     * @param cls The class of the Activity to start.
     * @param parameters A [Bundle] containing data to be passed to the new Activity as extras.
     *                   It can be null if no extra data is needed.
     * @param requestCode A code that identifies this operation. Used to identify the result
     *                    when the new Activity finishes and returns data back to this Activity.
     *
     * Note: Use this method when you need to start a new Activity and also want to receive result data back.
     */
    fun navigateForResult(cls: Class<*>, parameters: Bundle?,requestCode:Int) {
        val intent = Intent()
        intent.setClass(this@BaseMvvmBindingActivity, cls)
        if (parameters != null) {
            intent.putExtras(parameters)
        }
        // The result is delivered to onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode)
    }
}
