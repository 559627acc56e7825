/*
 * Screen where the user picks one range in each of four signal categories (one-year return, copied
 * AUM, number of copiers, profitable orders) and submits them as a search. initView builds the
 * fixed range tables into screenData and a list adapter over them. showOptions opens one shared
 * popup for a category, and the chosen row comes back through OptionSelectListener into one of
 * four index fields. Confirm turns each selected range into a from/to integer pair and hands the
 * eight numbers to the presenter. When getFilteredSignal receives the results, the same ranges and
 * their labels go into a Bundle for the detail screen, and the result list is posted on EventBus
 * 120 ms later through a main-thread handler.
 */
package cn.com.torrovo.signals.stSignal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.signals.stSignal.model.STSignalScreenItemBean;
import cn.com.torrovo.signals.stSignal.model.SignalScreenData;
import cn.com.torrovo.signals.stSignal.model.SignalScreenDescList;
import cn.com.torrovo.signals.stSignal.model.StSignalFilterModel;
import cn.com.torrovo.signals.stSignal.presenter.StSignalFilterPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import unnamed.ItemDividerDecoration;
import unnamed.OptionPopup;
import kotlin.LazyKt;
import unnamed.WindowUtils;
import kotlin.jvm.internal.Lambda;
import unnamed.ActivityFilterBinding;
import unnamed.FilterAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FilterView;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AccountManager;

public final class StSignalFilterActivity extends BaseFrameActivity<StSignalFilterPresenter, StSignalFilterModel> implements FilterView {

    /**
     * Built on the first getPopup call and then reused for every category. initView makes that
     * first call when it sets the dismiss listener.
     */
    public final Lazy popupLazy;

    /**
     * Empty until onCreate copies the logged-in account's login name and user id. Both stay empty
     * when no session is logged in.
     */
    public String userName;
    public String userId;

    public ActivityFilterBinding binding;
    public FilterAdapter adapter;
    /**
     * Result list from the last getFilteredSignal call; it is null before then.
     */
    public ArrayList data;
    /**
     * Selected row in each category's range list, in the order 0 return, 1 AUM, 2 copiers, 3
     * profitable orders. -1 means nothing has been picked yet. showPopupWindow, getAmount and
     * getDescription all write 0 over a -1, so submitting without any picks uses the first range
     * of each category.
     */
    public int returnIndex;
    public int aumIndex;
    public int copiersIndex;
    public int profitIndex;
    /**
     * Holds the four category tables set in initView. getAmount and getDescription index its data
     * list by category number, so the add order in initView fixes which number means which
     * category.
     */
    public final STSignalScreenItemBean screenData;
    /**
     * Carries the delayed result post from getFilteredSignal onto the main thread.
     */
    public final ActivityHandler handler;

    public StSignalFilterActivity() {
        final class PopupFactory extends Lambda implements Function0 {
            @Override
            public final OptionPopup invoke() {
                return new OptionPopup(StSignalFilterActivity.this);
            }

            public PopupFactory() {
                super(0);
            }
        }
        // Lazy defers building the popup, which is created with this activity, until getPopup
        // first asks for it.
        this.popupLazy = LazyKt.lazy(new PopupFactory());

        this.userName = "";
        this.userId = "";
        this.returnIndex = -1;
        this.aumIndex = -1;
        this.copiersIndex = -1;
        this.profitIndex = -1;
        this.screenData = new STSignalScreenItemBean();
        this.handler = new ActivityHandler(new WeakReference(this));
    }

    /**
     * These static accessors give OptionSelectListener and ActivityHandler read and write access
     * to the adapter, the result list and the four selection indexes.
     */
    public static final FilterAdapter getAdapter(StSignalFilterActivity activity) {
        return activity.adapter;
    }

    public static final ArrayList getData(StSignalFilterActivity activity) {
        return activity.data;
    }

    public static final int getAumIndex(StSignalFilterActivity activity) {
        return activity.aumIndex;
    }

    public static final int getCopiersIndex(StSignalFilterActivity activity) {
        return activity.copiersIndex;
    }

    public static final int getReturnIndex(StSignalFilterActivity activity) {
        return activity.returnIndex;
    }

    public static final int getProfitIndex(StSignalFilterActivity activity) {
        return activity.profitIndex;
    }

    public static final void setAumIndex(StSignalFilterActivity activity, int index) {
        activity.aumIndex = index;
    }

    public static final void setCopiersIndex(StSignalFilterActivity activity, int index) {
        activity.copiersIndex = index;
    }

