/*
 * Declares the roles for an account-opening step where the user uploads document images. The
 * presenter tracks chosen files and list items, while the model uploads files, saves and reads
 * cached real-account info, and registers the account. The view answers with dialogs, list
 * refreshes and the cached info it gets back.
 */
package cn.com.torrovo.page.user.openAccountFifth

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheBean
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheObj
import cn.com.torrovo.page.user.openAccountForth.bean.UploadImageBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.MultipartBody

interface OpenAccountFifthContract {

    interface View : BaseView{

        fun showBottomDialog()

        fun showUploadingActivity()

        fun updateAdapter()

        fun showRealInfo(data : RealAccountCacheObj)

        /**
         * Empty default body, so views that never register an account need not override it.
         */
        fun registerRealAccountSuccess() {

        }
    }

    interface Model : BaseModel{
        fun uploadFile(body : MultipartBody, baseObserver : BaseObserver<UploadImageBean>) : Disposable

        fun saveRealInfo(map : HashMap<String, Any>, baseObserver : BaseObserver<RealAccountCacheBean>) : Disposable

        fun getRealInfo(map : HashMap<String, Any>, baseObserver : BaseObserver<RealAccountCacheBean>) : Disposable

        fun registerRealAccount(map : HashMap<String, Any>, baseObserver : BaseObserver<BaseData>) : Disposable

    }

    /**
     * getRealInfo, saveRealInfo and uploadFile take no arguments, so whatever they send must come
     * from state the implementation already holds. nextStep is open with an empty body and needs
     * overriding only where a next step exists.
     */
    abstract class Presenter : BasePresenter<Model, View>(){

        abstract fun onSelectMthod(selectType : Int)

        abstract fun getRealInfo()

        abstract fun saveRealInfo()

        abstract fun initUpload()

        abstract fun uploadFile()

        abstract fun initPermission()

        abstract fun saveFilePath(filePath: String)

        abstract fun deleteItem(position : Int)

        abstract fun onItemSelect(position: Int)

        open fun nextStep() {

        }
    }
}
