/*
 * Shows one group of symbols from the shared goods list, picked by the type argument and shuffled,
 * in a recycler list. loadSymbols refills the list on startup and when the "data_success_goods" or
 * "refresh_discovery" EventBus tags arrive, then redraws every row. While the fragment is resumed,
 * a message with what 9, sent first after 350 ms, makes the handler redraw only the rows flagged
 * for refresh and schedule itself again. The handler loop starts in onResume and is cancelled in
 * onStop and onDestroy. Tapping a row opens product details unless the symbol is disabled, and
 * logs analytics events.
 */
package cn.com.torrovo.signals.stSignal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.socket.data.ShareGoodData;
import cn.com.torrovo.common.socket.data.ShareSymbolData;
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager;
import cn.com.torrovo.trade.activity.ProductDetailsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.BaseFragment;
import unnamed.ShareDataManager;
import unnamed.SymbolAdapter;
import unnamed.SymbolListBinding;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

public final class DiscoverBottomFragment extends BaseFragment {
    /**
     * Factory holder; newInstance stores the type under "typeParam", which onCreate reads back.
     */
    public static final Companion Companion = new Companion();
    /**
     * Index into ShareDataManager's goods list that picks the shown group; stays 0 when the
     * fragment has no arguments.
     */
    public int type;
    public SymbolAdapter adapter;
    public WrapContentLinearLayoutManager layoutManager;
    public final Lazy binding$delegate;
    /**
     * Filled in place by loadSymbols and never reassigned, so the instance passed to SymbolAdapter
     * in initView is the one that gets refilled.
     */
    public ArrayList<ShareSymbolData> symbols;
    public final FragmentHandler handler;

    public DiscoverBottomFragment() {
        // Inflated on the first getBinding call and then reused, so onCreateView and initView work
        // on the same view tree.
        binding$delegate = LazyKt.lazy(new Function0() {
            @Override
            public SymbolListBinding invoke() {
                return SymbolListBinding.inflate(getLayoutInflater());
            }
        });
        symbols = new ArrayList<>();
        handler = new FragmentHandler(this);
    }

    /**
     * With true, redraws the whole list; with false, redraws only the rows whose refresh flag is
     * set and clears each flag it handles.
     */
    public final void refreshAdapter(boolean refreshAll) {
        if (refreshAll) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            try {
                // Adapter positions count the header views first, so with 1 header the symbol at
                // index 2 is notified at position 3.
                int headerViewsCount = getBinding().recyclerView.getHeaderViewsCount();
                Iterator<ShareSymbolData> iterator = this.symbols.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    int next = i + 1;
                    ShareSymbolData data = iterator.next();
                    if (data.getRefresh()) {
                        RecyclerView.Adapter adapter = this.adapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(i + headerViewsCount, "vau");
                        }
                        // Clearing the flag stops the next 500 ms tick from redrawing the row
                        // again until new data sets it.
                        data.setRefresh(false);
                    }
                    i = next;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadSymbols();
    }

