/*
 * Runs at app startup through androidx.startup and switches on Firebase Analytics collection, with
 * no other initializers it has to wait for.
 */
package cn.com.torrovo.initializer

import android.content.Context

import androidx.startup.Initializer

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initAnalytics(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initAnalytics(context: Context) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }
}
