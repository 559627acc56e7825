/*
 * Hosts MainFragment and ties performance tracking, page tracking and preloading to the activity
 * lifecycle. onCreate inflates the lazily built binding, adds the fragment under fragmentTag, and
 * binds preloading of primaryTabs. onResume reloads preloading with secondaryTabs. onNewIntent
 * uses the same tag to find the fragment and pass intents to it. Back presses send the task to the
 * background instead of finishing the activity.
 */
package com.quavalor.vau.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.home.databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityInitializer
import unnamed.AppHolder
import unnamed.PagePerfTracker
import unnamed.PageTracker
import unnamed.PerpNavigator
import unnamed.PreloadTaskManager
import unnamed.PushService
import unnamed.ServiceLocator
import unnamed.WindowColorHelper

class MainActivity : BaseActivity() {
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    private val fragmentTag = "MAIN_FRAGMENT"

    override fun onCreate(savedInstanceState: Bundle?) {
        AppHolder.setAppId(javaClass.name)
        super.onCreate(savedInstanceState)
        PagePerfTracker.INSTANCE.recordActivityCreate(this)
        ActivityInitializer.initialize(this)

        // 窗口着色
        val window = this.window
        WindowColorHelper.apply(window)

        setContentView(binding.root)
        // Called after setContentView, so the decor view being tracked already holds the inflated
        // layout.
        PagePerfTracker.INSTANCE.trackActivityFirstDraw(this, window.decorView)

        // 注册返回事件回调
        registerBackCallback()

        // 添加主Fragment
        if (savedInstanceState == null) {
            // Runs only on a fresh start, because after recreation the FragmentManager restores
            // the tagged fragment itself and a second replace would swap it for a new instance.
            supportFragmentManager.beginTransaction()
                .replace(R.id.mMainFragmentContainer, MainFragment(), fragmentTag)
                .commit()
        }

        // 代码中开始预加载
        PreloadTaskManager.bindLifecycle(this) { primaryTabs }

        // 等待移动推送服务就绪
        lifecycleScope.launch(Dispatchers.IO) {
            // Waits on the IO dispatcher so the main thread is not blocked. If no PushService is
            // registered, this does nothing. The job is cancelled with the lifecycle.
            ServiceLocator.get(PushService::class.java)?.awaitReady()
        }
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back never finishes this activity, so it stays alive in the background.
                moveTaskToBack(true)
            }
        })
    }

    // 监听折叠屏折叠事件
    override fun enableFoldMonitor() = true

    override fun onFoldChanged(isOpen: Boolean) {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the intent so that later calls to getIntent return the newest one rather than the
        // launch intent.
        setIntent(intent)
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is MainFragment) {
            fragment.onNewIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        PreloadTaskManager.reloadTasks(this) { secondaryTabs }
        PagePerfTracker.INSTANCE.recordActivityResume(this)
    }

    override fun onStart() {
        super.onStart()
        PageTracker.start(this, binding)
    }

    override fun onStop() {
        super.onStop()
        PageTracker.stop(this)
    }

    companion object {
        /**
         * Each read builds a fresh list. It is empty when the navigator, its adapter or the items
         * are null.
         */
        val primaryTabs: List<PreloadTaskManager.TaskInfo>
            get() = buildList {
                ServiceLocator.get(PerpNavigator::class.java)?.pagerAdapter?.items?.forEach {
                    add(PreloadTaskManager.TaskInfo(it))
                }
            }

        val secondaryTabs: List<PreloadTaskManager.TaskInfo>
            get() = buildList {
                ServiceLocator.get(PerpNavigator::class.java)?.ordersController?.items?.forEach {
                    add(PreloadTaskManager.TaskInfo(it))
                }
            }
    }
}
