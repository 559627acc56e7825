/*
 * Drives an unbind-Facebook dialog: cancel just dismisses it, while confirm calls unBindFacebook
 * on the fragment's presenter with the user id (or an empty string when missing) and 1, then
 * dismisses.
 */
package cn.com.torrovo.signals.stSignal.fragment

import cn.com.torrovo.common.view.dialog.BaseDialog

class UnbindFacebookDialogListener (private var saveDialog: BaseDialog,private val infoFragment : STSignalInfoFragment) :
    BaseDialog.CancelButtonListener{
    override fun onCancelButtonListener() {
        saveDialog.dismiss()
    }

    override fun onConfirmButtonListener() {
        infoFragment.mPresenter.unBindFacebook(infoFragment.userInfo?.userId?:"", 1)
        saveDialog.dismiss()
    }

}
