/*
 * Loads area codes for the view. On success it hides the loading indicator, then passes the data
 * on only when resultCode is "V00000"; otherwise it shows msgInfo as a toast.
 */
package cn.com.torrovo.page.common.selectArea

import cn.com.torrovo.data.account.SelectCountryNumberBean
import unnamed.ApiObserver
import unnamed.RequestDisposable
import unnamed.ToastHelper

class SelectAreaCodePresenter : SelectAreaCodeContract.Presenter() {

    override fun getAreaCodeApi() {
        mView?.showLoading()
        mModel?.getAreaCodeApi(object : ApiObserver() {
            override fun onSubscribed(d: RequestDisposable) {
                // Adds the request to mRxManager so the presenter tracks it.
                mRxManager.add(d)
            }

            override fun onSuccess(t: Any) {
                t as SelectCountryNumberBean
                mView?.hideLoading()
                if (t.resultCode == "V00000") {
                    // Null data is passed on as an empty list.
                    mView?.showAreaCodes(t.data?.obj ?: emptyList())
                } else {
                    ToastHelper.show(t.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }

        })
    }

}
