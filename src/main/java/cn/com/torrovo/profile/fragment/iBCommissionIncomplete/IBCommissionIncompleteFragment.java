/*
 * Shows the pageable list of IB commission records queried with status 0, and lets the user apply
 * for them with the next button. The initial load, refresh and load-more share pageNo, pageSize,
 * queryFrom and queryTo, and each passes a type code (0 load or reload, 1 refresh, 2 load more).
 * Results return through refreshIBCommission or loadMoreIBCommission and collect in mList.
 * refreshCurrentPage reloads this list and posts the string IBCommissionInProgressFragment
 * subscribes to. This fragment only posts events and never registers with EventBus.
 */
package cn.com.torrovo.profile.fragment.iBCommissionIncomplete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.Constants;
import cn.com.torrovo.common.base.fragment.BaseFrameFragment;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.utils.StringToNumberUtil;
import cn.com.torrovo.common.utils.ToastUtils;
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

public class IBCommissionIncompleteFragment extends BaseFrameFragment<IBCommissionIncompletePresenter,IBCommissionIncompleteModel>
        implements IBCommissionIncompleteContract.View {

    //声明布局控件
    private LinearLayout llEmptyIncomplete;
    private MyRecyclerView mRecyclerViewIncomplete;
    private SmartRefreshLayout mRefreshLayoutIncomplete;
    private TextView tvNext;

    //声明变量
    private IBCommissionAdapter ibCommissionAdapter;
    /**
     * Holds every row shown; refreshes clear it, load-more appends to it, item clicks index into
     * it, and the next button checks whether it is empty.
     */
    private List<CommissionData.CommissionBean> mList = new ArrayList<>();

    UserInfoDetail userInfo;

    /**
     * Start empty and are only replaced from the fragment arguments on refresh, load-more or
     * apply; Bundle.getString gives null for an absent key.
     */
    private String queryFrom = ""; //查询的开始日期
    private String queryTo = ""; //查询的结束日期
    /**
     * One-based page index: reset to 1 on refresh and in refreshCurrentPage, and incremented
     * before each load-more, e.g. 2 for the second page.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page and the threshold loadMoreIBCommission uses to decide whether more
     * may follow.
     */
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ibcommission_incomplete, container, false);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Every query and the apply call dereference userInfo, so it must be set before initData
        // or any listener runs.
        userInfo = DbManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();

        mRecyclerViewIncomplete = getActivity().findViewById(R.id.mRecyclerView_Incomplete);
        mRefreshLayoutIncomplete = getActivity().findViewById(R.id.mRefreshLayout_Incomplete);
        llEmptyIncomplete = getActivity().findViewById(R.id.ll_Empty_Incomplete);
        tvNext = getActivity().findViewById(R.id.tv_next);
    }

    @Override
    public void initData() {
        // Page 1 with empty dates and type 0, the path in refreshIBCommission that builds the
        // adapter. The account is read from the MMKV key ib_commission_account and converted on
        // each request.
        super.initData();

        //查询佣金
        mPresenter.queryIBCommission(userInfo.getLoginToken(),
                StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                0, queryFrom, queryTo, pageNo, pageSize, 0);
    }

    @Override
    public void initListener() {
        super.initListener();

        //刷新数据
        mRefreshLayoutIncomplete.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //获取页面传递的参数
                Bundle bundle = getArguments();
                // Arguments are reread on each refresh so the date range follows the fragment
                // arguments whenever they exist.
                if (bundle != null){
                    queryFrom = bundle.getString("queryFrom");
                    queryTo = bundle.getString("queryTo");
                }

                // Restart paging before the type 1 request; refreshIBCommission then replaces the
                // list.
                pageNo = 1;
                //查询佣金
                mPresenter.queryIBCommission(userInfo.getLoginToken(),
                        StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                        0, queryFrom, queryTo, pageNo, pageSize, 1);
            }
        });

        //加载更多
        mRefreshLayoutIncomplete.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //获取页面传递的参数
                Bundle bundle = getArguments();
                if (bundle != null){
                    queryFrom = bundle.getString("queryFrom");
                    queryTo = bundle.getString("queryTo");
                }

                // Incremented before the type 2 request so it asks for the next page.
                pageNo++;
                //查询佣金
                mPresenter.queryIBCommission(userInfo.getLoginToken(),
                        StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                        0, queryFrom, queryTo, pageNo, pageSize, 2);
            }
        });

        //下一步
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply is only sent while at least one row is loaded; with an empty list a toast
                // is shown instead and no request is made.
                if (mList.size() != 0){
                    //获取页面传递的参数
                    Bundle bundle = getArguments();
                    // The dates are reread here so the application uses the same range as the
                    // list.
                    if (bundle != null){
                        queryFrom = bundle.getString("queryFrom");
                        queryTo = bundle.getString("queryTo");
                    }

                    //申请佣金
                    mPresenter.applyIBCommission(userInfo.getLoginToken(),
                            StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                            queryFrom,queryTo);
                }else {
                    ToastUtils.showToast(getResources().getString(R.string.no_commission_yet));
                }

            }
        });
    }

    @Override
    public void refreshIBCommission(List<CommissionData.CommissionBean> data, int type) {
        // Cleared for both types, so each call replaces the rows.
        mList.clear();
        // Type 0 builds a new layout manager, a new adapter and its click listener. Any other type
        // reuses that adapter and only notifies it.
        if (type == 0){
            if (data.size() != 0){
                mList.addAll(data);

                //为控件设置Layoutmanager
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerViewIncomplete.setLayoutManager(linearLayoutManager);

                //适配器
                ibCommissionAdapter = new IBCommissionAdapter(getActivity(), mList);
                mRecyclerViewIncomplete.setAdapter(ibCommissionAdapter);
                adapterListener();

                //显示列表
                mRefreshLayoutIncomplete.setVisibility(View.VISIBLE);
                llEmptyIncomplete.setVisibility(View.GONE);
            }else {
                // No rows on a first load: the footer is set to no-more-data and the empty layout
                // replaces the list.
                mRefreshLayoutIncomplete.finishLoadMoreWithNoMoreData();
                //显示Empty布局
                mRefreshLayoutIncomplete.setVisibility(View.GONE);
                llEmptyIncomplete.setVisibility(View.VISIBLE);
            }
        }else {
            if (data.size() != 0){
                mList.addAll(data);

                //刷新适配器
                ibCommissionAdapter.notifyDataSetChanged();

                //显示列表
                mRefreshLayoutIncomplete.setVisibility(View.VISIBLE);
                llEmptyIncomplete.setVisibility(View.GONE);
            }else {
                //显示Empty布局
                mRefreshLayoutIncomplete.setVisibility(View.GONE);
                llEmptyIncomplete.setVisibility(View.VISIBLE);
            }

            // Ends the pull-to-refresh animation after Constants.finishRefreshTime; only the
            // non-zero branch, the one type 1 refreshes take, does this.
            mRefreshLayoutIncomplete.finishRefresh(Constants.finishRefreshTime);
        }
    }

    @Override
    public void loadMoreIBCommission(List<CommissionData.CommissionBean> data) {
        if (data.size() != 0){
            mList.addAll(data);

            //刷新适配器
            ibCommissionAdapter.notifyDataSetChanged();

            // With pageSize 20, a page of 20 rows keeps load-more on, while 13 rows mark the last
            // page.
            if (data.size() >= pageSize){
                mRefreshLayoutIncomplete.finishLoadMore(Constants.finishRefreshTime);
            }else {
                mRefreshLayoutIncomplete.finishLoadMoreWithNoMoreData();
            }

        }else {
            mRefreshLayoutIncomplete.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void refreshCurrentPage() {
        //EventBus刷新进行中页面的数据
        EventBus.getDefault().post("commission_ib_change");
        // Paging restarts so the type 0 reload that follows fetches the first page with the
        // current dates.
        pageNo = 1;
        //查询佣金
        mPresenter.queryIBCommission(userInfo.getLoginToken(),
                StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")),
                0, queryFrom, queryTo, pageNo, pageSize, 0);
    }

    //设置适配器点击事件
    private void adapterListener(){
        ibCommissionAdapter.setOnItemClickListener(new IBCommissionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转详情界面
                Bundle bundle = new Bundle();
                // The position indexes mList; the payment date is passed to the details screen
                // under the key time.
                bundle.putString("time",mList.get(position).getPaymentDate());
                openActivity(IBCommissionDetailsActivity.class,bundle);
            }
        });
    }

}
