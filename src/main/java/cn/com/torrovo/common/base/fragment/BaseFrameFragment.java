/*
 * Fragment base class that builds its presenter and model from its two generic type arguments in
 * onCreate, hands both the fragment and the model to the presenter, and detaches them again in
 * onDestroy. getAc lets the presenter reach the host Activity.
 */
package cn.com.torrovo.common.base.fragment;

import android.app.Activity;
import android.os.Bundle;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.TUtil;

public class BaseFrameFragment <P extends BasePresenter , M extends BaseModel> extends BaseFragment implements BaseView {

    public P mPresenter;
    public M mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        // Runs only after both fields are set, so the presenter receives a model that already
        // exists.
        mPresenter.attachVM(this, mModel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachVM();
        }
        super.onDestroy();
    }

    @Override
    public Activity getAc() {
        return getActivity();
    }
}
