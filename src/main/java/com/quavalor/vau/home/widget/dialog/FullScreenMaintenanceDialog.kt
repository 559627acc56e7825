/*
 * Shows a full-screen dialog that tells the user a server is under maintenance, in one of two
 * modes: a plain notice with free text, or a migration notice built from a ServerMigrationObj that
 * also offers a switch-account action. Callers pick the mode through one of the setInfo overloads,
 * which store the data, set the migration flag and fill the views at once. setContentView reads
 * that flag again when the content view is set up, so the chosen mode is drawn again then. The
 * Builder turns off back-press, outside-touch and drag dismissal and destroys the dialog on
 * dismiss.
 */
package com.quavalor.vau.home.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.quavalor.vau.business.init.bean.ServerMigrationObj
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.widget.dialog.base.FullScreenDialog
import com.quavalor.vau.home.databinding.DialogFullScreenMaintenanceBinding
import com.quavalor.vau.language.R as LanguageR
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.DialogContract
import unnamed.DialogParams
import unnamed.ImageLoader2
import unnamed.RouterLauncher
import unnamed.ThemeColors3
import unnamed.ThemeUtils
import unnamed.ViewUtils
import unnamed.nullToEmpty

@SuppressLint("ViewConstructor")
class FullScreenMaintenanceDialog private constructor(activity: Activity, params: DialogParams) :
    FullScreenDialog<DialogFullScreenMaintenanceBinding>(
        activity,
        DialogFullScreenMaintenanceBinding::inflate,
        params.dialogConfig(),
        params.dialogCallback(),
    ) {

    /**
     * Text for the plain mode; when null or empty the content group is hidden.
     */
    private var content: String? = null

    private var migrationInfo: ServerMigrationObj? = null

    /**
     * True selects initView (plain notice) and false selects showMigrationView; only the setInfo
     * overloads change it.
     */
    private var migration = true

    /**
     * Returns true for every back press and does nothing else, alongside
     * dismissOnBackPressed(false) in the Builder.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun setContentView() {
        super.setContentView()
        // If setInfo was never called, migration is still true, so the plain view shows with its
        // content group hidden.
        if (migration) {
            initView()
        } else {
            showMigrationView()
        }
    }

    private fun initView() {
        mContentBinding.tvTitle.text = context.getText(LanguageR.string.old_server_maintenance)
        // TextUtils.isEmpty treats null and "" alike, so both hide the group.
        mContentBinding.groupContent.visibility = if (!TextUtils.isEmpty(content)) View.VISIBLE else View.GONE

        val imageView = mContentBinding.mImageView
        // The icon source comes from a theme attribute, so both modes show the same image for a
        // given theme.
        val maintenanceIconUrl = ColorResolver.resolve(context, CommonR.attr.bgServerMaintenance)
        ImageLoader2.load(context, maintenanceIconUrl, imageView)
        mContentBinding.tvContentTitle.text = context.getString(LanguageR.string.app_maintenance_from)
        mContentBinding.tvContent.text = content.orEmpty()

        val appName = ThemeUtils.instance.appName()
        mContentBinding.linkTextView.text =
            context.getString(LanguageR.string.for_any_questions_please_x_x, appName)
        val linkColor = ThemeColors3.instance.contentPrimaryColor()
        mContentBinding.linkTextView.set(appName, linkColor)
        // Plain mode hides the switch-account button; showMigrationView shows it and binds its
        // click.
        mContentBinding.tvSwitchAccount.visibility = View.GONE
    }

    /**
     * True only after setInfo(ServerMigrationObj) was called with a non-null bean.
     */
    fun isMigrationDialog() = !migration

    fun showMigrationView() {
        mContentBinding.tvTitle.text = context.getText(LanguageR.string.old_server_maintenance)
        mContentBinding.groupContent.visibility =
            if (migrationInfo != null) View.VISIBLE else View.GONE

        val imageView = mContentBinding.mImageView
        val maintenanceIconUrl = ColorResolver.resolve(context, CommonR.attr.bgServerMaintenance)
        ImageLoader2.load(context, maintenanceIconUrl, imageView)

        val appName = migrationInfo?.maintainServerName
        // The server name and the localized maintenance line are joined by a newline into one
        // title.
        mContentBinding.tvContentTitle.text =
            "${appName.nullToEmpty()}\n${context.getString(LanguageR.string.server_maintenance_form)}"

        mContentBinding.tvContent.text = migrationInfo?.maintainMsg.nullToEmpty()
        mContentBinding.linkTextView.text =
            context.getString(LanguageR.string.for_any_questions_please_support_team)
        mContentBinding.tvSwitchAccount.visibility = View.VISIBLE

        // The listener is bound again each time this runs and always opens the account manager
        // route.
        ViewUtils.setDebouncedClickListener(mContentBinding.tvSwitchAccount) { onAccountManagerClick(it) }
    }

    /**
     * 设置内容
     */
    fun setInfo(updateContent: String?): FullScreenMaintenanceDialog {
        // A null argument leaves the mode and views unchanged, but the dialog is still returned
        // for chaining.
        if (updateContent != null) {
            migration = true
            content = updateContent
            initView()
        }

        return this
    }

    /**
     * As with the text overload, a null bean changes nothing; a non-null bean switches to
     * migration mode.
     */
    fun setInfo(bean: ServerMigrationObj?): FullScreenMaintenanceDialog {
        if (bean != null) {
            migration = false
            migrationInfo = bean
            showMigrationView()
        }

        return this
    }

    companion object {
        /**
         * The clicked view is ignored; the click only posts the account manager route.
         */
        private fun onAccountManagerClick(view: View) {
            RouterLauncher.postOpen("/account/account_manager")
        }
    }

    class Builder(context: Activity) : BaseDialogBuilder(context) {
        /**
         * The dialog is built with the builder's params(), so the options set in build() before
         * create() reach the constructor.
         */
        override fun createDialog(context: Context): DialogContract =
            FullScreenMaintenanceDialog(activity, params())

        fun build(): FullScreenMaintenanceDialog {
            destroyOnDismiss(true)
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
            enableDrag(false)
            return create() as FullScreenMaintenanceDialog
        }
    }
}
