/*
 * Hosts the registration screens in a navigation host and sends the Up action to that host's
 * controller.
 */
package cn.com.torrovo.page.user.register

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity

class RegisterActivity : BaseActivity() {

    /**
     * Lazy, so the lookup runs only after setContentView has inflated the view with id
     * registerFragment; an earlier read would throw.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.registerFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }
}
