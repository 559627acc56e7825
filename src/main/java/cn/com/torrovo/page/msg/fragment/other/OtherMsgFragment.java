/*
 * Shows the other-messages list inside a pull-to-refresh layout. The first load and each pull-down
 * ask the presenter for the first page with an empty cursor, and each pull-up sends the last shown
 * item's create time, formatted as text, as the cursor. Results arrive through refreshOtherMsg,
 * which replaces the shown items, or loadMoreOtherMsg, which appends them. Results are checked for
 * null rather than emptiness, so an empty list still counts as data. Item clicks open a target
 * from the item's jump value unless its category is excluded.
 */
package cn.com.torrovo.page.msg.fragment.other;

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
import cn.com.torrovo.common.application.VauApplication;
import cn.com.torrovo.common.base.fragment.BaseFrameFragment;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.utils.DateUtils;
import cn.com.torrovo.common.utils.VAUStartUtils;
import cn.com.torrovo.page.msg.adapter.OtherMsgAdapter;
import cn.com.torrovo.page.msg.bean.other.OtherMsgObj;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OtherMsgFragment extends BaseFrameFragment<OtherMsgPresenter, OtherMsgModel> implements OtherMsgContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OtherMsgAdapter otherMsgAdapter;
    /**
     * Shown items: refreshOtherMsg clears and refills it, loadMoreOtherMsg appends, and clicks and
     * the load-more cursor index into it.
     */
    private List<OtherMsgObj> mList = new ArrayList<>();
    UserInfoDetail userInfo; /*用户信息*/
    /**
     * A load-more page with at least this many items keeps loading enabled, and a shorter page
     * marks the end.
     */
    private int pageSize = 10; //默认显示一页条数
    private LinearLayout llEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_msg, container, false);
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
        mRefreshLayout = getActivity().findViewById(R.id.mRefreshLayout_Other);
        mRecyclerView = getActivity().findViewById(R.id.mRecyclerView_Other);
        llEmpty = getActivity().findViewById(R.id.ll_Empty_Other);

    }

    @Override
    public void initData() {
        super.initData();
        // Type 0 is the only case where refreshOtherMsg builds the layout manager and adapter.
        mPresenter.queryOtherMsg(userInfo.getLoginToken(), "",0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.queryOtherMsg(userInfo.getLoginToken(), "",1);
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 列表为空时没有可作为分页起点的消息
                if(mList.isEmpty()) {
                    // Marking no more data stops the layout from firing this listener again until
                    // it is reset.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The cursor is the last item's create time converted by DateUtils.getTimeStr with
                // the day-first pattern, so the request carries text rather than the raw value.
                String createTime = DateUtils.getTimeStr(mList.get(mList.size() - 1).getCreateTime(), "dd/MM/yyyy HH:mm:ss");
                mPresenter.queryOtherMsg(userInfo.getLoginToken(), createTime, 2);
            }
        });
    }


    @Override
    public void refreshOtherMsg(List<OtherMsgObj> mList, int requestType) {
        // The parameter shadows the field, so this.mList is the shown list and plain mList is the
        // server result, and clearing first makes both branches start empty.
        this.mList.clear();
        //是否是刷新请求，“0”表示初始化请求，“1”表示刷新
        if(requestType == 0) {
            //展示消息
            if(mList != null) {
                // Any non-null result takes this branch, even an empty one, so the adapter is
                // built and the list area shown, and only null shows the empty view.
                this.mList.addAll(mList);
                //消息列表
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mRecyclerView.setLayoutManager(layoutManager);
                otherMsgAdapter = new OtherMsgAdapter(getActivity(), this.mList);
                mRecyclerView.setAdapter(otherMsgAdapter);
                adapterListener();

                mRefreshLayout.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }else {
                // With a null first load, load-more is closed for good and the empty view replaces
                // the list.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

        }else {
            //展示消息
            if(mList != null){
                // On refresh, an empty non-null list also lands here and leaves the list area
                // visible with no rows.
                this.mList.addAll(mList);
                otherMsgAdapter.notifyDataSetChanged();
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
    public void loadMoreOtherMsg(List<OtherMsgObj> mList) {
        //展示消息
        if(mList != null) {
            this.mList.addAll(mList);
            otherMsgAdapter.notifyDataSetChanged();

            // Example: 10 items call finishLoadMore so the user can pull again, while an empty
            // non-null page notifies the adapter and, since 0 is below 10, ends loading.
            if(mList.size() >= pageSize ) {
                mRefreshLayout.finishLoadMore(Constants.finishRefreshTime);
            }else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else {
            // A null page appends nothing and stops further load-more pulls.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     *
     * item点击事件
     */
    private void adapterListener() {
        otherMsgAdapter.setOnItemClickListener(new OtherMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes this.mList, the same list that was handed to the adapter
                // when it was built.
                OtherMsgObj otherMsgObj = mList.get(position);
                //分类为“203001”的消息不跳转
                if(!"203001".equals(otherMsgObj.getCategory())){
                    // Other categories are opened through VAUStartUtils with the application
                    // context and the item's jump value.
                    VAUStartUtils.INSTANCE.openActivity(VauApplication.context,otherMsgObj.getJumpValue());
                }
            }
        });
    }

}
