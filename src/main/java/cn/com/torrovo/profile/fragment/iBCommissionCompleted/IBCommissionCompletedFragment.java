/*
 * Shows a paged list of completed commission entries (type 2) with pull-to-refresh, load-more, and
 * a tap that opens a details screen. Every request sends the stored user's login token as userId
 * and the account read from the MMKV key ib_commission_account, converted by StringToNumberUtil.
 * The first load uses empty date bounds, while each pull or load-more first copies queryFrom and
 * queryTo from the fragment arguments if there are any. Results come back through
 * refreshIBCommission and loadMoreIBCommission, which fill mList, notify the adapter built over it
 * and switch to the empty layout when a refresh is empty.
 */
package cn.com.torrovo.profile.fragment.iBCommissionCompleted;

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

public class IBCommissionCompletedFragment extends BaseFrameFragment<IBCommissionCompletedPresenter, IBCommissionCompletedModel> implements IBCommissionCompletedContract.View{
    UserInfoDetail userInfo;
    private MyRecyclerView mRecyclerViewCompleted;
    private SmartRefreshLayout mRefreshLayoutCompleted;
    private IBCommissionAdapter ibCommissionAdapter;
    private List<CommissionData.CommissionBean> mList = new ArrayList<>();
    private LinearLayout llEmptyCompleted;
    /**
     * Date bounds sent with each query. They stay empty until a refresh or load-more finds
     * fragment arguments, and getString returns null for a missing key, so an arguments bundle
     * without these keys sets them to null.
     */
    private String queryFrom = "";
    private String queryTo = "";
    /**
     * Page cursor: it is reset to 1 on refresh and incremented before each load-more request.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ibcommission_completed, container, false);
    }

    @Override
    public void initParam() {
        super.initParam();
        // The stored user supplies the login token sent with every request.
        userInfo = DbManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerViewCompleted = getActivity().findViewById(R.id.mRecyclerView_Completed);
        mRefreshLayoutCompleted = getActivity().findViewById(R.id.mRefreshLayout_Completed);
        llEmptyCompleted = getActivity().findViewById(R.id.ll_Empty_Completed);
    }

    @Override
    public void initData() {
        // The first load asks for type 2, page 1 and state 0 with the empty date bounds, because
        // the arguments are not read here.
        super.initData();
        // type = 2,是completed的佣金明细  state = 0,是第一次进入界面加载请求接口；state = 1,是下拉请求接口；state = 2,是上拉请求接口；
        mPresenter.queryIBCommission(userInfo.getLoginToken(), StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")), 2, queryFrom, queryTo, pageNo, pageSize, 0);
    }

    @Override
    public void initListener() {
        super.initListener();

        //下拉刷新
        mRefreshLayoutCompleted.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The arguments are read again on every pull, so a range the host places in them
                // takes effect on the next refresh.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    queryFrom = bundle.getString("queryFrom");
                    queryTo = bundle.getString("queryTo");
                }
                // Restarting at page 1 lets the refreshed list replace everything loaded so far.
                pageNo = 1;
                mPresenter.queryIBCommission(userInfo.getLoginToken(), StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")), 2, queryFrom, queryTo, pageNo, pageSize, 1);
            }
        });

        //上拉加载
        mRefreshLayoutCompleted.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    queryFrom = bundle.getString("queryFrom");
                    queryTo = bundle.getString("queryTo");
                }
                // The same arguments are read here so that load-more pages use the same date range
                // as the refresh. The cursor advances first, so the second load-more after a
                // refresh asks for page 3.
                pageNo += 1;
                mPresenter.queryIBCommission(userInfo.getLoginToken(), StringToNumberUtil.StringToInt(MMKVUtil.getInstance().getString("ib_commission_account")), 2, queryFrom, queryTo, pageNo, pageSize, 2);            }
        });
    }

    @Override
    public void refreshIBCommission(List<CommissionData.CommissionBean> commissionBeans, int state) {
        // First load and refresh both replace the list, so it is cleared before the new page is
        // added.
        mList.clear();
        // Only state 0 creates the layout manager, the adapter and its click listener; later
        // refreshes reuse them through notifyDataSetChanged.
        if (state == 0) {
            if (commissionBeans.size() != 0) {
                mList.addAll(commissionBeans);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerViewCompleted.setLayoutManager(linearLayoutManager);
                ibCommissionAdapter = new IBCommissionAdapter(getActivity(), mList);
                mRecyclerViewCompleted.setAdapter(ibCommissionAdapter);
                adapterListener();
                mRefreshLayoutCompleted.setVisibility(View.VISIBLE);
                llEmptyCompleted.setVisibility(View.GONE);
            } else {
                // An empty first page sets the footer to no-more-data and swaps the list for the
                // empty layout.
                mRefreshLayoutCompleted.finishLoadMoreWithNoMoreData();  //没有更多数据
                mRefreshLayoutCompleted.setVisibility(View.GONE);
                llEmptyCompleted.setVisibility(View.VISIBLE);
            }
        } else {
            //如果mList不为0则显示数据，为0则显示Empty界面
            if (commissionBeans.size() != 0) {
                mList.addAll(commissionBeans);
                ibCommissionAdapter.notifyDataSetChanged();
                mRefreshLayoutCompleted.setVisibility(View.VISIBLE);
                llEmptyCompleted.setVisibility(View.GONE);
            } else {
                mRefreshLayoutCompleted.setVisibility(View.GONE);
                llEmptyCompleted.setVisibility(View.VISIBLE);
            }
            // Only a pull-down ends the refresh animation, after Constants.finishRefreshTime.
            mRefreshLayoutCompleted.finishRefresh(Constants.finishRefreshTime);
        }
    }

    @Override
    public void loadMoreIBCommission(List<CommissionData.CommissionBean> commissionBeans) {
        if (commissionBeans.size() != 0) {
            mList.addAll(commissionBeans);
            ibCommissionAdapter.notifyDataSetChanged();
            // A page of at least pageSize rows (20) keeps load-more open; a page of 12 rows, for
            // example, or an empty page marks the end.
            if (commissionBeans.size() >= pageSize) {
                mRefreshLayoutCompleted.finishLoadMore(Constants.finishRefreshTime);
            } else {
                mRefreshLayoutCompleted.finishLoadMoreWithNoMoreData();  //没有更多数据
            }
        } else {
            mRefreshLayoutCompleted.finishLoadMoreWithNoMoreData();  //没有更多数据
        }
    }

    private void adapterListener() {
        ibCommissionAdapter.setOnItemClickListener(new IBCommissionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's payment date is the only value passed to the details screen,
                // under the key time.
                bundle.putString("time", mList.get(position).getPaymentDate());
                openActivity(IBCommissionDetailsActivity.class, bundle);
            }
        });
    }
}
