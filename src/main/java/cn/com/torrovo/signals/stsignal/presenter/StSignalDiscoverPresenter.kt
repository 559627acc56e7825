/*
 * Loads the discover screen's banner and signal sections through the model and keeps the results
 * in public lists for the view to read. getBannerList fills bannerList and picList side by side,
 * then asks the view to refresh the banner. getHighestList rebuilds rvDataList with a type-1
 * highest section and an empty type-2 section, then chains allSignal. allSignal appends one type-3
 * section for each category present and copies the result into rvData before refreshRv. Each
 * observer registers its disposable with mRxManager, and every error ends the view's refresh.
 */
package cn.com.torrovo.signals.stSignal.presenter

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.home.HomeEventData
import cn.com.torrovo.signals.stSignal.bean.DiscoverData
import cn.com.torrovo.signals.stSignal.bean.RandomHighestPositiveReturnRateSignalX
import cn.com.torrovo.signals.stSignal.bean.StSignalAllDiscoverBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverBannerBean
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverHighestBean

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class StSignalDiscoverPresenter : StSignalDiscoverContract.Presenter() {
    /**
     * Built across getHighestList and allSignal; only getHighestList clears it, so a standalone
     * allSignal success appends its sections again.
     */
    var rvDataList: ArrayList<DiscoverData> = ArrayList()
    /**
     * Copy of rvDataList made at the end of a successful allSignal.
     */
    var rvData: ArrayList<DiscoverData> = ArrayList()
    var bannerList: ArrayList<HomeEventData> = ArrayList()
    /**
     * Image URLs index-aligned with bannerList; a banner with a null imgUrl contributes an empty
     * string, so positions stay aligned.
     */
    var picList: ArrayList<String> = ArrayList()

    override fun getBannerList(imgType: String, userId: String, mt4AccountId: String) {
        mModel.bannerList(imgType, userId, mt4AccountId,
            object : BaseObserver<StSignalDiscoverBannerBean?>() {
                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(dataBean: StSignalDiscoverBannerBean) {
                    // Banner responses use a different success code from the "200" checked below;
                    // on any other code the old lists stay and no view callback runs.
                    if ("00000000" != dataBean.resultCode) return
                    // Both lists are cleared before refilling, so they always end the same length.
                    picList.clear()
                    bannerList.clear()
                    bannerList.addAll(dataBean.data.obj)
                    // For three banners whose second has no imgUrl, picList becomes [url0, "",
                    // url2].
                    for (i in bannerList.indices) {
                        picList.add(bannerList.getOrNull(i)?.imgUrl ?: "")
                    }
                    mView.refreshBanner()
                }

                override fun onError(e: Throwable) {
                    // BaseObserver's own error handling runs first, then the view is told the
                    // refresh has finished.
                    super.onError(e)
                    mView.refreshFinish()
                }
            })
    }

    override fun getHighestList() {
        mModel.highestList(object : BaseObserver<StSignalDiscoverHighestBean?>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: StSignalDiscoverHighestBean) {
                // On a non-200 code the chain stops here: allSignal is not called and rvData keeps
                // its previous contents.
                if ("200" != dataBean.code) return
                val list = ArrayList<RandomHighestPositiveReturnRateSignalX>()
                list.addAll(dataBean.data.randomHighestPositiveReturnRateSignal)
                // Appends one extra entry made of zero, empty and false values with 1 as its last
                // argument, so this section holds at least one item even when the server returns
                // none.
                list.add(
                    RandomHighestPositiveReturnRateSignalX(
                        0.0,
                        0.0,
                        "",
                        0,
                        "",
                        0.0,
                        "",
                        0.0,
                        0.0,
                        0.0,
                        "",
                        false,
                        false,
                        "",
                        "",
                        "",
                        0.0,
                        0.0,
                        ArrayList(),
                        0.0,
                        "",
                        0.0,
                        0.0,
                        "",
                        0.0,
                        0.0,
                        "",
                        0.0,
                        "",
                        "",
                        0.0,
                        "",
                        0.0,
                        1
                    )
                )
                // Cleared here rather than in allSignal, so a full reload has to start from
                // getHighestList.
                rvDataList.clear()
                // Index 0 holds the type-1 highest section; index 1 is a type-2 section with two
                // empty lists.
                rvDataList.add(0, DiscoverData(list, ArrayList(), 1))
                rvDataList.add(1, DiscoverData(ArrayList(), ArrayList(), 2))
                // Called only after both leading sections are in place, so category sections
                // always start at index 2.
                allSignal()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.refreshFinish()
            }
        })
    }

    override fun allSignal() {
        mModel.allSignal(object : BaseObserver<StSignalAllDiscoverBean?>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: StSignalAllDiscoverBean) {
                if ("200" != dataBean.code) return

                // Each non-null category becomes one type-3 section, appended in this fixed order;
                // with only monthStar present, rvDataList ends with three sections.
                dataBean.data?.awesomeNinja?.let {
                    rvDataList.add(
                        DiscoverData(
                            ArrayList(), it, 3
                        )
                    )
                }

                dataBean.data?.longTermWinner?.let {
                    rvDataList.add(
                        DiscoverData(
                            ArrayList(), it, 3
                        )
                    )
                }

                dataBean.data?.monthStar?.let {
                    rvDataList.add(
                        DiscoverData(
                            ArrayList(), it, 3
                        )
                    )
                }

                dataBean.data?.steadyWinner?.let {
                    rvDataList.add(
                        DiscoverData(
                            ArrayList(), it, 3
                        )
                    )
                }

                // rvData changes only here, so it is not updated while the first two sections are
                // built and this request is still pending.
                rvData.clear()
                rvData.addAll(rvDataList)
                mView.refreshRv()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failure here leaves rvDataList holding the two leading sections while rvData
                // stays unchanged.
                mView.refreshFinish()
            }
        })
    }
}