    @Override
    public void initListener() {
        super.initListener();
        SymbolAdapter adapter = this.adapter;
        // The listener is attached only if initView has already created the adapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(new SymbolAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openProductDetails(position);
                    Analytics.Companion.getInstance().logEvent("popular_assets_click");
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = requireArguments().getInt("typeParam");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMsgEvent(String tag) {
        // "refresh_discovery" cancels any pending tick before scheduling a new one, so at most one
        // refresh loop runs after the reload.
        if ("data_success_goods".equals(tag)) {
            loadSymbols();
        } else if ("refresh_discovery".equals(tag)) {
            handler.removeCallbacksAndMessages(null);
            loadSymbols();
            handler.sendEmptyMessageDelayed(9, 350L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the periodic partial refresh; the first pass runs after 350 ms, and the handler
        // repeats it every 500 ms after that.
        handler.sendEmptyMessageDelayed(9, 350L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the loop while the fragment is not visible; onResume starts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initParam() {
        super.initParam();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        Context context = getContext();
        (this.layoutManager = new WrapContentLinearLayoutManager(context) {
            @Override
            public boolean w() {
                return false;
            }
        }).K2(1);
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(this.layoutManager);
        Context requireContext = requireContext();
        ArrayList<ShareSymbolData> symbols = this.symbols;
        // The adapter is built over the symbols field itself, and a full notify after each reload
        // shows the new contents.
        adapter = new SymbolAdapter(requireContext, symbols);
        getBinding().recyclerView.setAdapter(adapter);
    }

    public final void openProductDetails(int position) {
        // getOrNull gives null for an out-of-range position, and a null row is not treated as
        // disabled, so it goes on to open details.
        ShareSymbolData data = (ShareSymbolData) CollectionsKt.getOrNull(this.symbols, position);
        if ("0".equals(data != null ? data.getEnable() : null)) {
            ToastUtil.showToast(getString(R.string.this_symbol_is_untradable));
            return;
        }
        Bundle bundle = new Bundle();
        List<ShareSymbolData> symbolList = this.symbols;
        bundle.putString("product_name_en",
                (position >= 0 && position <= CollectionsKt.getLastIndex(symbolList) ? symbolList.get(position) : new ShareSymbolData()).getSymbol());
        openActivity(ProductDetailsActivity.class, bundle);
        Analytics analytics = Analytics.Companion.getInstance();
        Bundle eventBundle = new Bundle();
        ShareSymbolData clicked = (ShareSymbolData) CollectionsKt.getOrNull(this.symbols, position);
        String symbol;
        if (clicked == null || (symbol = clicked.getSymbol()) == null) {
            symbol = "";
        }
        eventBundle.putString("instrument_name", symbol);
        // Not logged in gives "not_registered"; a logged-in account type of "2" gives "live", "4"
        // gives "Rebate", and any other value gives "demo".
        eventBundle.putString("account_type",
                !AccountManager.getInstance().isLogin() ? "not_registered"
                : "2".equals(AccountManager.getInstance().getAccountInfo().getAccountType()) ? "live"
                : "4".equals(AccountManager.getInstance().getAccountInfo().getAccountType()) ? "Rebate" : "demo");
        analytics.logEventWithBundle("trade_instruments", eventBundle);
    }

    public final SymbolListBinding getBinding() {
        return (SymbolListBinding) binding$delegate.getValue();
    }

    /**
     * Replaces the rows with a shuffled copy of the chosen group's symbols and redraws everything;
     * for example, with 3 groups and type 3, it returns before clearing.
     */
    public final void loadSymbols() {
        int type = this.type;
        ShareDataManager.Companion manager = ShareDataManager.Companion;
        // The early return leaves the current rows as they are when the group index is past the
        // end of the list.
        if (type >= manager.getInstance().getGoodsList().size()) {
            return;
        }
        this.symbols.clear();
        ArrayList<ShareSymbolData> symbols = this.symbols;
        CopyOnWriteArrayList goodsList = manager.getInstance().getGoodsList();
        ShareGoodData goods;
        List<ShareSymbolData> symbolList;
        Collection<ShareSymbolData> collection;
        // A missing group or a null symbol list results in an empty list rather than an exception.
        if (goodsList != null && (goods = (ShareGoodData) CollectionsKt.getOrNull(goodsList, this.type)) != null
                && (symbolList = goods.getSymbolList()) != null) {
            collection = symbolList;
        } else {
            collection = new ArrayList<>();
        }
        symbols.addAll(collection);
        // The order changes on every reload, so a clicked position is only meaningful for the
        // current shuffle.
        Collections.shuffle(this.symbols);
        refreshAdapter(true);
    }

    public static final class Companion {
        public final DiscoverBottomFragment newInstance(int type) {
            DiscoverBottomFragment fragment = new DiscoverBottomFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("typeParam", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {}
    }

    /** Refreshes changed rows every 500 ms while the fragment is alive. */
    public static final class FragmentHandler extends Handler {
        public WeakReference<DiscoverBottomFragment> fragmentRef;

        public FragmentHandler(DiscoverBottomFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference keeps queued messages from holding a destroyed fragment; after
            // collection, ticks do nothing and stop rescheduling.
            DiscoverBottomFragment fragment = fragmentRef.get();
            if (msg.what == 9) {
                if (fragment != null) {
                    fragment.refreshAdapter(false);
                }
                if (fragment != null) {
                    Handler handler = fragment.handler;
                    if (handler != null) {
                        // Each tick queues the next one, which forms the loop that onStop and
                        // onDestroy break by removing all messages.
                        handler.sendEmptyMessageDelayed(9, 500L);
                    }
                }
            }
        }
    }
}
