/*
 * Implements hy5: a() reports an empty class list, and b(context) passes the context straight on
 * to initFirebase.
 */
package cn.com.torrovo.common.utils.initializer

import android.content.Context

import unnamed.hy5

class FirebaseInitializer : hy5 {
    override fun a(): List<Class<*>> {
        return emptyList()
    }

    override fun b(context: Context) {
        initFirebase(context)
    }

    fun initFirebase(context: Context) {
    }
}
