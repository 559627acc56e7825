/*
 * Shows the active clients list with pull-to-refresh and paged load-more. Lifecycle hooks read the
 * stored user, look up views and start the first query; the refresh and load-more listeners reset
 * or advance pageNo and call the presenter with status 1 or 2. The presenter calls back into
 * refreshIBClientsCustomer or loadMoreIBClientsCustomer, which rewrite or extend the shared mList
 * and switch between the list and the empty view.
 */
package cn.com.torrovo.profile.fragment.iBClientsActive;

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
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import cn.com.torrovo.profile.adapter.IBClientsActiveAdapter;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IBClientsActiveFragment extends BaseFrameFragment<IBClientsActivePresenter, IBClientsActiveModel> implements IBClientsActiveContract.View {

    private MyRecyclerView mRecyclerViewActive;
    private SmartRefreshLayout mRefreshLayoutActive;
    private LinearLayout llEmptyActive;
    private IBClientsActiveAdapter ibClientsActiveAdapter;
    private List<IBClientsObj> mList = new ArrayList<>();
    /**
     * 1-based page index; refresh sets it back to 1 and each load-more raises it by one before the
     * request is sent.
     */
    private int pageNo=1;
    /**
     * Also the threshold for whether more pages are expected: a load-more reply shorter than this
     * ends paging.
     */
    private int pageSize=20;
    UserInfoDetail userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ibclients_active, container, false);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Read here so initData and both listeners can use the user id and account code.
        userInfo = DbManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        // These lookups search the activity's view hierarchy, so they depend on the fragment's
        // layout already being attached there.
        mRecyclerViewActive = (MyRecyclerView) getActivity().findViewById(R.id.mRecyclerView_Active);
        mRefreshLayoutActive = (SmartRefreshLayout) getActivity().findViewById(R.id.mRefreshLayout_Active);
        llEmptyActive = (LinearLayout) getActivity().findViewById(R.id.ll_Empty_Active);
    }

    @Override
    public void initData() {
        super.initData();
        // Account type is fixed at 1 and the account code is parsed to an int, which throws
        // NumberFormatException if it is not numeric; status 0 marks the first load.
        mPresenter.queryIBClientsCustomer(userInfo.getUserId(), 1, Integer.valueOf(userInfo.getAccountCd()),pageNo,pageSize,"",0);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRefreshLayoutActive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                mPresenter.queryIBClientsCustomer(userInfo.getUserId(), 1,Integer.valueOf(userInfo.getAccountCd()),pageNo,pageSize,"",1);
            }
        });
        mRefreshLayoutActive.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing before the call means the first load-more requests page 2, the next
                // page 3, and so on.
                pageNo = pageNo + 1;
                mPresenter.queryIBClientsCustomer(userInfo.getUserId(), 1,Integer.valueOf(userInfo.getAccountCd()),pageNo,pageSize,"",2);
            }
        });
    }

    @Override
    public void refreshIBClientsCustomer(List<IBClientsObj> list, int status) {
        // Cleared in both branches, so a refresh replaces the rows instead of appending to the old
        // ones.
        mList.clear();
        if (status == 0) { // first load
            if (list.size() != 0) {
                mList.addAll(list);
                // Layout manager and adapter are set up only on a non-empty first load; later
                // updates refill mList and notify this same adapter rather than building a new
                // one.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerViewActive.setLayoutManager(linearLayoutManager);
                ibClientsActiveAdapter = new IBClientsActiveAdapter(getActivity(), mList);
                mRecyclerViewActive.setAdapter(ibClientsActiveAdapter);
                mRefreshLayoutActive.setVisibility(View.VISIBLE);
                llEmptyActive.setVisibility(View.GONE);

            } else {
                // Nothing came back, so load-more is disabled and the empty view replaces the
                // list.
                mRefreshLayoutActive.finishLoadMoreWithNoMoreData();
                mRefreshLayoutActive.setVisibility(View.GONE);
                llEmptyActive.setVisibility(View.VISIBLE);
            }
        }else {
            // pull-to-refresh
            if (list.size() != 0) {
                mList.addAll(list);
                ibClientsActiveAdapter.notifyDataSetChanged();
                mRefreshLayoutActive.setVisibility(View.VISIBLE);
                llEmptyActive.setVisibility(View.GONE);
            } else {
                mRefreshLayoutActive.setVisibility(View.GONE);
                llEmptyActive.setVisibility(View.VISIBLE);
            }
            mRefreshLayoutActive.finishRefresh(Constants.finishRefreshTime);
        }
    }

    @Override
    public void loadMoreIBClientsCustomer(List<IBClientsObj> list) {
        if (list.size() != 0) {
            mList.addAll(list);
            ibClientsActiveAdapter.notifyDataSetChanged();
            // A full page suggests more may follow: with pageSize 20, a reply of 20 rows keeps
            // load-more active while 7 rows means the last page was reached.
            if (list.size() >= pageSize) {
                mRefreshLayoutActive.finishLoadMore(Constants.finishRefreshTime);
            } else {
                mRefreshLayoutActive.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshLayoutActive.finishLoadMoreWithNoMoreData();
        }
    }
}
