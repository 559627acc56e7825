/*
 * Shows a pageable list of IB commission records queried with status 1. It is driven by the
 * initial load, pull-to-refresh, load-more, a tap on the empty layout and an EventBus string.
 * Every request shares the fields pageNo, pageSize, queryFrom and queryTo and carries a type code
 * (0 load or reload, 1 refresh, 2 load more). Results come back through refreshIBCommission or
 * loadMoreIBCommission and collect in mList, which item clicks index into. EventBus registration
 * spans initParam to onDestroy.
 */
package cn.com.torrovo.profile.fragment.iBCommissionInProgress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.Constants;
import cn.com.torrovo.common.base.fragment.BaseFrameFragment;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.utils.StringToNumberUtil;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import cn.com.torrovo.profile.activity.iBCommissionDetails.IBCommissionDetailsActivity;
import cn.com.torrovo.profile.adapter.IBCommissionAdapter;
import cn.com.torrovo.profile.bean.CommissionData;
import cn.com.torrovo.util.MMKVUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IBCommissionInProgressFragment extends BaseFrameFragment<IBCommissionInProgressPresenter,IBCommissionInProgressModel>
        implements IBCommissionInProgressContract.View {

    //声明布局控件
    private LinearLayout llEmptyInProgress;
    private MyRecyclerView mRecyclerViewInProgress;
    private SmartRefreshLayout mRefreshLayoutInProgress;

    //声明变量
    private IBCommissionAdapter ibCommissionAdapter;
    /**
     * Holds every row currently shown; refreshes clear it, load-more appends to it, and item
     * clicks look up rows in it by position.
     */
    private List<CommissionData.CommissionBean> mList = new ArrayList<>();

    UserInfoDetail userInfo;

    /**
     * Both start empty and are only overwritten from the fragment arguments on refresh or
     * load-more; Bundle.getString gives null for an absent key, so they can become null.
     */
    private String queryFrom = ""; //查询的开始日期
    private String queryTo = ""; //查询的结束日期
    /**
     * One-based page index: reset to 1 on refresh and incremented before each load-more, e.g. 1
     * becomes 2 when asking for the second page.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page; loadMoreIBCommission also compares the returned count against it to
     * decide whether more may follow.
     */
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ibcommission_in_progress, container, false);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Registered here so onEventBus can receive the reload string; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Every query below dereferences userInfo, so it must be set before initData or any
        // listener runs.
        userInfo = DbManager.getInstance().getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();

        mRecyclerViewInProgress = getActivity().findViewById(R.id.mRecyclerView_InProgress);
        mRefreshLayoutInProgress = getActivity().findViewById(R.id.mRefreshLayout_InProgress);
        llEmptyInProgress = getActivity().findViewById(R.id.ll_Empty_InProgress);
    }

    @Override
    public void initData() {
        // The first load uses page 1, empty dates and type 0, the path in refreshIBCommission that
        // builds the adapter. On each request the account is read from the MMKV key
        // ib_commission_account and converted to an int, so a change to that key shows up on the
        // next query.
        super.initData();

        //查询佣金
        mPresenter.queryIBCommission(userInfo.getLoginToken(),
                StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                1, queryFrom, queryTo, pageNo, pageSize, 0);
    }

    @Override
    public void initListener() {
        super.initListener();

        //点击empty
        llEmptyInProgress.setOnClickListener(new View.OnClickListener() {
            // Tapping the empty layout retries with type 0 and the current page and dates, which
            // rebuilds the adapter if rows arrive.
            @Override
            public void onClick(View v) {
                //查询佣金
                mPresenter.queryIBCommission(userInfo.getLoginToken(),
                        StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                        1, queryFrom, queryTo, pageNo, pageSize, 0);
            }
        });

        //刷新数据
        mRefreshLayoutInProgress.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //获取页面传递的参数
                Bundle bundle = getArguments();
                // Arguments are reread on every refresh so the date range follows the fragment
                // arguments whenever they exist.
                if (bundle != null){
                    queryFrom = bundle.getString("queryFrom");
                    queryTo = bundle.getString("queryTo");
                }

                // Paging restarts before the type 1 request, and refreshIBCommission replaces
                // mList rather than appending.
                pageNo = 1;
                //查询佣金
                mPresenter.queryIBCommission(userInfo.getLoginToken(),
                        StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                        1, queryFrom, queryTo, pageNo, pageSize, 1);
            }
        });

        //加载更多
        mRefreshLayoutInProgress.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //获取页面传递的参数
                Bundle bundle = getArguments();
                if (bundle != null){
                    queryFrom = bundle.getString("queryFrom");
                    queryTo = bundle.getString("queryTo");
                }

                // Incremented before the request so the type 2 query asks for the next page.
                pageNo++;
                //查询佣金
                mPresenter.queryIBCommission(userInfo.getLoginToken(),
                        StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                        1, queryFrom, queryTo, pageNo, pageSize, 2);
            }
        });
    }

    @Override
    public void refreshIBCommission(List<CommissionData.CommissionBean> data,int type) {
        // Cleared for both types, so every call replaces the list instead of adding to it.
        mList.clear();
        // Type 0 builds a new layout manager and a new adapter and rebinds the click listener. Any
        // other type reuses the existing adapter and only notifies it.
        if (type == 0){
            if (data.size() != 0){
                mList.addAll(data);

                //为控件设置Layoutmanager
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerViewInProgress.setLayoutManager(linearLayoutManager);

                //适配器
                ibCommissionAdapter = new IBCommissionAdapter(getActivity(), mList);
                mRecyclerViewInProgress.setAdapter(ibCommissionAdapter);
                adapterListener();

                //显示列表
                mRefreshLayoutInProgress.setVisibility(View.VISIBLE);
                llEmptyInProgress.setVisibility(View.GONE);
            }else {
                // With no rows, the footer is set to no-more-data so load-more stops, and the
                // empty layout replaces the list.
                mRefreshLayoutInProgress.finishLoadMoreWithNoMoreData();
                //显示Empty布局
                mRefreshLayoutInProgress.setVisibility(View.GONE);
                llEmptyInProgress.setVisibility(View.VISIBLE);
            }
        }else {
            if (data.size() != 0){
                mList.addAll(data);

                //刷新适配器
                ibCommissionAdapter.notifyDataSetChanged();

                //显示列表
                mRefreshLayoutInProgress.setVisibility(View.VISIBLE);
                llEmptyInProgress.setVisibility(View.GONE);
            }else {
                //显示Empty布局
                mRefreshLayoutInProgress.setVisibility(View.GONE);
                llEmptyInProgress.setVisibility(View.VISIBLE);
            }

            // Ends the pull-to-refresh animation after Constants.finishRefreshTime; only the
            // non-zero branch does this because type 1 comes from the refresh gesture.
            mRefreshLayoutInProgress.finishRefresh(Constants.finishRefreshTime);
        }

    }

    @Override
    public void loadMoreIBCommission(List<CommissionData.CommissionBean> data) {
        if (data.size() != 0){
            mList.addAll(data);

            //刷新适配器
            ibCommissionAdapter.notifyDataSetChanged();

            // A full page means more may follow: with pageSize 20, 20 rows keep load-more enabled,
            // while 13 rows mark the end.
            if (data.size() >= pageSize){
                mRefreshLayoutInProgress.finishLoadMore(Constants.finishRefreshTime);
            }else {
                mRefreshLayoutInProgress.finishLoadMoreWithNoMoreData();
            }

        }else {
            mRefreshLayoutInProgress.finishLoadMoreWithNoMoreData();
        }
    }

    //设置适配器点击事件
    private void adapterListener(){
        ibCommissionAdapter.setOnItemClickListener(new IBCommissionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转详情界面
                Bundle bundle = new Bundle();
                // The position indexes mList; the record's payment date goes to the details screen
                // under the key time.
                bundle.putString("time",mList.get(position).getPaymentDate());
                openActivity(IBCommissionDetailsActivity.class,bundle);
            }
        });
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(String message){
        // Matches the string posted by IBCommissionIncompleteFragment.refreshCurrentPage and
        // reloads with type 0, keeping the current pageNo, queryFrom and queryTo.
        if (message.equals("commission_ib_change")){
            //重新加载数据
            //查询佣金
            mPresenter.queryIBCommission(userInfo.getLoginToken(),
                    StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                    1, queryFrom, queryTo, pageNo, pageSize, 0);
        }
    }

}
