/*
 * Pages NewsLetterObjData through mModel into a top list, a remaining list and banner image
 * strings, and sends a newsId through newsLetterAddrecord. refreshNewsLetterList and
 * loadMoreNewsLetterList set refreshState, and refresh also clears createTime, before calling
 * newsLetterList. Its callback updates the lists and then calls mView.
 */
package cn.com.torrovo.signals.presenter

import android.text.TextUtils
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.discover.NewsLetterData
import cn.com.torrovo.home.bean.newsletter.NewsLetterObjData
import io.reactivex.disposables.Disposable
import unnamed.lu
import unnamed.n80
import unnamed.q21

class NewsLetterPresenter : NewsletterContract.Presenter() {
    var createTime = ""
    /**
     * The initial value matches the one refreshNewsLetterList sets, so the first call clears the
     * lists.
     */
    var refreshState = q21.j()
    var dataList: java.util.ArrayList<NewsLetterObjData> = arrayListOf()
    var topDataList: java.util.ArrayList<NewsLetterObjData> = arrayListOf()
    /**
     * Lines up by index with topDataList: one img string per top item, or an empty string when img
     * is null.
     */
    val bannerPicList: java.util.ArrayList<String> = arrayListOf()

    override fun loadMoreNewsLetterList() {
        refreshState = q21.e()
        newsLetterList(false)
    }

    override fun newsLetterAddrecord(newsId: String) {
        val df = HashMap<String, Any>()
        df["newsId"] = newsId
        mModel?.newsLetterAddrecord(df, object : n80<BaseBean>() {
            // The response is not used; only the Disposable goes to mRxManager.
            override fun b(data: BaseBean?) {
            }

            override fun c(dy: Disposable) {
                mRxManager.a(dy)
            }
        })
    }

    override fun newsLetterList(refresh: Boolean) {
        val df = HashMap<String, Any>()
        // createTime is sent only after a page has set it, so each request continues after the
        // previous page's last item.
        if (!TextUtils.isEmpty(createTime)) df["createTime"] = createTime
        df["timeZone"] = lu.i()
        mModel?.newsLetterList(df, object : n80<NewsLetterData>() {
            override fun b(data: NewsLetterData?) {
                mView?.Z2()

                // A mismatching resultCode skips the list updates and the call to o, and calls
                // only Z2 and a.
                if ("00000000" != data?.resultCode) {
                    mView?.a()
                    return
                }

                val obj = data?.data?.obj as java.util.ArrayList<NewsLetterObjData>

                // The last item's time is the cursor for the next page
                if (obj.size > 0) {
                    createTime = "${obj.getOrNull(obj.size - 1)?.createTime}"
                }

                // Only the state set by refreshNewsLetterList empties the lists, so a refresh
                // replaces the lists instead of extending them.
                if (refreshState == q21.j()) {
                    dataList.clear()
                    bannerPicList.clear()
                    topDataList.clear()
                }


                if (refreshState != q21.e()) {
                    // Example: a 3-item first page puts all 3 items in topDataList and leaves
                    // dataList empty; only a page of more than 3 spills into dataList.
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
                    dataList.addAll(obj)
                }
                mView?.o()
                mView?.a()
            }

            override fun c(dy: Disposable) {
                mRxManager.a(dy)
            }

            // Errors call Z2 and a and keep the lists and the cursor as they were.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.Z2();
                mView?.a()
            }
        })
    }

    override fun refreshNewsLetterList() {
        refreshState = q21.j()
        createTime = ""
        newsLetterList(false)
    }

}
