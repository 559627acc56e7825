/*
 * A prompt for signed-out users whose button opens the password login route and records a tracking
 * event. The binding is lazy but is read in init, so the layout is inflated when the view is
 * built.
 */
package com.quavalor.vau.copytrading.biz.home.widget.asset

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.copytrading.databinding.TradeMergeCopyUserNotLoginBinding
import org.json.JSONObject
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.UserSession
import unnamed.setDebouncedClickListener

class CopyUserNotLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TradeMergeCopyUserNotLoginBinding.inflate(LayoutInflater.from(context), this) }

    init {
        binding.buttonLogin.setDebouncedClickListener { onLoginClick(it) }
    }

    companion object {
        /**
         * The login route opens only when the user is not logged in, but the
         * CopyNew_PreGuide_Click event with button_name SignUp/Login is sent on every click either
         * way.
         */
        private fun onLoginClick(v: View) {
            if (!UserSession.isLoggedIn()) {
                RouterLauncher.postOpen("/account/login_pwd")
            }
            val jSONObject = JSONObject()
            jSONObject.put("button_name", "SignUp/Login")
            SensorsTracker.trackWithProperties("CopyNew_PreGuide_Click", jSONObject)
        }
    }
}
