/*
 * Loads the home screen's event list and splits it into three lists: banner events, their image
 * URLs in matching order, and regular events. It then tells HomeView to refresh, and it also
 * reports event clicks. queryEvenList builds its query from AccountManager's current user. Its
 * callback rewrites the three lists only on the result code "00000000", and the view reads them
 * through the getters after onEventListLoaded.
 */
package cn.com.torrovo.home.presenter;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.home.bean.home.EventListBean;
import cn.com.torrovo.home.bean.home.EventListData;
import cn.com.torrovo.home.bean.home.HomeEventData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.HomeContract$Model;
import unnamed.HomeContract$Presenter;
import kotlin.collections.IntIterator;
import io.reactivex.disposables.Disposable;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CollectionsKt;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.HomeView;
import unnamed.RequestHelper;
import unnamed.ListUtils;
import unnamed.AccountManager;
import kotlin.jvm.internal.Intrinsics;

public final class HomePresenter extends HomeContract$Presenter {
    private boolean isViewCreated;
    private boolean isUIVisible;
    /**
     * bannerList and dataList can be swapped through their setters. The callback always goes
     * through the getters, so it fills whichever list is current.
     */
    private ArrayList<HomeEventData> bannerList = new ArrayList<>();
    /**
     * Has no setter. It holds one image URL per bannerList entry, in the same order.
     */
    private final ArrayList<String> bannerPicList = new ArrayList<>();
    private ArrayList<HomeEventData> dataList = new ArrayList<>();

    @Override
    public void eventsAddClicksCount(String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        ApiService service = ApiClient.getService();
        // The account number, not the account id, is sent, and null becomes an empty string.
        String nextAccountId = AccountManager.getInstance().getUserInfo().getAccountNo();
        String accountId = nextAccountId == null ? "" : nextAccountId;

        // This calls the service directly through RequestHelper.execute instead of going through
        // the model, and the observer ignores the result.
        RequestHelper.execute(service.eventsAddClicksCount(eventId, accountId), new BaseObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                HomePresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void onNext(Object o) {
                onResult((BaseData) o);
            }

            public void onResult(BaseData data) {
            }
        });

    }

    @Override
    public void queryEvenList() {
        HashMap<String, Object> map = new HashMap<>();
        // pageNo is fixed at 1 and pageSize at 20, so at most the first 20 events are requested.
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        String simpleServerId = AccountManager.getInstance().getUserInfo().getServerId();
        simpleServerId = simpleServerId == null ? "" : simpleServerId;
        map.put("serverId", simpleServerId);

        // A logged-out user sends only the paging keys and serverId; userId and mt4AccountId are
        // added only after login.
        if (AccountManager.getInstance().isLogin()) {
            String nextUserId = AccountManager.getInstance().getUserInfo().getUserId();
            nextUserId = nextUserId == null ? "" : nextUserId;
            map.put("userId", nextUserId);

            String nextAccountId = "";
            // For a non-ST account the id comes from getUserInfo(), and for an ST account from
            // getStAccountInfo(). Either way, null becomes an empty string.
            if (!AccountManager.getInstance().getUserInfo().isStAccount()) {
                nextAccountId = AccountManager.getInstance().getUserInfo().getAccountId();
                nextAccountId = nextAccountId == null ? "" : nextAccountId;
            } else {
                nextAccountId = AccountManager.getInstance().getStAccountInfo().getAccountId();
                nextAccountId = nextAccountId == null ? "" : nextAccountId;
            }
            map.put("mt4AccountId", nextAccountId);

        }
        ((HomeContract$Model) this.mModel).eventListQuery(map, new BaseObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                HomePresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void onNext(Object o) {
                onResult((EventListBean) o);
            }

            public void onResult(EventListBean bean) {
                List<HomeEventData> listData = null;
                // Any code other than "00000000", or a null bean, leaves the previous lists
                // untouched and the view is not called.
                if (!Intrinsics.areEqual("00000000", bean != null ? bean.getResultCode() : null)) {
                    return;
                }

                // Clearing all three lists first makes a repeated load replace their contents
                // rather than append to them.
                HomePresenter.this.getBannerList().clear();
                HomePresenter.this.getBannerPicList().clear();
                HomePresenter.this.getDataList().clear();
                EventListData data = bean.getData();
                if (data != null) {
                    listData = data.getObj();
                }
                // A missing data or obj is treated as an empty list. A success with no events
                // therefore still clears every list and notifies the view.
                listData = listData != null ? listData : new ArrayList<>();

                // Events with eventsHot == 0 go to the list, all others to the banner
                Iterator iterator = listData.iterator();
                while (iterator.hasNext()) {
                    HomeEventData obj;
                    int hot;
                    // Breaking out of this labeled block skips the banner add and continue, so
                    // control reaches the dataList add. For eventsHot values 0, null and 2, the
                    // first event goes to dataList and the other two go to bannerList.
                    regularEvent:
                    {
                        obj = (HomeEventData) iterator.next();
                        Integer eventsHot = obj.getEventsHot();
                        if (eventsHot != null) {
                            hot = eventsHot;
                            if (hot == 0) {
                                break regularEvent;
                            }
                        }

                        HomePresenter.this.getBannerList().add(obj);
                        continue;
                    }

                    HomePresenter.this.getDataList().add(obj);
                }
                // Walks bannerList by index to build bannerPicList, so the two lists keep the same
                // length and order. A null imgUrl is stored as an empty string.
                Iterable indices = CollectionsKt.getIndices(HomePresenter.this.getBannerList());
                Collection picList = HomePresenter.this.getBannerPicList();
                HomePresenter presenter = HomePresenter.this;
                Iterator indexIterator = indices.iterator();
                while (indexIterator.hasNext()) {
                    int index = ((IntIterator) indexIterator).nextInt();
                    HomeEventData eventData = (HomeEventData) ListUtils.getOrNull(presenter.getBannerList(), index);

                    String imgUrl = eventData != null ? eventData.getImgUrl() : null;
                    imgUrl = imgUrl == null ? "" : imgUrl;
                    picList.add(imgUrl);
                }
                HomeView mView = (HomeView) HomePresenter.this.mView;
                if (mView != null) {
                    // The view is notified only after all three lists have been rebuilt.
                    mView.onEventListLoaded();
                }
            }
        });
    }

    /**
     * isUIVisible and isViewCreated are only stored and returned here, and no logic in this class
     * branches on them.
     */
    public final boolean isUIVisible() {
        return isUIVisible;
    }

    public final boolean isViewCreated() {
        return isViewCreated;
    }

    public final ArrayList<HomeEventData> getBannerList() {
        return bannerList;
    }

    public final ArrayList<String> getBannerPicList() {
        return bannerPicList;
    }

    public final ArrayList<HomeEventData> getDataList() {
        return dataList;
    }

    public final void setBannerList(ArrayList<HomeEventData> bannerList) {
        Intrinsics.checkNotNullParameter(bannerList, "<set-?>");
        this.bannerList = bannerList;
    }

    public final void setDataList(ArrayList<HomeEventData> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "<set-?>");
        this.dataList = dataList;
    }

    public final void setUIVisible(boolean isUIVisible) {
        this.isUIVisible = isUIVisible;
    }

    public final void setViewCreated(boolean isViewCreated) {
        this.isViewCreated = isViewCreated;
    }
}
