/*
 * Builds a LoggedOutNoticeDialog on any Context, shows it at once and returns it so the caller can
 * dismiss it later.
 */
@file:JvmName("LoggedOutNoticeDialogKt")

package cn.com.torrovo.common.view.dialog

import android.content.Context
import android.view.View

fun Context.showLoggedOutDialog(linkClickListener:(view:View) -> Unit):LoggedOutNoticeDialog{
    val dialog = LoggedOutNoticeDialog(this,linkClickListener)
    dialog.show()
    return dialog
}
