/*
 * Startup task that registers SmartRefreshLayout's global default header and footer creators. Each
 * creator runs for every refresh layout, prepares the window, and picks colours and the progress
 * drawable from ThemeUtils.isLightTheme() at creation time, so a layout keeps the theme it was
 * built under. The task declares no dependencies and does not ask for the main thread.
 */
package unnamed

import android.content.Context
import com.quavalor.vau.base.ui.widget.QuavalorClassicHeader
import com.quavalor.vau.common.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Installs the default refresh header and footer.
 */
class QuavalorRefreshInitTask: StartupTask() {
    override fun execute(context: Context) {
        // The lambdas' context parameter shadows execute's, so each header and footer is built
        // with the layout's own context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            buildHeader(context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            buildFooter(context, layout)
        }
    }


private fun buildHeader(context: Context, layout: RefreshLayout): RefreshHeader {
    WindowHelper.prepareHeader(context)
    // Light theme uses cebffffff as the primary colour, any other theme c1e1e1e.
    layout.setPrimaryColorsId(if (ThemeUtils.isLightTheme()) R.color.cebffffff else R.color.c1e1e1e)
    layout.setHeaderHeight(60f)
    return QuavalorClassicHeader(context)
}

private fun buildFooter(context: Context, layout: RefreshLayout): RefreshFooter {
    WindowHelper.prepareFooter(context)
    // The footer swaps its progress drawable and accent colour by theme and uses fixed sizes and
    // margins.
    return ClassicsFooter(context)
        .setProgressResource(if (ThemeUtils.isLightTheme()) R.drawable.stat_notify_sync else R.drawable.stat_notify_sync_dark)
        .setDrawableProgressSize(14f)
        .setDrawableMarginRight(8f)
        .setTextSizeTitle(12f)
        .setAccentColorId(if (ThemeUtils.isLightTheme()) R.color.c731e1e1e else R.color.c61ffffff)
        .setSpinnerStyle(SpinnerStyle.d)
}

    override fun getTaskName(): String = "QuavalorRefreshInitTask"

    override fun runOnMainThread(): Boolean = false

    override fun getDependencies(): kotlin.collections.List<String> = emptyList()

}
