/*
 * Exposes a KycStatusListDialog through DialogHandleContract, for show-state checks and dismissal.
 */
package unnamed

import cn.com.torrovo.common.view.dialog.KycStatusListDialog

class DialogHandle(
    val dialog: KycStatusListDialog
) : DialogHandleContract {
    override fun isShowing(): Boolean = dialog.isShowDialog()

    override fun dismiss() {
        dialog.dismissDialog()
    }
}
