/*
 * Connects an area-code input view to a country picker screen and keeps the view showing the area
 * code held by AreaCodeViewModel. One of the two public constructors records the Fragment or
 * FragmentActivity host, and setup() must then run once: it registers an activity-result launcher
 * on that host, installs a click handler that launches SelectCountryNumActivity, observes the view
 * model's area-code LiveData and asks the view model for the initial code. A RESULT_OK pick is
 * handed to viewModel.setAreaCodeData and then to the caller's callback. The view's text is
 * changed only from the LiveData observer, never directly from the result handler. Only
 * AuDropdownInput and LoginInputMobileView are accepted; any other view makes setup() throw.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.common.account.data.SelectCountryNumBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.R
import com.quavalor.vau.user.district.page.SelectCountryNumActivity
import com.quavalor.vau.user.login.viewmodel.AreaCodeViewModel
import com.quavalor.vau.user.widget.LoginInputMobileView
import com.torrovo.ui.component.AuDropdownInput

/**
 * 区号选择功能委托类
 *
 * 功能特性：
 * - 支持 AuDropdownInput 和 LoginInputMobileView
 * - 调用 setup() 时请求初始的区号
 * - 选择国家后，若开启 showKeyboard 且 view 是 AuDropdownInput，自动请求焦点并显示软键盘
 */
