/*
 * Hosts the registration navigation graph: it sets a layout containing the registerFragment nav
 * host, stores the intent's accountType (0 when absent) in an activity-scoped RegisterViewModel
 * for its fragments, and routes Up navigation to that nav host.
 */
package cn.com.torrovo.page.user.register

import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.navigation.Navigation
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.util.KeyboardUtil
import org.greenrobot.eventbus.EventBus

class RegisterFirstActivity : BaseActivity() {

    val viewModel: RegisterViewModel by viewModels()

    /**
     * Lazy so the lookup runs only after setContentView has put the registerFragment view in
     * place.
     */
    private val navController by lazy { Navigation.findNavController(this, R.id.registerFragment) }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        KeyboardUtil.hideKeyboardOnTouch(this, this.currentFocus?.rootView, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        viewModel.setAccountType(intent.getIntExtra("accountType", 0))
        EventBus.getDefault().post("logout_guide_clear")
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

}
