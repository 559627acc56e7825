/*
 * Collects everything needed for one routing call through chained setters, each of which changes
 * this object and returns it. The gathered state (extras bundle, service params, flags,
 * interceptor lists, callbacks, method name and launcher) is internal, so it is read inside the
 * module only after open() or getInstance() passes the whole request to RouterCore. Configure the
 * request before calling either of them, because the object is handed over as it stands at that
 * moment. open() checks InitState first; getInstance() does not.
 */
package com.quavalor.hrouter.interceptor

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.InitState
import unnamed.RouteEntry
import unnamed.RouterCore
import unnamed.RouterInterceptor
import unnamed.re

@Keep
class RouterRequest private constructor(
    var context: Context?, var url: String
) {

    /**
     * The context comes from RouterCore.defaultContext(). createWithUrl uses this constructor,
     * while createWithContext uses the private one, so its context may be null.
     */
    constructor(url: String) : this(RouterCore.defaultContext(), url)

    companion object {
        fun createWithContext(context: Context?, url: String): RouterRequest {
            return RouterRequest(context, url)
        }

        fun createWithUrl(url: String): RouterRequest {
            return RouterRequest(url)
        }
    }

    /**
     * Bundle puts replace earlier values, so adding the same key twice keeps only the last value.
     */
    internal var extras: Bundle = Bundle()

    /**
     * Holds service parameters; null values are allowed, and a repeated key replaces the earlier
     * value.
     */
    internal var params: java.util.HashMap<String, Any?> = java.util.HashMap()

    internal var flags: Int = 0

    @Deprecated("Use resultLauncher instead")
    internal var requestCode: Int? = null

    internal var withoutInterceptor: Boolean = false

    internal var interceptors: ArrayList<RouterInterceptor>? = null

    internal var preRouteInterceptors: ArrayList<RouterInterceptor>? = null

    internal var onFailureFunction: (() -> Unit)? = null

    internal var doAfterFunction: (() -> Unit)? = null

    internal var methodName: String = ""

    internal var resultLauncher: re? = null

    internal var routeMeta: RouteEntry? = null

    fun getExtras(): Bundle {
        return extras
    }

    fun getRouteMeta(): RouteEntry? {
        return routeMeta
    }

    fun setContext(context: Context): RouterRequest {
        this.context = context
        return this
    }

    fun setUrl(url: String): RouterRequest {
        this.url = url
        return this
    }

    internal fun setRouteMeta(routeMeta: RouteEntry?): RouterRequest {
        this.routeMeta = routeMeta
        return this
    }

    /**
     * Replaces the flags rather than combining them, so setFlags(1) followed by setFlags(2) leaves
     * flags at 2.
     */
    fun setFlags(flag: Int): RouterRequest {
        this.flags = flag
        return this
    }

    @Deprecated("Use withResultLauncher instead")
    fun setRequestCode(requestCode: Int): RouterRequest {
        this.requestCode = requestCode
        return this
    }

    fun setResultLauncher(launcher: re): RouterRequest {
        this.resultLauncher = launcher
        return this
    }

    fun addBundleExtra(key: String, value: String): RouterRequest {
        extras.putString(key, value)
        return this
    }

    fun addBundleExtra(key: String, value: Parcelable): RouterRequest {
        extras.putParcelable(key, value)
        return this
    }

    fun addBundleExtra(key: String, value: Int): RouterRequest {
        extras.putInt(key, value)
        return this
    }

    fun addBundleExtra(key: String, value: Boolean): RouterRequest {
        extras.putBoolean(key, value)
        return this
    }

    /**
     * Copies every entry of the given bundle into extras, overwriting keys that are already
     * present.
     */
    fun addBundleExtra(extra: Bundle): RouterRequest {
        extras.putAll(extra)
        return this
    }

    /**
     * Add a service parameter
     *
     * @param key   parameter key
     * @param value parameter value
     */
    fun addServiceParam(key: String, value: Any?): RouterRequest {
        params[key] = value
        return this
    }

    /**
     * Skip all interceptors
     *
     * @param withoutInterceptor
     * @return this
     */
    fun setWithoutInterceptor(withoutInterceptor: Boolean): RouterRequest {
        this.withoutInterceptor = withoutInterceptor
        return this
    }

    /**
     * Add route interceptor(when open)
     *
     * @param interceptors interceptors
     * @return this
     */
    fun addInterceptors(vararg interceptors: RouterInterceptor): RouterRequest {
        // The list is created on first use with capacity 3 and stays null if this is never called,
        // so readers must handle null. Repeated calls append, and duplicates are kept.
        if (this.interceptors == null) {
            this.interceptors = ArrayList(3)
        }

        this.interceptors?.addAll(interceptors)
        return this
    }

    /**
     * Add route interceptor(before route)
     *
     * @param interceptors interceptors
     * @return this
     */
    fun addPreRouteInterceptors(vararg interceptors: RouterInterceptor): RouterRequest {
        // Same lazy creation and append behaviour as addInterceptors, but for the separate
        // pre-route list.
        if (preRouteInterceptors == null) {
            preRouteInterceptors = ArrayList(3)
        }

        preRouteInterceptors?.addAll(interceptors)
        return this
    }

    /**
     * Calling with no argument stores null and clears any callback set earlier; doAfter behaves
     * the same way.
     */
    fun onFailure(onFailureFun: (() -> Unit)? = null): RouterRequest {
        this.onFailureFunction = onFailureFun
        return this
    }

    fun doAfter(doAfter: (() -> Unit)? = null): RouterRequest {
        this.doAfterFunction = doAfter
        return this
    }

    fun setMethodName(methodName: String): RouterRequest {
        this.methodName = methodName
        return this
    }

    fun open(): RouterResponse {

        // Without initialization this returns an error response and never reaches RouterCore.
        if (!InitState.isInitialized()) {
            return RouterResponse.createError("HRouter is not init")
        }

        return RouterCore.open(this)
    }

    fun getInstance(): RouterResponse {
        return RouterCore.instance(this)
    }

    /**
     * Omits interceptors, callbacks, methodName and resultLauncher from the text.
     */
    override fun toString(): String {
        return "RouterRequest(context=$context, url='$url', routeMate=$routeMeta, extras=$extras, params=$params, flags=$flags, requestCode=$requestCode)"
    }


}
