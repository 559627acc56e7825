/*
 * Declares the model, view and presenter roles for an invitation QR code screen with sharing and
 * an account list. Unlike the change-password contract, the Model here returns Observable streams
 * rather than taking observers, so subscribing is left to the presenter.
 */
package cn.com.torrovo.profile.activity.invitations

import android.graphics.Bitmap
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean
import cn.com.torrovo.profile.bean.invitations.InvitationsBean
import cn.com.torrovo.profile.bean.invitations.InvitationsObj
import io.reactivex.Observable

interface InvitationsContract {

    interface Model : BaseModel {
        fun queryInvitationsQRCode(map: HashMap<String, Any>): Observable<InvitationsBean>
        /**
         * The account list request uses String map values, while the QR code query uses Any
         * values.
         */
        fun getAccountList(map: HashMap<String, String>): Observable<TransferAcountListBean>
    }

    interface View : BaseView {
        fun refreshQRCode(inviteData: InvitationsObj)
        fun showTittle()
        fun showShareDialog()
        fun showAccountListDialog()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun queryInvitationsQRCode()
        abstract fun initFaceBook()
        abstract fun saveImage(image: Bitmap, shareType: Int)
        /**
         * Both share methods take a file path string rather than the Bitmap that saveImage
         * receives.
         */
        abstract fun facebookShare(fileDir: String)
        abstract fun moreShare(fileDir: String)
        abstract fun getAccountList()
    }
}
