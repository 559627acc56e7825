/*
 * Fetches pages of AnalysesObjData through mModel and sorts them into lists the view reads.
 * refreshAnalysesList and loadMoreAnalysesList set refreshState and createTime, then call
 * analysesList, whose callback fills the lists and notifies mView. createTime is a cursor taken
 * from each page's last item.
 */
package cn.com.torrovo.signals.presenter

import android.text.TextUtils
import cn.com.torrovo.data.discover.AnalysesData
import cn.com.torrovo.data.discover.AnalysesObjData
import cn.com.torrovo.page.user.accountManager.AnalysesContract
import io.reactivex.disposables.Disposable
import unnamed.lu
import unnamed.n80
import unnamed.q21

class AnalysesPersenter : AnalysesContract.Presenter() {

    var topDataList = arrayListOf<AnalysesObjData>()
    var dataList = arrayListOf<AnalysesObjData>()
    val bannerPicList = arrayListOf<String>()
    var createTime = ""
    /**
     * Starts at the value refreshAnalysesList sets, so a first direct call of analysesList clears
     * and splits the lists like a refresh.
     */
    var refreshState = q21.j()

    override fun analysesList(refresh: Boolean) {
        val df = HashMap<String, Any>()
        if (!TextUtils.isEmpty(createTime)) df["createTime"] = createTime
        df["timeZone"] = lu.i()
        mModel?.analysesList(df, object: n80<AnalysesData>() {
            override fun b(data: AnalysesData?) {
                mView?.Z2()

                // Any other resultCode returns early, leaving the lists and the cursor untouched.
                if ("00000000" != data?.resultCode) {
                    mView?.a()
                    return
                }
                val obj = data?.data?.obj as ArrayList<AnalysesObjData>
                // The last item's time is the cursor for the next page
                if (obj.size > 0) {
                    // An empty page keeps the old cursor.
                    createTime = "${obj.last().createTime}"
                }
                if (refreshState == q21.j()) {
                    dataList.clear()
                    bannerPicList.clear()
                    topDataList.clear()
                }
                // Example: 5 items outside load-more put items 0 to 2 in topDataList and items 3
                // and 4 in dataList, and add 3 img strings to bannerPicList, with a null img
                // becoming an empty string; 2 items all go to topDataList.
                if (refreshState != q21.e()) {
                    if (obj.size > 3) {
                        topDataList.addAll(obj.subList(0, 3))
                        dataList.addAll(obj.subList(3, obj.size))
                        for (index in topDataList.indices) {
                            bannerPicList.add(topDataList.getOrNull(index)?.img ?:"")
                        }
                    } else {
                        topDataList.addAll(obj)
                        for (index in topDataList.indices) {
                            bannerPicList.add(topDataList.getOrNull(index)?.img ?:"")
                        }
                    }
                } else {
                    // Load-more appends the whole page and leaves the top and banner lists alone.
                    dataList.addAll(obj)
                }
                mView?.o()
                mView?.a()
            }

            override fun c(dy: Disposable) {
                mRxManager.a(dy)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.Z2()
                mView?.a()
            }
        })
    }

    override fun loadMoreAnalysesList() {
        refreshState = q21.e()
        analysesList(false)
    }

    override fun refreshAnalysesList() {
        refreshState = q21.j()
        // With the cursor cleared, the request leaves out createTime and asks for the first page
        // again.
        createTime = ""
        analysesList(false)
    }

}
