/*
 * Declares the MVP contract for uploading a card image as part of a deposit. The Presenter handles
 * permission, the choice of photo source and the chosen file path, then uploads the image and
 * applies for and pays an order through the Model. Each Model call takes a BaseObserver and
 * returns a Disposable for cancelling the request.
 */
package cn.com.torrovo.page.deposit.uploadCreditImage

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.deposit.data.DepositData
import cn.com.torrovo.page.deposit.data.NetellerOrderBean
import cn.com.torrovo.page.deposit.data.PayToDayPreOrderBean
import cn.com.torrovo.page.user.openAccountForth.bean.UploadImageBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.MultipartBody

interface UploadCreditContract {
    interface Model : BaseModel {
        /**
         * The caller builds the okhttp multipart body, so the file part and its encoding are
         * decided outside the Model.
         */
        fun uploadFile(body: MultipartBody, baseObserver: BaseObserver<UploadImageBean>): Disposable

        fun goApplyOrder(map: HashMap<String, Any>, baseObserver: BaseObserver<DepositData>): Disposable

        fun goPayCredit(map: HashMap<String, Any>, baseObserver: BaseObserver<NetellerOrderBean>): Disposable

        fun goPayCredit3D(map: HashMap<String, Any>, baseObserver: BaseObserver<PayToDayPreOrderBean>): Disposable
    }

    interface View : BaseView {
        fun updateImage()
        fun finishAc()
        fun showDepositResultDialog(result: Boolean, result_str: String, msgInfo: String = "")
        fun showPhotoBottomDialog()
    }

    abstract class Presenter() : BasePresenter<Model, View>() {
        abstract fun initPermission()

        abstract fun onSelectMethod(selectType: Int)

        /**
         * uploadFile and goApplyOrder take no arguments, so they work from state the presenter
         * already keeps, such as a path passed to saveFilePath.
         */
        abstract fun uploadFile()

        abstract fun saveFilePath(filePath: String)

        abstract fun deleteItem()

        abstract fun goApplyOrder()

        abstract fun goPay(orderNo: String)
    }
}
