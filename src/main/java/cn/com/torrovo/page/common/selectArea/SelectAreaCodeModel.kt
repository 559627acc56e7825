/*
 * Starts the queryAreaCode request through RequestExecutor with the given observer and returns
 * that observer's disposable.
 */
package cn.com.torrovo.page.common.selectArea

import unnamed.ApiObserver
import unnamed.ApiServiceHolder
import unnamed.RequestDisposable
import unnamed.RequestExecutor

class SelectAreaCodeModel : SelectAreaCodeContract.Model {

    override fun getAreaCodeApi(subscriber: ApiObserver): RequestDisposable {
        RequestExecutor.execute(ApiServiceHolder.getService().queryAreaCode(),subscriber)
        return subscriber.obtainDisposable()
    }

}
