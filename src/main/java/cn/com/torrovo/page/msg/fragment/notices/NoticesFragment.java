/*
 * Shows the notices list inside a pull-to-refresh layout. The first load and each pull-down ask
 * the presenter for the first page with an empty cursor, and each pull-up asks for the page after
 * the last shown item's publish time. Results come back through refreshNotices, which replaces the
 * shown items, or loadMoreNotices, which appends them. Both switch between the list and the empty
 * view and end the layout's refresh or load-more state. The field mList is the one list that
 * display, paging and item clicks all read.
 */
package cn.com.torrovo.page.msg.fragment.notices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.Constants;
import cn.com.torrovo.common.base.fragment.BaseFrameFragment;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.page.html.HtmlActivity;
import cn.com.torrovo.page.msg.adapter.NoticesAdapter;
import cn.com.torrovo.page.msg.bean.notices.NoticesObj;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NoticesFragment extends BaseFrameFragment<NoticesPresenter, NoticesModel> implements NoticesContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private NoticesAdapter noticesAdapter;
    /**
     * Shown items: refreshNotices clears and refills it, loadMoreNotices appends, and clicks and
     * the load-more cursor index into it.
     */
    private List<NoticesObj> mList = new ArrayList<>();
    UserInfoDetail userInfo; /*用户信息*/
    /**
     * A load-more page with at least this many items keeps loading enabled, and a shorter page
     * marks the end.
     */
    private int pageSize = 10; //默认显示一页条数
    private LinearLayout llEmpty;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notices, container, false);
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData and both listeners read userInfo for the login token, so this lookup must have
        // run before them.
        userInfo = DbManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        // These lookups go through the host activity's view tree, so they find the ids only once
        // this fragment's layout is attached there.
        mRefreshLayout = getActivity().findViewById(R.id.mRefreshLayout_Notices);
        mRecyclerView = getActivity().findViewById(R.id.mRecyclerView_Notices);
        llEmpty = getActivity().findViewById(R.id.ll_Empty_Notices);

    }

    @Override
    public void initData() {
        super.initData();
        // Type 0 is the only case where refreshNotices builds the layout manager and adapter.
        mPresenter.queryNotices(userInfo.getLoginToken(), "",0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.queryNotices(userInfo.getLoginToken(), "",1);
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last shown item's publish time is the cursor for the next page, so mList
                // must hold at least one item here.
                String publishTime = mList.get(mList.size() - 1).getPublishTime();
                mPresenter.queryNotices(userInfo.getLoginToken(), publishTime, 2);
            }
        });
    }


    @Override
    public void refreshNotices(List<NoticesObj> mList, int requestType) {
        // The parameter shadows the field, so this.mList is the shown list and plain mList is the
        // server result, and clearing first makes both branches start empty.
        this.mList.clear();
        //是否是刷新请求，“0”表示初始化请求，“1”表示刷新
        if(requestType == 0) {
            //展示消息
            if(mList.size() !=0 ) {
                // Only the initial request creates the layout manager and adapter, while later
                // refreshes reuse noticesAdapter and just notify it.
                this.mList.addAll(mList);
                //消息列表
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mRecyclerView.setLayoutManager(layoutManager);
                noticesAdapter = new NoticesAdapter(getActivity(), this.mList);
                mRecyclerView.setAdapter(noticesAdapter);
                adapterListener();

                mRefreshLayout.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }else {
                // With nothing to show on the first load, load-more is closed for good and the
                // empty view replaces the list.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

        }else {
            //展示消息
            if(mList.size() !=0 ){
                this.mList.addAll(mList);
                noticesAdapter.notifyDataSetChanged();
                mRefreshLayout.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }else {
                mRefreshLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            // This runs for every non-zero type, whether or not items came back, ending the
            // pull-down state after Constants.finishRefreshTime.
            mRefreshLayout.finishRefresh(Constants.finishRefreshTime);
        }
    }

    @Override
    public void loadMoreNotices(List<NoticesObj> mList) {
        //展示消息
        if(mList.size() !=0 ) {
            this.mList.addAll(mList);
            noticesAdapter.notifyDataSetChanged();

            // Example: a page of 10 calls finishLoadMore so the user can pull again, and a page of
            // 6 calls finishLoadMoreWithNoMoreData.
            if(mList.size() >= pageSize ) {
                mRefreshLayout.finishLoadMore(Constants.finishRefreshTime);
            }else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else {
            // An empty page appends nothing and stops further load-more pulls.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     *
     * item点击事件
     */
    private void adapterListener() {
        noticesAdapter.setOnItemClickListener(new NoticesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("tradeType", 1);
                // The position indexes this.mList, and the empty-string concatenation turns the id
                // into a string for the bundle.
                bundle.putString("id", mList.get(position).getId() +"");
                openActivity(HtmlActivity.class, bundle);
            }
        });
    }
}
