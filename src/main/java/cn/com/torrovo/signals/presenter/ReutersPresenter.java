/*
 * Loads a paged Reuters news list and splits each page for the view. refreshReutersList and
 * loadMoreReutersList set refreshState and call reutersList, which builds the request map, sends
 * it through the model and handles the reply in an observer. On refresh the first three items fill
 * topDataList, with their thumbnails in bannerPicList, and the rest go to O1. On load-more the
 * whole page goes to H0. createTime holds the last received item's epoch time and is sent with the
 * next request.
 */
package cn.com.torrovo.signals.presenter;

import android.text.TextUtils;

import cn.com.torrovo.data.discover.PageData;
import cn.com.torrovo.data.discover.ReutersBean;
import cn.com.torrovo.data.discover.ReutersData;
import cn.com.torrovo.data.discover.ReutersObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.dq3;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;
import unnamed.lu;
import kotlin.jvm.internal.Intrinsics;
import unnamed.n80;
import unnamed.q21;
import unnamed.q39;
import unnamed.wp6;
import unnamed.xu0;

public final class ReutersPresenter extends ReutersContract$Presenter {
    /**
     * Paging cursor: when it is empty the request leaves out createTime; otherwise it holds the
     * epoch time of the last item of the latest non-empty page.
     */
    private String createTime = "";
    /**
     * Holds the value set by refreshReutersList or by loadMoreReutersList, and the reply handler
     * reads it to choose between O1 and H0. It starts as the refresh value.
     */
    private int refreshState = q21.a.j();
    /**
     * Holds the first three items of the latest refresh page, or the whole page when it has three
     * or fewer. It is cleared on each refresh reply with code "00000000".
     */
    private ArrayList<ReutersObj> topDataList = new ArrayList<>();
    /**
     * Holds one thumbnail for each entry in topDataList, in the same order, with an empty string
     * where the thumbnail is null.
     */
    private final ArrayList<String> bannerPicList = new ArrayList<>();

