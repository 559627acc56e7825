/*
 * Shows the contract attributes of one symbol. The symbol name arrives as the "product_name_en"
 * intent extra, and readIntentExtras stores it in productNameEn. loadSelectedSymbol looks that
 * name up in the symbol list held by ShareDataManager and passes the match to bindSymbolData,
 * which writes each field and up to seven trading-time rows into the view binding. The binding is
 * inflated lazily on the first getBinding call and is set as the content view in onCreate. The
 * title bar's back button finishes the activity.
 */
package cn.com.torrovo.trade.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.common.socket.data.ShareSymbolData;
import cn.com.torrovo.common.socket.data.TradetimeData;
import cn.com.torrovo.trade.model.ContractAttrModel;
import cn.com.torrovo.trade.presenter.ContractAttrPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ContractAttrBinding;
import unnamed.ContractAttrView;
import unnamed.InitializerFunction;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lazy;
import unnamed.LambdaBase;
import unnamed.LazyKt;
import unnamed.ShareDataManager;
import unnamed.TimeZoneInfo;

public final class ContractAttrActivity extends BaseFrameActivity<ContractAttrPresenter, ContractAttrModel> implements ContractAttrView {

    /**
     * Created on the first getValue through BindingInflater, so the layout is inflated once and
     * every later getBinding call returns the same binding.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new BindingInflater());
    /**
     * Last symbol found by loadSelectedSymbol; it is not reset between lookups.
     */
    public ShareSymbolData selectedSymbol;

    public CopyOnWriteArrayList shareSymbolList;
    /**
     * Empty until readIntentExtras copies the extra; while it is empty, loadSelectedSymbol binds
     * nothing.
     */
    public String productNameEn = "";

    public final ContractAttrBinding getBinding() {
        return (ContractAttrBinding) binding$delegate.getValue();
    }

    /**
     * Null input leaves the views untouched. Gtc and contract size fall back to an empty string
     * when null; the other getters are passed to setText as returned.
     */
    public final void bindSymbolData(ShareSymbolData itemData) {
        if (itemData == null) {
            return;
        }

        ContractAttrBinding vb = getBinding();
        vb.symbolText.setText(itemData.getSymbol());
        vb.digitsText.setText(String.valueOf(itemData.getDigits()));
        vb.stopsLevelText.setText(itemData.getStopslevel());
        TextView textView = vb.gtcText;
        String gtc = itemData.getGtc();
        if (gtc == null) {
            gtc = "";
        }
        textView.setText(gtc);
        TextView textView2 = vb.contractSizeText;
        String contractsize = itemData.getContractsize();
        if (contractsize == null) {
            contractsize = "";
        }
        textView2.setText(contractsize);
        vb.stopLossModelText.setText(itemData.getStoplossmodel());
        vb.swapModelText.setText(itemData.getSwapmodel());
        vb.swapBuyText.setText(itemData.getSwapbuy());
        vb.swapSellText.setText(itemData.getSwapsell());
        vb.marginModelText.setText(itemData.getMarginmodel());
        vb.marginInitText.setText(itemData.getMargininit());
        vb.marginLockText.setText(itemData.getMarginlock());
        vb.swapText.setText(itemData.getSwap());

        // The label and the offset go on two lines, with the offset written after "GMT+".
        vb.tradingTimeText.setText(getString(R.string.trading_time) + "\n(GMT+" + TimeZoneInfo.gmtOffset + ")");

        // Row views in order: the time string at index i goes to timeViews[i].
        TextView[] timeViews = {
                vb.timeView1,
                vb.timeView2,
                vb.timeView3,
                vb.timeView4,
                vb.timeView5,
                vb.timeView6,
                vb.timeView7
        };
        
        List tempLs = new ArrayList();
        
        List<TradetimeData> tradetimeList = itemData.getTradetime();
        if (tradetimeList == null) {
            // A missing list is treated as empty, so no row is written.
            tradetimeList = new ArrayList();
        }
        // Join each entry's time ranges into one line-separated string
        for (TradetimeData tradeTimeObj : tradetimeList) {
            List<String> timeList = tradeTimeObj.getTimeList();
            String timeStringObj = "";

            // A newline is added after every item but the last, so ["09:00-12:00", "13:00-17:00"]
            // becomes "09:00-12:00\n13:00-17:00". A single item gets no newline, and an empty list
            // yields "".
            int i = 0;
            for (String time : timeList) {
                timeStringObj += time;
                if (timeList.size() != 1 && i != timeList.size() - 1) {
                    timeStringObj += "\n";
                }
                i++;
            }

            tempLs.add(timeStringObj);
        }
        
        // Only the first seven entries have a view
        int i = 0;
        // With fewer than seven entries, the rows past the last entry keep whatever text they had
        // before.
        for (Object o : tempLs) {
            String timeStr = (String) o;
            if (i < 7) {

                // An entry whose ranges joined to the empty string shows the no-trading text
                // instead.
                boolean isNoTime = timeStr.length() == 0;
                if (isNoTime) {

                    timeViews[i].setText(getString(R.string.no_trading));
                } else {
                    timeViews[i].setText(timeStr);
                }
            }
            i++;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }

    @Override
    public void loadSelectedSymbol() {
        super.loadSelectedSymbol();

        // Without a symbol name there is nothing to match, so the views stay as they are.
        if (TextUtils.isEmpty(productNameEn)) {
            return;
        }

        if (ShareDataManager.Companion.getManager().getShareSymbolList().size() == 0) {
            return;
        }

        this.shareSymbolList = ShareDataManager.Companion.getManager().getShareSymbolList();
        if (this.shareSymbolList != null) {
            Iterator it = this.shareSymbolList.iterator();
            while (it.hasNext()) {
                ShareSymbolData tempData = (ShareSymbolData) it.next();
                // The first symbol equal to productNameEn wins; the comparison uses equals, so it
                // is exact and case-sensitive.
                if (Intrinsics.areEqual(productNameEn, tempData.getSymbol())) {
                    selectedSymbol = tempData;
                    break;
                }
            }
        }
        // When nothing matched, this binds the previous selectedSymbol again, or nothing if no
        // symbol was ever found.
        bindSymbolData(selectedSymbol);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        View backButton = getBinding().titleBar.backButton;
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClick(ContractAttrActivity.this, v));
        }
    }

    public static final void onBackClick(ContractAttrActivity this$0, View it) {
        this$0.finish();
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An absent key gives the empty default, so productNameEn stays empty and no lookup
            // happens later.
            String name = extras.getString("product_name_en", "");
            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
            productNameEn = name;
        }
    }

    @Override
    public void setupTitle() {
        super.setupTitle();
        getBinding().titleBar.titleText.setText(getString(R.string.symbol_information));
    }

    /**
     * Called once by the lazy delegate to inflate the binding with this activity's layout
     * inflater.
     */
    private final class BindingInflater extends LambdaBase implements InitializerFunction {
        @Override
        public final ContractAttrBinding invoke() {
            return ContractAttrBinding.inflate(ContractAttrActivity.this.getLayoutInflater());
        }

        BindingInflater() {
            super(0);
        }
    }
}