    public static final void setReturnIndex(StSignalFilterActivity activity, int index) {
        activity.returnIndex = index;
    }

    public static final void setProfitIndex(StSignalFilterActivity activity, int index) {
        activity.profitIndex = index;
    }

    /**
     * Handler bound to the main looper that holds the activity only through a weak reference. A
     * message still pending after the activity has been collected neither keeps it alive nor acts
     * on it, because handleMessage does nothing when get returns null.
     */
    public static final class ActivityHandler extends Handler {
        public final WeakReference activityRef;

        public ActivityHandler(WeakReference wrFragment) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(wrFragment, "wrFragment");
            this.activityRef = wrFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            StSignalFilterActivity activity = (StSignalFilterActivity) this.activityRef.get();
            if (activity != null) {
                // Only message 0 is handled. getFilteredSignal sends it after data has been set.
                int what = msg.what;
                if (what == 0) {
                    EventBus eventBus = EventBus.getDefault();
                    ArrayList arrayList = StSignalFilterActivity.getData(activity);
                    // A null list throws here instead of being posted.
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mData");
                        arrayList = null;
                    }
                    // The list itself is the event object, so EventBus delivers it to subscribers
                    // of the ArrayList type.
                    eventBus.post(arrayList);
                }
            }
        }
    }

    @Override
    public void finishWithResult(int resultCode, String responseMsg) {
        Intrinsics.checkNotNullParameter(responseMsg, "responseMsg");
        Intent intent = new Intent();
        intent.putExtra("MSG", responseMsg);
        setResult(resultCode, intent);
        finish();
        hideLoadingDialog();
    }

    public final OptionPopup getPopup() {
        return (OptionPopup) this.popupLazy.getValue();
    }

    /**
     * Opens the option popup for one category. list supplies the rows to show and index is the
     * category number 0 to 3.
     */
    public final void showOptions(ArrayList list, int index) {
        Intrinsics.checkNotNullParameter(list, "mList");
        showPopupWindow(list, index);
    }

    @Override
    public void getFilteredSignal(ArrayList filteredSignal) {
        Intrinsics.checkNotNullParameter(filteredSignal, "arrayList");
        data = filteredSignal;
        // Each category contributes an integer from/to pair and its label. For example, with
        // aumIndex 2 the AUM extras are 100000, 300000 and "$100K-$300K". Integer.parseInt
        // succeeds because every bound set in initView is a plain integer string, negative ones
        // included.
        Bundle bundle = new Bundle();
        String amount = getAmount(0, true);
        Intrinsics.checkNotNull(amount);
        bundle.putInt("RETURN_AMT_FROM", Integer.parseInt(amount));
        String amount2 = getAmount(0, false);
        Intrinsics.checkNotNull(amount2);
        bundle.putInt("RETURN_AMT_TO", Integer.parseInt(amount2));
        String amount3 = getAmount(1, true);
        Intrinsics.checkNotNull(amount3);
        bundle.putInt("AUM_AMT_FROM", Integer.parseInt(amount3));
        String amount4 = getAmount(1, false);
        Intrinsics.checkNotNull(amount4);
        bundle.putInt("AUM_AMT_TO", Integer.parseInt(amount4));
        String amount5 = getAmount(2, true);
        Intrinsics.checkNotNull(amount5);
        bundle.putInt("COPIERS_AMT_FROM", Integer.parseInt(amount5));
        String amount6 = getAmount(2, false);
        Intrinsics.checkNotNull(amount6);
        bundle.putInt("COPIERS_AMT_TO", Integer.parseInt(amount6));
        String amount7 = getAmount(3, true);
        Intrinsics.checkNotNull(amount7);
        bundle.putInt("PROFITORDER_FROM", Integer.parseInt(amount7));
        String amount8 = getAmount(3, false);
        Intrinsics.checkNotNull(amount8);
        bundle.putInt("PROFITORDER_TO", Integer.parseInt(amount8));
        bundle.putString("RETURN", getDescription(0));
        bundle.putString("AUM", getDescription(1));
        bundle.putString("COPIERS", getDescription(2));
        bundle.putString("PROFITORDER", getDescription(3));
        openActivity(StSignalFilterDetailActivity.class, bundle);
        // Message 0 makes the handler post data on EventBus on the main thread, about 120 ms after
        // openActivity returns.
        handler.sendEmptyMessageDelayed(0, 120L);
        hideLoadingDialog();
    }

    /**
     * Shows the shared popup for one category with its current row preselected, routes the pick
     * back through an OptionSelectListener for that category, and dims the window behind it.
     */
    public final void showPopupWindow(ArrayList list, int index) {
        int carriedIndex = 0;

        // Reads the current row for the category and first turns -1 into 0, so the popup is never
        // given -1. An unknown category number gets row 0 without any field being touched.
        switch (index) {
            case 3:
                if (this.profitIndex == -1) {
                    this.profitIndex = 0;
                }
                carriedIndex = this.profitIndex;
                break;
            case 2:
                if (this.copiersIndex == -1) {
                    this.copiersIndex = 0;
                }
                carriedIndex = this.copiersIndex;
                break;
            case 1:
                if (this.aumIndex == -1) {
                    this.aumIndex = 0;
                }
                carriedIndex = this.aumIndex;
                break;
            case 0:
                if (this.returnIndex == -1) {
                    this.returnIndex = 0;
                }
                carriedIndex = this.returnIndex;
                break;
            default:
                carriedIndex = 0;
                break;
        }
        // A new listener is built for each opening with this category's number, so the pick lands
        // in the matching index field.
        OptionPopup optionPopup = getPopup().setData(list, index, carriedIndex).setOnSelectListener(new OptionSelectListener(index, this));
        String string = getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        String okBtnTitle = string;
        PopupWindow popup = optionPopup.setButtonText(okBtnTitle);
        ActivityFilterBinding viewBinding = binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL (80 | 1), which anchors the popup at the bottom
        // centre of parentLayout.
        popup.showAtLocation(viewBinding.parentLayout, 81, 0, 0);
        // Dims the window to 0.2 alpha. The dismiss listener set in initView puts it back to 1.0.
        WindowUtils.setBackgroundAlpha(this, 0.2F);
    }

    // Returns the lower (isMinimum) or upper bound of the range selected for the given filter category.
    public final String getAmount(int index, boolean isMinimum) {
        // Stays "" for a category number outside 0 to 3, and callers that parse it would then
        // throw NumberFormatException.
        String endVal = "";
        // Each case first writes 0 over an unset -1 index, then reads that row of the category's
        // range list. isMinimum picks amtFrom and otherwise amtTo. For example, copiersIndex 1
        // gives "100" as the minimum and "500" as the maximum. get throws
        // IndexOutOfBoundsException when the stored index is past the end of the list, such as 4
        // for copiers, which has four rows.
        switch (index) {
            case 3:
                if (this.profitIndex == -1) {
                    this.profitIndex = 0;
                }
                ArrayList arrayList = this.screenData.getData();
                Intrinsics.checkNotNull(arrayList);
                int i = this.profitIndex;
                ((SignalScreenDescList) ((SignalScreenData) arrayList.get(3)).getDesc().get(i)).getDesc();
                if (isMinimum) {
                    ArrayList arrayList2 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList2);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList2.get(3)).getDesc().get(i)).getAmtFrom();
                } else {
                    ArrayList arrayList3 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList3);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList3.get(3)).getDesc().get(i)).getAmtTo();
                }
                break;
            case 1:
                if (this.aumIndex == -1) {
                    this.aumIndex = 0;
                }
                ArrayList arrayList4 = this.screenData.getData();
                Intrinsics.checkNotNull(arrayList4);
                int i3 = this.aumIndex;
                ((SignalScreenDescList) ((SignalScreenData) arrayList4.get(1)).getDesc().get(i3)).getDesc();
                if (isMinimum) {
                    ArrayList arrayList5 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList5);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList5.get(1)).getDesc().get(i3)).getAmtFrom();
                } else {
                    ArrayList arrayList6 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList6);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList6.get(1)).getDesc().get(i3)).getAmtTo();
                }
                break;
            case 0:
                if (this.returnIndex == -1) {
                    this.returnIndex = 0;
                }
                if (isMinimum) {
                    ArrayList arrayList7 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList7);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList7.get(0)).getDesc().get(this.returnIndex)).getAmtFrom();
                } else {
                    ArrayList arrayList8 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList8);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList8.get(0)).getDesc().get(this.returnIndex)).getAmtTo();
                }
                break;
            case 2:
                if (this.copiersIndex == -1) {
                    this.copiersIndex = 0;
                }
                ArrayList arrayList9 = this.screenData.getData();
                Intrinsics.checkNotNull(arrayList9);
                int i4 = this.copiersIndex;
                ((SignalScreenDescList) ((SignalScreenData) arrayList9.get(2)).getDesc().get(i4)).getDesc();
                if (isMinimum) {
                    ArrayList arrayList10 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList10);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList10.get(2)).getDesc().get(i4)).getAmtFrom();
                } else {
                    ArrayList arrayList11 = this.screenData.getData();
                    Intrinsics.checkNotNull(arrayList11);
                    endVal = ((SignalScreenDescList) ((SignalScreenData) arrayList11.get(2)).getDesc().get(i4)).getAmtTo();
                }
                break;
            default:
                break;
        }
        return endVal;
    }

    /**
     * Returns the label of the selected row for a category, such as "50%-80%" for returnIndex 2,
     * after writing 0 over an unset -1. Any other category number returns "".
     */
    public final String getDescription(int index) {
        String desc = "";
        switch (index) {
            case 0:
                if (this.returnIndex == -1) {
                    this.returnIndex = 0;
                }
                ArrayList arrayList12 = this.screenData.getData();
                Intrinsics.checkNotNull(arrayList12);
                desc = ((SignalScreenDescList) ((SignalScreenData) arrayList12.get(0)).getDesc().get(this.returnIndex)).getDesc();
                break;
            case 1:
                if (this.aumIndex == -1) {
                    this.aumIndex = 0;
                }
                ArrayList arrayList8 = this.screenData.getData();
                Intrinsics.checkNotNull(arrayList8);
                desc = ((SignalScreenDescList) ((SignalScreenData) arrayList8.get(1)).getDesc().get(this.aumIndex)).getDesc();
                break;
            case 2:
                if (this.copiersIndex == -1) {
                    this.copiersIndex = 0;
                }
                ArrayList arrayList9 = this.screenData.getData();
                Intrinsics.checkNotNull(arrayList9);
                desc = ((SignalScreenDescList) ((SignalScreenData) arrayList9.get(2)).getDesc().get(this.copiersIndex)).getDesc();
                break;
            case 3:
                if (this.profitIndex == -1) {
                    this.profitIndex = 0;
                }
                ArrayList arrayList10 = this.screenData.getData();
                Intrinsics.checkNotNull(arrayList10);
                desc = ((SignalScreenDescList) ((SignalScreenData) arrayList10.get(3)).getDesc().get(this.profitIndex)).getDesc();
                break;
        }
        return desc;
    }

    /**
     * The back arrow closes the screen without a result, and the confirm button starts the search.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.btnConfirm) {
            submitFilter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMsgEvent(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    /**
     * Parses the lower and upper bound of all four categories in the order return, AUM, copiers,
     * profitable orders, and passes the eight ints to the presenter in that order. With no picks
     * at all the values are 0, 10, 0, 50000, 0, 100, 0, 50. getFilteredSignal and finishWithResult
     * both hide the loading dialog shown at the end.
     */
    public final void submitFilter() {
        String amount = getAmount(0, true);
        Intrinsics.checkNotNull(amount);
        int parseInt = Integer.parseInt(amount);
        String amount2 = getAmount(0, false);
        Intrinsics.checkNotNull(amount2);
        int parseInt2 = Integer.parseInt(amount2);
        String amount3 = getAmount(1, true);
        Intrinsics.checkNotNull(amount3);
        int parseInt3 = Integer.parseInt(amount3);
        String amount4 = getAmount(1, false);
        Intrinsics.checkNotNull(amount4);
        int parseInt4 = Integer.parseInt(amount4);
        String amount5 = getAmount(2, true);
        Intrinsics.checkNotNull(amount5);
        int parseInt5 = Integer.parseInt(amount5);
        String amount6 = getAmount(2, false);
        Intrinsics.checkNotNull(amount6);
        int parseInt6 = Integer.parseInt(amount6);
        String amount7 = getAmount(3, true);
        Intrinsics.checkNotNull(amount7);
        int parseInt7 = Integer.parseInt(amount7);
        String amount8 = getAmount(3, false);
        Intrinsics.checkNotNull(amount8);
        int parseInt8 = Integer.parseInt(amount8);
        ((StSignalFilterPresenter) this.mPresenter).getFilterSignal(parseInt, parseInt2, parseInt3, parseInt4, parseInt5, parseInt6, parseInt7, parseInt8);
        showLoadingDialog();
    }

    /**
     * Sets binding before anything reads it and registers for EventBus events until onDestroy. It
     * copies account details when logged in, wires the back and confirm buttons, and finally calls
     * initView, which also reads binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFilterBinding viewBindingInflate = ActivityFilterBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBindingInflate, "inflate(...)");
        binding = viewBindingInflate;
        ActivityFilterBinding viewBinding = null;
        if (viewBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBindingInflate = null;
        }
        ConstraintLayout root = viewBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        setContentView(root);
        EventBus.getDefault().register(this);
        // Without a logged-in session, userName and userId keep their empty defaults. Null values
        // from the account are also stored as empty strings.
        if (AccountManager.getInstance().getSession().isLoggedIn()) {
            String strLast = AccountManager.getInstance().getUserInfo().getLoginName();
            if (strLast == null) {
                strLast = "";
            }
            this.userName = strLast;
            String strLast2 = AccountManager.getInstance().getUserInfo().getUserId();
            if (strLast2 == null) {
                strLast2 = "";
            }
            this.userId = strLast2;
        }

        ActivityFilterBinding viewBinding2 = binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }
        viewBinding2.titleBar.tvTitle.setText(getString(R.string.filters));
        ActivityFilterBinding viewBinding3 = binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding3 = null;
        }
        viewBinding3.titleBar.ivLeft.setOnClickListener(this);
        ActivityFilterBinding viewBinding4 = binding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewBinding = viewBinding4;
        }
        viewBinding.btnConfirm.setOnClickListener(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so that EventBus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the four category tables in the order that fixes their numbers 0 to 3 and stores them
     * in screenData. It then attaches a FilterAdapter over screenData to the recycler view, with a
     * line divider between rows.
     */
    @Override
    public void initView() {
        super.initView();

        ArrayList list = new ArrayList();
        String string = getString(R.string.return_last_1_year);
        // Each row is a label followed by its lower and upper bound as integer strings, which
        // getAmount returns and its callers parse.
        ArrayList change = CollectionsKt.arrayListOf(new SignalScreenDescList[]{new SignalScreenDescList("0%-10%", "0", "10"), new SignalScreenDescList("10%-50%", "10", "50"), new SignalScreenDescList("50%-80%", "50", "80"), new SignalScreenDescList(">80%", "80", "-100")});
        list.add(new SignalScreenData(string, change));
        String string2 = getString(R.string.copied_aum);
        ArrayList change2 = CollectionsKt.arrayListOf(new SignalScreenDescList[]{new SignalScreenDescList("<$50K", "0", "50000"), new SignalScreenDescList("$50K-$100K", "50000", "100000"), new SignalScreenDescList("$100K-$300K", "100000", "300000"), new SignalScreenDescList("$300K-$1M", "300000", "1000000"), new SignalScreenDescList("$1M-$2M", "1000000", "2000000"), new SignalScreenDescList("$2M-$5M", "2000000", "5000000"), new SignalScreenDescList(">5M", "5000000", "-1")});
        list.add(new SignalScreenData(string2, change2));
        String number_of_copiers = getString(R.string.number_of_copiers);
        ArrayList copers = CollectionsKt.arrayListOf(new SignalScreenDescList[]{new SignalScreenDescList("0-100", "0", "100"), new SignalScreenDescList("100-500", "100", "500"), new SignalScreenDescList("500-800", "500", "800"), new SignalScreenDescList(">800", "800", "-1")});
        list.add(new SignalScreenData(number_of_copiers, copers));
        String profitable_orders = getString(R.string.profitable_orders_x);
        ArrayList profitCollection = CollectionsKt.arrayListOf(new SignalScreenDescList[]{new SignalScreenDescList("<50%", "0", "50"), new SignalScreenDescList("50%-70%", "50", "70"), new SignalScreenDescList("70%-90%", "70", "90"), new SignalScreenDescList("90%-100%", "90", "100")});
        list.add(new SignalScreenData(profitable_orders, profitCollection));
        screenData.setData(list);
        // The adapter is given screenData, the object that getAmount and getDescription read their
        // rows from.
        FilterAdapter adapter = new FilterAdapter(this, screenData);
        this.adapter = adapter;
        ActivityFilterBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActivityFilterBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        RecyclerView recyclerView = binding4.recyclerView;
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        recyclerView.addItemDecoration(new ItemDividerDecoration(context, R.drawable.line_divider));
        ActivityFilterBinding binding5 = binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.recyclerView.setAdapter(adapter);
        // The first getPopup call creates the lazy popup here. Its dismiss listener undoes the 0.2
        // alpha set in showPopupWindow.
        getPopup().setOnDismissListener(() -> restoreAlpha(this));
    }

    /**
     * Sets the window alpha back to 1.0, fully opaque.
     */
    public static final void restoreAlpha(StSignalFilterActivity activity) {
        WindowUtils.setBackgroundAlpha(activity, 1.0F);
    }
}