class AreaCodePickerDelegate private constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val view: View,
    private val viewModel: AreaCodeViewModel,
    private val fromFragment: Boolean
) {

    /**
     * Receives the picked bean after the view model has been updated; null means the caller is not
     * notified.
     */
    private var callback: ((SelectCountryNumBean) -> Unit)? = null
    /**
     * Receives the fixed string "CountryCode" on every click of the area-code part, right after
     * the picker launch is requested and before any result arrives.
     */
    private var countryCodeCallback: ((String) -> Unit)? = null
    /**
     * Stays null until setup() runs; openPicker uses a safe call, so a null launcher silently
     * skips launching.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Only one of fragment and activity is set, by the matching secondary constructor;
     * fromFragment tells registerLauncher and getActiveActivity which one to read.
     */
    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null
    /**
     * Only has an effect when the view is an AuDropdownInput; see onPickerResult.
     */
    private var showKeyboard: Boolean = false

    companion object {
        private const val TAG = "AreaCodePickerDelegate"
    }

    // Fragment 版本
    constructor(fragment: Fragment, view: View, viewModel: AreaCodeViewModel) : this(
        fragment.viewLifecycleOwner, fragment.requireContext(), view, viewModel, true
    ) {
        // Set in the constructor body, after the primary constructor has run.
        // fragment.viewLifecycleOwner throws when the fragment has no view, so this constructor
        // only works while the fragment's view exists, and the area-code observer ends with that
        // view rather than with the fragment.
        this.fragment = fragment
    }

    // Activity 版本
    constructor(activity: FragmentActivity, view: View, viewModel: AreaCodeViewModel) : this(
        activity, activity, view, viewModel, false
    ) {
        // The activity also serves as lifecycle owner and context, so the area-code observer lasts
        // as long as the activity.
        this.activity = activity
    }

    /**
     * 统一绑定入口，内部自动完成 ActivityResult 注册、View 绑定、观察者注册和初始化请求。
     */
    fun setup(
        callback: ((SelectCountryNumBean) -> Unit)? = null,
        showKeyboard: Boolean = false,
        countryCodeCallback: ((String) -> Unit)? = null
    ) {
        // 1. 保存 callback 和其他配置
        this.callback = callback
        this.showKeyboard = showKeyboard
        this.countryCodeCallback = countryCodeCallback

        // 2. 注册 ActivityResult
        registerLauncher()

        // 3. 绑定 View
        bindView()

        // 4. 观察区号结果
        observeAreaCode()

        // 5. 请求初始的区号
        viewModel.initAreaCode()
    }

    /**
     * Both branches use PassThroughResultContract and end in onPickerResult. AndroidX requires
     * this registration before the host reaches STARTED, so setup() has to be called early in the
     * host's lifecycle. If the chosen host field is null, launcher stays null.
     */
    private fun registerLauncher() {
        launcher = if (fromFragment) {
            fragment?.registerForActivityResult(PassThroughResultContract()) {
                handleFragmentResult(it)
            }
        } else {
            activity?.registerForActivityResult(PassThroughResultContract()) {
                handleActivityResult(it)
            }
        }
    }

    /**
     * 绑定区号点击处理。
     */
    private fun bindView() {
        // An unsupported view throws IllegalArgumentException after the launcher is already
        // registered but before the observer is added and the initial request is sent.
        when (view) {
            is AuDropdownInput -> bindDropdown(view)
            is LoginInputMobileView -> bindMobileView(view)
            else -> throw IllegalArgumentException("不支持的 View 类型: ${view.javaClass.simpleName}，仅支持 AuDropdownInput 或 LoginInputMobileView")
        }
    }

    private fun bindDropdown(view: AuDropdownInput) {
        // Assigning the property replaces any dropdown listener set earlier.
        view.onDropdownInputListener =
            object : AuDropdownInput.OnDropdownInputListener {
                override fun onDropdownClick() {
                    view.selectUp(false)
                    openPicker()
                    // Every click sends the same string, so this callback can only signal that a
                    // click happened, not which code was chosen.
                    countryCodeCallback?.invoke("CountryCode")
                }
            }
    }

    private fun bindMobileView(view: LoginInputMobileView) {
        view.areaCodeClickListener {
            openPicker()
            countryCodeCallback?.invoke("CountryCode")
        }
    }

    private fun observeAreaCode() {
        // Tied to lifecycleOwner, so updates reach the view only while it is at least STARTED. The
        // when needs no else branch because bindView has already rejected other view types.
        viewModel.getAreaCodeLiveData().observe(lifecycleOwner) { data ->
            when (view) {
                is AuDropdownInput -> showLeadingCode(view, data)
                is LoginInputMobileView -> setMobileAreaCode(view, data)
            }
        }
    }

    /**
     * Fragment and activity results are handled the same way; both pass resultCode and data to
     * onPickerResult.
     */
    private fun handleFragmentResult(result: ActivityResult) {
        onPickerResult(result.resultCode, result.data)
    }

    private fun handleActivityResult(result: ActivityResult) {
        onPickerResult(result.resultCode, result.data)
    }

    /**
     * The countryNum in the view model's sign-up request bean goes to the picker as its argument;
     * it is null when there is no bean.
     */
    private fun openPicker() {
        val intent = SelectCountryNumActivity.createIntent(
            context,
            viewModel.getSignUpRequestBean()?.countryNum
        )
        launcher?.launch(intent)
    }

    private fun onPickerResult(resultCode: Int, data: Intent?) {
        // A cancelled or failed pick (any code other than RESULT_OK) changes nothing and skips the
        // callback.
        if (resultCode != Activity.RESULT_OK) return
        // A missing intent or a missing "select_area_code" extra also returns without updating
        // anything.
        val result =
            data?.getParcelableExtra<SelectCountryNumBean>("select_area_code")
                ?: return
        // The view is not touched here; any change in the display comes through the observer
        // registered in observeAreaCode.
        viewModel.setAreaCodeData(result)
        // 如果需要显示软键盘，在选择国家后显示
        if (showKeyboard && view is AuDropdownInput) {
            // post only queues the focus request on the view's message queue, so it runs after
            // this handler and after the callback below.
            view.post {
                requestFocusAndShowKeyboard(view)
            }
        }
        // Runs synchronously, before the posted focus and keyboard steps.
        callback?.invoke(result)
    }

    /**
     * 显示前导区号并同步前导国旗图标。
     */
    private fun showLeadingCode(view: AuDropdownInput, areaCode: String) {
        // For example, an areaCode of "61" is shown as "+61".
        view.setLeadingText("+${areaCode}")
        view.leadingIconView.visibility = View.VISIBLE
        // The tertiary background colour is applied whichever image is then set below.
        view.leadingIconView.setBackgroundColor(ThemeColors3.bgTertiaryColor())
        val imageUrl = viewModel.getSignUpRequestBean()?.countryImgUrl.orEmpty()
        // The choice of the bundled default flag depends only on the URL stored in SpManager
        // matching the marker "default_country_img_url"; otherwise the URL from the view model's
        // bean is loaded.
        if (SpManager.getCountryImgUrl() == "default_country_img_url") {
            view.leadingIconView.setImageResource(R.drawable.img_australia_country) // 设置默认图标
        } else {
            ImageLoader2.load(context, imageUrl, view.leadingIconView)
        }
    }

    /**
     * 更新手机号区号展示。
     */
    private fun setMobileAreaCode(view: LoginInputMobileView, areaCode: String) {
        // Unlike showLeadingCode, the code is passed on without a "+" prefix.
        view.setAreaCodeText(areaCode)
    }

    /**
     * 获取活跃的 Activity（用于显示软键盘）
     */
    private fun getActiveActivity(): FragmentActivity? {
        // In fragment mode the activity is read at call time, so it is null if the fragment is no
        // longer attached by then.
        return if (fromFragment) {
            fragment?.activity
        } else {
            activity
        }
    }

    /**
     * 请求焦点并显示软键盘
     */
    private fun requestFocusAndShowKeyboard(view: AuDropdownInput) {
        // Exceptions are caught and only logged, so a failure here never reaches the picker-result
        // flow or the caller's callback.
        try {
            // 请求输入框焦点
            view.getEditText().requestFocus()
            // 显示软键盘
            val activeActivity = getActiveActivity()
            // Focus is requested first and the keyboard step follows 200 ms later. If the
            // activity, window or decor view is null, focus is still requested but the keyboard
            // step is skipped.
            activeActivity?.window?.decorView?.postDelayed({
                showSoftKeyboard(activeActivity)
            }, 200)
        } catch (e: Exception) {
            // 出现异常时记录错误，不影响主流程
            Logger.e(tag = TAG, message = "设置焦点和软键盘时出错: ${e.message}")
        }
    }

    /**
     * 显示软键盘
     */
    private fun showSoftKeyboard(activity: FragmentActivity?) {
        try {
            // Receives a possibly null activity; any exception thrown here is logged rather than
            // propagated.
            KeyboardUtil.resetKeyboardIfHidden(activity)
            // Logged only when the call above returned without throwing.
            Logger.d(tag = TAG, message = "软键盘显示命令已发送")
        } catch (e: Exception) {
            Logger.e(tag = TAG, message = "显示软键盘失败: ${e.message}")
        }
    }
}
