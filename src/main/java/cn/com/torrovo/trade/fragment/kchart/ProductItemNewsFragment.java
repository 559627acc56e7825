/*
 * Lists the analysis items for one product in a vertical list and opens the selected item in an
 * HTML page. The English product name comes from the fragment arguments, and initData sends it to
 * the same product-info endpoint as the calendar tab, taking the productNews part of the reply.
 * The adapter is created in initView and used in initListener, so initView must come first. An
 * empty reply or a failed request shows a header with the no_analyses text instead of items.
 */
package cn.com.torrovo.trade.fragment.kchart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.fragment.BaseFragment;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.common.utils.LogEventUtil;
import cn.com.torrovo.common.utils.SystemUtil;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import cn.com.torrovo.page.html.HtmlActivity;
import cn.com.torrovo.signals.adapter.ProdItemAnalysesRecyclerAdapter;
import cn.com.torrovo.trade.bean.ProductItemInfoData;
import cn.com.torrovo.trade.bean.kchart.ProductNewData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductItemNewsFragment extends BaseFragment {

    private View mainView;
    private MyRecyclerView mRecyclerView;

    private String nameEn;

    private ProdItemAnalysesRecyclerAdapter adapter;

    /**
     * The list the adapter draws from; it is filled in place and then the adapter is notified.
     */
    List<ProductNewData> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = View.inflate(getContext(), R.layout.fragment_product_item_news, null);
        return mainView;
    }

    @Override
    public void initParam() {
        super.initParam();

        // Arguments must be present with a String under this key, or this throws.
        nameEn = (String) getArguments().get("product_name_en");
    }

    @Override
    public void initView() {
        super.initView();

        mRecyclerView = mainView.findViewById(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The raw cast holds because dataList is created as an ArrayList.
        adapter = new ProdItemAnalysesRecyclerAdapter(getContext(), (ArrayList)dataList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("productCode", nameEn);
        hashMap.put("productName", nameEn);
        if (DbManager.getInstance().isLogin()) {
            hashMap.put("userToken", DbManager.getInstance().getUserInfo().getLoginToken());
        }
        hashMap.put("timeZone", SystemUtil.getTimeZoneRawOffsetToHour() + "");

        HttpUtils.loadData(RetrofitHelper.getHttpService().productItemInfo(hashMap), new BaseObserver<ProductItemInfoData>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                getRxManager().add(d);
            }

            @Override
            public void onNext(ProductItemInfoData productItemInfoData) {
                if (!"00000000".equals(productItemInfoData.getResultCode())) {
                    return;
                }

                // Assumes data, obj and productNews are non-null. Items are appended to whatever
                // dataList already holds, since it is not cleared first.
                List<ProductNewData> newsList = productItemInfoData.getData().getObj().getProductNews();
                dataList.addAll(newsList);

                // With no items, a header with the no_analyses text is added above the empty list.
                if (dataList.size() == 0) {
                    View view = View.inflate(getActivity(), R.layout.empty_recycler_product, null);
                    TextView textView = view.findViewById(R.id.tv_empty);
                    textView.setText(getResources().getString(R.string.no_analyses));

                    mRecyclerView.addHeaderView(view);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On failure the list is emptied and the same empty-state header is shown.
                dataList.clear();
                View view = View.inflate(getActivity(), R.layout.empty_recycler_product, null);
                TextView textView = view.findViewById(R.id.tv_empty);
                textView.setText(getResources().getString(R.string.no_analyses));

                mRecyclerView.addHeaderView(view);

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new ProdItemAnalysesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductNewData productNewData = dataList.get(position);

                Bundle bundle = new Bundle();
                // Analytics event under "signals": the literal "ad", the title and the intro
                // joined with "+".
                bundle.putString("categroy_title", "ad" + "+" + productNewData.getTitle() + "+" + productNewData.getIntro());
                LogEventUtil.getInstance().setLogEvent("signals", bundle);

                Bundle bundleHtml = new Bundle();
                // The HTML page receives a fixed tradeType and the item's id, read from dataList
                // at the tapped position.
                bundleHtml.putInt("tradeType", 11);
                bundleHtml.putString("id", dataList.get(position).getId());
                openActivity(HtmlActivity.class, bundleHtml);
            }
        });
    }
}
