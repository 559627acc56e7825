/*
 * Shows a paged list of IB level clients with pull-to-refresh and load-more. initParam decides
 * whose clients to show, initData asks the presenter for page 1, and the refresh-layout listeners
 * ask again for page 1 or for the next page. The presenter answers through refreshIBLevelClients
 * or loadMoreIBLevelClients, which fill the shared mList that the adapter displays. pageNo is the
 * only paging state, and both listeners share it.
 */
package cn.com.torrovo.profile.fragment.iBLevelClients;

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
import cn.com.torrovo.profile.adapter.IBLevelClientsAdapter;
import cn.com.torrovo.profile.bean.iBLevel.IBLevelObj;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IBLevelClientsFragment extends BaseFrameFragment<IBLevelClientsPresenter, IBLevelClientsModel> implements IBLevelClientsContract.View{

    private MyRecyclerView mRecyclerViewClients;
    private SmartRefreshLayout mRefreshLayoutClients;
    private LinearLayout llEmptyClients;

    /**
     * Handed to the adapter by reference and cleared and refilled in place, never replaced, so
     * notifyDataSetChanged picks up the new rows.
     */
    private List<IBLevelObj> mList = new ArrayList<>();
    private IBLevelClientsAdapter ibLevelClientsAdapter;

    UserInfoDetail userInfo;

    /**
     * "my" means the signed-in user's own clients. Any other value switches every request to the
     * mt4AccountId and email taken from the arguments.
     */
    private String sourceType = "my";
    private String email="";
    private String mt4AccountId="";

    /**
     * Next page to request, starting at 1. pageSize is also the full-page threshold in
     * loadMoreIBLevelClients.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_iblevel_clients, container, false);
    }

    @Override
    public void initParam() {
        super.initParam();
        userInfo = DbManager.getInstance().getUserInfo();

        Bundle bundle= getArguments();
        // Without arguments the "my" default stays. A bundle lacking sourceType leaves it null,
        // which the "my".equals checks treat as the other mode.
        if(bundle!=null){
            sourceType = bundle.getString("sourceType");
            email = bundle.getString("email");
            mt4AccountId = bundle.getString("mt4AccountId");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Views are looked up in the host activity, so the fragment layout must already be
        // attached there when initView runs.
        mRecyclerViewClients = getActivity().findViewById(R.id.mRecyclerViewClients);
        mRefreshLayoutClients = getActivity().findViewById(R.id.mRefreshLayoutClients);
        llEmptyClients = getActivity().findViewById(R.id.llEmptyClients);
    }

    @Override
    public void initData() {
        super.initData();

        // For "my" the request carries the login token and the user's accountCd with an empty
        // email. Otherwise it carries an empty token, mt4AccountId and the given email. The
        // account string must be numeric for Integer.valueOf to parse it. The level is fixed at 1,
        // and refreshType 0 marks the first load.
        mPresenter.queryIBLevelUsers(
                "my".equals(sourceType)?userInfo.getLoginToken():"",
                1,
                Integer.valueOf("my".equals(sourceType)?userInfo.getAccountCd():mt4AccountId),
                pageNo,
                pageSize,
                "my".equals(sourceType)?"":email,
                0);
    }

    @Override
    public void initListener() {
        super.initListener();

        mRefreshLayoutClients.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to page 1 before asking, so a later load-more continues from page 2.
                pageNo = 1;
                mPresenter.queryIBLevelUsers(
                        "my".equals(sourceType)?userInfo.getLoginToken():"",
                        1,
                        Integer.valueOf("my".equals(sourceType)?userInfo.getAccountCd():mt4AccountId),
                        pageNo,
                        pageSize,
                        "my".equals(sourceType)?"":email,
                        1);
            }

        });

        mRefreshLayoutClients.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 the first load-more asks for
                // page 2 with the same filters and refreshType 2.
                pageNo++;

                mPresenter.queryIBLevelUsers(
                        "my".equals(sourceType)?userInfo.getLoginToken():"",
                        1,
                        Integer.valueOf("my".equals(sourceType)?userInfo.getAccountCd():mt4AccountId),
                        pageNo,
                        pageSize,
                        "my".equals(sourceType)?"":email,
                        2);
            }
        });
    }

    @Override
    public void refreshIBLevelClients(List<IBLevelObj> list,int  refreshType) {
        // Both branches replace the whole list, so rows from earlier pages are dropped.
        mList.clear();

        // 0: initial load, otherwise pull-to-refresh
        if(refreshType == 0){
            // The layout manager and adapter are created only here, on a non-empty first load. An
            // empty first result shows the empty view and stops further load-more.
            if (list.size() != 0) {
                mList.addAll(list);
                LinearLayoutManager manager= new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerViewClients.setLayoutManager(manager);
                ibLevelClientsAdapter = new IBLevelClientsAdapter(getActivity(), mList);
                mRecyclerViewClients.setAdapter(ibLevelClientsAdapter);

                mRefreshLayoutClients.setVisibility(View.VISIBLE);
                llEmptyClients.setVisibility(View.GONE);
            } else {
                mRefreshLayoutClients.finishLoadMoreWithNoMoreData();
                mRefreshLayoutClients.setVisibility(View.GONE);
                llEmptyClients.setVisibility(View.VISIBLE);
            }
        }else {
            if (list.size() != 0) {
                mList.addAll(list);
                // Reuses the adapter built on the first load, which already holds mList.
                ibLevelClientsAdapter.notifyDataSetChanged();

                mRefreshLayoutClients.setVisibility(View.VISIBLE);
                llEmptyClients.setVisibility(View.GONE);
            } else {
                mRefreshLayoutClients.setVisibility(View.GONE);
                llEmptyClients.setVisibility(View.VISIBLE);
            }
            // Ends the pull-to-refresh animation after Constants.finishRefreshTime, whether or not
            // rows came back.
            mRefreshLayoutClients.finishRefresh(Constants.finishRefreshTime);
        }
    }

    @Override
    public void loadMoreIBLevelClients(List<IBLevelObj> list) {
        if (list.size() != 0) {
            mList.addAll(list);
            ibLevelClientsAdapter.notifyDataSetChanged();

            // A full page may have more behind it. With pageSize 20, a page of 20 rows keeps
            // load-more open, while 7 rows mark the end.
            if(list.size()>=pageSize){
                mRefreshLayoutClients.finishLoadMore(Constants.finishRefreshTime);
            }else{
                mRefreshLayoutClients.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshLayoutClients.finishLoadMoreWithNoMoreData();
        }
    }

}