    public final ArrayList<String> getBannerPicList() {
        return this.bannerPicList;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getRefreshState() {
        return this.refreshState;
    }

    public final ArrayList<ReutersObj> getTopDataList() {
        return this.topDataList;
    }

    @Override // cn.com.torrovo.signals.presenter.ReutersContract.Presenter
    public void loadMoreReutersList() {
        // Keeps createTime as it stands, so the request carries the last received item's epoch
        // time.
        this.refreshState = q21.a.e();
        reutersList(false);
    }

    @Override // cn.com.torrovo.signals.presenter.ReutersContract.Presenter
    public void refreshReutersList() {
        // Clearing createTime makes reutersList send the request without that key.
        this.refreshState = q21.a.j();
        this.createTime = "";
        reutersList(false);
    }

    @Override // cn.com.torrovo.signals.presenter.ReutersContract.Presenter
    public void reutersList(boolean showLoading) {
        // A new map is built on each call. createTime is added only when it is non-empty, while
        // timeZone and dataSourceType 8 are always sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(this.createTime)) {
            hashMap.put("createTime", this.createTime);
        }
        hashMap.put("timeZone", lu.i());
        hashMap.put("dataSourceType", 8);
        // With no model attached, nothing is sent and the view gets no callback.
        ReutersContract$Model reutersModel = (ReutersContract$Model) this.mModel;
        if (reutersModel != null) {
            reutersModel.reutersList(hashMap, new n80() { // from class: cn.com.torrovo.signals.presenter.ReutersPresenter$reutersList$1
                public void handleResult(ReutersBean reutersBean) {
                    PageData obj;
                    wp6 view = (wp6) ReutersPresenter.this.mView;
                    if (view != null) {
                        // Z2 runs on every reply before the result code is checked, and also in
                        // onError.
                        view.Z2();
                    }
                    // A null bean or any result code other than "00000000" sends xu0.k() to O1 in
                    // the refresh state, or to H0 otherwise. It then returns without touching
                    // createTime or calling o().
                    if (!Intrinsics.areEqual("00000000", reutersBean != null ? reutersBean.getResultCode() : null)) {
                        if (ReutersPresenter.this.getRefreshState() == q21.a.j()) {
                            wp6 refreshView = (wp6) ReutersPresenter.this.mView;
                            if (refreshView != null) {
                                refreshView.O1(xu0.k());
                                return;
                            }
                            return;
                        }
                        wp6 loadMoreView = (wp6) ReutersPresenter.this.mView;
                        if (loadMoreView != null) {
                            loadMoreView.H0(xu0.k());
                            return;
                        }
                        return;
                    }
                    ReutersData data = reutersBean.getData();
                    List<ReutersObj> datas = (data == null || (obj = data.getObj()) == null) ? null : obj.getDatas();
                    // The cursor moves only for a non-empty page. An empty or null page keeps the
                    // previous createTime, so a later load-more sends the same value again.
                    if ((datas == null || datas.isEmpty()) ? false : true) {
                        ReutersPresenter reutersPresenter = ReutersPresenter.this;
                        ReutersObj lastObj = (ReutersObj) CollectionsKt.getOrNull(datas, datas.size() - 1);
                        reutersPresenter.setCreateTime(String.valueOf(lastObj != null ? lastObj.getNewsEpochTime() : null));
                    }
                    // On refresh both top lists are cleared before they are refilled, so items
                    // from an earlier refresh never remain.
                    if (ReutersPresenter.this.getRefreshState() == q21.a.j()) {
                        ReutersPresenter.this.getBannerPicList().clear();
                        ReutersPresenter.this.getTopDataList().clear();
                        List list = new ArrayList();
                        // Example: a page of 10 items puts items 0 to 2 in topDataList and their
                        // thumbnails in bannerPicList, and sends the other 7 to O1. A page of 3
                        // fails this test, so all three go to topDataList and O1 gets an empty
                        // list.
                        if (q39.j(datas != null ? Integer.valueOf(datas.size()) : null, 0, 1, null) > 3) {
                            ArrayList<ReutersObj> topDataList = ReutersPresenter.this.getTopDataList();
                            List headList;
                            if (datas == null || (headList = datas.subList(0, 3)) == null) {
                                headList = xu0.k();
                            }
                            topDataList.addAll(headList);
                            List subList = datas != null ? datas.subList(3, datas.size()) : null;
                            if (subList == null) {
                                subList = xu0.k();
                            }
                            list.addAll(subList);
                            ReutersPresenter reutersPresenter2 = ReutersPresenter.this;
                            // For each index read from the iterator, the item is fetched with
                            // getOrNull and its thumbnail is added. An empty string stands in for
                            // a missing item or a null thumbnail.
                            Iterator it = xu0.l(ReutersPresenter.this.getTopDataList()).iterator();
                            while (it.hasNext()) {
                                int index = ((dq3) it).a();
                                ArrayList<String> bannerPicList = reutersPresenter2.getBannerPicList();
                                ReutersObj topObj = (ReutersObj) CollectionsKt.getOrNull(reutersPresenter2.getTopDataList(), index);
                                String newsThumbnail = topObj != null ? topObj.getNewsThumbnail() : null;
                                if (newsThumbnail == null) {
                                    newsThumbnail = "";
                                }
                                bannerPicList.add(newsThumbnail);
                            }
                        } else {
                            ReutersPresenter.this.getTopDataList().addAll(datas == null ? xu0.k() : datas);
                            ReutersPresenter reutersPresenter3 = ReutersPresenter.this;
                            Iterator it2 = xu0.l(ReutersPresenter.this.getTopDataList()).iterator();
                            while (it2.hasNext()) {
                                int index2 = ((dq3) it2).a();
                                ArrayList<String> bannerPicList2 = reutersPresenter3.getBannerPicList();
                                ReutersObj topObj2 = (ReutersObj) CollectionsKt.getOrNull(reutersPresenter3.getTopDataList(), index2);
                                String newsThumbnail2 = topObj2 != null ? topObj2.getNewsThumbnail() : null;
                                if (newsThumbnail2 == null) {
                                    newsThumbnail2 = "";
                                }
                                bannerPicList2.add(newsThumbnail2);
                            }
                        }
                        wp6 refreshView2 = (wp6) ReutersPresenter.this.mView;
                        if (refreshView2 != null) {
                            refreshView2.O1(list);
                        }
                    } else {
                        wp6 loadMoreView2 = (wp6) ReutersPresenter.this.mView;
                        if (loadMoreView2 != null) {
                            // Load-more passes the whole page, or xu0.k() when it is null, and
                            // leaves topDataList and bannerPicList untouched.
                            loadMoreView2.H0(datas != null ? datas : xu0.k());
                        }
                    }
                    wp6 finishView = (wp6) ReutersPresenter.this.mView;
                    if (finishView != null) {
                        // o() is reached only after a reply with code "00000000"; the early
                        // returns above and onError skip it.
                        finishView.o();
                    }
                }

                @Override
                public void b(Object obj) {
                    handleResult((ReutersBean) obj);
                }

                @Override
                public void c(Disposable disposable) {
                    // The disposable goes to mRxManager.a instead of being kept in this observer.
                    ReutersPresenter.this.mRxManager.a(disposable);
                }

                @Override
                public void onError(Throwable th) {
                    // After the base handling, the view gets Z2 and then the same xu0.k() delivery
                    // as a rejected reply, chosen by refreshState. createTime is left as it was.
                    super.onError(th);
                    wp6 view = (wp6) ReutersPresenter.this.mView;
                    if (view != null) {
                        view.Z2();
                    }
                    if (ReutersPresenter.this.getRefreshState() == q21.a.j()) {
                        wp6 refreshView = (wp6) ReutersPresenter.this.mView;
                        if (refreshView != null) {
                            refreshView.O1(xu0.k());
                            return;
                        }
                        return;
                    }
                    wp6 loadMoreView = (wp6) ReutersPresenter.this.mView;
                    if (loadMoreView != null) {
                        loadMoreView.H0(xu0.k());
                    }
                }
            });
        }
    }

    public final void setCreateTime(String createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }

    public final void setRefreshState(int refreshState) {
        this.refreshState = refreshState;
    }

    /**
     * Replaces the list object itself, so a caller holding the old reference no longer sees later
     * refreshes.
     */
    public final void setTopDataList(ArrayList<ReutersObj> topDataList) {
        Intrinsics.checkNotNullParameter(topDataList, "<set-?>");
        this.topDataList = topDataList;
    }
}
