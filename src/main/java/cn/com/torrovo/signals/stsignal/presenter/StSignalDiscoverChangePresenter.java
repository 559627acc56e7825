/*
 * Presenter for a signal discovery screen that fetches three separate datasets through the model
 * and caches them in its own lists, which the view reads back through the getters after a
 * callback. getHighestList fills randomHighest, allSignal builds four titled HighestSignalData
 * groups, and getBannerList fills bannerList plus a matching picList of image URLs. Each observer
 * registers its Disposable with mRxManager when subscribed and asks the view to show its error
 * state on failure. On success the lists are cleared and refilled in place. A response with a
 * non-matching code leaves the earlier contents untouched and sends no view callback.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import android.content.Context;

import cn.com.torrovo.R;
import cn.com.torrovo.home.bean.home.HomeEventData;
import cn.com.torrovo.signals.stSignal.bean.HighestSignalData;
import cn.com.torrovo.signals.stSignal.bean.RandomHighestPositiveReturnRateSignalX;
import cn.com.torrovo.signals.stSignal.bean.StSignalAllDiscoverBean;
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverBannerBean;
import cn.com.torrovo.signals.stSignal.bean.StSignalDiscoverHighestBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListIndices;
import unnamed.ListUtils;
import unnamed.StSignalDiscoverChangeView;

public final class StSignalDiscoverChangePresenter extends StSignalDiscoverChangeContract$Presenter {
    /**
     * Banner items from the last successful banner response, index-aligned with picList.
     */
    private ArrayList<HomeEventData> bannerList = new ArrayList<>();
    /**
     * Image URLs derived from bannerList, one per banner, with "" where a banner or its URL is
     * null.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Signals from the last successful highest-list response, followed by one placeholder entry.
     */
    private ArrayList<RandomHighestPositiveReturnRateSignalX> randomHighest = new ArrayList<>();
    /**
     * Four titled groups built by allSignal, in a fixed order.
     */
    private ArrayList<HighestSignalData> highestSignalData = new ArrayList<>();

    public final ArrayList<HomeEventData> getBannerList() {
        return this.bannerList;
    }

    public final ArrayList<String> getPicList() {
        return this.picList;
    }

    public final ArrayList<RandomHighestPositiveReturnRateSignalX> getRandomHighest() {
        return this.randomHighest;
    }

    public final ArrayList<HighestSignalData> getHighestSignalData() {
        return this.highestSignalData;
    }

    /**
     * Replaces the list reference and rejects null through the Kotlin check; later handlers clear
     * and refill the new list, so a caller still holding the old list no longer sees updates.
     */
    public final void setBannerList(ArrayList<HomeEventData> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.bannerList = arrayList;
    }

    public final void setPicList(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.picList = arrayList;
    }

    public final void setRandomHighest(ArrayList<RandomHighestPositiveReturnRateSignalX> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.randomHighest = arrayList;
    }

    public final void setHighestSignalData(ArrayList<HighestSignalData> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.highestSignalData = arrayList;
    }

    /**
     * Requests the highest-return list. On success it replaces randomHighest's contents and asks
     * the view to refreshData.
     */
    @Override
    public void getHighestList() {
        ((StSignalDiscoverChangeContract$Model) this.mModel).highestList(new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleHighestList((StSignalDiscoverHighestBean) data);
            }

            public void handleHighestList(StSignalDiscoverHighestBean dataBean) {
                Intrinsics.checkNotNullParameter(dataBean, "dataBean");
                // Only a code of "200" is handled; any other code leaves randomHighest as it was
                // and skips the refresh.
                if (Intrinsics.areEqual("200", dataBean.getCode())) {
                    // Clearing before addAll stops the list from growing across repeated calls.
                    StSignalDiscoverChangePresenter.this.getRandomHighest().clear();
                    // A placeholder built from zeros, empty strings, false flags, an empty list
                    // and a final 1 is added after the server entries, so the size is the server
                    // count plus one; for example, 5 signals give 6 entries.
                    StSignalDiscoverChangePresenter.this.getRandomHighest().addAll(dataBean.getData().getRandomHighestPositiveReturnRateSignal());
                    // Empty trailing entry
                    StSignalDiscoverChangePresenter.this.getRandomHighest().add(new RandomHighestPositiveReturnRateSignalX(0.0, 0.0, "", 0L, "", 0.0, "", 0.0, 0.0, 0.0, "", false, false, "", "", "", 0.0, 0.0, new ArrayList<>(), 0.0, "", 0.0, 0.0, "", 0.0, 0.0, "", 0.0, "", "", 0.0, "", 0.0, 1));
                    // mView can be null if the view detached before the response arrived, so the
                    // refresh is skipped then.
                    StSignalDiscoverChangeView view = (StSignalDiscoverChangeView) StSignalDiscoverChangePresenter.this.mView;
                    if (view != null) {
                        view.refreshData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the view shows its error state; the cached
                // lists are not touched.
                super.onError(e);
                StSignalDiscoverChangeView view = (StSignalDiscoverChangeView) StSignalDiscoverChangePresenter.this.mView;
                if (view != null) {
                    view.showError();
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                // Tracking the subscription in mRxManager lets it be disposed together with the
                // presenter's other requests.
                StSignalDiscoverChangePresenter.this.mRxManager.add(fw);
            }
        });
    }

    /**
     * The context is needed only to resolve the localized title and subtitle for each group.
     */
    @Override
    public void allSignal(final Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        ((StSignalDiscoverChangeContract$Model) this.mModel).allSignal(new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleAllSignal((StSignalAllDiscoverBean) data);
            }

            public void handleAllSignal(StSignalAllDiscoverBean dataBean) {
                Intrinsics.checkNotNullParameter(dataBean, "dataBean");
                // Only "200" rebuilds the groups; other codes leave the previous groups and skip
                // the refresh.
                if (Intrinsics.areEqual("200", dataBean.getCode())) {
                    // The list is cleared and then given exactly four adds, so after a successful
                    // response it holds four entries: win rate, annual return, month star, low
                    // risk.
                    StSignalDiscoverChangePresenter.this.getHighestSignalData().clear();
                    ArrayList<HighestSignalData> highestSignalData = StSignalDiscoverChangePresenter.this.getHighestSignalData();
                    // Each group pairs one category's string list from the response with a title
                    // and a subtitle from resources; the order of these blocks sets the index of
                    // each group.
                    List<String> awesomeNinja = dataBean.getData().getAwesomeNinja();
                    String string = context.getString(R.string.high_win_rate);
                    // checkNotNullExpressionValue throws if getString returns null, so a group is
                    // never built with a null title.
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = context.getString(R.string.traders_with_the_highest_winning_rate);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    highestSignalData.add(new HighestSignalData(awesomeNinja, string, string2));
                    ArrayList<HighestSignalData> highestSignalData2 = StSignalDiscoverChangePresenter.this.getHighestSignalData();
                    List<String> longTermWinner = dataBean.getData().getLongTermWinner();
                    String string3 = context.getString(R.string.highest_annual_return);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    String string4 = context.getString(R.string.traders_with_the_highest_return_for_the_past_months);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    highestSignalData2.add(new HighestSignalData(longTermWinner, string3, string4));
                    ArrayList<HighestSignalData> highestSignalData3 = StSignalDiscoverChangePresenter.this.getHighestSignalData();
                    List<String> monthStar = dataBean.getData().getMonthStar();
                    String string5 = context.getString(R.string.star_of_the_month);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    String string6 = context.getString(R.string.top_winners_for_the_past_month);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    highestSignalData3.add(new HighestSignalData(monthStar, string5, string6));
                    ArrayList<HighestSignalData> highestSignalData4 = StSignalDiscoverChangePresenter.this.getHighestSignalData();
                    List<String> steadyWinner = dataBean.getData().getSteadyWinner();
                    String string7 = context.getString(R.string.low_risk_and_stable_return);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    String string8 = context.getString(R.string.traders_with_low_risk_and_high_returns);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                    highestSignalData4.add(new HighestSignalData(steadyWinner, string7, string8));
                    // The same refreshData callback as getHighestList, so the view redraws from
                    // both cached lists.
                    StSignalDiscoverChangeView view = (StSignalDiscoverChangeView) StSignalDiscoverChangePresenter.this.mView;
                    if (view != null) {
                        view.refreshData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling, then the error state; highestSignalData keeps its earlier
                // groups.
                super.onError(e);
                StSignalDiscoverChangeView view = (StSignalDiscoverChangeView) StSignalDiscoverChangePresenter.this.mView;
                if (view != null) {
                    view.showError();
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                // Registered so the request can be disposed with the presenter's other
                // subscriptions.
                StSignalDiscoverChangePresenter.this.mRxManager.add(fw);
            }
        });
    }

    /**
     * All three arguments must be non-null and are passed unchanged to the model's banner request.
     */
    @Override
    public void getBannerList(String imgType, String userId, String mt4AccountId) {
        Intrinsics.checkNotNullParameter(imgType, "imgType");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(mt4AccountId, "mt4AccountId");
        ((StSignalDiscoverChangeContract$Model) this.mModel).bannerList(imgType, userId, mt4AccountId, new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleBannerList((StSignalDiscoverBannerBean) data);
            }

            public void handleBannerList(StSignalDiscoverBannerBean dataBean) {
                Intrinsics.checkNotNullParameter(dataBean, "dataBean");
                // The banner response uses a different success check, resultCode equal to
                // "00000000", rather than code "200".
                if (Intrinsics.areEqual("00000000", dataBean.getResultCode())) {
                    // Both lists are cleared together so they are rebuilt to the same length and
                    // stay aligned by index.
                    StSignalDiscoverChangePresenter.this.getBannerList().clear();
                    StSignalDiscoverChangePresenter.this.getPicList().clear();
                    StSignalDiscoverChangePresenter.this.getBannerList().addAll(dataBean.getData().getObj());
                    ArrayList<String> picList = StSignalDiscoverChangePresenter.this.getPicList();
                    StSignalDiscoverChangePresenter stSignalDiscoverChangePresenter = StSignalDiscoverChangePresenter.this;
                    // Walks every index of bannerList; getOrNull gives each item, and a null item
                    // or null imgUrl becomes "". For example, 3 banners where the second has no
                    // URL give picList ["a", "", "c"].
                    Iterator it = ListIndices.getIndices(stSignalDiscoverChangePresenter.getBannerList()).iterator();
                    while (it.hasNext()) {
                        HomeEventData item = ListUtils.getOrNull(stSignalDiscoverChangePresenter.getBannerList(), ((IntIterator) it).nextInt());
                        String str;
                        if (item == null || (str = item.getImgUrl()) == null) {
                            str = "";
                        }
                        picList.add(str);
                    }
                    // Banners trigger showBanner rather than refreshData.
                    StSignalDiscoverChangeView view = (StSignalDiscoverChangeView) StSignalDiscoverChangePresenter.this.mView;
                    if (view != null) {
                        view.showBanner();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling, then the error state; the banner and picture lists are left
                // as they were.
                super.onError(e);
                StSignalDiscoverChangeView view = (StSignalDiscoverChangeView) StSignalDiscoverChangePresenter.this.mView;
                if (view != null) {
                    view.showError();
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                // Registered so the banner request is disposed with the presenter's other
                // subscriptions.
                StSignalDiscoverChangePresenter.this.mRxManager.add(fw);
            }
        });
    }
}
