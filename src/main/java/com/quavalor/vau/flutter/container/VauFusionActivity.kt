/*
 * Hosts a Flutter page in a Fusion container activity and sets the theme and navigation bar color
 * from the current light or dark setting. It can also hand out a bitmap of the Flutter content. On
 * API 26 and up it tries ScreenshotHelper first and uses the engine renderer's bitmap if that
 * fails. Below API 26 it uses only the renderer bitmap. Each path checks that the activity is
 * still alive before calling back.
 */
package com.quavalor.vau.flutter.container

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import com.melvono.fusion.container.FusionActivity
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.R.style
import unnamed.PushTokenManager
import unnamed.ScreenshotCallback
import unnamed.ScreenshotHelper
import unnamed.ThemeUtils

class VauFusionActivity : FusionActivity() {

    fun changeNavigatorBarColor(isLight: Boolean) {
        window.navigationBarColor = if (isLight) {
            // Dark navigation bar icons on light background
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                window.insetsController?.setSystemBarsAppearance(
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
            getColor(color.cffffff)
        } else {
            getColor(color.c1a1d20)
        }
    }

    /**
     * 获取 Flutter 页面的 Bitmap
     * @param b 截图完成或失败后的回调，截图失败时回调备用方案的结果，可能为 null。
     */
    fun getFlutterBitmap(b: (Bitmap?) -> Unit) {
        // When the activity is finishing or destroyed, b is never invoked.
        if (isFinishing || isDestroyed) return
        
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            b.invoke(renderFlutterBitmap())
        } else {
            captureFlutterView(object : ScreenshotCallback {
                override fun onError(error: String) {
                    PushTokenManager.logError(Exception(error))
                    if (isFinishing || isDestroyed) return
                    b.invoke(renderFlutterBitmap())
                }

                override fun onCaptured(bitmap: Bitmap?) {
                    if (isFinishing || isDestroyed) {
                        // A capture that arrives after the activity has gone is recycled here,
                        // because no callback will receive it.
                        bitmap?.recycle()
                        return
                    }
                    b.invoke(bitmap)
                }
            })
        }
    }

    /**
     * 截取 Flutter 页面
     * @param callback 截图结果回调
     */
    fun captureFlutterView(callback: ScreenshotCallback) {
        ScreenshotHelper.captureScreenshot(this, callback)
    }

    /**
     * 手动导出 Bitmap（备用方案）
     */
    fun renderFlutterBitmap(): Bitmap? {
        return flutterEngine?.renderer?.bitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isLightTheme = ThemeUtils.isLightTheme()
        setTheme(
            if (isLightTheme) style.AppTheme else style.TintAppTheme
        )
        // One theme check decides both the theme style and the navigation bar color, so the two
        // always match.
        changeNavigatorBarColor(isLightTheme)
    }
}
