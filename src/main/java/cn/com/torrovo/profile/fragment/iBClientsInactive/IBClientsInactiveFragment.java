/*
 * Shows a paged list of inactive IB clients with pull-to-refresh and load-more. initParam reads
 * the stored user and initView finds the views. initData asks the presenter for page 1 with state
 * 0, and the two listeners request page 1 with state 1 or the next page with state 2. The
 * presenter answers through refreshIBClientsCustomer or loadMoreIBClientsCustomer, which fill
 * mList, notify the adapter built over it and switch between the list and the empty layout.
 */
package cn.com.torrovo.profile.fragment.iBClientsInactive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.Constants;
import cn.com.torrovo.common.base.fragment.BaseFrameFragment;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import cn.com.torrovo.profile.adapter.IBClientsInactiveAdapter;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IBClientsInactiveFragment extends BaseFrameFragment<IBClientsInactivePresenter, IBClientsInactiveModel> implements IBClientsInactiveContract.View {
    UserInfoDetail userInfo;
    private MyRecyclerView mRecyclerViewInactive;
    private SmartRefreshLayout mRefreshLayoutInactive;
    private List<IBClientsObj> mList = new ArrayList<>();
    private IBClientsInactiveAdapter ibClientsInactiveAdapter;
    private LinearLayout llEmptyInactive;
    /**
     * Page cursor shared by both listeners: it is reset to 1 on refresh and incremented before
     * each load-more request, so the third load-more after a refresh asks for page 4.
     */
    private int pageNo = 1;
    /**
     * Rows per page; loadMoreIBClientsCustomer compares each page's size against it to decide
     * whether more pages may exist.
     */
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ibclients_inactive, container, false);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Every request reads the user id and account code from userInfo, so it has to be set
        // before initData or either listener runs.
        userInfo = DbManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        // Views are looked up through the hosting activity, so the fragment's layout has to be
        // attached to it when this runs.
        mRecyclerViewInactive = getActivity().findViewById(R.id.mRecyclerView_Inactive);
        mRefreshLayoutInactive = getActivity().findViewById(R.id.mRefreshLayout_Inactive);
        llEmptyInactive = getActivity().findViewById(R.id.ll_Empty_Inactive);
    }

    @Override
    public void initData() {
        // The initial load uses status 0 for inactive clients, parses the account code to an int,
        // sends an empty condition and uses state 0, which makes the presenter show its loading
        // dialog.
        super.initData();
        // status = 0, 是Inactive的人  state = 0,是第一次进入界面加载请求接口；state = 1,是下拉请求接口；state = 2,是上拉请求接口；
        mPresenter.queryIBClientsCustomer(userInfo.getUserId(), 0, Integer.valueOf(userInfo.getAccountCd()), pageNo, pageSize, "", 0);
    }

    @Override
    public void initListener() {
        super.initListener();

        //下拉刷新
        mRefreshLayoutInactive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes a refresh always restart from the first
                // page, whatever page load-more had reached.
                pageNo = 1;
                mPresenter.queryIBClientsCustomer(userInfo.getUserId(), 0, Integer.valueOf(userInfo.getAccountCd()), pageNo, pageSize, "", 1);
            }
        });

        //上拉加载
        mRefreshLayoutInactive.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor advances before the request, so the page asked for is always one past
                // the last page requested.
                pageNo += 1;
                mPresenter.queryIBClientsCustomer(userInfo.getUserId(), 0, Integer.valueOf(userInfo.getAccountCd()), pageNo, pageSize, "", 2);
            }
        });
    }

    @Override
    public void refreshIBClientsCustomer(List<IBClientsObj> iBClientsObjList, int state) {
        // First load and refresh both replace rather than append, so mList is emptied before the
        // new page is added.
        mList.clear();
        // Only state 0 builds the layout manager and adapter; later refreshes reuse that adapter
        // through notifyDataSetChanged.
        if (state == 0) {
            if (iBClientsObjList.size() != 0) {
                mList.addAll(iBClientsObjList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                mRecyclerViewInactive.setLayoutManager(linearLayoutManager);
                ibClientsInactiveAdapter = new IBClientsInactiveAdapter(getActivity(), mList);
                mRecyclerViewInactive.setAdapter(ibClientsInactiveAdapter);
                mRefreshLayoutInactive.setVisibility(View.VISIBLE);
                llEmptyInactive.setVisibility(View.GONE);
            } else {
                // With an empty first page, the footer is set to no-more-data and the empty layout
                // takes the place of the refresh layout.
                mRefreshLayoutInactive.finishLoadMoreWithNoMoreData();  //没有更多数据
                mRefreshLayoutInactive.setVisibility(View.GONE);
                llEmptyInactive.setVisibility(View.VISIBLE);
            }
        } else {
            //如果mList不为0则显示数据，为0则显示Empty界面
            if (iBClientsObjList.size() != 0) {
                mList.addAll(iBClientsObjList);
                ibClientsInactiveAdapter.notifyDataSetChanged();
                mRefreshLayoutInactive.setVisibility(View.VISIBLE);
                llEmptyInactive.setVisibility(View.GONE);
            } else {
                mRefreshLayoutInactive.setVisibility(View.GONE);
                llEmptyInactive.setVisibility(View.VISIBLE);
            }
            // Only the pull-down path ends the refresh animation, after
            // Constants.finishRefreshTime; state 0 comes from initData rather than from a pull
            // gesture.
            mRefreshLayoutInactive.finishRefresh(Constants.finishRefreshTime);
        }

    }

    @Override
    public void loadMoreIBClientsCustomer(List<IBClientsObj> iBClientsObjList) {
        // Appends the page. A full page of 20 or more rows leaves load-more enabled, while a
        // shorter page (e.g. 7 rows) or an empty one marks the end so the footer stops requesting.
        if (iBClientsObjList.size() != 0) {
            mList.addAll(iBClientsObjList);
            ibClientsInactiveAdapter.notifyDataSetChanged();
            if (iBClientsObjList.size() >= pageSize) {
                mRefreshLayoutInactive.finishLoadMore(Constants.finishRefreshTime);
            } else {
                mRefreshLayoutInactive.finishLoadMoreWithNoMoreData();  //没有更多数据
            }
        } else {
            mRefreshLayoutInactive.finishLoadMoreWithNoMoreData();  //没有更多数据
        }
    }
}
