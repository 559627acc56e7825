/*
 * Shows a fixed row of icon slots whose child views are created once from adapter view holders and
 * rebound on each data update. Items past the slot count are dropped, and empty slots turn
 * invisible but keep their space. Measuring and layout split the width evenly across the slots and
 * mirror the column order for right-to-left layouts. Taps arrive through callBack, which routes
 * the item's jump link through the companion router and reports the item code to the delegate set
 * by inject.
 */
package com.quavalor.vau.trade.widget

import android.net.Uri
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.trade.bean.KingKongSolt
import unnamed.LinkNavigator
import unnamed.Logger4
import unnamed.RouterLauncher

/**
 * 金刚位 ViewGroup。
 * - 最多展示 4 个图标
 * - 等宽分布（按列数均分 + 列间距）
 * - 适配 RTL
 * - 数据绑定与点击回调由内部 Adapter/ViewHolder 完成
 */
class KingKongGroupView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attributeSet: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.view.ViewGroup(context, attributeSet, defStyleAttr), unnamed.ClickCallback,
    unnamed.BannerGroupContract {

    private var delegateProvider: unnamed.DelegateHolder? = null

    /**
     * The adapter reports item clicks to this view, which handles them in callBack.
     */
    private val adapter = unnamed.KingKongAdapter().apply {
        this.setClickCallback(this@KingKongGroupView)
    }
    /**
     * Exactly COLUMN_COUNT holders are created eagerly with view type 0 and added in order, so
     * child index equals slot index; the list never changes afterwards.
     */
    private val itemViews: List<unnamed.KingKongAdapter.KingKongViewHolder> =
        List(COLUMN_COUNT) {
            (adapter.onCreateViewHolder(this, 0) as unnamed.KingKongAdapter.KingKongViewHolder)
                .also { addView(it.itemView) }
        }

    override fun inject(d: unnamed.DelegateHolder) {
        delegateProvider = d
    }

    override val delegate: unnamed.HomepageController?
        get() = delegateProvider?.getDelegate()

    /**
     * Acts only when data is a KingKongSolt and a hosting activity was found, and always returns
     * null; a missing code is still tracked, passed as an empty string.
     */
    override fun callBack(data: Any?): Any? {
        val solt = data as? KingKongSolt
        val act = mActivity
        if (solt != null && act != null) {
            KingKongRouter.route(act, solt.jumpRoute)
            val code = solt.code ?: ""
            delegate?.trackIconClick(code)
        }
        return null
    }

    /**
     * Looked up on first use and cached, a null result included.
     */
    private val mActivity: android.app.Activity? by kotlin.lazy { unnamed.ViewUtils.findActivity(this) }

    /**
     * 绑定数据并渲染可见项。
     * 每个位置的点击回调由 Adapter 内部注入。
     */
    fun setData(dataList: List<KingKongSolt>? = null) {
        // Null or empty input only hides the whole group, so the holders keep their previously
        // bound items.
        if (dataList.isNullOrEmpty()) {
            hiddenGroupView()
            return
        }

        val displayList = dataList.take(COLUMN_COUNT)
        itemViews.forEachIndexed { index, holder ->
            val solt = displayList.getOrNull(index)
            if (solt != null) {
                holder.bind(solt, index)
                unnamed.ViewUtils.setVisibilityIfChanged(holder.itemView, android.view.View.VISIBLE)
            } else {
                // INVISIBLE rather than GONE keeps the slot's column, because measuring and layout
                // skip only GONE children; e.g. two items fill columns 0 and 1, and columns 2 and
                // 3 stay blank.
                unnamed.ViewUtils.setVisibilityIfChanged(holder.itemView, android.view.View.INVISIBLE)
            }
        }
        showGroupView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = android.view.View.MeasureSpec.getSize(widthMeasureSpec)
        val count = childCount
        if (count == 0) {
            setMeasuredDimension(width, paddingTop + paddingBottom)
            return
        }

        val gap = (0 * resources.displayMetrics.density).toInt()
        // The width is always divided by COLUMN_COUNT, whatever the number of visible children:
        // 400 px wide with 20 px padding per side and gap 0 gives 90 px items; coerceAtLeast stops
        // a negative width when the padding exceeds the width.
        val itemWidth = ((width - paddingLeft - paddingRight - gap * (COLUMN_COUNT - 1)) / COLUMN_COUNT).coerceAtLeast(0)
        val childWidthSpec = android.view.View.MeasureSpec.makeMeasureSpec(itemWidth, android.view.View.MeasureSpec.EXACTLY)
        var maxHeight = 0

        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == android.view.View.GONE) continue
            // The height is left unconstrained, so each child takes its natural height and the row
            // takes the tallest one plus vertical padding.
            child.measure(childWidthSpec, android.view.View.MeasureSpec.UNSPECIFIED)
            maxHeight = maxOf(maxHeight, child.measuredHeight)
        }

        setMeasuredDimension(width, maxHeight + paddingTop + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val count = childCount
        if (count == 0) return

        val gap = (0 * resources.displayMetrics.density).toInt()
        val itemWidth = ((width - paddingLeft - paddingRight - gap * (COLUMN_COUNT - 1)) / COLUMN_COUNT).coerceAtLeast(0)
        val isRtl = layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

        var visibleIndex = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == android.view.View.GONE) continue

            // Columns count only non-GONE children, so a GONE child would shift later children one
            // column toward the start.
            val columnIndex = visibleIndex
            // In RTL, column 0 sits at the right edge: with width 400, right padding 20, item 90
            // and gap 0, column 0 spans 290..380 and column 1 spans 200..290.
            val left = if (isRtl) {
                width - paddingRight - ((columnIndex + 1) * itemWidth) - (columnIndex * gap)
            } else {
                paddingLeft + columnIndex * (itemWidth + gap)
            }
            val top = paddingTop
            val right = left + itemWidth
            // Children are top-aligned and keep their own measured height instead of stretching to
            // the row height.
            val bottom = top + child.measuredHeight
            child.layout(left, top, right, bottom)
            visibleIndex++
        }
    }

    override fun generateLayoutParams(attrs: android.util.AttributeSet?): android.view.ViewGroup.LayoutParams =
        android.view.ViewGroup.MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: android.view.ViewGroup.LayoutParams): android.view.ViewGroup.LayoutParams =
        android.view.ViewGroup.MarginLayoutParams(p)

    override fun showGroupView() {
        unnamed.ViewUtils.setVisibilityIfChanged(this, android.view.View.VISIBLE)
    }

    override fun hiddenGroupView() {
        unnamed.ViewUtils.setVisibilityIfChanged(this, android.view.View.GONE)
    }

    /**
     * Named KingKongRouter, which is how callBack reaches route.
     */
    companion object KingKongRouter {
        const val COLUMN_COUNT = 4

        const val TAG = "KingKongGroupView"

        fun routeTrade(
            act: android.app.Activity,
            uri: android.net.Uri,
            defaultUrl: String?
        ) {
            // route passes the full original link as defaultUrl, so an unlisted path opens that
            // link, and a null defaultUrl does nothing.
            when (uri.path) {
                "/analysis" ->
                    unnamed.FlowCache
                        .tryEmitShared(unnamed.EventWrapper(unnamed.HomeTab.Analysis()))

                "/news" -> {
                    // Only the tab values FXTV and Webinar switch the news tab; any other value,
                    // or none, falls back to opening defaultUrl.
                    val tab = uri.getQueryParameter("tab")
                    if (tab == "FXTV") {
                        unnamed.FlowCache.tryEmitShared(
                            unnamed.EventWrapper<unnamed.HomeTab>(
                                unnamed.HomeTab.News()
                            )
                        )
                    } else if (tab == "Webinar") {
                        unnamed.FlowCache.tryEmitShared(
                            unnamed.EventWrapper<unnamed.HomeTab>(
                                unnamed.HomeTab.News(unnamed.ContentType.WEBINAR)
                            )
                        )
                    } else if (defaultUrl != null) {
                        LinkNavigator.create(act, defaultUrl).open()
                    }
                }

                "/calendar" ->
                    unnamed.FlowCache
                        .tryEmitShared(unnamed.EventWrapper<unnamed.HomeTab>(unnamed.HomeTab.Calendar2))

                "/copy" ->
                    unnamed.FlowCache.tryEmitShared(unnamed.CopyTabEvent)

                else ->
                    if (defaultUrl != null) {
                        LinkNavigator.create(act, defaultUrl).open()
                    }
            }
        }

        fun routeActivity(act: android.app.Activity, uri: android.net.Uri) {
            // Only the /activity path uses the in-app route; any other path on this host opens the
            // full link through LinkNavigator.
            when (uri.path) {
                "/activity" -> {
                    RouterLauncher.postOpen("/home/activity")
                }

                else -> {
                    LinkNavigator.create(act, uri.toString()).open()
                }
            }
        }

        fun routeWebView(act: android.app.Activity, uri: android.net.Uri) {
            // The target page comes from the url query parameter; an absent or empty value is only
            // logged.
            val url = uri.getQueryParameter("url")
            if (url.isNullOrEmpty()) {
                Logger4.logDebugWithTag(TAG, "url is null")
            } else {
                NewHtmlActivity.Companion.openUrl(act, url)
            }
        }

        /**
         * 统一跳转入口。
         * 基于 deeplink host/path 解析。
         */
        fun route(activity: android.app.Activity?, jumpRoute: String?) {
            // Checks run in order: null or empty input, then the scheme, then the exact wallet
            // link, then the host.
            if (activity == null || jumpRoute.isNullOrEmpty()) {
                Logger4.logDebugWithTag(
                    TAG,
                    "activity is null or jumpRoute isNullOrEmpty"
                )
                return
            }
            Logger4.logDebugWithTag(TAG, "jumpRoute:$jumpRoute")
            // runCatching turns exceptions from parsing or navigation into a debug log; because it
            // is inline, the returns inside it leave route itself.
            val result = runCatching {
                val uri = Uri.parse(jumpRoute)
                // Links with any other scheme, such as https, are logged and dropped.
                if (uri.scheme != "vantage") {
                    Logger4.logDebugWithTag(
                        TAG,
                        "scheme:${uri.scheme} error "
                    )
                    return
                }
                // Compared as a whole string, so the same link with a query string is not matched
                // here and goes on to the host switch.
                if (jumpRoute == "vantage://au/wallet/home") {
                    RouterLauncher.postOpen("/wallet/home")
                    return
                }
                val handled = when (uri.host) {
                    "trade" -> {
                        routeTrade(activity, uri, jumpRoute); true
                    }

                    "home" -> {
                        routeActivity(activity, uri); true
                    }

                    "webView" -> {
                        routeWebView(activity, uri); true
                    }

                    else -> {
                        false
                    }
                }
                // Unknown hosts still open through LinkNavigator and are also logged as a warning.
                if (!handled) {
                    LinkNavigator.create(activity, jumpRoute).open()
                    Logger4.logWarnWithTag(
                        TAG,
                        "host:${uri.host} error "
                    )
                }
            }
            result.onFailure {
                Logger4.logDebugWithTag(
                    TAG,
                    "jumpRoute is Error"
                )
            }
        }
    }
}
