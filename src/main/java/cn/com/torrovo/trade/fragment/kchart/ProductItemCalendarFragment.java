/*
 * Shows the economic-calendar entries for one product in a grid and lets a logged-in user turn a
 * reminder on or off for each entry. The product names come from the fragment arguments in
 * initParam, and the adapter is built in initView, so initView must run before initListener, which
 * attaches the click handlers. initData fetches the product info and fills dataList, the list the
 * adapter was given. The reminder calls change that same list in place. Returning from the
 * calendar detail screen with RESULT_OK runs initData again.
 */
package cn.com.torrovo.trade.fragment.kchart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.fragment.BaseFragment;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.common.utils.SystemUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import com.quavalor.vau.base.ui.widget.ScrollGridLayoutManager;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import cn.com.torrovo.signals.activity.EconomicCalendarActivity;
import cn.com.torrovo.home.adapter.CalendarAdapter;
import cn.com.torrovo.home.bean.calendar.CalendarObjFinindex;
import cn.com.torrovo.page.user.login.LoginActivity;
import cn.com.torrovo.trade.bean.ProductItemInfoData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductItemCalendarFragment extends BaseFragment {

    private View mainView;
    private MyRecyclerView mRecyclerView;

    private String nameCn;
    private String nameEn;
    private CalendarAdapter adapter;
    /**
     * Request code passed to openActivity for the detail screen and checked again in
     * onActivityResult; only the match between the two matters.
     */
    private final int REQUEST_CALENDAR = 0x0A;

    /**
     * Handed to the adapter in initView; every later change mutates this same list and then
     * notifies the adapter, so it is never replaced with a new list.
     */
    List<CalendarObjFinindex> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is kept so that initView can look up the
        // RecyclerView in it.
        mainView = View.inflate(getContext(), R.layout.fragment_product_item_news, null);
        return mainView;
    }

    @Override
    public void initParam() {
        super.initParam();

        // getArguments() must be non-null and hold a String under this key, or this line throws.
        nameEn = (String) getArguments().get("product_name_en");
        nameCn = (String) getArguments().get("product_name_cn");
    }

    @Override
    public void initView() {
        super.initView();

        mRecyclerView = mainView.findViewById(R.id.mRecyclerView);

        // Two columns is the layout when there is data; initData switches to one column for the
        // empty-state header and back to two when it gets entries.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new CalendarAdapter(getActivity(), dataList, false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Concatenating with "" turns the id into a string whatever its type.
                bundle.putString("calendar_id", "" + dataList.get(position).getDataId());
                bundle.putString("calendar_importance", "" + dataList.get(position).getImportance());
                // Opened for a result so that a RESULT_OK return reloads the list through
                // onActivityResult.
                openActivity(EconomicCalendarActivity.class, bundle, REQUEST_CALENDAR);
            }

            @Override
            public void onFollowClick(int position) {
                // 判断是否是登录状态，若不是则跳转登录页面
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }

                // 0 means no reminder, so a tap sets one; 1 means set, so a tap cancels it; any
                // other value does nothing.
                int isRemind = dataList.get(position).isRemind();
                if (isRemind == 0) {
                    // 设置提醒
                    setUpRemind(position);
                } else if (isRemind == 1) {
                    // 取消提醒
                    cancelRemind(position);
                }
            }
        });
    }

    /**
     * 设置提醒
     */
    private void setUpRemind(int position){
        HashMap<String, Object> hashMap = new HashMap<>();
        // getUserInfo() is only reached after the login check in onFollowClick.
        hashMap.put("userToken", DbManager.getInstance().getUserInfo().getLoginToken());
        hashMap.put("dataId", dataList.get(position).getDataId());

        HttpUtils.loadData(RetrofitHelper.getHttpService().setUpRemind(hashMap), new BaseObserver<BaseData>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                // The subscription is added to the fragment's RxManager so it is tracked alongside
                // the fragment's other requests.
                getRxManager().add(d);
            }

            @Override
            public void onNext(BaseData data) {
                // The server message is shown before the result code is checked, so failure
                // messages reach the user too; only "00000000" counts as success.
                ToastUtils.showToast(data.getMsgInfo());
                if (!"00000000".equals(data.getResultCode())) {
                    return;
                }

                // The local flag is flipped without refetching, and the "vau" payload asks for a
                // partial rebind of just that item.
                dataList.get(position).setRemind(1);
                adapter.notifyItemChanged(position, "vau");
                // Broadcasts a plain string event so that other screens showing the calendar can
                // refresh.
                EventBus.getDefault().post("calendar_change_home");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 取消提醒
     */
    private void cancelRemind(int position){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userToken", DbManager.getInstance().getUserInfo().getLoginToken());
        // Same request shape as setUpRemind; only the endpoint differs.
        hashMap.put("dataId", dataList.get(position).getDataId());

        HttpUtils.loadData(RetrofitHelper.getHttpService().cancelRemind(hashMap), new BaseObserver<BaseData>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                getRxManager().add(d);
            }

            @Override
            public void onNext(BaseData data) {
                ToastUtils.showToast(data.getMsgInfo());
                if (!"00000000".equals(data.getResultCode())) {
                    return;
                }
                // Mirrors setUpRemind: 0 marks the reminder as cancelled, so the next tap sets it
                // again.
                dataList.get(position).setRemind(0);
                adapter.notifyItemChanged(position, "vau");
                EventBus.getDefault().post("calendar_change_home");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        HashMap<String, Object> hashMap = new HashMap<>();
        // Both productCode and productName are sent as the English name; the token is added only
        // for a logged-in user, presumably so the reply can carry reminder state.
        hashMap.put("productCode", nameEn);
        hashMap.put("productName", nameEn);
        if (DbManager.getInstance().isLogin()) {
            hashMap.put("userToken", DbManager.getInstance().getUserInfo().getLoginToken());
        }
        // Time-zone raw offset in hours, sent as a string.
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
                // Clearing first makes a reload from onActivityResult replace the entries instead
                // of appending to them.
                dataList.clear();

                // Assumes data, obj and finIndex are all non-null; a null at any step throws here.
                List<CalendarObjFinindex> calendarList = productItemInfoData.getData().getObj().getFinIndex();
                dataList.addAll(calendarList);

                // Empty reply: one column plus a header carrying the no_calendar text; otherwise
                // two columns as in initView.
                if (dataList.size() == 0) {
                    View view = View.inflate(getActivity(), R.layout.empty_recycler_product, null);
                    TextView textView = view.findViewById(R.id.tv_empty);
                    textView.setText(getResources().getString(R.string.no_calendar));

                    ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    mRecyclerView.addHeaderView(view);
                } else {
                    ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Any error empties the list and shows the same empty-state header as an empty
                // reply.
                dataList.clear();
                View view = View.inflate(getActivity(), R.layout.empty_recycler_product, null);
                TextView textView = view.findViewById(R.id.tv_empty);
                textView.setText(getResources().getString(R.string.no_calendar));

                ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                mRecyclerView.addHeaderView(view);

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for this fragment's request code with RESULT_OK; other results are ignored.
        if (requestCode == REQUEST_CALENDAR && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
}
